package com.nordelin.common.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Pixel and density independent pixel conversions.
 */
public class Dips {

    public static float pixelsToFloatDips(float pixels, Context context) {
        return pixels / getDensity(context);
    }

    public static int screenWidthAsIntDips(Context context) {
        int pixels = context.getResources().getDisplayMetrics().widthPixels;
        return (int) (pixelsToFloatDips(pixels, context) + 0.5f);
    }

    public static int screenHeightAsIntDips(Context context) {
        int pixels = context.getResources().getDisplayMetrics().heightPixels;
        return (int) (pixelsToFloatDips(pixels, context) + 0.5f);
    }

    private static float getDensity(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.density > 0 ? metrics.density : 1f;
    }
}
