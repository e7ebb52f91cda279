/*
 * Application class that applies the stored locale to the base context before anything else uses
 * it. On startup it begins an anonymous Firebase sign-in whose completion goes to the shared
 * AuthCompleteListener instance.
 */
package de.belvaro;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import auth.AuthCompleteListener;

import com.google.firebase.auth.FirebaseAuth;

import app.planner.LocaleUtilsKt;

import kotlin.jvm.internal.Intrinsics;

public final class GrowApp extends Application {

    @Override
    public void attachBaseContext(Context base) {
        Intrinsics.checkNotNullParameter(base, "base");
        super.attachBaseContext(LocaleUtilsKt.wrapWithStoredLocale(base));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        Intrinsics.checkNotNullParameter(newConfig, "newConfig");
        super.onConfigurationChanged(newConfig);
        LocaleUtilsKt.wrapWithStoredLocale(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Sign-in runs asynchronously on every process start, and onCreate doesn't wait for its
        // result.
        FirebaseAuth.getInstance().signInAnonymously().addOnCompleteListener(AuthCompleteListener.INSTANCE);
    }
}
