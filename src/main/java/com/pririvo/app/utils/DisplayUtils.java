package com.pririvo.app.utils;

import android.util.DisplayMetrics;

public class DisplayUtils {
    /**
     * Density-independent pixels to pixels, rounded to the nearest pixel.
     */
    public static int dp2px(float dp, DisplayMetrics metrics) {
        return (int) (dp * metrics.density + 0.5F);
    }
}
