/*
 * Draws and animates one card reel. Three card images sit stacked in an off-screen bitmap, with
 * the bottom card at 0, the middle at 261 and the top at 522. Redraw copies a window starting at
 * scrollY into drawBitmap, framing the middle card with overlap pixels of its neighbours. Spins
 * cycle cards through the engine's deck, and setEngine must come first because stepSpin uses the
 * engine without a null check.
 */
package com.weltedor.videopokerld;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import com.weltedor.ldwidgets.Config;

public final class ReelView extends View
{
	static double scale = Config.scale;
	
	public static final int overlap = (int)( 30*scale );
	public int index;
	
	public int cardTop;
	public int cardMiddle;
	public int cardBottom;
	
	Paint paint = new Paint();
	
	public boolean locked = false;
	public boolean scrolling = false;
	public boolean highlighted = false;
	public boolean stopped = false;
	public boolean cleared = false;
	
	/**
	 * At scale 1 overlap is 30, so this is 321, and the rest scrollY of 231 centres the middle
	 * card.
	 */
	public int height = 261 + overlap*2;
	public int scrollY = 261 - overlap;
	public int scrollStep = (int)( 58*scale );
	
	VideoPokerView2 engine;
	
	public Bitmap drawBitmap;
	Canvas drawCanvas;
	
	public Bitmap reelBitmap;
	Canvas reelCanvas;
	
	int framesLeft = 60;
	
	Rect srcRect = new Rect( 0, 0, 1, 1 );
	Rect destRect = new Rect( 0, 0, 190, height );
	
	public ReelView( Context context )
	{
		super( context );
		
		reelBitmap = Bitmap.createBitmap( 190, 783, Bitmap.Config.ARGB_8888 );
		reelCanvas = new Canvas( reelBitmap );
		
		drawBitmap = Bitmap.createBitmap( 190, overlap*2 + 261, Bitmap.Config.ARGB_8888 );
		drawCanvas = new Canvas( drawBitmap );
	}
	
	public final void stop()
	{
		// Clears four state flags; locked is left as it is.
		stopped = false;
		scrolling = false;
		highlighted = false;
		cleared = false;
		
		return;
	}
	
	public final void setIndex( int inVal )
	{
		index = inVal;
		
		return;
	}
	
	public final void setEngine( VideoPokerView2 obj )
	{
		engine = obj;
		
		return;
	}
	
	public final void loadCards()
	{
		if( engine != null )
		{
			cardTop = engine.cardDeck.drawCard();
			cardMiddle = engine.cardDeck.drawCard();
			cardBottom = engine.cardDeck.drawCard();
			
			reelCanvas.drawBitmap( engine.cardImages[cardBottom], 0, 0, null );
			reelCanvas.drawBitmap( engine.cardImages[cardMiddle], 0, 261, null );
			reelCanvas.drawBitmap( engine.cardImages[cardTop], 0, 522, null );
			
			redraw();
		}
				
		return;
	}
	
	public final void startSpin( int lastFrames )
	{
		// A reel that is spinning or highlighted ignores this call. Because stepSpin decrements
		// first, startSpin(40) ends after 41 steps: 11 at the fast speed and 30 slow.
		if( ( scrolling == false ) && ( highlighted == false ) )
		{
			framesLeft = lastFrames + 1;
			scrollY = 261 - overlap;
			scrolling = true;
		}
		
		return;
	}
	
	public final void stepSpin()
	{
		framesLeft--;
		
		if( framesLeft < 30 )
		{
			scrollY -= (int)( 30*scale );
		}
		else
		{
			scrollY -= (int)( 58*scale );
		}
		
		// When the window reaches the bottom card, the top card returns to the deck, the others
		// move one slot toward the top and a new bottom card is drawn; adding 261 keeps the image
		// continuous. At scale 1, 231 steps to 173, 115, 57 and -1, then wraps to 260.
		if( scrollY <= 0 )
		{
			engine.cardDeck.deck.add( Integer.valueOf( cardTop ) );
			scrollY += 261;
						
			cardTop = cardMiddle;
			cardMiddle = cardBottom;
			
			cardBottom = engine.cardDeck.drawCard();
			
			reelCanvas.drawBitmap( engine.cardImages[cardBottom], 0, 0, null );
			reelCanvas.drawBitmap( engine.cardImages[cardMiddle], 0, 261, null );
			reelCanvas.drawBitmap( engine.cardImages[cardTop], 0, 522, null );
		}
		
		// The next-to-last frame sits one slow step above rest, giving a settle effect before the
		// stop branch restores 261 - overlap.
		if( framesLeft == 1 ) scrollY = 261 - overlap - (int)( 30*scale );
			
		redraw();
		
		// At the end, the reel plays the stop sound if sound is enabled and becomes the engine's
		// cardAnimator, notifying the engine's animation handler after 10 ms.
		if( framesLeft <= 0 )
		{
			scrolling = false;
			scrollY = 261 - overlap;
			redraw();
			
			if( engine.game.soundOn ) VideoPokerView.soundManager.play( SoundManager.SOUND_4 );
			
			engine.cardAnimator = this;
			engine.animationHandler.sendEmptyMessageDelayed( 0, 10 );
		}
		
		return;
	}
	
	public final void stopHighlight()
	{
		highlighted = false;
		redraw();
		
		return;
	}
		
	public final void redraw()
	{
		srcRect.set( 0, scrollY, 190, scrollY + height );
		
		if( reelBitmap != null ) drawCanvas.drawBitmap( reelBitmap, srcRect, destRect, null );		
		if( ( highlighted ) && ( engine.deckImage != null ) ) drawCanvas.drawBitmap( engine.deckImage, 0, (int)( 70*scale ), null );
		
		return;
	}
	
	public final int getRank()
	{
		// Card index 0–51 is suit * 13 + (2, 3, .., K, A); the rank is counted from the ace as the
		// evaluator reads it (0 ace, 1 two, .., 12 king), so 27 gives rank 2, suit 2.
		return (cardMiddle + 1) % 13;
	}
	
	public final int getSuit()
	{
		return cardMiddle / 13;
	}
}
