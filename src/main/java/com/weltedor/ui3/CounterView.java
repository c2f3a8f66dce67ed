/*
 * Draws an integer as a fixed row of digit images, digitCount wide with leading zeros, each digit
 * offset by digitSpacing. setValue clamps negatives to 0 and requests a redraw.
 */
package com.weltedor.ui3;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.weltedor.videopokerwd.DrawableIds;

public final class CounterView extends View
{
	double scale = DisplayConfig.DENSITY_SCALE;
	
	// - COUNTER DIGIT IMAGES
    public Bitmap[] digitBitmaps = new Bitmap[10];
    
    // OPTIONS
    public int digitCount = 1;
    public int value = 0;
    /**
     * 60 pixels at a scale of 3.
     */
    public int digitSpacing = (int) (20*scale);
    public int digitHeight = (int) (30*scale);
    
    // APPLICATION RESOURCES
    Resources resources;
    
    // BLINK HANDLER
    public BlinkHandler blinkHandler = new BlinkHandler(this);

    public CounterView(Context context)
    {
        super (context);
        this.setBackgroundColor(0);
        
        resources = this.getResources();
        // Index i holds the image for digit i, which onDraw relies on when it picks
        // digitBitmaps[digit].
        digitBitmaps[0]=BitmapLoader.loadScaledBitmap(resources, DrawableIds.digit_0);
		digitBitmaps[1]=BitmapLoader.loadScaledBitmap(resources, DrawableIds.digit_1);
		digitBitmaps[2]=BitmapLoader.loadScaledBitmap(resources, DrawableIds.digit_2);
		digitBitmaps[3]=BitmapLoader.loadScaledBitmap(resources, DrawableIds.digit_3);
		digitBitmaps[4]=BitmapLoader.loadScaledBitmap(resources, DrawableIds.digit_4);
		digitBitmaps[5]=BitmapLoader.loadScaledBitmap(resources, DrawableIds.digit_5);
		digitBitmaps[6]=BitmapLoader.loadScaledBitmap(resources, DrawableIds.digit_6);
		digitBitmaps[7]=BitmapLoader.loadScaledBitmap(resources, DrawableIds.digit_7);
		digitBitmaps[8]=BitmapLoader.loadScaledBitmap(resources, DrawableIds.digit_8);
		digitBitmaps[9]=BitmapLoader.loadScaledBitmap(resources, DrawableIds.digit_9);
    }
    
    
	public final void setValue(int newValue)
    {
      if(newValue>0)
      {
        value=newValue;
      }
      else
      {
        value = 0;
      }
      
      invalidate();
    }
    
    
    @Override
    public final void onDraw(Canvas canvas)
    {
        
        if(digitCount>0)
        {
	        int spacing = 0;
	        long count = value;
	        long place = 0;
	        
	        // Walks places from most to least significant: place is 10 to the c, the digit is the
	        // quotient's last figure, and that digit's value is then subtracted. With digitCount 4
	        // and value 305 it draws 0, 3, 0, 5; with digitCount 3 and value 12345 it draws 3, 4,
	        // 5, keeping only the lowest figures.
	        for (int c=digitCount-1; c>=0; c--)
	        {
	            place =1;
		        for(int p=0;p<c;p++)
		        {
		            place *=10;
		        }
		        
		        if(count<1)
		        {
		            count = 0;
		        }
		        
		        int digit = (int)(count/place)%10;
		        		
                // A missing image skips drawing but still advances the position.
                if(digitBitmaps[digit]!=null)
                {
                    canvas.drawBitmap(digitBitmaps[digit], spacing * digitSpacing, 0,null);
                }
                spacing++;
                
                count = count - digit*place;
	        }
        }

    }

}
