// Stand-in for play-services-ads AdSize (SDK not served): banner width and height in dp.
package com.google.android.gms.ads;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

public class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);
    public static final AdSize INVALID = new AdSize(0, 0);

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getWidthInPixels(Context context) {
        return Math.round(width * context.getResources().getDisplayMetrics().density);
    }

    public int getHeightInPixels(Context context) {
        return Math.round(height * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Anchored adaptive banner for the given width (dp): height by width band, at least 50 dp and
     * at most 15% of the screen height (90 dp cap); INVALID when the screen size is unknown.
     */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        Resources resources = context == null ? null
                : (context.getApplicationContext() != null ? context.getApplicationContext() : context).getResources();
        DisplayMetrics metrics = resources == null ? null : resources.getDisplayMetrics();
        if (metrics == null || resources.getConfiguration() == null) {
            return INVALID;
        }
        int screenHeight = Math.round(metrics.heightPixels / metrics.density);
        int cap = Math.min(90, Math.round(screenHeight * 0.15F));
        int band = width > 655 ? Math.round(width / 728.0F * 90.0F)
                : width > 632 ? 81
                : width > 526 ? Math.round(width / 468.0F * 60.0F)
                : width > 432 ? 68 : Math.round(width / 320.0F * 50.0F);
        return new AdSize(width, Math.max(Math.min(band, cap), 50));
    }
}
