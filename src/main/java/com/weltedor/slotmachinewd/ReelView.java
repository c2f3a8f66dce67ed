/*
 * Draws one reel as a scrolling window over a three-symbol strip bitmap, fed symbol by symbol from
 * a ReelStrip. attach must run first, since it sets the owner and creates the strip that every
 * spin method uses. startSpin arms a spin, and an outside loop calls scrollStep once per frame
 * until the reel stops itself and calls owner.onReelStopped. redraw copies the visible slice of
 * stripBitmap into frameBitmap and adds the owner's glow when frameVisible is set.
 */
package com.weltedor.slotmachinewd;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import com.weltedor.slots2.Constants;

public final class ReelView extends View
{
    static double scale = Constants.scale;

    // reelOrder is the list of identifiers for the symbol images
    static final int[] reelOrder = { 1, 2, 2, 3, 3, 3, 4, 4, 4, 4, 5, 5, 5, 5, 6, 6, 6, 6, 7, 7, 7, 7, 8, 8, 8, 8, 9, 9, 9, 9, 9, 10, 10, 10 };
	public static final int symbolHeight = (int)(84 * scale);
	public static final int symbolWidth = (int)(109 * scale);
	public static final int overlap = (int)(12 * scale);
    
    SlotMachineView2 owner;
    Paint paint = new Paint();
    public int index;
    ReelStrip strip; 
    public boolean dirty = false;
	public boolean scrolling = false;
	public boolean locked = false;
	public boolean frameVisible = false;
	public boolean spinning = false;
    
	public int topSymbol;
	public int middleSymbol;
	public int bottomSymbol;
	
	public int stripHeight = symbolHeight + (overlap * 2);

    
    Rect frameRect = new Rect(0, 0, (int)(110 * scale) , (int)(84 * scale));
    Rect cellRect = new Rect(0, 0, 1, 1);

    /**
     * Resting offset into the strip; at scale 1 this is 84 - 12 = 72.
     */
    public int offsetY = symbolHeight - overlap;
    public int scrollSpeed = (int)(30 * scale);
    int remainingSteps = 60;
    
    Rect sourceRect = new Rect(0, 0, 1, 1);
    Rect destRect = new Rect(0, 0, symbolWidth, symbolWidth);
    
    /**
     * Tall enough for three stacked symbols at 84 each: bottom at y 0, middle at symbolHeight, top
     * at twice that.
     */
    public Bitmap stripBitmap = Bitmap.createBitmap((int)(109 * scale), (int)(252 * scale), Bitmap.Config.ARGB_8888);
    Canvas stripCanvas = new Canvas(stripBitmap);

    public Bitmap frameBitmap = Bitmap.createBitmap((int)(109 * scale), (int)(109 * scale), Bitmap.Config.ARGB_8888);
    Canvas frameCanvas = new Canvas(frameBitmap);

    
    public ReelView(Context context)
    {
        super(context);
    }

    
    public final void resetSpin()
    {
    	frameVisible = false;
    	strip.refill();
    }
    

    public final void setIndex(int reelIndex)
    {
        index = reelIndex;
    }
    
    
    public final void attach(SlotMachineView2 context)
	{
		owner = context;
		strip = new ReelStrip(this);
	}
	
	
	public final int getStopSymbol()
	{
		return middleSymbol;
	}
	
	
	public final void startSpin(int steps)
	{
		// Calls made while already scrolling or locked are ignored, so a locked reel keeps its
		// symbols.
		if (!scrolling && !locked)
		{
			strip.refill();
		    // The extra step, together with the check for a negative count, makes the reel stop on
		    // call number steps + 2 to scrollStep.
		    remainingSteps = steps + 1;
		    offsetY = symbolHeight - overlap;
		    scrolling = true;
		}
	}
	
	
	
	public final void drawInitialSymbols()
	{
		if(owner != null)
		{
			topSymbol = strip.nextSymbol();
			middleSymbol = strip.nextSymbol();
			bottomSymbol = strip.nextSymbol();
			
			// Symbol ids start at 1, so id n uses owner.numberBitmaps[n-1].
			stripCanvas.drawBitmap(owner.numberBitmaps[bottomSymbol-1], 0, 0, null);
		    stripCanvas.drawBitmap(owner.numberBitmaps[middleSymbol-1], 0, symbolHeight, null);
		    stripCanvas.drawBitmap(owner.numberBitmaps[topSymbol-1], 0, symbolHeight*2, null);
		    
		    redraw();

		}
	}
	

    public final void scrollStep()
    {
		remainingSteps--;
		// At scale 1 with speed 30, the offset goes 72, 42, 12, -18, wraps to 84, then falls 54,
		// 24, -6. After the first wrap, a new symbol enters every third step.
		offsetY -= scrollSpeed;

		if (offsetY <= 0)
		{
			offsetY = symbolHeight;

		    topSymbol = middleSymbol;
		    middleSymbol = bottomSymbol;
		    bottomSymbol = strip.nextSymbol();
		    
			stripCanvas.drawBitmap(owner.numberBitmaps[bottomSymbol-1], 0, 0, null);
		    stripCanvas.drawBitmap(owner.numberBitmaps[middleSymbol-1], 0, symbolHeight, null);
		    stripCanvas.drawBitmap(owner.numberBitmaps[topSymbol-1], 0, symbolHeight*2, null);
		}
		
		if (remainingSteps < 0)
		{
			if(owner.activity.soundEnabled)
				SoundManager.play(SoundManager.SOUND_4);
			
		    // Snaps back to the resting offset so the stopped reel shows its symbols aligned,
		    // whatever step it ended on.
		    offsetY = symbolHeight - overlap;
		    redraw();
		    scrolling = false;
		    // scrolling is cleared before the owner is notified, so the reel already reads as
		    // stopped inside that callback.
		    owner.onReelStopped(this);
		}
		else
		{
		    redraw();
		}
    }
	
	
	public final void redraw()
	{
		// A symbolWidth-square slice starting at offsetY; with offsetY at most symbolHeight, the
		// slice stays inside the 252-row strip.
		sourceRect.set(0, offsetY, symbolWidth, offsetY + symbolWidth);
		if(stripBitmap != null)
			frameCanvas.drawBitmap(stripBitmap, sourceRect, destRect, null);
		if(frameVisible && owner.glow != null)
		{
			frameCanvas.drawBitmap(owner.glow, 0, 0, null);
		}
	}
    
}
