/*
 * Decodes drawable resources into bitmaps, optionally resized by DisplayConfig.DENSITY_SCALE.
 */
package com.weltedor.ui3;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public final class BitmapLoader
{
    
    
    public static Bitmap loadBitmap(Resources res, int id)
    {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // Full resolution with no subsampling, purgeable pixel memory and dithering.
        opts.inSampleSize = 1;
        opts.inPurgeable = true;
        opts.inDither =true;
        return BitmapFactory.decodeResource(res, id,opts);
    }

    
    public static Bitmap loadScaledBitmap(Resources res, int id)
    {
        Bitmap bmp = null;
        
        // At scale 1 this matches loadBitmap. Otherwise the image is decoded with default options
        // and resized with filtering, so a 20 by 30 image becomes 60 by 90 at scale 3, with sizes
        // truncated to int.
        if(DisplayConfig.DENSITY_SCALE==1)
        {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inSampleSize = 1;
            opts.inPurgeable = true;
            opts.inDither =true;
            bmp = BitmapFactory.decodeResource(res, id,opts);
        }
        else
        {
            Bitmap bm = BitmapFactory.decodeResource(res, id);
            bmp = Bitmap.createScaledBitmap(bm, (int)(bm.getWidth() * DisplayConfig.DENSITY_SCALE),(int) (bm.getHeight() * DisplayConfig.DENSITY_SCALE), true) ;
        }

        return bmp;
    }
}
