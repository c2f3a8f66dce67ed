package com.weltedor.common;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Static helpers that decode drawable resources into bitmaps. resId must name a decodable image
 * resource.
 */
public final class BitmapLoader
{
    /**
     * Full-size decode, not scaled: used for the cards.
     */
    public static Bitmap loadCard(final Resources resources, final int resId)
    {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        options.inPurgeable = true;
        options.inDither = true;
        return BitmapFactory.decodeResource(resources, resId, options);
    }

    /**
     * Decodes, then resizes by ScreenConfig.scale; fractions are truncated.
     */
    public static Bitmap loadImage(final Resources resources, final int resId)
    {
        final Bitmap oldBitmap = BitmapFactory.decodeResource(resources, resId);
        final int w = (int) (oldBitmap.getWidth() * ScreenConfig.scale);
        final int h = (int) (oldBitmap.getHeight() * ScreenConfig.scale);
        return Bitmap.createScaledBitmap(oldBitmap, w, h, true);
    }

    /**
     * Same as loadImage: used for the table backgrounds.
     */
    public static Bitmap load(final Resources resources, final int resId)
    {
        return loadImage(resources, resId);
    }
}
