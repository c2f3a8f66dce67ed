/*
 * Draws a non-negative integer as a row of digit bitmaps, one per decimal place. The constructor
 * loads the ten digit images through BitmapLoader into digitBitmaps, indexed by digit. setValue
 * clamps and stores the value and requests a redraw, and onDraw then picks one image per place.
 * digitCount sets how many places are drawn; zero or less draws nothing.
 */
package com.weltedor.widgetbd;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import com.weltedor.slotmachinebd.DrawableIds;

public final class DigitView extends View {

	/**
	 * Copied once per instance at construction, so a later change to ScaleConfig.scale does not
	 * resize an existing view.
	 */
	double scale = ScaleConfig.scale;

	public Bitmap[] digitBitmaps = new Bitmap[10];
	public int digitCount = 1;
	public int value = 0;

	/**
	 * 20 * 1.1 truncates to 22; the digit in column c is drawn at x = c * digitWidth.
	 */
	public int digitWidth = (int) (20 * scale);
	public int digitHeight= (int) (30 * scale);

	public TickHandler handler = new TickHandler(this);

	Resources resources;

	public DigitView(Context context) {
		super(context);

		setBackgroundColor(0);
		resources = this.getResources();

		digitBitmaps[0] =  BitmapLoader.loadBitmap(resources, DrawableIds.digit0);
		digitBitmaps[1] =  BitmapLoader.loadBitmap(resources, DrawableIds.digit1);
		digitBitmaps[2] =  BitmapLoader.loadBitmap(resources, DrawableIds.digit2);
		digitBitmaps[3] =  BitmapLoader.loadBitmap(resources, DrawableIds.digit3);
		digitBitmaps[4] =  BitmapLoader.loadBitmap(resources, DrawableIds.digit4);
		digitBitmaps[5] =  BitmapLoader.loadBitmap(resources, DrawableIds.digit5);
		digitBitmaps[6] =  BitmapLoader.loadBitmap(resources, DrawableIds.digit6);
		digitBitmaps[7] =  BitmapLoader.loadBitmap(resources, DrawableIds.digit7);
		digitBitmaps[8] =  BitmapLoader.loadBitmap(resources, DrawableIds.digit8);
		digitBitmaps[9] =  BitmapLoader.loadBitmap(resources, DrawableIds.digit9);

	}

	public final void setValue(int value) {
		if(value <= 0) this.value = 0;
		else this.value = value;
		invalidate();
	}

	@Override
	public final void onDraw(Canvas canvas) {

		long unitValue = 1;
		long rest = value;

		// draws digitCount decimal digits, most significant first
		if(digitCount > 0) {
			int r = digitCount - 1;
			int c = 0;
			int idx = 0;
			while(r >= 0) {
				unitValue = 1;
				for(int i = 0; i < r; i++)
					unitValue *= 10;

				// Guards against a negative value assigned directly to the public field, which
				// then draws as all zeros.
				rest = rest < 1? 0 : rest;

				// With digitCount 3 and value 1234, 1234/100 = 12 and % 10 gives 2, then rest
				// becomes 1034. The next passes give 3 and then 4, so digits above the shown
				// places are dropped.
				idx = (int) (rest/unitValue) % 10;

				if(digitBitmaps[idx] != null)
					canvas.drawBitmap(digitBitmaps[idx], c*digitWidth, 0, null);

				r--;
				c++;

				rest -= idx * unitValue;
			}
		}

	}

}
