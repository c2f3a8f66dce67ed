package com.weltedor.slots2;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

/**
 * Draws value as digitCount digit images from left to right, padded with zeros on the left.
 */
public final class DigitView extends View {
	
	//--------------------------------------------------------------------------------
	// Properties
    //--------------------------------------------------------------------------------

	public Bitmap[] digitBitmaps = new Bitmap[10]; // one bitmap per digit 0..9
	public int digitCount = 1;
	public int value = 0;
	double scale = Constants.scale;
	/**
	 * At scale 3.0, digit origins are 60 pixels apart and digitHeight becomes 90.
	 */
	public int digitSpacing = (int)(20 * scale);
	public int digitHeight = (int)(30 * scale);
	public BlinkHandler handler; 
	Resources resources;

	//--------------------------------------------------------------------------------
	// Constructors
    //--------------------------------------------------------------------------------
	
	public DigitView(Context context) {
		
		super(context);
		
		// Handler() binds to the Looper of the constructing thread, so this view must be created
		// on a Looper thread such as the UI thread.
		handler = new BlinkHandler(this);
		
		setBackgroundColor(Color.TRANSPARENT); 
		resources = getResources();
		
		// Load digit Bitmaps into the <digitBitmaps> array
		digitBitmaps[0] = BitmapLoader.loadBitmap(resources, com.weltedor.slotmachinewd.DrawableRes.digit0);
		digitBitmaps[1] = BitmapLoader.loadBitmap(resources, com.weltedor.slotmachinewd.DrawableRes.digit1);
		digitBitmaps[2] = BitmapLoader.loadBitmap(resources, com.weltedor.slotmachinewd.DrawableRes.digit2);
		digitBitmaps[3] = BitmapLoader.loadBitmap(resources, com.weltedor.slotmachinewd.DrawableRes.digit3);
		digitBitmaps[4] = BitmapLoader.loadBitmap(resources, com.weltedor.slotmachinewd.DrawableRes.digit4);
		digitBitmaps[5] = BitmapLoader.loadBitmap(resources, com.weltedor.slotmachinewd.DrawableRes.digit5);
		digitBitmaps[6] = BitmapLoader.loadBitmap(resources, com.weltedor.slotmachinewd.DrawableRes.digit6);
		digitBitmaps[7] = BitmapLoader.loadBitmap(resources, com.weltedor.slotmachinewd.DrawableRes.digit7);
		digitBitmaps[8] = BitmapLoader.loadBitmap(resources, com.weltedor.slotmachinewd.DrawableRes.digit8);
		digitBitmaps[9] = BitmapLoader.loadBitmap(resources, com.weltedor.slotmachinewd.DrawableRes.digit9);
		
	}

	//--------------------------------------------------------------------------------
	// Methods
    //--------------------------------------------------------------------------------
	
	// public method to set the value to be displayed by digit view
	public final void setValue(int newValue) { 

		// Negative values display as zero.
		if (newValue <= 0) value = 0;
		else value = newValue;
		
		invalidate(); // forces the object to show up with the new value
		
	}
	
	@Override
	public final void onDraw(Canvas canvas) {

		// Digits above digitCount are dropped. For example, digitCount 3 with 1234 draws 234, and
		// digitCount 4 with 57 draws 0057.
		if (digitCount > 0) { 
			long tmpValue = value;
			int positionIndex = digitCount - 1; // index for the digit positions in digit view - digitCount - 1 (for first digit) .. 0 (for last digit) 
			int bitmapIndex; // bitmap for the appropriate digit to be put into the specific position 
			int spacingIndex = 0;
			long multFactor;
			while (positionIndex >= 0) {
				multFactor = 1;
				// This power of ten stays exact in a long while digitCount is at most 19.
				for (int i = 0; i < positionIndex; i++) multFactor *= 10;
				// Clamping keeps the quotient non-negative, so the index stays in 0..9 even if
				// value was set directly to a negative number.
				if (tmpValue < 1) tmpValue = 0;
				bitmapIndex = (int)(tmpValue / multFactor) % 10;
				// A missing bitmap leaves a blank slot, and the next digit still moves one spacing
				// to the right.
				if (digitBitmaps[bitmapIndex] != null) {
					canvas.drawBitmap(digitBitmaps[bitmapIndex], spacingIndex * digitSpacing, 0, null);
				}
				positionIndex--;
				spacingIndex++;
				// Removes the drawn digit's part: 1234 becomes 1034 after the hundreds digit when
				// digitCount is 3.
				tmpValue = tmpValue - bitmapIndex * multFactor;
			}
		}
		
	}

}
