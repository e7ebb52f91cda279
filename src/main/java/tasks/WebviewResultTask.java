package tasks;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import de.belvaro.R;
import de.belvaro.ui.activity.WebviewActivity;

/**
 * Runs on the web page screen when billing answered that the ad-free product is not bought:
 * the banner ad is placed below the page and loaded.
 */
public final class WebviewResultTask implements Runnable {
    private final WebviewActivity activity;

    public WebviewResultTask(WebviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // R.id.container must be a FrameLayout in this screen's layout, or the assignment throws.
        FrameLayout container = activity.findViewById(R.id.container);
        AdView adView = new AdView(activity);
        adView.setAdUnitId(activity.getString(R.string.ad_unit_id));
        // The unit id and the size must both be set before loadAd.
        adView.setAdSize(AdSize.BANNER);
        // Wrap content, bottom centre: in a FrameLayout the banner lies over the page's bottom
        // edge.
        container.addView(adView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        adView.loadAd(new AdRequest.Builder().build());
    }
}
