/*
 * View that shows a non-negative integer as a fixed-width row of digit images. The constructor
 * decodes ten scaled bitmaps and creates a TickHandler and a RedrawHandler, both bound to this
 * view. setValue stores the number but does not redraw, so callers must invalidate, for example
 * through redrawHandler. onDraw prints digitCount digits, most significant first, zero-padded on
 * the left, and drops any higher digits.
 */
package com.weltedor.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.weltedor.blackjackhd.DigitResources;

public final class DigitCounterView extends View {
	
	// instance fields
	double scale = Constants.scale;
	Resources resources;
	/**
	 * Indexed by digit value: slot d holds the image for digit d. onDraw skips a null slot and
	 * leaves a gap.
	 */
	public Bitmap[] digitBitmaps = new Bitmap[10];
	public int digitCount;
	public int value;
	public int digitSpacing;
	public int digitHeight;
	public TickHandler timerHandler;
	public RedrawHandler redrawHandler;
	
	// constructor
	public DigitCounterView(Context context) {
		super(context);
		digitCount = 1;
		value = 0;
		// Horizontal step between digits; with scale 1.5 each digit starts 30 px after the
		// previous one.
		digitSpacing = (int) (20 * scale);
		digitHeight = (int) (30 * scale);
		timerHandler = new TickHandler(this);
		redrawHandler = new RedrawHandler(this);
		setBackgroundColor(0);
		resources = getResources();
		// decodeResourceScaled enlarges each bitmap by Constants.scale, matching the scaled
		// spacing.
		digitBitmaps[0] = BitmapDecoder.decodeResourceScaled(resources,
				DigitResources.digit0);
		digitBitmaps[1] = BitmapDecoder.decodeResourceScaled(resources,
				DigitResources.digit1);
		digitBitmaps[2] = BitmapDecoder.decodeResourceScaled(resources,
				DigitResources.digit2);
		digitBitmaps[3] = BitmapDecoder.decodeResourceScaled(resources,
				DigitResources.digit3);
		digitBitmaps[4] = BitmapDecoder.decodeResourceScaled(resources,
				DigitResources.digit4);
		digitBitmaps[5] = BitmapDecoder.decodeResourceScaled(resources,
				DigitResources.digit5);
		digitBitmaps[6] = BitmapDecoder.decodeResourceScaled(resources,
				DigitResources.digit6);
		digitBitmaps[7] = BitmapDecoder.decodeResourceScaled(resources,
				DigitResources.digit7);
		digitBitmaps[8] = BitmapDecoder.decodeResourceScaled(resources,
				DigitResources.digit8);
		digitBitmaps[9] = BitmapDecoder.decodeResourceScaled(resources,
				DigitResources.digit9);
	} // constructor closure

	// public methods
	
	// sets the value to display on the digit counter
	public final void setValue(int number) {
		// Zero and negatives both store 0, so onDraw never starts from a negative value passed
		// through here.
		if (number <= 0) {
			value = 0;
		} else {
			value = number;
		}
	} // setValue method closure
	
	// draws the counter view by drawing digits on itself
	@Override
	public final void onDraw(Canvas canvas) {
		// With digitCount 0 or less, nothing is drawn.
		if (digitCount > 0) {
			long tempValue = value;
			long tempQuotient;
			int digitIndex;
			int digitValue;
			int drawingPosition = 0;
			// counter runs from the highest place down to 0 while drawingPosition runs from 0
			// upward. The leftmost slot gets the highest place value.
			for (int counter = digitCount - 1 ;
					counter >= 0 ; counter-- , drawingPosition++) {
				// tempQuotient becomes 10^counter, the place value for this slot.
				tempQuotient = 1;
				for (int i = 0 ; i < counter ; i++) {
					tempQuotient *= 10;
				}
				// Also covers a negative value written straight into the public field, which is
				// drawn as zeros.
				if (tempValue < 1) {
					tempValue = 0;
				}
				// Example: digitCount 3, value 42. Place 100 gives 0, place 10 gives 4 (rest 2),
				// place 1 gives 2, so the row reads 042.
				digitValue = (int) (tempValue / tempQuotient);
				// The % 10 keeps only the lowest digit of the quotient. Example: 1234 with 3
				// digits gives 12 % 10 = 2, so 234 is drawn and the 1 is dropped.
				digitIndex = digitValue % 10;
				if (digitBitmaps[digitIndex] != null) {
					canvas.drawBitmap(digitBitmaps[digitIndex],
							digitSpacing * drawingPosition, 0, null);
				}
				// Removes only this slot's digit times its place value. With 1234 this leaves
				// 1034, and the next place reads 103 % 10 = 3.
				tempValue = tempValue - tempQuotient * digitIndex;
			} // for loop
		} // if there are digits to draw
	} // onDraw method closure

} // DigitCounterView class closure
