package de.belvaro.ui.activity;

import app.consent.FeedFragment;

import android.os.Bundle;

import androidx.fragment.app.b_2;
import androidx.fragment.app.c0_2;

import de.belvaro.R;

public final class GardentipsListActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_default);
        // savedInstanceState is not checked, so each onCreate places a new FeedFragment into
        // R.id.container.
        FeedFragment fragment = new FeedFragment();
        c0_2 supportFragmentManager = s();
        b_2 transaction = new b_2(supportFragmentManager);
        transaction.i(R.id.container, fragment);
        transaction.d();
    }
}
