/*
 * Decodes drawable resources into bitmaps, optionally resized by the shared AppConfig scale so the
 * artwork matches the scaled screen size.
 */
package com.weltedor.ui2;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public final class BitmapLoader {

	public static Bitmap loadBitmap(Resources resources, int resourceId) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inSampleSize = 1;
		options.inPurgeable = true;
		options.inDither = true;
		Bitmap bm = BitmapFactory.decodeResource(resources, resourceId, options);
		return bm;
	}
	/**
	 * At scale 1.0 this decodes the same way as loadBitmap; otherwise it decodes with default
	 * options and resizes with filtering, truncating each side, so a 100 by 40 image at scale 1.1
	 * becomes 110 by 44.
	 */
	public static Bitmap loadScaledBitmap(Resources r, int resourceId){
		Bitmap bm;
		if (AppConfig.scale == 1.0d){
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inSampleSize = 1;
			options.inPurgeable = true;
			options.inDither = true;
			bm =  BitmapFactory.decodeResource(r, resourceId, options);	
		}else{
			Bitmap unScaledBitmap = BitmapFactory.decodeResource(r, resourceId);
			bm = Bitmap.createScaledBitmap(unScaledBitmap, (int)(unScaledBitmap.getWidth() * AppConfig.scale), (int)(unScaledBitmap.getHeight() * AppConfig.scale), true);	
		}
		return bm;
	}

}
