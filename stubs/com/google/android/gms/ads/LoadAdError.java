// Stand-in for play-services-ads LoadAdError (SDK not served): why an ad could not be loaded.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(String message) {
        super(message);
    }
}
