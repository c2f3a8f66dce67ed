/*
 * Custom view that draws a non-negative integer as a row of digit bitmaps scaled by
 * GameConstants.scale. setValue only stores the value and does not invalidate. onDraw splits the
 * value into digitCount digits, from most to least significant, and places each one digitWidth
 * further right. Two handlers are bound to the view, for blinking and for delayed redraws.
 */
package com.weltedor.widgets;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import com.weltedor.blackjackbd.DrawableIds;

public final class DigitView extends View {
	
	/*
	 * Game constants.
	 */
	double scale = GameConstants.scale;
	
	/*
	 * Digit bitmaps.
	 */
	public Bitmap[] digitBitmaps = new Bitmap[10];
	
	/*
	 * Digit properties
	 */
	public int digitCount = 1;
	public int value = 0;
	/**
	 * The step between digits is 20 px scaled; at 1.1 that is 22, so the fourth digit (index 3)
	 * starts at x = 66.
	 */
	public int digitWidth = (int)(20.0 * scale);
	public int digitHeight = (int)(30.0 * scale);
	
	/*
	 * Handlers bound to this view.
	 */
	public BlinkHandler blinkHandler = new BlinkHandler(this);
	public RedrawHandler redrawHandler = new RedrawHandler(this);
	
	/*
	 * Image resources.
	 */
	Resources resources;
	
	public DigitView(Context context) {
		super(context);
		setBackgroundColor(Color.TRANSPARENT);
		resources = getResources();
		digitBitmaps[0] = BitmapScaler.loadScaledBitmap(resources, DrawableIds.digit0);
		digitBitmaps[1] = BitmapScaler.loadScaledBitmap(resources, DrawableIds.digit1);
		digitBitmaps[2] = BitmapScaler.loadScaledBitmap(resources, DrawableIds.digit2);
		digitBitmaps[3] = BitmapScaler.loadScaledBitmap(resources, DrawableIds.digit3);
		digitBitmaps[4] = BitmapScaler.loadScaledBitmap(resources, DrawableIds.digit4);
		digitBitmaps[5] = BitmapScaler.loadScaledBitmap(resources, DrawableIds.digit5);
		digitBitmaps[6] = BitmapScaler.loadScaledBitmap(resources, DrawableIds.digit6);
		digitBitmaps[7] = BitmapScaler.loadScaledBitmap(resources, DrawableIds.digit7);
		digitBitmaps[8] = BitmapScaler.loadScaledBitmap(resources, DrawableIds.digit8);
		digitBitmaps[9] = BitmapScaler.loadScaledBitmap(resources, DrawableIds.digit9);
	}
	
	/*
	 * Sets current value of digit view; negative values become zero.
	 */
	public final void setValue(int newValue) {
		if(newValue <= 0) value = 0;
		else value = newValue;
	}

	/**
	 * Called when view drawn.
	 */
	@Override
	public final void onDraw(Canvas canvas) {
		// The output is zero-padded to digitCount places: value 42 with digitCount 4 draws 0, 0,
		// 4, 2. A value that is too wide keeps only its low digits: 1234 with digitCount 2 draws 3
		// and 4.
		if(digitCount > 0) {
			int currentDigit = 0;
			long currentValue = value;
			long digitWeight = 0;
			int drawOffset = 0;
			for(int currentExponent = digitCount - 1; currentExponent >= 0; --currentExponent) {
				digitWeight = 1;
				// Builds 10 to the power of the current exponent by repeated multiplication on
				// each pass. It is held in a long, so weights up to 10^18 fit.
				for(int exponentCount = 0; exponentCount < currentExponent; ++exponentCount)
					digitWeight *= 10;
				if(currentValue < 1) currentValue = 0;
				currentDigit = (int)(currentValue / digitWeight);
				currentDigit %= 10;
				if(digitBitmaps[currentDigit] != null) 
					canvas.drawBitmap(digitBitmaps[currentDigit], drawOffset * digitWidth, 0.0f, null);
				drawOffset++;
				// Subtracting removes only this digit's share. For 1234 with digitCount 2, this
				// leaves 1204, and the mod 10 on the next pass keeps just the 4.
				currentValue -= currentDigit * digitWeight;
			}
		}
	}

}
