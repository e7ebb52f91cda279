/*
 * Saves AppCompat state on request: a fresh Bundle is handed to the delegate's onSaveInstanceState
 * and then returned to the saved-state registry.
 */
package app.compat.delegate;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class AppCompatStateProvider implements androidx.savedstate.SavedStateRegistry.SavedStateProvider {

    public final AppCompatActivity activity;

    public AppCompatStateProvider(AppCompatActivity activity) {
        this.activity = activity;
    }

    @Override
    public Bundle saveState() {
        Bundle outState = new Bundle();
        activity.getDelegate().onSaveInstanceState(outState);
        return outState;
    }
}
