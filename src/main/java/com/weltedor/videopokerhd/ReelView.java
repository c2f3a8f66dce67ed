/*
 * One spinning card reel: three cards drawn from the game's deck are painted stacked into
 * stripBitmap, and redraw copies a window of height reelHeight starting at offsetY into
 * bufferBitmap, adding the dealBitmap overlay while holding. The game loop calls advanceSpin each
 * frame while the reel spins; each call scrolls the window, returns passed cards to the deck, and
 * on the last call hands this reel to game.pendingAction through actionHandler. The middle card is
 * the result read by getCardRank and getCardSuit.
 */
package com.weltedor.videopokerhd;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import com.weltedor.hdwidgets.Config;

public final class ReelView extends View {
	
	static double scale = Config.scale;
	
	public static final int spacing = (int) (30 * scale);
	
	Paint paint = new Paint();
	
	public boolean flashing = false;
	
	public boolean spinning = false;
	public boolean holding = false;
	public boolean locked = false;
	public boolean autoStop = false;
	public int reelIndex;
	
	/**
	 * The window is one card plus spacing above and below, so offsetY of 178 - spacing centres the
	 * middle card.
	 */
	public int reelHeight = 178 + (spacing * 2);
	public int cardTop;
	public int cardMid;
	public int cardBottom;
	
	public int offsetY = 178 - spacing;
	public int fastStep = (int) (58 * scale);
	int frames = 60;
	
	Rect srcRect = new Rect(0, 0, 1, 1);
	Rect dstRect = new Rect(0, 0, 130, reelHeight);
	
	PokerGameView game;
	
	/**
	 * Three 178-pixel card slots: the bottom card at y 0, the middle at 178, the top at 356.
	 */
	public Bitmap stripBitmap = Bitmap.createBitmap(130, 178 * 3, Bitmap.Config.ARGB_8888);
	Canvas stripCanvas = new Canvas(stripBitmap);
	
	public Bitmap bufferBitmap = Bitmap.createBitmap(130, 178 + (spacing * 2), Bitmap.Config.ARGB_8888);
	Canvas bufferCanvas = new Canvas(bufferBitmap);
	
	public ReelView(Context context) {
		super(context);
	}
	
	public final void reset() {
		locked = false;
		spinning = false;
		holding = false;
		autoStop = false;
	}
	
	public final void setReelIndex(int index) {
		reelIndex = index;
	}
	
	public final void setGameState(PokerGameView gameState) {
		game = gameState;
	}	
	
	public final void drawCards() {
		if (game != null) {
			cardTop = game.deck.draw();
			cardMid = game.deck.draw();
			cardBottom = game.deck.draw();
			stripCanvas.drawBitmap(game.cardImages[cardBottom], 0, 0, null);
			stripCanvas.drawBitmap(game.cardImages[cardMid], 0, 178, null);
			stripCanvas.drawBitmap(game.cardImages[cardTop], 0, 356, null);
			redraw();
		}
	}
	
	public final void startSpin(int index) {
		// A reel that is already spinning or holding ignores the request; index + 1 sets how many
		// advanceSpin calls the spin lasts.
		if (!spinning && !holding) {
			frames = index + 1;
			offsetY = (178 - spacing);
			spinning = true;
		}	
	}
	
	public final int getCardRank() {
		// Rank is the card number modulo 13 and suit the quotient, so card 27 gives rank 1 and
		// suit 2.
		return cardMid % 13;
	}

	public final int getCardSuit() {
		return cardMid / 13;
	}
	
	public final void advanceSpin() {
		frames--;
			// While frames is 30 or more the window moves 58 scaled pixels per call, and then 30,
			// so the reel slows near the end.
			if (frames < 30) {
				offsetY -= (int) (30 * scale);
			} else {
				offsetY -= (int) (58 * scale);
			}
		
		// The strip scrolled a full card: return the top card to the deck and shift in a new one.
		if (offsetY <= 0) {
			game.deck.cards.add(cardTop);
			// Example at scale 1: offsetY 32 minus 58 gives -26, plus 178 gives 152, so the window
			// stays aligned with the shifted cards.
			offsetY += 178;
			cardTop = cardMid;
			cardMid = cardBottom;
			cardBottom = game.deck.draw();			
			stripCanvas.drawBitmap(game.cardImages[cardBottom], 0, 0, null);
			stripCanvas.drawBitmap(game.cardImages[cardMid], 0, 178, null);
			stripCanvas.drawBitmap(game.cardImages[cardTop], 0, 356, null);
		}
		
		if (frames == 1) {
			// With one call left the window is set 30 scaled pixels above its rest position; the
			// final call then snaps offsetY back to 178 - spacing.
			offsetY = (178 - spacing) - (int) (30 * scale);
		}
		redraw();
		
		// With index 0 the first call already reaches frames 0, so that spin stops at once.
		if (frames <= 0) {
			spinning = false;
			offsetY = (178 - spacing);
			redraw();
			
			if (game.activity.soundOn) {
				HomeView.soundPlayer.play(SoundManager.SOUND_4);
			}
			
			// The finished reel is recorded on the game and message 0 is posted after 10 ms, so
			// the handler processes it on the main thread.
			game.pendingAction = this;
			game.actionHandler.sendEmptyMessageDelayed(0, 10);
		}
	}
	
	/**
	 * Only clears holding and repaints without the overlay; spinning is left unchanged.
	 */
	public final void stopSpin() {
		holding = false;
		redraw();
	}
	
	public final void redraw() {
		
		// srcRect picks strip rows offsetY to offsetY + reelHeight, and dstRect fills the whole
		// buffer.
		srcRect.set(0,  offsetY,  130,  offsetY + reelHeight);
		if (stripBitmap != null) {
			bufferCanvas.drawBitmap(stripBitmap, srcRect, dstRect, null);
		}
		if (holding && (game.dealBitmap != null)) {
			
			bufferCanvas.drawBitmap(game.dealBitmap, 0, (int) (70 * scale), null);
		}
		
	}
}
