/*
 * Runs deferred work for the garden overview fragment, chosen by kind: kind 0 deactivates the
 * image gallery, and any other kind builds and loads the banner ad once. The ad path first
 * initializes MobileAds and creates an AdView that reports layout changes to the fragment's
 * listener. It then adds the AdView to the ad container, sets the unit id and an adaptive size,
 * and requests an ad. The fragment fields adInitialized, adView and adContainerView carry the
 * state between this task and the fragment.
 */
package app.consent;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.ads.MobileAds;

import de.belvaro.ui.fragment.MyGardenFragment;
import de.belvaro.ui.shared.ImageGallery;

import kotlin.jvm.internal.Intrinsics;

/* Deferred tasks of the garden overview: pausing the gallery (kind 0) or setting up the banner ad. */
public final class AdSetupTask implements Runnable {
    /**
     * Selects the action in run: 0 pauses the gallery, and every other value runs the ad setup.
     */
    public final int kind;
    public final MyGardenFragment fragment;

    public AdSetupTask(MyGardenFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        int adWidth = 0;
        switch (kind) {
            case 0: {
                MyGardenFragment fragment = this.fragment;
                int i = MyGardenFragment.DEFAULT_ID;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                ImageGallery imageGallery = fragment.imageGallery;
                // A fragment without a gallery has nothing to pause, so the task just returns.
                if (imageGallery != null) {
                    imageGallery.setActive(false);
                }
                return;
            }
            default: {
                MyGardenFragment fragment = this.fragment;
                int i2 = MyGardenFragment.DEFAULT_ID;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                View view = fragment.getView();
                // Ad setup needs the fragment's view to find the container. With no view nothing
                // happens and adInitialized stays false, so a later run can still do the setup.
                // Once the flag is set, further runs skip the whole block.
                if (view != null && !fragment.adInitialized) {
                    MobileAds.initialize(fragment.getContext(), NoOpAdListener.INSTANCE);
                    fragment.adInitialized = true;
                    (fragment.adView = new AdView(fragment.getContext())).addOnLayoutChangeListener(fragment.adLayoutListener);
                    View findViewById = view.findViewById(2131361898);
                    Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.adContainerView)");
                    (fragment.adContainerView = (FrameLayout) findViewById).addView(fragment.adView);
                    BaseAdView adView = fragment.adView;
                    if (adView != null) {
                        adView.setAdUnitId(fragment.getString(2131886192));
                    }
                    BaseAdView adView2 = fragment.adView;
                    if (adView2 != null) {
                        Context activity = fragment.getActivity();
                        if (activity != null) {
                            // Width is turned from pixels into dp, the unit AdSize takes. For
                            // example, a 1080 px container at density 2.625 gives (int) 411.4 =
                            // 411. If there is no activity, adWidth keeps its start value 0.
                            float density = fragment.getResources().getDisplayMetrics().density;
                            FrameLayout frameLayout = fragment.adContainerView;
                            if (frameLayout == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("adContainerView");
                                throw null;
                            }
                            float width = frameLayout.getWidth();
                            // container not laid out yet: fall back to the screen width
                            if (width == 0.0F) {
                                width = activity.getResources().getDisplayMetrics().widthPixels;
                            }
                            adWidth = (int) (width / density);
                        }
                        Context context = fragment.getContext();
                        int round;
                        Resources resources;
                        DisplayMetrics displayMetrics;
                        if (context != null && (resources = (context.getApplicationContext() != null
                                ? context.getApplicationContext() : context).getResources()) != null
                                && (displayMetrics = resources.getDisplayMetrics()) != null
                                && resources.getConfiguration() != null) {
                            // Screen height in dp, read from the application resources when they
                            // exist. For example, 2340 px at density 2.625 rounds to 891; -1 marks
                            // that no resources or metrics were available.
                            round = Math.round(displayMetrics.heightPixels / displayMetrics.density);
                        } else {
                            round = -1;
                        }
                        // anchored adaptive banner size for the current orientation
                        AdSize adSize;
                        if (round == -1) {
                            // Without display metrics no height can be derived, so the banner gets
                            // AdSize.INVALID.
                            adSize = AdSize.INVALID;
                        } else {
                            // Height is capped at 15 percent of the screen height and at 90,
                            // picked by width band, and kept at least 50. For width 411 and height
                            // 891 the cap is min(90, 134) = 90, and 411 falls in the last band:
                            // round(64.2) = 64, so the size is 411 by 64. A width of 700 gives
                            // round(86.5) = 87.
                            int min = Math.min(90, Math.round(round * 0.15F));
                            int max = Math.max(Math.min(adWidth > 655 ? Math.round(adWidth / 728.0F * 90.0F)
                                    : adWidth > 632 ? 81
                                    : adWidth > 526 ? Math.round(adWidth / 468.0F * 60.0F)
                                    : adWidth > 432 ? 68 : Math.round(adWidth / 320.0F * 50.0F), min), 50);
                            adSize = new AdSize(adWidth, max);
                        }
                        adView2.setAdSize(adSize);
                    }
                    // The request is built only after the unit id and size are set, since an
                    // AdView needs both before loadAd.
                    AdRequest.Builder builder = new AdRequest.Builder();
                    AdRequest adRequest = new AdRequest(builder);
                    BaseAdView adView3 = fragment.adView;
                    if (adView3 != null) {
                        adView3.loadAd(adRequest);
                    }
                }
                return;
            }
        }
    }
}
