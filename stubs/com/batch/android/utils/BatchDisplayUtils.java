// Stand-in for the push SDK's display helpers (not served): only the two that StyleProperties calls.
package com.batch.android.utils;

import android.content.res.Resources;
import android.util.TypedValue;

public final class BatchDisplayUtils {

    private BatchDisplayUtils() {
    }

    /** "#RRGGBBAA" (or "#RRGGBB") as "#AARRGGBB", the form Android's Color.parseColor reads. */
    public static String rgbaToArgb(String rgba) {
        if (rgba == null || rgba.length() != 9 || rgba.charAt(0) != '#') {
            return rgba;
        }
        return "#" + rgba.substring(7) + rgba.substring(1, 7);
    }

    /** Density-independent pixels in the screen's pixels. */
    public static int dpToPx(Resources resources, float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics()));
    }
}
