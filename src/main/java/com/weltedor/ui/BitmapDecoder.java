package com.weltedor.ui;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

// Performs memory efficient decoding of bitmap
public final class BitmapDecoder {

	// decodes the image resource at normal size
	public static Bitmap decodeResourceOptions(Resources resources, int resource) {

		// inSampleSize 1 keeps full resolution. Purgeable lets the system reclaim the pixel
		// memory, and dither smooths colour reduction.
		BitmapFactory.Options op = new BitmapFactory.Options();
		op.inSampleSize = 1;
		op.inPurgeable = true;
		op.inDither = true;
		Bitmap bmp = BitmapFactory.decodeResource(resources, resource, op);

		return bmp;

	} // decodeResourceOptions method closure

	// decodes the image resource and scales it by the screen scale
	public static Bitmap decodeResourceScaled(Resources resources, int resource) {

		// Decodes at the density size first, then multiplies each side by Constants.scale. At 1.5
		// a 40x60 bitmap becomes 60x90, with fractions cut off.
		Bitmap bitmap = BitmapFactory.decodeResource(resources, resource);
		bitmap = Bitmap.createScaledBitmap(bitmap,
				(int) (bitmap.getWidth() * Constants.scale),
				(int) (bitmap.getHeight() * Constants.scale), true);

		return bitmap;

	} // decodeResourceScaled method closure

} // BitmapDecoder  class closure
