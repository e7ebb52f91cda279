package de.belvaro;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import auth.AuthCompleteListener;

import com.google.firebase.auth.FirebaseAuth;

import e8.d_2;

import g6.i_2;
import g6.k_2;
import g6.l_2;
import g6.r_2;
import g6.w_2;

import app.planner.LocaleUtilsKt;

import java.util.Objects;
import java.util.concurrent.Executor;

import k8.p_2;
import k8.q0_2;

import m8.a0_2;
import m8.f0_2;

import authservice.hc_2;
import authservice.rd_2;
import authservice.vb_2;

import kotlin.jvm.internal.Intrinsics;

public final class GrowApp extends Application {

    @Override
    public void attachBaseContext(Context base) {
        Intrinsics.checkNotNullParameter(base, "base");
        // The stored locale is applied to the base context before any resource is read.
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
        FirebaseAuth instance = FirebaseAuth.getInstance();
        i_2 task = null;
        rd_2 signInRequest = null;

        // If instance.f is null or its X() returns false, a new request built from the tenant id
        // goes to the auth API. Otherwise a task is built from the existing instance.f.
        if (instance.f == null || !((p_2) instance.f).X()) {
            vb_2 authApi = instance.e;
            d_2 firebaseApp = instance.a;
            q0_2 signInCallback = new q0_2(instance);
            String tenantId = instance.i;
            // Throws NullPointerException here rather than later inside authApi.a.
            Objects.requireNonNull(authApi);
            signInRequest = new hc_2(tenantId);
            signInRequest.e(firebaseApp);
            signInRequest.c(signInCallback);
            task = authApi.a(signInRequest);
        } else {
            f0_2 firebaseUser = (f0_2) instance.f;
            firebaseUser.y = false;
            task = l_2.e(new a0_2(firebaseUser));
        }

        // Both branches produce one task. The listener is attached to it and runs on executor
        // k_2.a.
        AuthCompleteListener listener = AuthCompleteListener.INSTANCE;
        // This cast requires both branches to return a w_2. Any other task type throws
        // ClassCastException.
        w_2 taskImpl = (w_2) task;
        Objects.requireNonNull(taskImpl);
        Executor executor = k_2.a;
        taskImpl.b.c(new r_2<>(executor, listener));
        taskImpl.w();
    }
}
