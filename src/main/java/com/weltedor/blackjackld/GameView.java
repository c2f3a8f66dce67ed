/*
 * A SurfaceView that paints the blackjack table from a BlackjackTable's state and feeds
 * direction-pad keys to that table. attach adds the view to the activity's layout and must run
 * before init, because init reads activity.soundEnabled. init sets up the paints, loads the
 * background, ten chip bitmaps and 54 card bitmaps, then creates the table, the GameLoop and the
 * DelayedValueHandler. The surface callbacks keep surfaceState current, and draw paints only while
 * the surface exists. It draws the background, the deck, both player hands, the dealer hand, the
 * pending cards, the texts and then the moving sprites.
 */
package com.weltedor.blackjackld;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.AbsoluteLayout;

import com.weltedor.uikit.BitmapLoader;
import com.weltedor.uikit.UiConstants;

import java.util.ArrayList;

/******************************************************************************
 * @file GameView
 ******************************************************************************/
public final class GameView extends SurfaceView
implements SurfaceHolder.Callback {
	/**
	 * Set to 20 by init; nothing in this class reads it.
	 */
	public int frameRate;
	public Bitmap background;
	/**
	 * Indexed by card number; the entry at UiConstants.DIM_53 is drawn wherever a card is face
	 * down.
	 */
	public Bitmap[] cardBitmaps;
	public Bitmap[] chipBitmaps;
	public boolean enabled = true;
	/**
	 * Plain static ints rather than constants; surfaceState is compared against these two values.
	 */
	static int STATE_DESTROYED = 0;
	static int STATE_CREATED = 1;
	/**
	 * Starts as destroyed, so draw does nothing until surfaceCreated has run.
	 */
	public int surfaceState = STATE_DESTROYED;
	public Rect screenRect;
	public SurfaceHolder holder;

	public Resources resources;
	/**
	 * Null until attach runs; init and draw both dereference it.
	 */
	public GameView2 activity = null;
	/**
	 * Null until init; onKeyDown and draw read it without a null check, so they must not run
	 * before init.
	 */
	public BlackjackTable game = null;

	Paint bitmapPaint;
	protected final Paint textPaint;
	protected final Paint scorePaint;
	protected final Paint outlinePaint;
	protected final Paint highlightPaint;

	public GameLoop gameLoop = null;
	public DelayedValueHandler controller = null;
	public int phase = 1;

	int smallTextSize;
	int largeTextSize;
	double scale = UiConstants.DENSITY_SCALE;

	/**
	 * Builds the paints, the bitmap arrays and the screen rectangle, and registers for surface
	 * callbacks. No bitmap is loaded here; init does that.
	 */
	public GameView(Context context) {
		super(context);
		// init fills indexes 0 to 53, so this array must hold at least 54 entries.
		cardBitmaps = new Bitmap[UiConstants.DIM_54];
		chipBitmaps = new Bitmap[10];
		screenRect = new Rect(0, 0,
				UiConstants.screenWidth,
				UiConstants.screenHeight);
		// Text sizes follow the density scale and are truncated; at scale 1.5 the small size is 36
		// and the large size is 48.
		smallTextSize = (int)(24 * scale);
		largeTextSize = (int)(32 * scale);
		bitmapPaint = new Paint();
		holder = getHolder();
		// Registering this view makes surfaceCreated and surfaceDestroyed track whether draw may
		// lock a canvas.
		holder.addCallback(this);
		resources = context.getResources();
		textPaint = new Paint();
		scorePaint = new Paint();
		outlinePaint = new Paint();
		highlightPaint = new Paint();
		setFocusable(true);
		setVisibility(View.VISIBLE);
	}

	/**
	 * Stores the activity before adding the view, so init can later read activity.soundEnabled;
	 * the view is placed at 0,0 at full screen size.
	 */
	public final void attach(GameView2 activity) {
		this.activity = activity;
		activity.mainLayout.addView(this,
				new AbsoluteLayout.LayoutParams(
						UiConstants.screenWidth,
						UiConstants.screenHeight,
						0, 0));
	}

	/**
	 * Call once, after attach: it loads every bitmap, then builds the game objects, which may read
	 * the loaded state.
	 */
	public final void init() {
		setFocusable(true);

		bitmapPaint.setAntiAlias(true);
		bitmapPaint.setDither(true);
		bitmapPaint.setFilterBitmap(true);

		textPaint.setTextSize(smallTextSize);
		textPaint.setStrokeWidth(2.0f);
		textPaint.setAntiAlias(true);
		textPaint.setARGB(0xFF, 0xFF, 0xFF, 0xFF);

		scorePaint.setTextSize(largeTextSize);
		scorePaint.setStrokeWidth(2.0f);
		scorePaint.setAntiAlias(true);
		scorePaint.setARGB(0xFF, 0xFF, 0xFF, 0xFF);

		outlinePaint.setStrokeWidth(2.0f);
		outlinePaint.setStyle(Paint.Style.STROKE);
		outlinePaint.setARGB(0xFF, 0x80, 0x80, 0x80);

		highlightPaint.setStrokeWidth(2.0f);
		highlightPaint.setStyle(Paint.Style.STROKE);
		highlightPaint.setARGB(0xFF, 0xFF, 0xFF, 0x00);

		// Background and chips go through loadScaledBitmap, while cards use loadBitmap; draw skips
		// everything while background is null.
		background = BitmapLoader.loadScaledBitmap(
				resources,
				ImageIds.backgroundImage);

		chipBitmaps[0] = BitmapLoader.loadScaledBitmap(
				resources,
				ImageIds.chipImage0);
		chipBitmaps[1] = BitmapLoader.loadScaledBitmap(
				resources,
				ImageIds.chipImage1);
		chipBitmaps[2] = BitmapLoader.loadScaledBitmap(
				resources,
				ImageIds.chipImage2);
		chipBitmaps[3] = BitmapLoader.loadScaledBitmap(
				resources,
				ImageIds.chipImage3);
		chipBitmaps[4] = BitmapLoader.loadScaledBitmap(
				resources,
				ImageIds.chipImage4);
		chipBitmaps[5] = BitmapLoader.loadScaledBitmap(
				resources,
				ImageIds.chipImage5);
		chipBitmaps[6] = BitmapLoader.loadScaledBitmap(
				resources,
				ImageIds.chipImage6);
		chipBitmaps[7] = BitmapLoader.loadScaledBitmap(
				resources,
				ImageIds.chipImage7);
		chipBitmaps[8] = BitmapLoader.loadScaledBitmap(
				resources,
				ImageIds.chipImage8);
		chipBitmaps[9] = BitmapLoader.loadScaledBitmap(
				resources,
				ImageIds.chipImage9);

		// Card bitmaps 0 to 53 in ImageIds order; the hand arrays and sprites index straight into
		// this table.
		cardBitmaps[0] = BitmapLoader.loadBitmap(resources, ImageIds.cardImage0);
		cardBitmaps[1] = BitmapLoader.loadBitmap(resources, ImageIds.cardImage1);
		cardBitmaps[2] = BitmapLoader.loadBitmap(resources, ImageIds.cardImage2);
		cardBitmaps[3] = BitmapLoader.loadBitmap(resources, ImageIds.cardImage3);
		cardBitmaps[4] = BitmapLoader.loadBitmap(resources, ImageIds.cardImage4);
		cardBitmaps[5] = BitmapLoader.loadBitmap(resources, ImageIds.cardImage5);
		cardBitmaps[6] = BitmapLoader.loadBitmap(resources, ImageIds.cardImage6);
		cardBitmaps[7] = BitmapLoader.loadBitmap(resources, ImageIds.cardImage7);
		cardBitmaps[8] = BitmapLoader.loadBitmap(resources, ImageIds.cardImage8);
		cardBitmaps[9] = BitmapLoader.loadBitmap(resources, ImageIds.cardImage9);
		cardBitmaps[10] = BitmapLoader.loadBitmap(resources, ImageIds.cardImage10);
		cardBitmaps[11] = BitmapLoader.loadBitmap(resources, ImageIds.cardImage11);
		cardBitmaps[12] = BitmapLoader.loadBitmap(resources, ImageIds.cardImage12);
		cardBitmaps[13] = BitmapLoader.loadBitmap(resources, ImageIds.cardImage13);

		cardBitmaps[14] = BitmapLoader.loadBitmap(resources, ImageIds.cardImage14);
		cardBitmaps[15] = BitmapLoader.loadBitmap(resources, ImageIds.cardImage15);
		cardBitmaps[16] = BitmapLoader.loadBitmap(resources, ImageIds.cardImage16);
		cardBitmaps[17] = BitmapLoader.loadBitmap(resources, ImageIds.cardImage17);
		cardBitmaps[18] = BitmapLoader.loadBitmap(resources, ImageIds.cardImage18);
		cardBitmaps[19] = BitmapLoader.loadBitmap(resources, ImageIds.cardImage19);
		cardBitmaps[20] = BitmapLoader.loadBitmap(resources, ImageIds.cardImage20);
		cardBitmaps[21] = BitmapLoader.loadBitmap(resources, ImageIds.cardImage21);
		cardBitmaps[22] = BitmapLoader.loadBitmap(resources, ImageIds.cardImage22);
		cardBitmaps[23] = BitmapLoader.loadBitmap(resources, ImageIds.cardImage23);
		cardBitmaps[24] = BitmapLoader.loadBitmap(resources, ImageIds.cardImage24);
		cardBitmaps[25] = BitmapLoader.loadBitmap(resources, ImageIds.cardImage25);
		cardBitmaps[26] = BitmapLoader.loadBitmap(resources, ImageIds.cardImage26);
		cardBitmaps[27] = BitmapLoader.loadBitmap(resources, ImageIds.cardImage27);

		cardBitmaps[28] = BitmapLoader.loadBitmap(resources, ImageIds.cardImage28);
		cardBitmaps[29] = BitmapLoader.loadBitmap(resources, ImageIds.cardImage29);
		cardBitmaps[30] = BitmapLoader.loadBitmap(resources, ImageIds.cardImage30);
		cardBitmaps[31] = BitmapLoader.loadBitmap(resources, ImageIds.cardImage31);
		cardBitmaps[32] = BitmapLoader.loadBitmap(resources, ImageIds.cardImage32);
		cardBitmaps[33] = BitmapLoader.loadBitmap(resources, ImageIds.cardImage33);
		cardBitmaps[34] = BitmapLoader.loadBitmap(resources, ImageIds.cardImage34);
		cardBitmaps[35] = BitmapLoader.loadBitmap(resources, ImageIds.cardImage35);
		cardBitmaps[36] = BitmapLoader.loadBitmap(resources, ImageIds.cardImage36);
		cardBitmaps[37] = BitmapLoader.loadBitmap(resources, ImageIds.cardImage37);
		cardBitmaps[38] = BitmapLoader.loadBitmap(resources, ImageIds.cardImage38);
		cardBitmaps[39] = BitmapLoader.loadBitmap(resources, ImageIds.cardImage39);
		cardBitmaps[40] = BitmapLoader.loadBitmap(resources, ImageIds.cardImage40);
		cardBitmaps[41] = BitmapLoader.loadBitmap(resources, ImageIds.cardImage41);

		cardBitmaps[42] = BitmapLoader.loadBitmap(resources, ImageIds.cardImage42);
		cardBitmaps[43] = BitmapLoader.loadBitmap(resources, ImageIds.cardImage43);
		cardBitmaps[44] = BitmapLoader.loadBitmap(resources, ImageIds.cardImage44);
		cardBitmaps[45] = BitmapLoader.loadBitmap(resources, ImageIds.cardImage45);
		cardBitmaps[46] = BitmapLoader.loadBitmap(resources, ImageIds.cardImage46);
		cardBitmaps[47] = BitmapLoader.loadBitmap(resources, ImageIds.cardImage47);
		cardBitmaps[48] = BitmapLoader.loadBitmap(resources, ImageIds.cardImage48);
		cardBitmaps[49] = BitmapLoader.loadBitmap(resources, ImageIds.cardImage49);
		cardBitmaps[50] = BitmapLoader.loadBitmap(resources, ImageIds.cardImage50);
		cardBitmaps[51] = BitmapLoader.loadBitmap(resources, ImageIds.cardImage51);
		cardBitmaps[52] = BitmapLoader.loadBitmap(resources, ImageIds.cardImage52);
		cardBitmaps[53] = BitmapLoader.loadBitmap(resources, ImageIds.cardImage53);

		// The game objects are created only after all bitmaps are loaded.
		frameRate = 20;
		game = new BlackjackTable(this);
		gameLoop = new GameLoop(this);
		controller = new DelayedValueHandler(this);
		// Plays slot 6 once, when init finishes, if sound is on.
		if (activity.soundEnabled) {
			GameView2.sound.playSound(SoundManager.SOUND_SLOT_6);
		}
	}

	/**
	 * Center deals when dealing is allowed. Right deals and also hits if hitting is allowed, so
	 * one press can run both checks. Left stands, up splits and down doubles, each only when its
	 * flag allows. The event always goes on to the superclass.
	 */
	public final boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_DPAD_CENTER)
				&& (game.canDeal)) {
			game.resetBet();
		}
		if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
			if (game.canDeal) {
				game.resetBet();
			}
			if (game.canHit) {
				game.hit();
			}
		}
		if ((keyCode == KeyEvent.KEYCODE_DPAD_LEFT) && (game.canStand)) {
			game.stand();
		}
		if ((keyCode == KeyEvent.KEYCODE_DPAD_UP) && (game.canSplit)) {
			game.split();
		}
		if ((keyCode == KeyEvent.KEYCODE_DPAD_DOWN) && (game.canDouble)) {
			game.doubleDown();
		}

		return super.onKeyDown(keyCode, event);
	}

	public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	/**
	 * Only after this callback may draw lock the canvas.
	 */
	public final void surfaceCreated(SurfaceHolder holder) {
		surfaceState = GameView.STATE_CREATED;
	}

	public final void surfaceDestroyed(SurfaceHolder holder) {
		surfaceState = GameView.STATE_DESTROYED;
	}

	/**
	 * Draws each sprite in game.animations at its position, truncated to whole pixels: its own
	 * card face when faceUp is set, otherwise the card back.
	 */
	private void drawSprites(Canvas c) {
		ArrayList<MoveSprite> moves = game.animations;
		for (MoveSprite s : moves) {
			Point p = new Point((int)s.posX, (int)s.posY);
			if (s.faceUp) {
				c.drawBitmap(cardBitmaps[s.imageIndex], p.x, p.y, null);
			}
			else {
				c.drawBitmap(cardBitmaps[UiConstants.DIM_53], p.x, p.y, null);
			}
		}
	}

	/**
	 * Does nothing unless the surface exists. The body paints in a fixed order, so later items
	 * cover earlier ones, with the sprites last on top.
	 */
	public final void draw() {
		if (surfaceState == STATE_CREATED) {
			Canvas canvas = null;
			try {
				// Passing null locks the whole surface.
				canvas = holder.lockCanvas(null);
				synchronized (holder) {
					// Until the background is loaded, nothing is drawn but the canvas is still
					// posted by the finally block.
					if (background != null) {
						canvas.drawBitmap(background, 0, 0, bitmapPaint);

						/* draw the deck of cards */
						for (int i = 0; i < game.deck.cards.size(); i++) {
							// Each deck card is drawn 4*scale pixels lower than the one before; at
							// scale 1.5 card 10 sits 60 pixels below the deck's top.
							canvas.drawBitmap(
									cardBitmaps[UiConstants.DIM_53],
									game.deckRect.left,
									game.deckRect.top + (int)(4 * scale * i),
									null);
						}

						/* draw the player's first hand */
						int spacing = game.playerHand1.computeSpacing();

						// Each hand's cards array ends at its first negative entry, or after
						// UiConstants.DIM_15 slots, whichever comes first. Cards are placed
						// computeSpacing pixels apart from the hand's left edge.
						for (int i = 0; i < UiConstants.DIM_15 && game.playerHand1.cards[i] >= 0; i++) {
							canvas.drawBitmap(
									cardBitmaps[game.playerHand1.cards[i]],
									game.playerHand1.bounds.left + (i * spacing),
									game.playerHand1.bounds.top,
									null);
						}

						/* draw the player's second hand, if it exists */
						spacing = game.playerHand2.computeSpacing();

						for (int i = 0; i < UiConstants.DIM_15 && game.playerHand2.cards[i] >= 0; i++) {
							canvas.drawBitmap(
									cardBitmaps[game.playerHand2.cards[i]],
									game.playerHand2.bounds.left + (i * spacing),
									game.playerHand2.bounds.top,
									null);
						}

						/* draw the dealer's hand */
						spacing = game.dealerHand.computeSpacing();

						for (int i = 0; i < UiConstants.DIM_15 && game.dealerHand.cards[i] >= 0; i++) {
							// Until the dealer's turn starts, and unless the table is waiting for
							// a bet, only the dealer's first card is shown face up and the rest
							// show the back.
							if (!game.dealerTurn && !game.awaitingBet) {
								/* if this is the first card, draw it face up */
								if (i == 0) {
									canvas.drawBitmap(
											cardBitmaps[game.dealerHand.cards[i]],
											game.dealerHand.bounds.left + (i * spacing),
											game.dealerHand.bounds.top,
											null);
								}
								else {
									canvas.drawBitmap(cardBitmaps[UiConstants.DIM_53],
											game.dealerHand.bounds.left + (i * spacing),
											game.dealerHand.bounds.top, null);
								}
							}
							else {
								canvas.drawBitmap(cardBitmaps[game.dealerHand.cards[i]],
										game.dealerHand.bounds.left + (i * spacing),
										game.dealerHand.bounds.top, null);
							}
						}

						// A negative pending card means none. A busy hand shows the pending card's
						// face at its slot; otherwise the card back is shown there.
						if (game.pendingCard1 >= 0) {
							if (game.hand1Busy) {
								canvas.drawBitmap(cardBitmaps[game.pendingCard1],
										game.hand1Slot.left,
										game.hand1Slot.top,
										null);
							}
							else {
								canvas.drawBitmap(cardBitmaps[UiConstants.DIM_53],
										game.hand1Slot.left,
										game.hand1Slot.top,
										null);
							}
						}
						if (game.pendingCard2 >= 0) {
							if (game.hand2Busy) {
								canvas.drawBitmap(cardBitmaps[game.pendingCard2],
										game.hand2Slot.left,
										game.hand2Slot.top,
										null);
							}
							else {
								canvas.drawBitmap(cardBitmaps[UiConstants.DIM_53],
										game.hand2Slot.left,
										game.hand2Slot.top,
										null);
							}
						}

						// Drawn with the larger score paint; the other texts use the small paint.
						// Every coordinate is a base layout number times scale.
						canvas.drawText(Integer.toString(activity.extraStack.value),
								(int)(650 * scale),
								(int)(148 * scale), scorePaint);

						canvas.drawText(game.playerHand1.label,
								(int)(355 * scale),
								(int)(468 * scale), textPaint);
						canvas.drawText(game.playerHand2.label,
								(int)(185 * scale),
								(int)(392 * scale), textPaint);

						// A hand's bet and total appear only when its bet is positive. The x
						// position moves 12 base units left for each extra digit, so a bet of 5
						// starts at 334, 25 at 322 and 250 at 310.
						if (game.hand1Bet > 0) {
							if (game.hand1Bet < 10) {
								canvas.drawText(Integer.toString(game.hand1Bet),
										(int)(334 * scale),
										(int)(412 * scale), textPaint);
							}
							else if (game.hand1Bet < 100) {
								canvas.drawText(Integer.toString(game.hand1Bet),
										(int)(322 * scale),
										(int)(412 * scale), textPaint);
							}
							else {
								canvas.drawText(Integer.toString(game.hand1Bet),
										(int)(310 * scale),
										(int)(412 * scale), textPaint);
							}
							// Totals are drawn only from 1 to 99, shifted left for two digits like
							// the bets.
							if ((game.playerHand1.value > 0) && (game.playerHand1.value < 100)) {
								if (game.playerHand1.value < 10) {
									canvas.drawText(Integer.toString(game.playerHand1.value),
											(int)(334 * scale),
											(int)(320 * scale), textPaint);
								}
								else {
									canvas.drawText(Integer.toString(game.playerHand1.value),
											(int)(322 * scale),
											(int)(320 * scale), textPaint);
								}
							}
						}

						if (game.hand2Bet > 0) {
							if (game.hand2Bet < 10) {
								canvas.drawText(Integer.toString(game.hand2Bet),
										(int)(164 * scale),
										(int)(367 * scale), textPaint);
							}
							else if (game.hand2Bet < 100) {
								canvas.drawText(Integer.toString(game.hand2Bet),
										(int)(152 * scale),
										(int)(367 * scale), textPaint);
							}
							else {
								canvas.drawText(Integer.toString(game.hand2Bet),
										(int)(140 * scale),
										(int)(367 * scale), textPaint);
							}
							if (game.playerHand2.value > 0 && game.playerHand2.value < 100) {
								if (game.playerHand2.value < 10) {
									canvas.drawText(Integer.toString(game.playerHand2.value),
											(int)(164 * scale),
											(int)(275 * scale), textPaint);
								}
								else {
									canvas.drawText(Integer.toString(game.playerHand2.value),
											(int)(152 * scale),
											(int)(275 * scale), textPaint);
								}
							}
						}

						// The dealer's total is shown whenever it is from 1 to 99, with no bet
						// condition.
						if (game.dealerHand.value > 0 && game.dealerHand.value > 0 && game.dealerHand.value < 100) {
							if (game.dealerHand.value < 10) {
								canvas.drawText(Integer.toString(game.dealerHand.value),
										(int)(327 * scale),
										(int)(100 * scale), textPaint);
							}
							else {
								canvas.drawText(Integer.toString(game.dealerHand.value),
										(int)(316 * scale),
										(int)(100 * scale), textPaint);
							}
						}
						// Sprites come last so moving cards appear above the hands and the texts.
						drawSprites(canvas);
					}
				}
			}
			catch (Exception ex) {
			}
			finally {
				// Any exception from drawing is dropped, and the canvas is still unlocked and
				// posted here; without this the surface would stay locked.
				if (canvas != null) {
					holder.unlockCanvasAndPost(canvas);
				}
			}
		}
	}
}
