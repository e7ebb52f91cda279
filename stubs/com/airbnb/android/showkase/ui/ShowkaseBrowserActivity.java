// Stand-in for Showkase's browser entry point (com.airbnb.android:showkase ShowkaseBrowserActivity):
// the served library draws with Compose and reads a KSP-generated root module, neither of which
// this Maven build has; this activity opens nothing and closes at once.
package com.airbnb.android.showkase.ui;

import android.app.Activity;
import android.os.Bundle;

public class ShowkaseBrowserActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
