package app.compat.delegate;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import contextaware.ContextAvailableListener;

public class AppCompatContextListener implements ContextAvailableListener {

    public final AppCompatActivity activity;

    public AppCompatContextListener(AppCompatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        // The sub-decor must exist before onCreate receives the state saved under
        // "androidx:appcompat".
        final AppCompatDelegate delegate = activity.x();
        delegate.ensureSubDecor();
        Bundle savedInstanceState = activity.s.b.a("androidx:appcompat");
        delegate.onCreate(savedInstanceState);
    }
}
