package listener;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Told by the ads SDK when its start, begun by BaseActivity, has finished.
 */
public final class AdsInitListener implements OnInitializationCompleteListener {

    /**
     * Held until the SDK calls back.
     */
    private final Activity activity;

    public AdsInitListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onInitializationComplete(InitializationStatus status) {
        // The status is not read; only the activity's class name is logged, at debug level.
        Log.d("Ads", "initialised for " + activity.getClass().getSimpleName());
    }
}
