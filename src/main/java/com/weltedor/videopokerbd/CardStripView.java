/*
 * Animates one reel of cards. Three consecutive cards drawn from the table's deck are painted into
 * a tall strip bitmap, and redraw copies a one-card-plus-overlap window of that strip into
 * frameBitmap. While moving is set, the game loop calls advanceStep once per frame. Each step
 * scrolls the window up and recycles cards through the deck as they pass. When the count runs out,
 * the reel snaps to rest, plays a sound and hands itself to the table's draw handler. setTable
 * must be called before spinning, because advanceStep uses table without a null check.
 */
package com.weltedor.videopokerbd;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import com.weltedor.uilarge.AppConfig;

public final class CardStripView extends View {
	/** Card parameters */
	static double scale = AppConfig.scale;
	/**
	 * Card size and overlap scale with AppConfig.scale; at scale 1 a card is 86 by 116 px and the
	 * overlap is 30 px.
	 */
	public static final int    WIDTH =  (int)(86*scale);
	public static final int   HEIGHT = (int)(116*scale);
	public static final int  OVERLAP = (int)(30*scale);
	
	/** Card view */
	VideoPokerView table;
	Paint paint = new Paint();
	
	/** Card Data */
	public int slot;
	public int lowCard;
	public int midCard;
	public int highCard;
	public boolean held = false;
	public boolean moving = false;
	public boolean showHold = false;
	public boolean animating = false;
	public boolean hidden = false;
	
	/** Strip */
	public int stripHeight = HEIGHT + 2 * OVERLAP;
	/**
	 * The rest offset centres the middle card. At scale 1 the window covers strip rows 86 to 262,
	 * and the middle card sits at 116 to 232, so 30 px of the high and low cards show above and
	 * below it.
	 */
	public int offsetY = HEIGHT - OVERLAP; 
	public int stepSize = (int)(58*scale);
	/**
	 * Remaining animation steps; startSpin sets it and advanceStep counts it down to zero.
	 */
	int stepCount = 60; 
	
	/** Bitmaps */
	Rect srcRect = new Rect(0,0,1,1); 
	Rect dstRect = new Rect(0,0,WIDTH, stripHeight); 
	/**
	 * The strip stacks three cards: highCard at the top, midCard in the middle and lowCard at the
	 * bottom.
	 */
	public Bitmap stripBitmap = Bitmap.createBitmap(WIDTH, 3 * HEIGHT, Bitmap.Config.ARGB_8888);; 
	Canvas stripCanvas = new Canvas(stripBitmap);              
	
	public Bitmap frameBitmap = Bitmap.createBitmap(WIDTH, HEIGHT + 2 * OVERLAP, Bitmap.Config.ARGB_8888);;
	Canvas frameCanvas = new Canvas(frameBitmap);

	public CardStripView(Context context) {
		super(context);
	}
	
	public final void reset() {
		animating = false;
		moving = false;
		showHold = false;
		hidden = false;
	}
	
	public final void setIndex(int i) {
		slot = i;
	}
	
	public final void setTable(VideoPokerView gs) {
		table = gs;
	}

	/**
	 * Does nothing until setTable has been called; otherwise it draws three fresh cards and paints
	 * them top to bottom as high, mid, low.
	 */
	public final void loadCards() {
		if (table != null) {
		   lowCard = table.deck.drawCard(); 
		   midCard = table.deck.drawCard(); 
		   highCard = table.deck.drawCard();  
		      	     
		   stripCanvas.drawBitmap(table.cardBitmaps[highCard], 0, 0, null);
		   stripCanvas.drawBitmap(table.cardBitmaps[midCard], 0, HEIGHT, null);
		   stripCanvas.drawBitmap(table.cardBitmaps[lowCard], 0, 2 * HEIGHT, null);
		   
		   redraw();
		}
	}
	
	/**
	 * A call is ignored while the reel is already moving or animating. The extra step is there
	 * because advanceStep decrements before it tests the count, so startSpin(60) yields 60 fast
	 * steps before the slow phase.
	 */
	public final void startSpin(int steps) {
	   if (!moving && !animating) {
   		  stepCount = steps + 1;
		  offsetY = HEIGHT - OVERLAP;
		  moving = true;
       }
	}
	
    /**
     ** Called once for each animation step by the game loop
     */
    public final void advanceStep() {

       // Move strip
       stepCount--;
       // Once fewer than 30 steps remain, the reel scrolls 30*scale per step instead of 58*scale,
       // so the reel visibly slows down.
       if (stepCount < 30) {
     	  // Move at constant slow reel speed for the last steps 
          offsetY -= (int)(30*scale);
       }
       else {
          offsetY -= (int)(58*scale);
       }
       
       // When the window passes the top of the strip, lowCard goes back into the deck, every card
       // moves down a slot, a new high card is drawn, and the offset grows by one card height so
       // the picture stays continuous. At scale 1: 86 − 58 = 28, then 28 − 58 = −30, which becomes
       // −30 + 116 = 86.
       if (offsetY <= 0) {
          // Shift cards
          table.deck.deck.add(Integer.valueOf(lowCard));
          offsetY += HEIGHT; 
          lowCard = midCard; 
          midCard = highCard;
          highCard = table.deck.drawCard();
          
          stripCanvas.drawBitmap(table.cardBitmaps[highCard], 0, 0, null);
          stripCanvas.drawBitmap(table.cardBitmaps[midCard], 0, HEIGHT, null); 
          stripCanvas.drawBitmap(table.cardBitmaps[lowCard], 0, 2 * HEIGHT, null); 
		 }
      	 // With one step left, the offset is set 30*scale above rest for this frame. The final
      	 // step overwrites it with the exact rest offset, so the reel always ends aligned on its
      	 // middle card whatever offset has built up.
      	 if (stepCount == 1) {
       	    offsetY = HEIGHT - OVERLAP - (int)(30*scale);
       	 }

         // Update frame
       	 redraw();

         // End of strip?
         if (stepCount <= 0) {
        	// Final adjustment of offset
            moving = false;
            offsetY = HEIGHT - OVERLAP;
            redraw();
            if (table.game.soundOn) {
        	   table.game.sound.play(table.game.sound.SOUND_SLOT_4);
            }
            // Tell the table shortly that this reel has stopped
            table.pendingReel = this;
   	        table.drawHandler.sendEmptyMessageDelayed(0, 10);
         }
       }

	public final void stopHighlight() {
		showHold = false;
		redraw();
	}

    /**
     * Copies the current window of the strip into the frame; when showHold is set, the table's
     * background bitmap is also drawn over the frame starting 70*scale px down.
     */
    public final void redraw() {
       
       // Draw card strip to frame and add hold or bet offset if needed
       srcRect.set(0, offsetY, WIDTH, offsetY + stripHeight);
       if (stripBitmap != null) {
          frameCanvas.drawBitmap(stripBitmap, srcRect, dstRect, null);
       }
       if (showHold) {
     	  if (table.backgroundBitmap != null) {
             frameCanvas.drawBitmap(table.backgroundBitmap, 0, (int)(70*scale), null);
     	  }
       }
    }
	
	/**
	 * Cards are indices 0 to 51, with rank = index % 13 and suit = index / 13; for example, card
	 * 27 has rank 1 and suit 2.
	 */
	public final int getRank() {
	   return midCard % 13;
	}

	public final int getSuit() {
	    return midCard / 13;
    }
}
