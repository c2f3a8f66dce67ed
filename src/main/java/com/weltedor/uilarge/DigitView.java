/*
 * Draws an integer as a fixed row of digitCount digit images, most significant first, zero-padded
 * and with higher digits that do not fit dropped. The ten images are loaded once, scaled by
 * AppConfig.scale, and placed digitSpacing pixels apart.
 */
package com.weltedor.uilarge;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.weltedor.videopokerbd.AppIcons;

public final class DigitView extends View{
	double scale = AppConfig.scale;

	public Bitmap[] digitBitmaps;
	public int digitCount;
	public int value;
	public int digitSpacing;
	public int digitHeight;
	public BlinkHandler blinkHandler;

	Resources r;

	public DigitView(Context context) {
		super(context);
		this.digitBitmaps = new Bitmap[10];
		this.digitCount = 1;
		this.value = 0;
		// At scale 1.1 this gives 22 pixels of spacing and 33 of height.
		this.digitSpacing = (int)(20d * this.scale);
		this.digitHeight = (int)(30d * this.scale);
		this.blinkHandler = new BlinkHandler(this);

		this.setBackgroundColor(0);

		r = this.getResources();

		this.digitBitmaps[0] = BitmapLoader.loadScaledBitmap(r, AppIcons.digit0);
		this.digitBitmaps[1] = BitmapLoader.loadScaledBitmap(r, AppIcons.digit1);
		this.digitBitmaps[2] = BitmapLoader.loadScaledBitmap(r, AppIcons.digit2);
		this.digitBitmaps[3] = BitmapLoader.loadScaledBitmap(r, AppIcons.digit3);
		this.digitBitmaps[4] = BitmapLoader.loadScaledBitmap(r, AppIcons.digit4);
		this.digitBitmaps[5] = BitmapLoader.loadScaledBitmap(r, AppIcons.digit5);
		this.digitBitmaps[6] = BitmapLoader.loadScaledBitmap(r, AppIcons.digit6);
		this.digitBitmaps[7] = BitmapLoader.loadScaledBitmap(r, AppIcons.digit7);
		this.digitBitmaps[8] = BitmapLoader.loadScaledBitmap(r, AppIcons.digit8);
		this.digitBitmaps[9] = BitmapLoader.loadScaledBitmap(r, AppIcons.digit9);
	}

	// State Methods
	public final void setValue(int value){
		// Negative input is stored as 0; invalidate schedules a redraw.
		if(value <= 0){
			this.value = 0;
		}else{
			this.value = value;
		}
		this.invalidate();
	}

	@Override
	public final void onDraw(Canvas canvas){
		if(this.digitCount > 0){
			long myValue = this.value;
			int di = 0;
			int j, dc, digit;
			long powerResult, values;

			// With digitCount 3 and value 1234: position 100 gives 12 % 10 = 2, leaving 1034;
			// position 10 gives 3, leaving 1004; position 1 gives 4, so "234" is shown.
			for(dc = this.digitCount - 1;dc >= 0;dc--){
				// power of ten for this digit position
				powerResult = 1;
				for(j = 0;j < dc;j++){
					powerResult = 10 * powerResult;
				}

				values = myValue;
				// Turns a negative value, set directly on the public field, into 0 so the array
				// index stays valid.
				if(values < 1){
					values = 0;
				}

				// get value of power
				digit = (int)(values / powerResult);
				digit = digit % 10;

				// A missing image leaves a blank slot, because the position still advances.
				if(this.digitBitmaps[digit] != null){
					canvas.drawBitmap(this.digitBitmaps[digit], (di * this.digitSpacing), 0.0f, null);
				}

				di++;

				// next value
				myValue = myValue - (digit * powerResult);
			}
		}
	}
}
