/*
 * A transparent view that draws a non-negative integer as a fixed-width row of digit bitmaps, most
 * significant digit first. The constructor loads the ten digit images through
 * BitmapLoader.loadScaledBitmap. setValue stores the value, and onDraw splits it into digitCount
 * digits by powers of ten, stepping right by digitSpacing for each one. setValue does not repaint;
 * the view redraws only when invalidated, for example by a message to redrawHandler.
 */
package com.weltedor.blackjackui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.weltedor.blackjackwd.BlackjackDigitIds;

public final class NumberView extends View
{    
    /**
     * Copied from Constants.SCALE when the view is built.
     */
    double scale = Constants.SCALE;
    Resources resources;
    /**
     * Indexed by digit value 0 to 9; a null slot is skipped when drawing, which leaves a gap in
     * the row.
     */
    public Bitmap[] digitImages = new Bitmap[10];
    /**
     * The number of places drawn. Shorter values get leading zeros, and longer ones lose their
     * high digits: 12345 with 3 places shows 345.
     */
    public int digitCount = 1;
    public int value = 0;
    /**
     * The horizontal step between digits, 60 pixels at SCALE 3.
     */
    public int digitSpacing = (int) (20 * scale);
    public int digitHeight = (int) (30 * scale);
    public TickHandler tickHandler = new TickHandler(this);
    public RedrawHandler redrawHandler = new RedrawHandler(this);

    //----------------------------------------------------------------------------------------------
    /**
     * @param context the context
     */
    public NumberView(final Context context)
    {
        super(context);
        setBackgroundColor(0x00000000);
        resources = getResources();

        digitImages[0] = BitmapLoader.loadScaledBitmap(resources, BlackjackDigitIds.DIGIT_0);
        digitImages[1] = BitmapLoader.loadScaledBitmap(resources, BlackjackDigitIds.DIGIT_1);
        digitImages[2] = BitmapLoader.loadScaledBitmap(resources, BlackjackDigitIds.DIGIT_2);
        digitImages[3] = BitmapLoader.loadScaledBitmap(resources, BlackjackDigitIds.DIGIT_3);
        digitImages[4] = BitmapLoader.loadScaledBitmap(resources, BlackjackDigitIds.DIGIT_4);
        digitImages[5] = BitmapLoader.loadScaledBitmap(resources, BlackjackDigitIds.DIGIT_5);
        digitImages[6] = BitmapLoader.loadScaledBitmap(resources, BlackjackDigitIds.DIGIT_6);
        digitImages[7] = BitmapLoader.loadScaledBitmap(resources, BlackjackDigitIds.DIGIT_7);
        digitImages[8] = BitmapLoader.loadScaledBitmap(resources, BlackjackDigitIds.DIGIT_8);
        digitImages[9] = BitmapLoader.loadScaledBitmap(resources, BlackjackDigitIds.DIGIT_9);
    }

    //----------------------------------------------------------------------------------------------
    /**
     * Sets value
     * @param newValue new value
     */
    public final void setValue(final int newValue)
    {
        // Zero and negative inputs clamp to 0, which draws as all zeros.
        if (newValue <= 0)
        {
            value = 0;
        }
        else
        {
            value = newValue;
        }
    }
    
    //----------------------------------------------------------------------------------------------
    /** {@inheritDoc} */
    @Override
    public void onDraw(Canvas c)
    {
        long divisor;
        long tempValue;

        // A digitCount of zero or less draws nothing.
        if (digitCount > 0)
        {
            tempValue = value;
            int x_pos = 0;
            int i = digitCount - 1;

            while (i >= 0)
            {
                divisor = 1;

                // divisor becomes 10 to the power i, the place value of the digit at position i
                // counted from the right.
                for (int j = 0; j < i; j++)
                {
                    divisor *= 10;
                }

                if (tempValue < 1)
                {
                    tempValue = 0;
                }

                // With value 472 and digitCount 4, the divisors 1000, 100, 10 and 1 give the
                // digits 0, 4, 7 and 2. They are drawn at x = 0, 1, 2 and 3 times digitSpacing,
                // and the % 10 drops any higher places.
                int number = (int) (tempValue / divisor) % 10;

                if (digitImages[number] != null)
                {
                    c.drawBitmap(digitImages[number], x_pos * digitSpacing, 0, null);
                }

                i--;
                x_pos++;
                // Subtracting the drawn digit's place value leaves only the lower digits for the
                // next pass.
                tempValue -= number * divisor;
            }
        }
    }
}
