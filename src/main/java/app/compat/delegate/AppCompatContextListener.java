/*
 * Runs the AppCompat delegate's startup once the activity's context is available: the view factory
 * is installed, then onCreate gets the bundle saved under the appcompat key.
 */
package app.compat.delegate;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

public class AppCompatContextListener implements OnContextAvailableListener {

    public final AppCompatActivity activity;

    public AppCompatContextListener(AppCompatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        // The view factory must be installed before onCreate receives the state saved under
        // "androidx:appcompat".
        final androidx.appcompat.app.AppCompatDelegate delegate = activity.getDelegate();
        delegate.installViewFactory();
        // The registry hands this bundle out once and then forgets it; it is null when nothing was
        // saved, and onCreate must accept that.
        Bundle savedInstanceState = activity.getSavedStateRegistry().consumeRestoredStateForKey("androidx:appcompat");
        delegate.onCreate(savedInstanceState);
    }
}
