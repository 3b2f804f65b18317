/*
 * Stand-in for the uCrop library's bitmap helper (com.yalantis.ucrop.util.BitmapLoadUtils), which
 * is not served here. Only the sample-size calculation the app calls.
 */
package com.yalantis.ucrop.util;

import android.graphics.BitmapFactory;

public final class BitmapLoadUtils {
    private BitmapLoadUtils() {
    }

    /**
     * The smallest power of two that brings both decoded sides (outWidth / outHeight of the bounds
     * pass) down to at most the requested size; 1 when the image already fits.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int inSampleSize = 1;
        while (options.outHeight / inSampleSize > reqHeight || options.outWidth / inSampleSize > reqWidth) {
            inSampleSize *= 2;
        }
        return inSampleSize;
    }
}
