/*
 * Custom view that draws a non-negative integer as a row of digit bitmaps, one per decimal place,
 * from left to right. The constructor loads the ten images in order, so digitBitmaps[d] shows
 * digit d. Callers set digits, digitSpacing and value, through the public fields or setValue.
 * onDraw then walks the places from the most significant one down.
 */
package com.weltedor.common;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.weltedor.blackjackad.Drawables;

/**
 * Draws value as digits digit bitmaps, zero-padded on the left, at x = position * digitSpacing.
 */
public final class NumberView extends View
{
    /**
     * Read when each view is built, so a later change to ScreenConfig.scale does not alter the
     * spacing of existing views.
     */
    double scale = ScreenConfig.scale;
    Resources resources;
    public Bitmap[] digitBitmaps = new Bitmap[10];
    public int digits = 1;
    public int value = 0;
    public int digitSpacing = (int) (20 * scale);

    //----------------------------------------------------------------------------------------------
    /**
     * @param context the context
     */
    public NumberView(final Context context)
    {
        super(context);
        // Fully transparent, so only the digit bitmaps show.
        setBackgroundColor(0x00000000);
        resources = getResources();

        digitBitmaps[0] = BitmapLoader.loadImage(resources, Drawables.DIGIT_0);
        digitBitmaps[1] = BitmapLoader.loadImage(resources, Drawables.DIGIT_1);
        digitBitmaps[2] = BitmapLoader.loadImage(resources, Drawables.DIGIT_2);
        digitBitmaps[3] = BitmapLoader.loadImage(resources, Drawables.DIGIT_3);
        digitBitmaps[4] = BitmapLoader.loadImage(resources, Drawables.DIGIT_4);
        digitBitmaps[5] = BitmapLoader.loadImage(resources, Drawables.DIGIT_5);
        digitBitmaps[6] = BitmapLoader.loadImage(resources, Drawables.DIGIT_6);
        digitBitmaps[7] = BitmapLoader.loadImage(resources, Drawables.DIGIT_7);
        digitBitmaps[8] = BitmapLoader.loadImage(resources, Drawables.DIGIT_8);
        digitBitmaps[9] = BitmapLoader.loadImage(resources, Drawables.DIGIT_9);
    }

    //----------------------------------------------------------------------------------------------
    /**
     * Sets value; zero and negative input become 0. No redraw is requested here.
     * @param newValue new value
     */
    public final void setValue(final int newValue)
    {
        // Clamping keeps the remainders in onDraw at 0 or above, so a value set here never indexes
        // the array below 0.
        value = newValue <= 0 ? 0 : newValue;
    }

    //----------------------------------------------------------------------------------------------
    /** {@inheritDoc} */
    @Override
    public void onDraw(Canvas c)
    {
        // divisor ends as 10^(digits-1), the place value of the leftmost digit: 100 when digits is
        // 3. A long keeps it exact past the 10 digits an int could hold.
        long divisor = 1;
        for (int j = 1; j < digits; j++)
        {
            divisor *= 10;
        }
        // Digits above digits are dropped: 1234 with 3 digits draws "234".
        for (int x_pos = 0; x_pos < digits; x_pos++)
        {
            // With value 7 and digits 3 this yields 7/100%10 = 0, then 7/10%10 = 0, then 7%10 = 7,
            // which draws "007".
            int number = (int) ((value / divisor) % 10);
            // A null entry leaves its slot blank, and the later digits keep their positions.
            if (digitBitmaps[number] != null)
            {
                c.drawBitmap(digitBitmaps[number], x_pos * digitSpacing, 0, null);
            }
            divisor /= 10;
        }
    }
}
