/*
 * One card column drawn from a tall strip bitmap, through a window that moves up the strip to
 * animate a spin. drawCards takes three cards from game.handTally and paints them onto the strip.
 * startSpin arms a frame count, and advanceScroll, called once per frame by the game loop, moves
 * the window, recycles cards as they leave and finishes by playing a sound and handing itself to
 * game.revealHandler. redraw copies the current window into frame, and getRank/getSuit decode the
 * middle card.
 */
package com.weltedor.videopokerad;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import com.weltedor.ui2.AppConfig;

public final class ReelView extends View {
	static double scale = AppConfig.scale;
	public static final int cardOverlap = (int) (30 * scale);
	
	public int reelIndex;
	Paint paint = new Paint();
	
	VideoPokerView game;
	
	public int midCard;
	public int botCard;
	public int topCard;
	
	public boolean locked = false;
	public boolean scrolling = false;
	public boolean spinning = false;
	public boolean ended = false;
	public boolean idle = false;
	
	/**
	 * With scale 1, cardOverlap is 30, the visible window is 176 px tall and the resting offset is
	 * 86. That shows the full middle card plus 30 px of each neighbour.
	 */
	public int reelHeight = (2 * cardOverlap) + 116;
	public int offsetY = 116 - cardOverlap;
	public int slowStep = (int) (58 * scale);
	
	int framesLeft = 60;
	
	Rect srcRect = new Rect(0, 0, 1, 1);
	Rect dstRect = new Rect(0, 0, 86, reelHeight);
	
	/**
	 * Three 116-px card faces stacked: botCard at y 0, midCard at 116, topCard at 232, for a total
	 * of 348.
	 */
	public Bitmap strip = Bitmap.createBitmap(86,
			348, Bitmap.Config.ARGB_8888);
	Canvas stripCanvas = new Canvas(strip);
	
	public Bitmap frame = Bitmap.createBitmap(86,
			(2 * cardOverlap) + 116, Bitmap.Config.ARGB_8888);
	Canvas frameCanvas = new Canvas(frame);
	
	public ReelView(Context context) {
		super(context);
	}
		
	public final void reset() {
		ended = false;
		scrolling = false;
		spinning = false;
		idle = false;
	}
	
	public final void setReelIndex(int reelIndex) {
		this.reelIndex = reelIndex;
	}
	
	public final void setGame(VideoPokerView game) {
		this.game = game;
	}
	
	/**
	 * Does nothing until setGame has supplied a game. The three draw() calls take cards in top,
	 * mid, bot order.
	 */
	public final void drawCards() {
		if (game != null) {
			topCard = game.handTally.draw();
			midCard = game.handTally.draw();
			botCard = game.handTally.draw();
			stripCanvas.drawBitmap(game.cardFaces[botCard], 0, 0, null);
			stripCanvas.drawBitmap(game.cardFaces[midCard], 0,
					116, null);
			stripCanvas.drawBitmap(game.cardFaces[topCard], 0,
					232, null);
			redraw();
		}
	}
	
	/**
	 * Ignored while already scrolling or spinning. Because advanceScroll decrements before
	 * testing, the scroll lasts length+1 calls; for example, startSpin(40) ends on the 41st call.
	 */
	public final void startSpin(int length) {
		if (!scrolling && !spinning) {
			framesLeft = length+1;
			offsetY = 116 - cardOverlap;
			scrolling = true;
		}
	}
	
	public final void advanceScroll() {
		framesLeft--;
		
		// Fast step of 58*scale while framesLeft is 30 or more, then 30*scale. With scale 1 the
		// offset goes 86, 28, then -30, which wraps to 86.
		if (framesLeft < 30) {
			offsetY = offsetY - ((int) (30 * scale));
		}
		else {
			offsetY = offsetY - ((int) (58 * scale));
		}
		
		// When the window reaches the strip's top, topCard goes back to the deck and the cards
		// shift. A new botCard is drawn, the strip is repainted and the offset moves back by 116.
		if (offsetY <= 0) {
			CardDeck tally = game.handTally;
			int card = topCard;
			tally.deck.add(Integer.valueOf(card));
			
			offsetY += 116;
			topCard = midCard;
			midCard = botCard;
			botCard = game.handTally.draw();
			stripCanvas.drawBitmap(game.cardFaces[botCard], 0, 0, null);
			stripCanvas.drawBitmap(game.cardFaces[midCard], 0,
					116, null);
			stripCanvas.drawBitmap(game.cardFaces[topCard], 0,
					232, null);
		}
		
		// On the last frame before stopping, the window is set 30*scale above the resting offset,
		// so the final frame settles downward by that amount.
		if(framesLeft == 1) {
			offsetY = 116 - cardOverlap -
					((int) (30 * scale));
		}
		
		redraw();
		
		// At the end the offset snaps to rest. The sound plays only if game.game.soundOn is set.
		// The finished reel is then stored in game.pendingReveal before the reveal message is
		// posted, so the handler can tell which reel stopped.
		if (framesLeft <= 0) {
			scrolling = false;
			offsetY = 116 - cardOverlap;
			redraw();
			if(game.game.soundOn) {
				SoundManager soundManager = GameBoardView.soundPlayer;
				SoundManager.playSound(SoundManager.SOUND_4);
			}
			
			game.pendingReveal = this;
			game.revealHandler.sendEmptyMessageDelayed(0, 10L);
		}
	}
	
	public final void stopSpin() {
		spinning = false;
		redraw();
	}
	
	/**
	 * The source rectangle is the window at offsetY; it is drawn scaled into dstRect, 86 px wide
	 * by reelHeight. The logo is drawn on top only while spinning is set.
	 */
	public final void redraw() {
		srcRect.set(0, offsetY, 86, offsetY + reelHeight);
		
		if (strip != null) {
			frameCanvas.drawBitmap(strip, srcRect, dstRect, null);
		}
		
		if (spinning && game.logoBitmap != null) {
			frameCanvas.drawBitmap(game.logoBitmap, 0,
					(int) (70 * scale), null);
		}
	}
	
	/**
	 * Cards are numbered rank + 13*suit. For example, 27 gives rank 1 and suit 2.
	 */
	public final int getRank() {
		return midCard % 13;
	}
	
	public final int getSuit() {
		return midCard / 13;
	}
}
