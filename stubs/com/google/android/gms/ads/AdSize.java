// Stand-in for Google Mobile Ads' ad size (width and height in dp).
package com.google.android.gms.ads;

import android.content.Context;
import android.util.DisplayMetrics;

public final class AdSize {

    public static final AdSize MEDIUM_RECTANGLE = new AdSize(300, 250);

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** A banner as wide as given (dp): 50 dp per 320 dp of width, at most 90 dp and 15% of the screen height. */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int maxHeight = Math.min(90, Math.round(metrics.heightPixels / metrics.density * 0.15f));
        return new AdSize(width, Math.max(Math.min(Math.round(50.0f * width / 320.0f), maxHeight), 50));
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
