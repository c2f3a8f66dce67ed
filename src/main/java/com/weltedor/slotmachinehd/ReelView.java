/*
 * Draws one reel as a square cell image cut from a strip of three stacked symbol bitmaps.
 * attachGame must run first, since it sets the GameLoopTask and creates the ReelShuffler that
 * hands out symbol ids from the weighted reelSymbols table. startSpin arms a step count. Each
 * stepSpin moves the window up the strip and shifts in a new top symbol when the window passes the
 * top; the last step plays a sound and calls game.onReelStopped. drawFrame copies the window into
 * cellBitmap and, while overlayVisible is set, lays the reel shadow over it.
 */
package com.weltedor.slotmachinehd;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import com.weltedor.widgethd.ScaleConfig;

public final class ReelView extends View
{
//+-------------------------------------------------------------------+
	
  	static final int[] reelSymbols=new int[]{1,2,2,3,3,3,4,4,4,4,5,5,5,5,6,6,6,6,7,7,7,7,8,8,8,8,9,9,9,9,9,10,10,10};
	GameLoopTask game;
	ReelShuffler shuffler;
	
	public int state; 
	/**
	 * Symbol ids run from 1 to 10, and their bitmaps sit in game.symbolBitmaps at index id minus
	 * one.
	 */
	public int topSymbol;
	public int middleSymbol;
	public int bottomSymbol;
	
	Paint paint=new Paint();
		
	public boolean stopping=false;
	public boolean spinning=false;
	public boolean locked=false;
	public boolean overlayVisible=false;
	public boolean paused=false;
		
	static double scale=ScaleConfig.scale;
	public static final int symbolHeight=(int)(84*scale);
	public static final int symbolWidth=(int)(109*scale);
	public static final int symbolGap=(int)(12*scale);
	
	public int settledOffset=symbolHeight+(symbolGap*2);
	
	Rect srcRect=new Rect(0,0,(int)(110*scale),(int)(84*scale));
	Rect tmpRect=new Rect(0,0,1,1);
	
	/**
	 * The rest position of the window: 84-12=72 rows at scale 1.
	 */
	public int scrollOffset=symbolHeight-symbolGap;
	public int scrollStep=(int)(30*scale);
	int stepsRemaining=60;
	
	Rect destRect=new Rect(0,0,1,1);
	Rect clipRect=new Rect(0,0,symbolWidth+0,symbolWidth);
	
	/**
	 * 252 rows at scale 1 holds three 84-row symbols stacked top, middle and bottom.
	 */
	public Bitmap stripBitmap=Bitmap.createBitmap(
			(int)(109*ReelView.scale),
			(int)(252*ReelView.scale),
			Bitmap.Config.ARGB_8888);
	
	Canvas stripCanvas=new Canvas(stripBitmap);
	
	public Bitmap cellBitmap=Bitmap.createBitmap(
			(int)(109*ReelView.scale),
			(int)(109*ReelView.scale),
			Bitmap.Config.ARGB_8888);
	
	Canvas cellCanvas=new Canvas(cellBitmap);
	
	//+-------------------------------------------------------------------+
	
    public ReelView(Context context)
    {
    	super(context);
    }
	
	//+-------------------------------------------------------------------+
	
	public final void clearOverlay()
	{
		overlayVisible=false;
		// Also refills the shuffler, so the next symbols come from a fresh shuffled pass.
		shuffler.refill();
	}
	
	//+-------------------------------------------------------------------+
	
	public final void setState(int s)
	{
		state=s;
	}
	
	//+-------------------------------------------------------------------+
	
	public final void attachGame(GameLoopTask g)
	{
		game=g;
		shuffler=new ReelShuffler(this);
	}
	
	//+-------------------------------------------------------------------+
	
	public final int getMiddleSymbol()
	{
		return middleSymbol;
	}
	
	//+-------------------------------------------------------------------+
	
	public final void startSpin(int steps)
	{
		if (spinning==true ||  locked==true) return;
		{
			shuffler.refill();
			// stepSpin decrements before testing below zero, so this allows steps+2 calls. With
			// steps 0 the count is set to 1; the first call leaves 0 and draws, and the second
			// reaches -1 and stops.
			stepsRemaining=steps+1;
			scrollOffset=symbolHeight-symbolGap;
			spinning=true;
		}
	}
	
	//+-------------------------------------------------------------------+
	
	public final void initSymbols()
	{
		if (game!=null)
		{
			// Bottom is taken from the shuffler first, then middle, then top.
			bottomSymbol=shuffler.nextSymbol();
			middleSymbol=shuffler.nextSymbol();
			topSymbol=shuffler.nextSymbol();
			
			stripCanvas.drawBitmap(game.symbolBitmaps[topSymbol-1],0,0,null);
			stripCanvas.drawBitmap(game.symbolBitmaps[middleSymbol-1],0,symbolHeight,null);
			stripCanvas.drawBitmap(game.symbolBitmaps[bottomSymbol-1],0,symbolHeight*2,null);
			
			drawFrame();	
		}
		
	}
	
	//+-------------------------------------------------------------------+
	
	public final void stepSpin()
	{
		stepsRemaining--;
		scrollOffset-=scrollStep;
		
		// At scale 1 the offset goes 72, 42, 12, then -18. That value resets it to 84 and shifts
		// each symbol down one slot under a fresh top. The strip is redrawn only on such a shift.
		if (scrollOffset<=0)
		{
			scrollOffset=symbolHeight;
			
			bottomSymbol=middleSymbol;
			middleSymbol=topSymbol;
			topSymbol=shuffler.nextSymbol();
			
			stripCanvas.drawBitmap(game.symbolBitmaps[topSymbol-1],0,0,null);
			stripCanvas.drawBitmap(game.symbolBitmaps[middleSymbol-1],0,symbolHeight,null);
			stripCanvas.drawBitmap(game.symbolBitmaps[bottomSymbol-1],0,symbolHeight*2,null);	
		}
		// -----------------------------

		if (stepsRemaining<0)
		{
			if (game.game.soundEnabled)
			{
				SlotMachineView.soundPlayer.playSound(SoundPlayer.SOUND_SLOT_4);
			}
			
			// Restoring the rest offset before the last drawFrame makes a stopped reel always show
			// the same window.
			scrollOffset=symbolHeight-symbolGap;
			drawFrame();
			spinning=false;
			// spinning is cleared before the callback, so a startSpin made from onReelStopped is
			// not refused by the spinning check.
			game.onReelStopped(this);
		}
		else
		{
			drawFrame();
		}
	}
	//+-------------------------------------------------------------------+
	
	public final void drawFrame()
	{
		// destRect is passed as the source and clipRect as the destination. At scale 1, the window
		// at 72 takes strip rows 72 to 181: the last 12 rows of the top symbol, all of the middle
		// one and 13 rows of the bottom one.
		destRect.set(0,scrollOffset,symbolWidth,scrollOffset+symbolWidth);
		if (stripBitmap!=null)
		{
			cellCanvas.drawBitmap(stripBitmap,destRect,clipRect,null);
		}
		if (overlayVisible==true)
		{
			// draw reel shadow
			if (game.reelShadowBitmap!=null)
			{
				cellCanvas.drawBitmap(game.reelShadowBitmap,0,0,null);
			}
		}
	}
	
	//+-------------------------------------------------------------------+
	
}
