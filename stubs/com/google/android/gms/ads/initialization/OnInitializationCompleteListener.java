// Stand-in for play-services-ads OnInitializationCompleteListener (SDK not served): MobileAds.initialize callback.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus status);
}
