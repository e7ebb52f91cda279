package home;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.backup.ItemToggleListener;
import app.consent.OverlayFragment;
import app.planner.AnalyticsHolder;

/**
 * Patch screen whose add/save button saves the patch.
 */
public final class PatchScreenFragment extends PatchFragment {
    public static final int DEFAULT_MODE = 0;

    /**
     * Inflates the layout, sets up the toolbar with its title, navigation icon and navigation click listener,
     * and logs a screen view when analytics is enabled.
     * @param inflater the LayoutInflater used to inflate the views in the fragment
     * @param viewGroup (optional) the parent view that the fragment's UI should be attached to
     * @param bundle (optional) the saved state
     * @return the root view for the fragment
     */
    @Override
    public View B0(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        Context context;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(inflater, "inflater");
        View rootView = inflater.inflate(2131558432, viewGroup, false);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(rootView, "view");
        // The same title resource goes to setupToolbar and is then set again directly on the
        // toolbar.
        super.setupToolbar(rootView, 2131886784);
        this.g1(false);
        Toolbar toolbar = this.toolbar;
        if (toolbar != null) {
            toolbar.setTitle(2131886784);
        }
        Boolean analyticsEnabled = null;
        // Dropping the stored menu and invalidating makes the activity rebuild the options menu
        // for this screen.
        this.frontSizePx = null;
        Activity activity = this.R();
        if (activity != null) {
            activity.invalidateOptionsMenu();
        }
        // The toolbar field is read again before each use instead of reusing the local.
        if ((toolbar = this.toolbar) != null) {
            toolbar.setNavigationIcon(2131230861);
        }
        if ((toolbar = this.toolbar) != null) {
            toolbar.setNavigationOnClickListener(new ItemToggleListener(this));
        }
        Resources resources;
        Integer n10;
        // Padding is null when there is no context or resources; applyPadding receives that null
        // unchanged.
        if ((context = this.U()) != null && (resources = context.getResources()) != null) {
            n10 = Integer.valueOf(resources.getDimensionPixelSize(2131165272));
        } else {
            n10 = null;
        }
        setupFrontLayer(rootView, n10);
        context = this.U();
        if (context != null) {
            String screenName = PatchScreenFragment.class.getSimpleName();
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(screenName, "screenName");
            Bundle params = new Bundle();
            params.putString("screen_name", screenName);
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter("show_screen", "event");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter("ANALYTICS_ENABLED", "id");
            // The static preferences field is filled on first use and then reused by later
            // screens.
            if (AnalyticsHolder.preferences == null) {
                AnalyticsHolder.preferences = androidx.preference.PreferenceManager.getDefaultSharedPreferences(context);
            }
            SharedPreferences preferences = AnalyticsHolder.preferences;
            // Analytics counts as on by default: missing preferences or a missing key both leave
            // it enabled.
            boolean bl2 = true;
            if (preferences != null) {
                analyticsEnabled = preferences.getBoolean("ANALYTICS_ENABLED", true);
            }
            if (analyticsEnabled != null) {
                bl2 = analyticsEnabled.booleanValue();
            }
            if (bl2) {
                // Logged only when enabled; the bundle carries this class's simple name as
                // screen_name.
                FirebaseAnalytics.getInstance(context).a.b(null, "show_screen", params, false, true, null);
            }
        }
        return rootView;
    }

    /**
     * Saves the patch when the add/save button was clicked, otherwise calls {@link PatchFragment#onClick(View)}.
     * @param view the View that was clicked
     */
    @Override
    public void onClick(View view) {
        // Only a view with this id saves; a null view or any other id goes to the parent handler.
        boolean bl2 = false;
        if (view != null) {
            int n10 = view.getId();
            int n11 = 2131361889;
            if (n10 == n11) {
                bl2 = true;
            }
        }
        if (bl2) {
            this.savePatch(false);
        } else {
            super.onClick(view);
        }
    }
}
