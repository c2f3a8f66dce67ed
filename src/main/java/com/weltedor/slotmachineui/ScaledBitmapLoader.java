/*
 * Decodes a drawable resource into a Bitmap sized by GameSettings.SCALE. At scale 1.0 it decodes
 * directly with fixed options; at any other scale it decodes with defaults and returns a filtered,
 * resized copy.
 */
package com.weltedor.slotmachineui;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public final class ScaledBitmapLoader
{
    // --------------------------------------------------------------------------------------------
    /**
     * @param resources the resources
     * @param resId the resource id to load from
     * @return the bitmap loaded
     */
    public static Bitmap loadBitmap(final Resources resources, final int resId)
    {
        Bitmap tmp;
        // This is an exact comparison, so any other value, however close to 1.0, takes the resize
        // path.
        if (GameSettings.SCALE == 1.0)
        {
            final BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            options.inPurgeable = true;
            options.inDither = true;
            tmp = BitmapFactory.decodeResource(resources, resId, options);
        }
        else
        {
            final Bitmap oldBitmap = BitmapFactory.decodeResource(resources, resId);
            // Sizes are truncated to int: a 40 by 60 image at SCALE 1.5 becomes 60 by 90, and at
            // 1.25 a width of 41 becomes 51.
            final int w = (int) (oldBitmap.getWidth() * GameSettings.SCALE);
            final int h = (int) (oldBitmap.getHeight() * GameSettings.SCALE);
            // true asks for filtering while resizing.
            tmp = Bitmap.createScaledBitmap(oldBitmap, w, h, true);
        }
        return tmp;
    }
}
