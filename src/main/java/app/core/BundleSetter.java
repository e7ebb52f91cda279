/*
 * Writes the stored string into the Bundle passed to apply, and also writes the string "1" when
 * includeFlag is true; any argument that is not a Bundle makes the cast throw.
 */
package app.core;

import android.os.Bundle;

public final class BundleSetter implements BundleContributor {
    public final String value;
    public final boolean includeFlag;


    @Override
    public final void apply(Object obj) {
        Bundle bundle = (Bundle) obj;
        bundle.putString("", value);
        if (includeFlag) {
            bundle.putString("", "1");
        }
    }

    public BundleSetter(String str, boolean z) {
        this.value = str;
        this.includeFlag = z;
    }
}
