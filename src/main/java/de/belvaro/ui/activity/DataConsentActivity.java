/*
 * Holds the consent form. onCreate puts a new ConsentFragment into the default container and keeps
 * a reference to it, and onBackPressed reads that reference's consentSaved flag.
 */
package de.belvaro.ui.activity;

import app.consent.ConsentFragment;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import de.belvaro.R;

public final class DataConsentActivity extends BaseActivity {
    public ConsentFragment consentFragment;

    /**
     * Back is swallowed unless the consent fragment exists and has saved the consent.
     */
    @Override
    public void onBackPressed() {
        ConsentFragment consentFragment = this.consentFragment;
        boolean allowBack = false;
        if (consentFragment != null && consentFragment.consentSaved) {
            allowBack = true;
        }
        if (allowBack) {
            // Reached only when the consent is saved. Otherwise the press does nothing.
            getOnBackPressedDispatcher().onBackPressed();
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_default);
        // A new fragment is created on every onCreate, including after recreation, and replace
        // puts it in place of whatever the container held. The field therefore points at the
        // fragment added by this call.
        this.consentFragment = new ConsentFragment();
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        ConsentFragment consentFragment = this.consentFragment;
        transaction.replace(R.id.container, consentFragment);
        transaction.commit();
    }
}
