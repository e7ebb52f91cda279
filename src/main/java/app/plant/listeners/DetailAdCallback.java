/*
 * Handles the three full-screen ad events for the plant detail fragment, logging each one and
 * calling toggleOrientation on the fragment every time. Dismissal also decides what the fragment
 * does next.
 */
package app.plant.listeners;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import de.belvaro.ui.fragment.plant.PlantDetailFragment;

import logging.AppLog;

import util.LogTags;

public final class DetailAdCallback extends FullScreenContentCallback {

    public final PlantDetailFragment fragment;

    public DetailAdCallback(PlantDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        AppLog.INSTANCE.log(LogTags.tagOf(this), "Ad was dismissed.");
        PlantDetailFragment.toggleOrientation(fragment);
        // rewardPending is read when the ad closes, so the fragment's state at that moment picks
        // the branch: true shows the snackbar with false, otherwise another reward ad is
        // requested.
        if (fragment.rewardPending) {
            fragment.showSaveResultSnackbar(false);
        } else {
            fragment.loadRewardAd();
        }
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        AppLog.INSTANCE.log(LogTags.tagOf(this), "Ad failed to show.");
        PlantDetailFragment.toggleOrientation(fragment);
    }

    @Override
    public void onAdShowedFullScreenContent() {
        AppLog.INSTANCE.log(LogTags.tagOf(this), "Ad was shown.");
        PlantDetailFragment.toggleOrientation(fragment);
    }
}
