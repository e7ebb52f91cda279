/*
 * Shows a FeedFragment in the default single-container layout, with the rest of its setup
 * inherited from BaseActivity.
 */
package de.belvaro.ui.activity;

import app.consent.FeedFragment;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import de.belvaro.R;

public final class GardentipsListActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_default);
        FeedFragment fragment = new FeedFragment();
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        // replace runs on every onCreate, so after recreation the restored fragment gives way to a
        // new one with no arguments.
        transaction.replace(R.id.container, fragment);
        transaction.commit();
    }
}
