/*
 * Draws a non-negative integer as a row of digit images. The constructor loads ten scaled digit
 * bitmaps through BitmapLoader. setValue clamps and stores the number, then asks for a redraw.
 * onDraw splits the stored value into digitCount places, most significant first.
 */
package com.weltedor.ldwidgets;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import com.weltedor.videopokerld.DigitResources;

public final class CounterView extends View
{
	double scale = Config.scale;
	/**
	 * Index n holds the image for digit n, and onDraw indexes the array directly by the computed
	 * digit.
	 */
	public Bitmap[] digitBitmaps;
	/**
	 * Number of places drawn. It defaults to 1, so only the units digit shows until a caller
	 * raises it.
	 */
	public int digitCount;
	public int value;
	public int digitWidth;
	public int digitHeight;
	public BlinkHandler refreshHandler;
	Resources res;
	
	public CounterView(Context contex)
	{
		super(contex);
		this.digitBitmaps = new Bitmap[10];
		this.digitCount = 1;
		this.value = 0;
		// At scale 2.2 each digit slot is 44 pixels wide and 66 tall.
		this.digitWidth = (int)(20*scale);
		this.digitHeight = (int)(30*scale);
		this.refreshHandler = new BlinkHandler(this);
		this.setBackgroundColor(0x00000000); // transparent
        this.res = this.getResources();
        
        this.digitBitmaps[0] = BitmapLoader.loadScaledBitmap(res,DigitResources.digit0);
        this.digitBitmaps[1] = BitmapLoader.loadScaledBitmap(res,DigitResources.digit1);
        this.digitBitmaps[2] = BitmapLoader.loadScaledBitmap(res,DigitResources.digit2);
        this.digitBitmaps[3] = BitmapLoader.loadScaledBitmap(res,DigitResources.digit3);
        this.digitBitmaps[4] = BitmapLoader.loadScaledBitmap(res,DigitResources.digit4);
        this.digitBitmaps[5] = BitmapLoader.loadScaledBitmap(res,DigitResources.digit5);
        this.digitBitmaps[6] = BitmapLoader.loadScaledBitmap(res,DigitResources.digit6);
        this.digitBitmaps[7] = BitmapLoader.loadScaledBitmap(res,DigitResources.digit7);
        this.digitBitmaps[8] = BitmapLoader.loadScaledBitmap(res,DigitResources.digit8);
        this.digitBitmaps[9] = BitmapLoader.loadScaledBitmap(res,DigitResources.digit9);
	}
	
	public final void setValue(int val)
	{
		// Zero and negative inputs both store 0, so onDraw normally sees a non-negative value.
		if(val<=0)
		{
			this.value = 0;
		}
		else
		{
			this.value = val;
		}
		invalidate();
	}
	
	
	@Override
	public final void onDraw(Canvas canvas) 
	{
		int place_value = 0;
		int digit;
		int left_pos;
		long digit_value;
		long value_for_display = this.value;
		if(this.digitCount > 0)
		{	
			for(int i=this.digitCount-1;i>=0;i--) // start printing with the most significant digit
			{
				digit_value = 1;
				for(int k=0;k<i;k++)				// it depends of digits position
				{
					digit_value = digit_value*10;
				}
				if( value_for_display<1 ) // a negative remainder is shown as zero
				{
					value_for_display = 0;
				}
				// With digitCount 3 and value 1234, places 100, 10 and 1 yield 2, 3 and 4 after
				// subtracting 200 then 30. Digits above digitCount are dropped.
				digit = (int)(value_for_display/digit_value)%10;
				// Digits are laid left to right at y 0; with digitWidth 44 the third digit starts
				// at x 88.
				left_pos = digitWidth*place_value;
				// A missing bitmap leaves a blank slot, because place_value still advances.
				if(digitBitmaps[digit]!=null)
				{
					canvas.drawBitmap(digitBitmaps[digit],left_pos,0, null);
				}
				place_value++;
				value_for_display -= digit*digit_value;
			}
		}
	}
	

}
