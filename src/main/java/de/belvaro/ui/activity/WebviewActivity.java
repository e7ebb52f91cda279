/*
 * Opens a WebviewFragment for the URL and title in the launch intent, and acts as an
 * AdFreeController tied to a BillingViewModel. onCreate gets the view model from this activity's
 * ViewModelProvider, stores it and attaches this activity before adding the fragment.
 * refreshBilling depends on that stored field, and a false onResult posts a WebviewResultTask to
 * the UI thread.
 */
package de.belvaro.ui.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import billing.AdFreeController;

import de.belvaro.R;
import de.belvaro.ui.fragment.profile.WebviewFragment;

import tasks.WebviewResultTask;

import app.viewmodel.BillingViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class WebviewActivity extends BaseActivity implements AdFreeController {
    public BillingViewModel billingViewModel;

    @Override
    public void refreshBilling() {
        // If called before onCreate sets billingViewModel, this throws Kotlin's
        // uninitialized-property exception; the throw null line after it is never reached.
        BillingViewModel billingViewModel = this.billingViewModel;
        if (billingViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("billingViewModel");
            throw null;
        }
        billingViewModel.refresh();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_default);
        // ViewModelProvider returns the same model across configuration changes of this activity,
        // so after recreation attach runs again on the existing instance.
        ViewModel viewModel = new ViewModelProvider(this).get(BillingViewModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModel, "ViewModelProvider(this).\u2026ingViewModel::class.java)");
        BillingViewModel billingViewModel = (BillingViewModel) viewModel;
        this.billingViewModel = billingViewModel;
        billingViewModel.attach(this);

        String stringExtra = getIntent().getStringExtra("ARGS_URL");
        // Missing extras become empty strings, so the non-null checks below always pass and the
        // fragment always gets both arguments.
        String url = stringExtra == null ? "" : stringExtra;
        String titleExtra = getIntent().getStringExtra("ARGS_TITLE");
        String title = titleExtra == null ? "" : titleExtra;

        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(url, "url");

        Fragment fragment = new WebviewFragment();
        Bundle args = new Bundle();
        args.putString("ARGS_URL", url);
        args.putString("ARGS_TITLE", title);
        fragment.setArguments(args);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        transaction.replace(R.id.container, fragment);
        transaction.commit();
    }

    @Override
    public void onResult(boolean z) {
        if (!z) {
            // runOnUiThread runs the task at once when already on the UI thread and otherwise
            // posts it. A true result does nothing.
            runOnUiThread(new WebviewResultTask(this));
        }
    }
}
