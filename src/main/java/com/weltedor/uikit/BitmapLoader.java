/*
 * Static helpers that decode a drawable resource into a bitmap, either at its decoded size with
 * dithering and purgeable options, or resized by UiConstants.DENSITY_SCALE with filtering.
 */
package com.weltedor.uikit;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public final class BitmapLoader
{
    public static Bitmap loadBitmap(Resources resources, int id) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        options.inPurgeable = true;
        options.inDither = true;
        return BitmapFactory.decodeResource(resources, id, options);
    }

    public static Bitmap loadScaledBitmap(Resources resources, int id) {
        Bitmap bitmap = BitmapFactory.decodeResource(resources, id);
        // Example at 2.2: a 20x30 decode becomes 44x66, and fractional sizes truncate.
        // decodeResource with default options may already have adjusted for the resource's density
        // bucket; DENSITY_SCALE applies on top of that.
        return Bitmap.createScaledBitmap(bitmap, (int) (bitmap.getWidth() * UiConstants.DENSITY_SCALE), (int) (bitmap.getHeight() * UiConstants.DENSITY_SCALE), true);
    }
}
