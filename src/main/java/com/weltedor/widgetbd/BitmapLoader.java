/*
 * Decodes a drawable resource into a Bitmap sized by ScaleConfig.scale, which is read again on
 * every call.
 */
package com.weltedor.widgetbd;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public final class BitmapLoader {
	public static Bitmap loadBitmap(Resources resources, int resId) {

		Bitmap bitmap = null;

		// Only an exact scale of 1.0 takes the unscaled path. Any other value resizes the decoded
		// bitmap, so at 1.1 a 100x40 image becomes 110x44, with the int casts truncating.
		if(ScaleConfig.scale == 1.0d) {
			 BitmapFactory.Options options = new BitmapFactory.Options();
		     options.inSampleSize = 1;
		     options.inPurgeable = true;
		     options.inDither = true;
		     
		     bitmap = BitmapFactory.decodeResource(resources, resId, options);	    
		} else {
	     	bitmap = BitmapFactory.decodeResource(resources, resId);
	        bitmap = Bitmap.createScaledBitmap(bitmap, (int)(bitmap.getWidth() * ScaleConfig.scale),
	                                        (int)(bitmap.getHeight() * ScaleConfig.scale), true);
		}

	    return bitmap;
	}
}
