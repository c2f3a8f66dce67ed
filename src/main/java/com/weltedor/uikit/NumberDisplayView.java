/*
 * Draws a non-negative integer as a row of digit bitmaps. The constructor loads the ten digit
 * images, scaled by UiConstants.DENSITY_SCALE, into an array indexed by digit, and creates blink
 * and redraw handlers pointing back at this view. setValue stores the number, turning zero or
 * negatives into 0, without redrawing. A message to redrawHandler invalidates the view, and onDraw
 * then paints exactly digitCount zero-padded digits left to right, digitSpacing pixels apart.
 */
package com.weltedor.uikit;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.weltedor.blackjackld.ImageIds;

public final class NumberDisplayView extends View
{
    public Bitmap[] digitBitmaps;
    public BlinkHandler blinkHandler;
    public RedrawHandler redrawHandler;
    public int value;
    public int digitCount;
    public int digitSpacing;
    public int digitHeight;
    double scale;
    Resources resources;

    public NumberDisplayView(Context paramContext) {
        super(paramContext);

        scale = UiConstants.DENSITY_SCALE;
        digitBitmaps = new Bitmap[10];
        digitCount = 1;
        value = 0;
        digitSpacing = (int)(20.0D * scale);
        digitHeight = (int)(30.0D * scale);
        blinkHandler = new BlinkHandler(this);
        redrawHandler = new RedrawHandler(this);
        setBackgroundColor(0);
    
		resources = getResources();
		digitBitmaps[0] = BitmapLoader.loadScaledBitmap(resources, ImageIds.DIGIT_0);
		digitBitmaps[1] = BitmapLoader.loadScaledBitmap(resources, ImageIds.DIGIT_1);
		digitBitmaps[2] = BitmapLoader.loadScaledBitmap(resources, ImageIds.DIGIT_2);
		digitBitmaps[3] = BitmapLoader.loadScaledBitmap(resources, ImageIds.DIGIT_3);
		digitBitmaps[4] = BitmapLoader.loadScaledBitmap(resources, ImageIds.DIGIT_4);
		digitBitmaps[5] = BitmapLoader.loadScaledBitmap(resources, ImageIds.DIGIT_5);
		digitBitmaps[6] = BitmapLoader.loadScaledBitmap(resources, ImageIds.DIGIT_6);
		digitBitmaps[7] = BitmapLoader.loadScaledBitmap(resources, ImageIds.DIGIT_7);
		digitBitmaps[8] = BitmapLoader.loadScaledBitmap(resources, ImageIds.DIGIT_8);
		digitBitmaps[9] = BitmapLoader.loadScaledBitmap(resources, ImageIds.DIGIT_9);
    }

    public final void setValue(int paramInt) {
		if (paramInt <= 0) {
			this.value = 0;
			return;
		}
		value = paramInt;
	}
	
	@Override
	public final void onDraw(Canvas paramCanvas) {
		if (digitCount > 0) {
			int i = 0;
			long l = value;
			// Example, value 4072 with digitCount 3: place values 100, 10, 1 give 4072/100 % 10 =
			// 0, then 4072/10 % 10 = 7 leaving 4002, then 4002 % 10 = 2. It draws 0, 7, 2, and the
			// digit above digitCount is dropped.
			int i2 = digitCount - 1;
			while (i2 >= 0) {
				long l3 = 1L;
				int i5 = 0;
				// Builds 10^i2 by repeated multiplication; past 10^18 the long overflows, so
				// digitCount must stay at 19 or less.
				while (i5 < i2) {
					l3 *= 10L;
					i5 += 1;
				}
				long l4 = l;
				// A negative value, reachable only by writing the public field directly, is drawn
				// as zeros.
				if (l < 1L) l4 = 0L;
				int i6 = (int)(l4 / l3) % 10;
				if (digitBitmaps[i6] != null) paramCanvas.drawBitmap(digitBitmaps[i6], digitSpacing * i, 0.0F, null);
				i2 -= 1;
				i += 1;
				l = l4 - i6 * l3;
			}
		}
	}
}
