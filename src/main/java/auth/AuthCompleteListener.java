/*
 * Shared, stateless completion callback for a Firebase sign-in task. A failed task is logged as a
 * warning with its exception, and a successful one is ignored.
 */
package auth;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;

/**
 * Logs the outcome of the anonymous sign-in that GrowApp starts.
 */
public final class AuthCompleteListener implements OnCompleteListener<AuthResult> {

    public static final AuthCompleteListener INSTANCE = new AuthCompleteListener();

    @Override
    public void onComplete(Task<AuthResult> task) {
        if (!task.isSuccessful()) {
            Log.w("GrowApp", "anonymous sign-in failed", task.getException());
        }
    }
}
