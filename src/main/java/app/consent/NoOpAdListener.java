/*
 * The completion listener that AdSetupTask hands to MobileAds.initialize; the setup then loads its
 * banner right away instead of waiting for this callback.
 */
package app.consent;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import de.belvaro.ui.fragment.MyGardenFragment;

/* Ignores the result of the ads initialization. */
public final class NoOpAdListener implements OnInitializationCompleteListener {
    public static final NoOpAdListener INSTANCE = new NoOpAdListener();

    @Override
    public final void onInitializationComplete(InitializationStatus status) {
        int i = MyGardenFragment.DEFAULT_ID;
    }
}
