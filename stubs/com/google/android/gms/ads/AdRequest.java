// Stand-in for play-services-ads AdRequest (SDK not served): a request without targeting options.
package com.google.android.gms.ads;

public class AdRequest {

    public AdRequest(Builder builder) {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
