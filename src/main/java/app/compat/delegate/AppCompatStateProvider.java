package app.compat.delegate;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class AppCompatStateProvider implements androidx.savedstate.a_2.b_2 {

    public final AppCompatActivity activity;

    public AppCompatStateProvider(AppCompatActivity activity) {
        this.activity = activity;
    }

    /**
     * The delegate writes its state into a fresh Bundle on each save request.
     */
    @Override
    public Bundle a() {
        Bundle outState = new Bundle();
        activity.x().onSaveInstanceState(outState);
        return outState;
    }
}
