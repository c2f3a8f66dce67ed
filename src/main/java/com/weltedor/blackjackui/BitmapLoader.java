package com.weltedor.blackjackui;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Static helpers that decode drawable resources into bitmaps. resId must name a decodable image
 * resource.
 */
public final class BitmapLoader
{
    //----------------------------------------------------------------------------------------------
    /**
     * @param resources the resources
     * @param resId the resource id to load from
     * @return the bitmap loaded
     */
    public static Bitmap loadBitmap(final Resources resources, final int resId)
    {
        // Full-size decode: inSampleSize 1 means no subsampling. The bitmap is marked purgeable
        // and dithered.
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        options.inPurgeable = true;
        options.inDither = true;
        return BitmapFactory.decodeResource(resources, resId, options);
    }

    //----------------------------------------------------------------------------------------------
    /**
     * @param resources the resources
     * @param resId the resource id to load from
     * @return the bitmap loaded
     */
    public static Bitmap loadScaledBitmap(final Resources resources, final int resId)
    {
        // Decodes with default options, then resizes by Constants.SCALE. With SCALE 3 a 40x60
        // image becomes 120x180, and fractions are truncated by the int cast.
        final Bitmap oldBitmap = BitmapFactory.decodeResource(resources, resId);
        final int w = (int) (oldBitmap.getWidth() * Constants.SCALE);
        final int h = (int) (oldBitmap.getHeight() * Constants.SCALE);
        return Bitmap.createScaledBitmap(oldBitmap, w, h, true);
    }

}
