/*
 * Callbacks a host gets when a support action mode starts or finishes, plus a way to start one.
 */
package app.compat.delegate;

import androidx.appcompat.view.ActionMode;

public interface ActionModeHost {
    void onSupportActionModeStarted(ActionMode mode);

    void onSupportActionModeFinished(ActionMode mode);

    ActionMode startSupportActionMode(ActionMode.Callback callback);
}
