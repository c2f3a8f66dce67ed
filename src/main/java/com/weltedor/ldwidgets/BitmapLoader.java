/*
 * Decodes drawable resources into bitmaps, either as decoded or resized by Config.scale so the
 * artwork follows the configured screen scale.
 */
package com.weltedor.ldwidgets;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public final class BitmapLoader 
{
	
	/**
	 * Decodes without subsampling (inSampleSize 1), with dithering and the purgeable hint, and
	 * ignores Config.scale.
	 */
	public static Bitmap loadBitmap(Resources res, int resID)
	{
		BitmapFactory.Options bitmapFactoryOther = new BitmapFactory.Options();
		bitmapFactoryOther.inSampleSize = 1;
		bitmapFactoryOther.inPurgeable = true;
		bitmapFactoryOther.inDither = true;
		return BitmapFactory.decodeResource(res,resID,bitmapFactoryOther);
	}
	
	public static Bitmap loadScaledBitmap(Resources res, int resID)
	{
		Bitmap original_bm;
    	Bitmap scaled_bm;
    	// An exact 1.0 skips the resize. Otherwise a 40x60 image at scale 2.2 becomes 88x132, and
    	// the (int) casts drop any fractional pixels.
    	if(Config.scale == 1.0)
    	{
    		BitmapFactory.Options bitmapFactoryOther = new BitmapFactory.Options();
    		bitmapFactoryOther.inSampleSize = 1;
    		bitmapFactoryOther.inPurgeable = true;
    		bitmapFactoryOther.inDither = true;
    		scaled_bm = BitmapFactory.decodeResource(res,resID,bitmapFactoryOther);
    	}
    	else
    	{
	    	original_bm = BitmapFactory.decodeResource(res,resID);
	    	scaled_bm = Bitmap.createScaledBitmap(original_bm,(int)(original_bm.getWidth()*Config.scale),(int)(original_bm.getHeight()*Config.scale), true);
    	}
        return scaled_bm;
	}
        

}
