/*
 * Decodes a drawable resource and returns a filtered copy scaled by GameConstants.scale. For
 * example, a 100×40 source at 1.1 becomes 110×44, with sizes truncated to whole pixels.
 */
package com.weltedor.widgets;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public final class BitmapScaler {

	public static Bitmap loadScaledBitmap(Resources resources, int resourceId) {
		Bitmap b = BitmapFactory.decodeResource(resources, resourceId);
		return Bitmap.createScaledBitmap(b, (int)(b.getWidth() * GameConstants.scale), (int)(b.getHeight() * GameConstants.scale), true);
	}
	
}
