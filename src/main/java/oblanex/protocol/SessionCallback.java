/*
 * Receives session status updates and completion results, each delivered as a Bundle.
 */
package oblanex.protocol;

import android.os.Bundle;
import android.os.IInterface;

public interface SessionCallback extends IInterface {

    void onStatusUpdate(Bundle b);

    void onComplete(Bundle b);
}
