/*
 * A transparent view that draws a non-negative integer as a row of digitCount digit bitmaps, most
 * significant first. The constructor loads the ten digit images through
 * ScaledBitmapLoader.loadBitmap. setValue clamps and stores the value and then requests a redraw.
 * onDraw peels off one digit per place by dividing by powers of ten and steps right by
 * digitSpacing.
 */
package com.weltedor.slotmachineui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.weltedor.slotmachinead.DrawableIds;

public final class NumberView extends View
{
    /**
     * Copied from GameSettings.SCALE when the view is built.
     */
    double scale = GameSettings.SCALE;
    Resources resources;
    /**
     * Indexed by digit value 0 to 9; a null slot is skipped when drawing, which leaves a gap.
     */
    public Bitmap[] digitImages = new Bitmap[10];
    /**
     * The number of places drawn. Shorter values get leading zeros, and longer ones lose their
     * high digits: 12345 with 3 places shows 345.
     */
    public int digitCount = 1;
    public int value = 0;
    /**
     * The step between digit left edges, 20 pixels at SCALE 1.0.
     */
    public int digitSpacing = (int) (20 * scale);
    public int digitHeight = (int) (30 * scale);
    public TickHandler tickHandler = new TickHandler(this);

    // ------------------------------------------------------------------------------------------------------------------<
    /**
     * @param context the context
     */
    public NumberView(final Context context)
    {
        super(context);
        setBackgroundColor(0x00000000);
        resources = getResources();

        digitImages[0] = ScaledBitmapLoader.loadBitmap(resources, DrawableIds.DIGIT_0);
        digitImages[1] = ScaledBitmapLoader.loadBitmap(resources, DrawableIds.DIGIT_1);
        digitImages[2] = ScaledBitmapLoader.loadBitmap(resources, DrawableIds.DIGIT_2);
        digitImages[3] = ScaledBitmapLoader.loadBitmap(resources, DrawableIds.DIGIT_3);
        digitImages[4] = ScaledBitmapLoader.loadBitmap(resources, DrawableIds.DIGIT_4);
        digitImages[5] = ScaledBitmapLoader.loadBitmap(resources, DrawableIds.DIGIT_5);
        digitImages[6] = ScaledBitmapLoader.loadBitmap(resources, DrawableIds.DIGIT_6);
        digitImages[7] = ScaledBitmapLoader.loadBitmap(resources, DrawableIds.DIGIT_7);
        digitImages[8] = ScaledBitmapLoader.loadBitmap(resources, DrawableIds.DIGIT_8);
        digitImages[9] = ScaledBitmapLoader.loadBitmap(resources, DrawableIds.DIGIT_9);
    }

    // ------------------------------------------------------------------------------------------------------------------<
    /**
     * Sets value
     * 
     * @param newValue int new value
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
        // Requests a redraw so that the new value appears without any further call.
        invalidate();
    }

    // ------------------------------------------------------------------------------------------------------------------<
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
            int i = digitCount - 1; // Pozice posledni cislice
            int x_pos = 0; // Pozice x

            while (i >= 0)
            {
                divisor = 1;

                // divisor becomes 10 to the power i, the place value of the current digit.
                for (int j = 0; j < i; j++)
                {
                    divisor *= 10;
                }

                if (tempValue < 1)
                {
                    tempValue = 0;
                }

                // With value 905 and digitCount 4, the divisors 1000, 100, 10 and 1 give the
                // digits 0, 9, 0 and 5, drawn left to right.
                int number = (int) (tempValue / divisor) % 10;

                if (digitImages[number] != null)
                {
                    c.drawBitmap(digitImages[number], x_pos * digitSpacing, 0, null);
                }
                i--;
                x_pos++;
                // Subtracting this digit's place value leaves only the lower places for the next
                // pass.
                tempValue -= number * divisor;
            }
        }
    }
}
