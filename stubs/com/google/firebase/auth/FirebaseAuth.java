// Stand-in for com.google.firebase:firebase-auth (not served on Maven Central): anonymous sign-in only,
// the account lives on this device (an id kept in SharedPreferences), no server is asked.
package com.google.firebase.auth;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class FirebaseAuth {
    private static final String PREFS = "firebase_auth_local";
    private static final String KEY_UID = "anonymous_uid";
    private static FirebaseAuth instance;

    private final SharedPreferences prefs;
    private FirebaseUser currentUser;

    private FirebaseAuth(Context context) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String uid = prefs.getString(KEY_UID, null);
        if (uid != null) {
            currentUser = new FirebaseUser(uid, true);
        }
    }

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth(applicationContext());
        }
        return instance;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    /** Signs in as a new anonymous user, or returns the anonymous user already signed in. */
    public Task<AuthResult> signInAnonymously() {
        if (currentUser == null || !currentUser.isAnonymous()) {
            String uid = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_UID, uid).apply();
            currentUser = new FirebaseUser(uid, true);
        }
        return Tasks.forResult(new AuthResult(currentUser));
    }

    public void signOut() {
        prefs.edit().remove(KEY_UID).apply();
        currentUser = null;
    }

    static Context applicationContext() {
        try {
            Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            if (app != null) {
                return (Context) app;
            }
        } catch (ReflectiveOperationException ignored) {
        }
        throw new IllegalStateException("FirebaseAuth used before the application was created");
    }
}
