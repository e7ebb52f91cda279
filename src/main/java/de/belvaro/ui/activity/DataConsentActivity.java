package de.belvaro.ui.activity;

import app.consent.ConsentFragment;

import android.os.Bundle;

import androidx.fragment.app.c0_2;

import de.belvaro.R;

public final class DataConsentActivity extends BaseActivity {
    public ConsentFragment consentFragment;

    /**
     * Back is swallowed unless the consent fragment exists and has backAllowed set.
     */
    @Override
    public void onBackPressed() {
        ConsentFragment consentFragment = this.consentFragment;
        boolean allowBack = false;
        if (consentFragment != null && consentFragment.backAllowed) {
            allowBack = true;
        }
        if (allowBack) {
            // Reached only when backAllowed is true. Otherwise the press does nothing.
            v.b();
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_default);
        // A new ConsentFragment is made on every onCreate, recreation included, and the field
        // points to that newest one.
        this.consentFragment = new ConsentFragment();
        c0_2 supportFragmentManager = s();
        androidx.fragment.app.b_2 transaction = new androidx.fragment.app.b_2(supportFragmentManager);
        ConsentFragment consentFragment = this.consentFragment;
        transaction.i(R.id.container, consentFragment);
        transaction.d();
    }
}
