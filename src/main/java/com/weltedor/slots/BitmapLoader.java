/*
 * Decodes a drawable resource into a Bitmap sized by the shared Constants.scale factor, which is
 * read again on every call.
 */
package com.weltedor.slots;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public final class BitmapLoader {

	//--------------------------------------------------------------------------------
	// Methods
    //--------------------------------------------------------------------------------
	
	public static Bitmap loadBitmap(Resources res, int id) {
		Bitmap suggestedBitmap;
		
		// The comparison is exact, so only a scale of precisely 1.0 takes this full-size path with
		// purgeable, dithered decoding.
		if (Constants.scale == 1.0) {
			final BitmapFactory.Options opts = new BitmapFactory.Options();
			opts.inSampleSize = 1;
			opts.inPurgeable = true;
			opts.inDither = true;
			suggestedBitmap = BitmapFactory.decodeResource(res,id,opts);
		}
		else {
			suggestedBitmap = BitmapFactory.decodeResource(res, id);
			// The int cast truncates the sizes: a 100x40 image at scale 2.2 becomes 220x88,
			// smoothed by filtering.
			suggestedBitmap = Bitmap.createScaledBitmap(suggestedBitmap, 
					(int)(suggestedBitmap.getWidth() * Constants.scale), 
					(int)(suggestedBitmap.getHeight() * Constants.scale), 
					true);
		}
		
		return suggestedBitmap;
	}
	
}
