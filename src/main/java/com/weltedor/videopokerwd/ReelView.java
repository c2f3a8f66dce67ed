/*
 * Draws one card reel into offscreen bitmaps. Three deck cards are stacked in a 258-pixel-wide
 * strip, and redraw copies the fullHeight slice that starts at scrollY into the window bitmap.
 * setGame must come before loadSymbols or stepSpin, because both take cards from game.deck.
 * startSpin arms a step countdown, the GameLoop thread calls stepSpin once per frame, and the last
 * step hands the reel to game.timeoutHandler.
 */
package com.weltedor.videopokerwd;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import com.weltedor.ui3.DisplayConfig;

public final class ReelView extends View 
{
	public boolean flagL;
	public boolean spinning;
	public boolean stopping;
	public boolean flagO;
	public boolean flagP;
	public int scrollY;
	public int reelIndex;
	int spinSteps;
	public int topSymbol, midSymbol, bottomSymbol;
	public Bitmap strip, window;
	Paint paint = new Paint();
	
	
	static double density = DisplayConfig.DENSITY_SCALE;		
	
	/**
	 * At density 1.5 this is 45, which gives a fullHeight of 444 and a rest scrollY of 309.
	 */
	public static final int symbolHeight = (int) (density*30);
	public int fullHeight = symbolHeight * 2 + 354;
	public int stepPixels = (int) (density*58);
	
	PokerView game;
	Rect srcRect;
	Rect dstRect;
	
	Canvas stripCanvas;
	Canvas windowCanvas;
	
	public ReelView(Context context) 		
	{		
		super(context);
		flagL = false;
		spinning = false;
		stopping = false;
		flagO = false;
		flagP = false;
		
        fullHeight = symbolHeight * 2 + 354;
        // At rest the window shows symbolHeight pixels of the bottom card, all of the middle card
        // and symbolHeight pixels of the top card, so midSymbol is the centred card.
        scrollY = 354 - symbolHeight;
        stepPixels = (int) (density*58);
          
        spinSteps = 60;
        
        srcRect = new Rect(0,0,1,1);
        // dstRect matches the window bitmap and redraw sizes srcRect to the same 258 by
        // fullHeight, so every copy is one to one.
        dstRect = new Rect(0,0,258,fullHeight);
        
        // three stacked card images, 354 pixels each
        strip = Bitmap.createBitmap(258,354*3,Bitmap.Config.ARGB_8888);
        stripCanvas = new Canvas(strip);
        
        window = Bitmap.createBitmap(258,fullHeight,Bitmap.Config.ARGB_8888);
        windowCanvas = new Canvas(window);
	}
	
	public final void reset(){flagO = false; spinning = false; stopping = false; flagP = false;}
	
	public final void setReelIndex(int index) { reelIndex = index; }
	
	public final void setGame(PokerView _game) { game = _game; }
	
	public final void loadSymbols() 
	{	
		if (game!=null)
		{
			topSymbol = game.deck.draw();
			midSymbol = game.deck.draw();
			bottomSymbol = game.deck.draw();
		
			stripCanvas.drawBitmap(game.cardBitmaps[bottomSymbol], 0, 0,null);
			stripCanvas.drawBitmap(game.cardBitmaps[midSymbol], 0, 354,null);
			stripCanvas.drawBitmap(game.cardBitmaps[topSymbol], 0, 708,null);
			
			redraw();
		}
	}	
	public final void startSpin(int delay) 
	{
		// Repeated calls during a spin or stop are ignored. Example: startSpin(59) gives 60 steps;
		// after each decrement, counts 59 to 30 move 58*density pixels and counts 29 to 0 move
		// 30*density pixels.
		if (!spinning && !stopping) {
			spinSteps = delay + 1;
			scrollY = 354 - symbolHeight;
			spinning = true;
		}
	}	
	public final void stepSpin() 
	{
		spinSteps--;
		
		if (spinSteps < 30) scrollY -= (int) (30 * density);
		if (spinSteps >= 30) scrollY -= (int) (58 * density);
		
		// When the window would pass the strip top, every card moves down one row and scrollY
		// grows by 354, so the visible picture stays continuous.
		if (scrollY <= 0) 
		{
			// the card leaving the reel goes back to the deck
			game.deck.drawPile.add(topSymbol);
			
			scrollY += 354;
			topSymbol = midSymbol;
			midSymbol = bottomSymbol;
			bottomSymbol = game.deck.draw();
			
			stripCanvas.drawBitmap(game.cardBitmaps[bottomSymbol], 0, 0,null);
			stripCanvas.drawBitmap(game.cardBitmaps[midSymbol], 0, 354,null);
			stripCanvas.drawBitmap(game.cardBitmaps[topSymbol], 0, 708,null);
		}
		
		// Resets the offset to rest minus 30*density wherever the fast steps left it, so where the
		// reel stops does not depend on how far it travelled.
		if (spinSteps == 1) scrollY = 354 - symbolHeight - (int) (30 * density);
		
		redraw();

		// Snaps back to rest and posts to game.timeoutHandler with pendingSlot set to this reel,
		// which hands the finished reel from the GameLoop thread to that handler's looper.
		if (spinSteps <= 0) {
			spinning = false;
			scrollY = 354 - symbolHeight;
			redraw();
			if (game.game.soundEnabled) {PokerLayout.soundPlayer.playSound(PokerLayout.soundPlayer.SOUND_SELECT);}
			
			game.pendingSlot = this;
			game.timeoutHandler.sendEmptyMessageDelayed(0, 10);
		}
	}

	public final void stopSpin() {
		stopping = false;
		redraw();
	}

	/**
	 * While stopping is set, game.backBitmap is painted over the slice 70*density pixels down;
	 * stopSpin clears the flag first, so its redraw leaves the overlay off.
	 */
	public final void redraw() 
	{
		srcRect.set(0, scrollY, 258, scrollY + fullHeight);
		if (strip!=null) windowCanvas.drawBitmap(strip, srcRect, dstRect, null);
		if (stopping) if (game.backBitmap!=null) windowCanvas.drawBitmap(game.backBitmap, 0, (int) (density*70),null);
	}

	/**
	 * Both values come from the centred card; for example, index 27 gives rank 1 and suit 2.
	 */
	public final int getRank() {
		return midSymbol % 13;
	}

	public final int getSuit() {
		return midSymbol / 13;
	}	
	
}
