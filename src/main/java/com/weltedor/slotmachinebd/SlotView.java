/*
 * Runs a three-by-three grid of nine reels on a SurfaceView, charges bets, scores each result and
 * paints it. spin() takes the bet from pendingWin before credits, clears the previous spin's flags
 * and locks input. It then starts and queues every reel that is not in a held column. Each reel
 * reports back through onReelStopped, and when the queue empties the nine middle symbols are
 * scored, added to pendingWin and drawn. Scoring tries whole-grid patterns first, falls back to
 * eight three-cell lines and a count of loose 1s, then checks per-cell tallies kept across spins.
 * The parent game shares its bonusMode, finishHandler, payoutCalculator flags and buttons.
 */
package com.weltedor.slotmachinebd;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Rect;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.AbsoluteLayout;

import com.weltedor.widgetbd.BitmapLoader;
import com.weltedor.widgetbd.ScaleConfig;

import java.util.ArrayList;
import java.util.Random;

/** SurfaceView that draws the 3x3 slot grid and scores each spin. */
public final class SlotView extends SurfaceView implements SurfaceHolder.Callback {

	// Game engine	
	/** Parent game. */
	public SlotMachineView game;
	/** Scale multiplier. */
	double scale = ScaleConfig.scale;

	// Surface specific flags.
	/** True while no spin is in progress. */
	public boolean redraw = true;

	/** Static flag for surface destroyed state. */
	static int STATE_DESTROYED = 0;
	/** Static flag for surface created state. */
	static int STATE_CREATED = 1;
	/** Current surface state. */
	public int surfaceState = STATE_DESTROYED;

	// Game flags.
	/** Random number generator */
	public Random random = new Random(System.currentTimeMillis());
	/** Set while the reels are spinning. */
	public boolean spinning = false;
	/** Class level lock for spinning operations. */
	public boolean locked = false;
	public int reserve = 0;
	/** Bet level, multiply for total bet. */
	public int betLevel = 1;
	/** Current bet amount, multiple of bet leveL. */
	public int bet = 0;
	/** Pending win amount. */
	public int pendingWin = 0;
	/** Number of credits held by the player. */
	public int credits = 100000;
	/** Current jackpot amount. */
	public int jackpot = 100000;
	/** Paint object for various compositions. */
	Paint linePaint = new Paint();
	/** Symbol bitmaps. */
	public Bitmap symbolBitmaps[] = new Bitmap[10];

	// Assets.

	/** Reel views. */
	public ReelView[] reels = new ReelView[9];
	/** Background bitmap. */
	public Bitmap backgroundBitmap;

	/** Set when every reel shows a mid symbol. */
	public boolean bonusWin = false;

	/** Set when every reel has shown symbol 1 since the last reset. */
	public boolean winFlagA = false;
	/** Set when every reel has shown symbol 10 since the last reset. */
	public boolean winFlagB = false;
	/** Set when every reel has shown symbol 9 since the last reset. */
	public boolean winFlagC = false;
	/** Line win top row bitmap. */
	public Bitmap winLine0Bitmap;
	/** Line win middle row bitmap. */
	public Bitmap winLine1Bitmap;
	/** Line win bottom row bitmap. */
	public Bitmap winLine2Bitmap;
	/** Line win left column bitmap. */
	public Bitmap winLine3Bitmap;
	/** Line win middle column bitmap. */
	public Bitmap winLine4Bitmap;
	/** Line win right column bitmap. */
	public Bitmap winLine5Bitmap;
	/** Line win first diagonal line bitmap. */
	public Bitmap winLine6Bitmap;
	/** Line win second diagonal line bitmap. */
	public Bitmap winLine7Bitmap;
	/** Frame bitmap. */
	public Bitmap frameBitmap;
	/** Overlay bitmap for frame. */
	public Bitmap overlayBitmap;

	/** Scaled clip rectangle */
	Rect scaledRect = new Rect(0, 0, (int) (109 * this.scale),
			(int) (109 * this.scale));

	/** Glow bitmap. */
	public Bitmap reelGlowBitmap;
	/** Reel frame bitmap. */
	public Bitmap reelFrameBitmap;
	/** Bonus bitmap. */
	public Bitmap bonusBitmap;
	/** Jackpot bitmap for high win. */
	public Bitmap jackpotBitmap;
	/** Full house bitmap for medium win. */
	public Bitmap fullHouseBitmap;
	/** Big win bitmap for low win. */
	public Bitmap bigWinBitmap;

	/** Amount used to offset some of the images. */
	public int topOffset = 72;

	/** Refreshes the display. */
	public SlotRefreshHandler displayUpdater = new SlotRefreshHandler(this);

	/**
	 * Handler that startGame posts an empty message 0 to, 10 ms after the reels are built and the
	 * first refresh is requested.
	 */
	public HideViewsHandler spinHandler = new HideViewsHandler(this);

	/** Reels that need to stop. Ignores the reels that are already stopped. */
	ArrayList reelQueue = new ArrayList();

	/** Reel symbols. */
	int symbols[] = new int[9];
	/** Spins counted for the result flag. */
	int streak = 0;
	/** Flags if reel is paid. */
	boolean paidReels[] = new boolean[9];

	/** Loads the symbol bitmaps and sets up the reels. */
	public void startGame() {
		// Ten symbol bitmaps at indices 0 to 9. They are loaded before any reel is created and
		// initialised below, and need the resources field set by the constructor.
		this.symbolBitmaps[0] = BitmapLoader.loadBitmap(this.resources,DrawableIds.symbol0);
		this.symbolBitmaps[1] = BitmapLoader.loadBitmap(this.resources,DrawableIds.symbol1);
		this.symbolBitmaps[2] = BitmapLoader.loadBitmap(this.resources,DrawableIds.symbol2);
		this.symbolBitmaps[3] = BitmapLoader.loadBitmap(this.resources,DrawableIds.symbol3);
		this.symbolBitmaps[4] = BitmapLoader.loadBitmap(this.resources,DrawableIds.symbol4);
		this.symbolBitmaps[5] = BitmapLoader.loadBitmap(this.resources,DrawableIds.symbol5);
		this.symbolBitmaps[6] = BitmapLoader.loadBitmap(this.resources,DrawableIds.symbol6);
		this.symbolBitmaps[7] = BitmapLoader.loadBitmap(this.resources,DrawableIds.symbol7);
		this.symbolBitmaps[8] = BitmapLoader.loadBitmap(this.resources,DrawableIds.symbol8);
		this.symbolBitmaps[9] = BitmapLoader.loadBitmap(this.resources,DrawableIds.symbol9);

		// Green anti-aliased stroke paint, 6 pixels wide. The width is fixed and is not multiplied
		// by scale.
		this.linePaint.setAntiAlias(true);
		this.linePaint.setStyle(Style.STROKE);
		this.linePaint.setStrokeWidth(6.0f);
		this.linePaint.setColor(Color.GREEN);

		// Frame and overlay bitmaps load here rather than in the constructor, so they exist only
		// once startGame has run.
		this.overlayBitmap = BitmapLoader.loadBitmap(this.resources,DrawableIds.overlay);
		this.frameBitmap = BitmapLoader.loadBitmap(this.resources,DrawableIds.frame);
		// Time-seeded generator used only to vary the pause between reel creations below.
		Random r = new Random(System.currentTimeMillis());
		// Each of the nine reels is created, linked back to this view and told its grid index. The
		// index is row * 3 + column, so 0 to 2 is the top row and 0, 3, 6 is the left column.
		for (int i = 0; i < 9; i++) {
			this.reels[i] = new ReelView(this.getContext());
			this.reels[i].attachEngine(this);
			this.reels[i].setReelIndex(i);

			try {
				// Pauses 10 + nextInt(15) ms, i.e. 10 to 24 ms per reel, on the calling thread.
				// The whole loop therefore blocks for roughly 90 to 216 ms. An interrupt only cuts
				// that pause short.
				Thread.sleep(r.nextInt(15) + 10);
			} catch (InterruptedException e) {}

		}

		// Symbols are initialised in a second pass, after all nine reels exist and are attached.
		for (int i = 0; i < 9; i++) {
			this.reels[i].initSymbols();
		}

		// Requests a refresh, then schedules the spin handler's message 10 ms later.
		this.displayUpdater.requestRefresh();
		this.spinHandler.sendEmptyMessageDelayed(0, 10);
	}

	/**
	 * Starts one reel toward the given value and queues it. onReelStopped removes the reel again,
	 * and scoring waits until no queued reel is left.
	 */
	private void setReelSymbol(int reelIndex, int symbol) {
		this.reels[reelIndex].startSpin(symbol);
		this.reelQueue.add(this.reels[reelIndex]);
	}

	/** Sets bet level. Multiplies it with 8 to get bet. */
	public final void setBet(int level) {
		// Bet changes are ignored while a spin is locked. The bet is the level times 8, e.g. level
		// 3 gives 24. spin() recomputes it the same way before charging.
		if (!this.locked) {
			this.betLevel = level;
			this.bet = this.betLevel * 8;
			this.displayUpdater.requestRefresh();
		}
	}

	/** Ignores reels already stopped.
	 * 
	 * @param reel
	 *            Reel to remove from queue, typically the reel stopped and some
	 *            state related to the reel. */
	public final void onReelStopped(ReelView reel) {
		// ArrayList.remove(Object) returns false for a reel that is not queued, so a repeat call
		// removes nothing.
		try {
			this.reelQueue.remove(reel);
		} catch (Exception e) {}
		// Scoring runs only once the last queued reel has reported, so every middle symbol read
		// below is final.
		if (this.reelQueue.size() == 0) {
			this.spinning = false;
			// Snapshot of the nine middle symbols, in grid order row * 3 + column, used by the
			// whole-grid checks.
			for (int i = 0; i < 9; i++) {
				this.symbols[i] = this.reels[i].getMiddleSymbol();
			}

			// Cleared each time: scoreLine marks cells of a paying line of 1s here, so the
			// loose-1s count below does not pay them twice.
			for (int i = 0; i < 9; i++) {
				this.paidReels[i] = false;
			}
			int score = 0;
			// Whole grid of symbol 1: pays 1000 times the bet (bet 8 gives 8000) and sets jackpot
			// to zero. The five whole-grid categories (1; 2 to 4; 10; 9; 5 to 8) share no symbol,
			// so at most one of them fires per spin.
			boolean allOnes = this.symbols[0] == 1 && this.symbols[1] == 1
					&& this.symbols[2] == 1 && this.symbols[3] == 1
					&& this.symbols[4] == 1 && this.symbols[5] == 1
					&& this.symbols[6] == 1 && this.symbols[7] == 1
					&& this.symbols[8] == 1;
			// Each winning pattern shows every reel's overlay, redraws it, turns off the game's
			// bonusMode and drops pending message 0 on its finishHandler.
			if (allOnes) {
				for (int i = 0; i < 9; i++) {
					this.reels[i].overlayVisible = true;
					this.reels[i].drawFrame();
				}
				score += this.bet * 1000;
				this.jackpot = 0;

				this.game.bonusMode = false;
				this.game.finishHandler.removeMessages(0);
			}
			// Every cell is a low symbol (2, 3 or 4), in any mix. Pays 250 times the bet.
			boolean allLow = isLowSymbol(this.symbols[0]) && isLowSymbol(this.symbols[1])
					&& isLowSymbol(this.symbols[2])
					&& isLowSymbol(this.symbols[3])
					&& isLowSymbol(this.symbols[4])
					&& isLowSymbol(this.symbols[5])
					&& isLowSymbol(this.symbols[6])
					&& isLowSymbol(this.symbols[7])
					&& isLowSymbol(this.symbols[8]);
			if (allLow) {
				for (int i = 0; i < 9; i++) {
					this.reels[i].overlayVisible = true;
					this.reels[i].drawFrame();
				}
				score += this.bet * 250;
				this.game.bonusMode = false;
				this.game.finishHandler.removeMessages(0);
			}
			// Every cell is 10: pays 500 times the bet. It also sets bonusActive, which makes
			// spin() refuse to start, and schedules winHandler 500 ms later after dropping any
			// earlier message 0.
			boolean allTen = isTenSymbol(this.symbols[0])
					&& isTenSymbol(this.symbols[1])
					&& isTenSymbol(this.symbols[2])
					&& isTenSymbol(this.symbols[3])
					&& isTenSymbol(this.symbols[4])
					&& isTenSymbol(this.symbols[5])
					&& isTenSymbol(this.symbols[6])
					&& isTenSymbol(this.symbols[7])
					&& isTenSymbol(this.symbols[8]);
			if (allTen) {
				for (int i = 0; i < 9; i++) {
					this.reels[i].overlayVisible = true;
					this.reels[i].drawFrame();
				}
				score += this.bet * 500;
				this.bonusActive = true;
				this.game.bonusMode = false;
				this.game.finishHandler.removeMessages(0);
				this.winHandler.removeMessages(0);
				this.winHandler.sendEmptyMessageDelayed(0, 500);

			}
			// Every cell is 9: pays 400 times the bet, with the same bonusActive and winHandler
			// steps as the all-10 case.
			boolean allNine = isNineSymbol(this.symbols[0])
					&& isNineSymbol(this.symbols[1])
					&& isNineSymbol(this.symbols[2])
					&& isNineSymbol(this.symbols[3])
					&& isNineSymbol(this.symbols[4])
					&& isNineSymbol(this.symbols[5])
					&& isNineSymbol(this.symbols[6])
					&& isNineSymbol(this.symbols[7])
					&& isNineSymbol(this.symbols[8]);
			if (allNine) {
				for (int i = 0; i < 9; i++) {
					this.reels[i].overlayVisible = true;
					this.reels[i].drawFrame();
				}
				score += this.bet * 400;
				this.bonusActive = true;
				this.game.bonusMode = false;
				this.game.finishHandler.removeMessages(0);
				this.winHandler.removeMessages(0);
				this.winHandler.sendEmptyMessageDelayed(0, 500);

			}
			// Starts true and drops to false at the first cell outside 5 to 8. It ends true only
			// when all nine cells are mid symbols, and drawFrame then paints bonusBitmap.
			this.bonusWin = true;
			if (!isMidSymbol(this.symbols[0])) {
				this.bonusWin = false;
			} else if (!isMidSymbol(this.symbols[1])) {
				this.bonusWin = false;
			} else if (!isMidSymbol(this.symbols[2])) {
				this.bonusWin = false;
			} else if (!isMidSymbol(this.symbols[3])) {
				this.bonusWin = false;
			} else if (!isMidSymbol(this.symbols[4])) {
				this.bonusWin = false;
			} else if (!isMidSymbol(this.symbols[5])) {
				this.bonusWin = false;
			} else if (!isMidSymbol(this.symbols[6])) {
				this.bonusWin = false;
			} else if (!isMidSymbol(this.symbols[7])) {
				this.bonusWin = false;
			} else if (!isMidSymbol(this.symbols[8])) {
				this.bonusWin = false;
			}
			if (this.bonusWin) {
				for (int i = 0; i < 9; i++) {
					this.reels[i].overlayVisible = true;
					this.reels[i].drawFrame();
				}
				// All-mid grid pays 100 times the bet, e.g. 800 at bet 8.
				score += this.bet * 100;
				this.game.bonusMode = false;
				this.game.finishHandler.removeMessages(0);
			}
			// Lines are scored only when no whole-grid pattern fired. Each paying line sets the
			// reelFlags entry that drawFrame turns into the matching win-line bitmap.
			if (!allOnes && !allLow && !allTen && !allNine) {
				if (!this.bonusWin) {
					// Top line
					int lineScore = scoreLine(0, 1, 2);
					if (lineScore > 0) {
						// reelFlags 0 to 2 are the rows, 3 to 5 the columns (named legs below) and
						// 6 to 7 the diagonals.
						this.game.payoutCalculator.reelFlags[0] = true;
						score += lineScore;
					}
					// Middle line
					lineScore = scoreLine(3, 4, 5);
					if (lineScore > 0) {
						this.game.payoutCalculator.reelFlags[1] = true;
						score += lineScore;
					}
					// Bottom line
					lineScore = scoreLine(6, 7, 8);
					if (lineScore > 0) {
						this.game.payoutCalculator.reelFlags[2] = true;
						score += lineScore;
					}
					// First leg
					lineScore = scoreLine(0, 3, 6);
					if (lineScore > 0) {
						this.game.payoutCalculator.reelFlags[3] = true;
						score += lineScore;
					}
					// Second leg
					lineScore = scoreLine(1, 4, 7);
					if (lineScore > 0) {
						this.game.payoutCalculator.reelFlags[4] = true;
						score += lineScore;
					}
					// Third leg
					lineScore = scoreLine(2, 5, 8);
					if (lineScore > 0) {
						this.game.payoutCalculator.reelFlags[5] = true;
						score += lineScore;
					}
					// First diagonal
					lineScore = scoreLine(0, 4, 8);
					if (lineScore > 0) {
						this.game.payoutCalculator.reelFlags[6] = true;
						score += lineScore;
					}
					// Second diagonal
					lineScore = scoreLine(2, 4, 6);
					if (lineScore > 0) {
						this.game.payoutCalculator.reelFlags[7] = true;
						score += lineScore;

					}
				}
			}
			// Counts cells showing 1 that no paying line of 1s has claimed. Two or more pay the
			// bet doubled once per extra cell. Example: bet 8 with three loose 1s gives 8 * 2 * 2
			// = 32.
			if (!allOnes && !allLow && !allTen && !allNine && !this.bonusWin) {
				int count = 0;
				for (int i = 0; i < 9; i++) {
					if (this.symbols[i] == (1) && !this.paidReels[i]) {
						count++;

					}
				}
				// A single loose 1 pays nothing. At most eight can count here, because nine 1s is
				// the all-ones pattern and is excluded above.
				if (count > 1) {

					for (int i = 0; i < 9; i++) {
						if (this.symbols[i] == (1) && !this.paidReels[i]) {
							this.reels[i].overlayVisible = true;
							this.reels[i].drawFrame();
						}
					}
					int bonusBet = this.bet;
					for (int i = 1; i < count; i++) {
						bonusBet *= 2;
					}
					score += bonusBet;
				}

			}
			// Unlocking here lets setBet and spin() accept input again. spin() also still requires
			// bonusActive to be false.
			this.locked = false;
			// Marks each cell that has shown 1. Unlike the checks above, these tallies survive
			// across spins until spin() clears them.
			if (this.reels[0].getMiddleSymbol() == 1) {
				this.seenOne[0] = true;
			}
			if (this.reels[1].getMiddleSymbol() == 1) {
				this.seenOne[1] = true;
			}
			if (this.reels[2].getMiddleSymbol() == 1) {
				this.seenOne[2] = true;
			}
			if (this.reels[3].getMiddleSymbol() == 1) {
				this.seenOne[3] = true;
			}
			if (this.reels[4].getMiddleSymbol() == 1) {
				this.seenOne[4] = true;
			}
			if (this.reels[5].getMiddleSymbol() == 1) {
				this.seenOne[5] = true;
			}
			if (this.reels[6].getMiddleSymbol() == 1) {
				this.seenOne[6] = true;
			}
			if (this.reels[7].getMiddleSymbol() == 1) {
				this.seenOne[7] = true;
			}
			if (this.reels[8].getMiddleSymbol() == 1) {
				this.seenOne[8] = true;
			}
			// True only when every cell has shown 1 at least once since the last clear. The result
			// sets winFlagA, which paints jackpotBitmap, and resetFlagA, which makes the next spin
			// clear the tally.
			boolean fullHouse = true;
			for (int i = 0; i < 9; i++) {
				if (!this.seenOne[i]) {
					fullHouse = false;
					break;
				}

			}
			if (fullHouse) {
				this.winFlagA = true;
				this.resetFlagA = true;

				this.game.bonusMode = false;
				this.game.finishHandler.removeMessages(0);
			}
			if (fullHouse) {
				// The compound assignment narrows the double back to int; bet 8 adds 800. This
				// check runs even after a whole-grid win, so an all-ones grid at bet 8 that
				// completes the tally pays 8000 + 800.
				score += 100.0 * this.bet;
			}

			// Same per-cell tally for symbol 10. Completing it sets winFlagB (fullHouseBitmap) and
			// bonusActive and schedules winHandler.
			if (this.reels[0].getMiddleSymbol() == 10) {
				this.seenTen[0] = true;
			}
			if (this.reels[1].getMiddleSymbol() == 10) {
				this.seenTen[1] = true;
			}
			if (this.reels[2].getMiddleSymbol() == 10) {
				this.seenTen[2] = true;
			}
			if (this.reels[3].getMiddleSymbol() == 10) {
				this.seenTen[3] = true;
			}
			if (this.reels[4].getMiddleSymbol() == 10) {
				this.seenTen[4] = true;
			}
			if (this.reels[5].getMiddleSymbol() == 10) {
				this.seenTen[5] = true;
			}
			if (this.reels[6].getMiddleSymbol() == 10) {
				this.seenTen[6] = true;
			}
			if (this.reels[7].getMiddleSymbol() == 10) {
				this.seenTen[7] = true;
			}
			if (this.reels[8].getMiddleSymbol() == 10) {
				this.seenTen[8] = true;
			}
			boolean hasFiveKind = true;
			for (int i = 0; i < 9; i++) {
				if (!this.seenTen[i]) {
					hasFiveKind = false;
					break;
				}
			}
			if (hasFiveKind) {
				this.winFlagB = true;
				this.resetFlagB = true;
				this.bonusActive = true;

				this.game.bonusMode = false;
				this.game.finishHandler.removeMessages(0);
				this.winHandler.removeMessages(0);
				this.winHandler.sendEmptyMessageDelayed(0, 500);
			}
			if (hasFiveKind) {
				// Completing the 10 tally pays 5 times the bet.
				score += 5 * this.bet;
			}
			// Same per-cell tally for symbol 9. Completing it sets winFlagC (bigWinBitmap) and
			// pays 3 times the bet.
			if (this.reels[0].getMiddleSymbol() == 9) {
				this.seenNine[0] = true;
			}
			if (this.reels[1].getMiddleSymbol() == 9) {
				this.seenNine[1] = true;
			}
			if (this.reels[2].getMiddleSymbol() == 9) {
				this.seenNine[2] = true;
			}
			if (this.reels[3].getMiddleSymbol() == 9) {
				this.seenNine[3] = true;
			}
			if (this.reels[4].getMiddleSymbol() == 9) {
				this.seenNine[4] = true;
			}
			if (this.reels[5].getMiddleSymbol() == 9) {
				this.seenNine[5] = true;
			}
			if (this.reels[6].getMiddleSymbol() == 9) {
				this.seenNine[6] = true;
			}
			if (this.reels[7].getMiddleSymbol() == 9) {
				this.seenNine[7] = true;
			}
			if (this.reels[8].getMiddleSymbol() == 9) {
				this.seenNine[8] = true;
			}
			boolean hasThreeOfKind = true;

			for (int i = 0; i < 9; i++) {
				if (!this.seenNine[i]) {
					hasThreeOfKind = false;
					break;
				}
			}
			if (hasThreeOfKind) {
				this.winFlagC = true;
				this.resetFlagC = true;
				this.bonusActive = true;
				this.game.bonusMode = false;
				this.game.finishHandler.removeMessages(0);
				this.winHandler.removeMessages(0);
				this.winHandler.sendEmptyMessageDelayed(0, 500);
			}
			if (hasThreeOfKind) {
				score += 3 * this.bet;
			}

			// The win sound plays only for a positive score and only when the game has sound
			// enabled.
			if (score > 0) {
				if (this.game.soundEnabled) {
					SoundPlayer.playSound(SoundPlayer.SOUND_SLOT_6);
				}
			}
			// Winnings go to pendingWin, not credits. collectWin moves them later, and the next
			// spin draws its bet from them first.
			this.pendingWin += score;
			this.game.exitGame();
			drawFrame();
			redraw = true;
			// streak counts finished spins since it was last zeroed. A win, or a second finished
			// spin in a row, zeroes it and clears resultFlag. Three losing spins in a row set
			// resultFlag true, false, true.
			this.streak++;
			if (this.streak > 1 || score > 0) {
				this.resultFlag = false;
				this.streak = 0;
			} else {
				this.resultFlag = true;
			}

			this.displayUpdater.requestRefresh();
			// Restarts the parent's finish countdown once the grid has been scored and redrawn.
			this.game.finishHandler.restartCountdown();
		}
	}

	/** Attaches this view to the parent game layout. */
	public void attachTo(SlotMachineView slotMachineView) {
		// Places this view at the layout origin, 480 by 507 multiplied by scale, e.g. 720 by 760
		// at scale 1.5.
		this.game = slotMachineView;
		this.game.rootLayout.addView(this, new AbsoluteLayout.LayoutParams(
				(int) (480.0 * this.scale), (int) (507.0 * this.scale), 0, 0));

		// Bet level and credits come from the parent game, with the bet again eight times the
		// level.
		this.betLevel = this.game.betAmount;
		this.bet = this.betLevel * 8;
		this.credits = this.game.bankMoney;
	}

	/** SurfaceHolder object for surface view. */
	public SurfaceHolder holder = this.getHolder();

	/** Starts the credit transfer when there is a pending win. */
	public void collectWin() {
		// Nothing is posted when pendingWin is zero or negative. Otherwise awardHandler gets
		// message 0 after 1 ms.
		if (this.pendingWin > 0) {
			this.awardHandler.sendEmptyMessageDelayed(0, 1);
		}
	}

	/** Handler triggered after a bonus win. */
	public ResetHandler winHandler = new ResetHandler(this);

	/**
	 * Set by onReelStopped after each spin and cleared at the start of the next.
	 */
	public boolean resultFlag = false;
	public CreditTransferHandler awardHandler = new CreditTransferHandler(this);

	/** Triggers spin animation. */
	public void spin() {
		// Refused while reels are still spinning (locked) or while a 9 or 10 win has set
		// bonusActive.
		if (!this.locked && !this.bonusActive) {
			// Clearing the banner flags first keeps drawFrame from painting last spin's banners
			// over the new spin.
			this.resultFlag = false;
			this.winFlagA = false;
			this.winFlagB = false;
			this.winFlagC = false;

			this.bonusWin = false;
			this.redraw = false;
			if (this.game.soundEnabled) {
				SoundPlayer.playSound(SoundPlayer.SOUND_SLOT_2);
			}
			this.locked = true;

			// All eight win-line flags are cleared so no line from the previous result is painted
			// during this spin.
			ReelFlags flags = this.game.payoutCalculator;
			for (int i = 0; i < 8; i++) {
				flags.reelFlags[i] = false;
			}

			for (int i = 0; i < 9; i++) {
				this.reels[i].hideOverlay();
			}
			// The bet is charged from pendingWin first. For bet 16 with 20 pending, 4 stays
			// pending; with 10 pending, credits drop by 6 and pendingWin becomes 0.
			this.bet = this.betLevel * 8;
			if (this.pendingWin >= this.bet) {
				this.pendingWin -= this.bet;
			} else {
				if (this.pendingWin > 0) {
					this.credits -= (this.bet - this.pendingWin);
					this.pendingWin = 0;
				} else {
					this.credits -= this.bet;
				}
			}

			// Credits below 5 after the charge are refilled to 100.
			if (this.credits < 5) {
				this.credits = 100;
			}

			// Each tally is cleared at the start of a spin after it completed, or once its counter
			// passes the limit. Counting up from 0 with limit 25, the clear comes on the 26th
			// spin. The spin's own result is recorded after the clear.
			this.counterA++;
			if (this.resetFlagA || this.counterA > this.resetLimitA) {
				this.winFlagA = false;
				this.resetFlagA = false;
				this.counterA = 0;
				for (int i = 0; i < 9; i++) {
					this.seenOne[i] = false;
				}
			}
			this.counterB++;
			if (this.resetFlagB || this.counterB > this.resetLimitB) {
				this.winFlagB = false;
				this.resetFlagB = false;
				this.counterB = 0;
				for (int i = 0; i < 9; i++) {
					this.seenTen[i] = false;
				}
			}
			this.counterC++;
			if (this.resetFlagC || this.counterC > this.resetLimitC) {
				this.winFlagC = false;
				this.resetFlagC = false;
				this.counterC = 0;
				for (int i = 0; i < 9; i++) {
					this.seenNine[i] = false;
				}
			}
			this.displayUpdater.requestRefresh();
			// Starts every column that is not held. Column A is cells 0, 3, 6, B is 1, 4, 7 and C
			// is 2, 5, 8. Target values step by 9 through the started reels: with nothing held A
			// gets 45, 54, 63, B gets 72, 81, 90 and C gets 99, 108, 117. If A is held, base is 5,
			// so B gets 45, 54, 63.
			while (true) {
				this.reelQueue.clear();
				int base;
				if (!this.reelLockedA) {
					this.setReelSymbol(0, 45);
					this.setReelSymbol(3, 54);
					this.setReelSymbol(6, 63);
					base = 8;
				} else {
					base = 5;
				}
				if (!this.reelLockedB) {
					this.setReelSymbol(1, base++ * 9);
					this.setReelSymbol(4, base++ * 9);
					this.setReelSymbol(7, base++ * 9);
				}
				if (!this.reelLockedC) {
					this.setReelSymbol(2, base++ * 9);
					this.setReelSymbol(5, base++ * 9);
					this.setReelSymbol(8, base++ * 9);
				}
				// Leaves once at least one reel is queued. If all three columns were held, nothing
				// would be queued, onReelStopped would never fire and locked would stay true. The
				// second pass has no holds, so the loop runs at most twice.
				if (!this.reelLockedA || !this.reelLockedB || !this.reelLockedC) {
					break;
				}
				// Every column was held: release them all and spin again.
				this.reelLockedA = false;
				this.reelLockedB = false;
				this.reelLockedC = false;
			}
			// Holds are released after every spin, so a hold lasts for one spin only.
			this.reelLockedA = false;
			this.reelLockedB = false;
			this.reelLockedC = false;
			// The parent's hint, reset and confirm buttons are all set to state false for the
			// spin.
			this.game.hintButton.setState(false);
			this.game.resetButton.setState(false);
			this.game.confirmButton.setState(false);
			// Cleared in onReelStopped once the last queued reel stops.
			this.spinning = true;
		}
	}

	/**
	 * Per-cell tallies of which cells have shown 1, 10 and 9. They persist across spins and are
	 * cleared by spin() on completion or when the matching counter passes its limit.
	 */
	boolean[] seenOne = new boolean[9];
	boolean[] seenTen = new boolean[9];
	boolean[] seenNine = new boolean[9];
	/**
	 * When true, spin() leaves column A (cells 0, 3, 6) unstarted for one spin. B and C below
	 * cover cells 1, 4, 7 and 2, 5, 8.
	 */
	public boolean reelLockedA = false;
	public boolean reelLockedB = false;
	public boolean reelLockedC = false;

	/**
	 * Set by any 9 or 10 win, whether whole grid, line or tally. While true, spin() does nothing.
	 */
	public boolean bonusActive = false;

	/** Draws all symbols in all reels to a screen canvas. Must be called after
	 * some property is changed. */
	public void drawFrame() {
		// Does nothing unless the surface callbacks have marked it created. Any exception inside
		// is dropped, and nothing is painted while backgroundBitmap is null.
		Canvas canvas = null;
		if (this.surfaceState == STATE_CREATED) {

			try {
				canvas = this.holder.lockCanvas();
				// Locking on the holder serialises drawing with other code that synchronises on
				// the same object.
				synchronized (this.holder) {
					if (this.backgroundBitmap != null) {
						canvas.drawBitmap(this.backgroundBitmap, 0, 0, null);

						// Top row
						if (this.reelFrameBitmap != null) {
							// Each cell's frame sits at x 45, 177 or 309 and y 47, 177 or 307 plus
							// topOffset. The reel image and glow go 9 right and 8 down from it.
							// All values are multiplied by scale and truncated; at scale 1.5, cell
							// 4's reel lands at (279, 385).
							canvas.drawBitmap(this.reelFrameBitmap,
									(int) (45 * this.scale),
									(int) ((47 + this.topOffset) * this.scale),
									null);
						}
						if (this.reels[0].frameBitmap != null) {
							canvas.drawBitmap(this.reels[0].frameBitmap,
									(int) (54 * this.scale),
									(int) ((55 + this.topOffset) * this.scale),
									null);
							// The glow is painted only for cells whose reel has a frame bitmap,
							// over that bitmap at the same point.
							canvas.drawBitmap(this.reelGlowBitmap,
									(int) (54 * this.scale),
									(int) ((55 + this.topOffset) * this.scale),
									null);
						}

						if (this.reelFrameBitmap != null) {
							canvas.drawBitmap(this.reelFrameBitmap,
									(int) (177 * this.scale),
									(int) ((47 + this.topOffset) * this.scale),
									null);
						}
						if (this.reels[1].frameBitmap != null) {
							canvas.drawBitmap(this.reels[1].frameBitmap,
									(int) (186 * this.scale),
									(int) ((55 + this.topOffset) * this.scale),
									null);
							canvas.drawBitmap(this.reelGlowBitmap,
									(int) (186 * this.scale),
									(int) ((55 + this.topOffset) * this.scale),
									null);
						}
						if (this.reelFrameBitmap != null) {
							canvas.drawBitmap(this.reelFrameBitmap,
									(int) (309 * this.scale),
									(int) ((47 + this.topOffset) * this.scale),
									null);
						}
						if (this.reels[2].frameBitmap != null) {
							canvas.drawBitmap(this.reels[2].frameBitmap,
									(int) (318 * this.scale),
									(int) ((55 + this.topOffset) * this.scale),
									null);
							canvas.drawBitmap(this.reelGlowBitmap,
									(int) (318 * this.scale),
									(int) ((55 + this.topOffset) * this.scale),
									null);
						}
						// Middle row
						if (this.reelFrameBitmap != null) {
							canvas.drawBitmap(this.reelFrameBitmap,
									(int) (45 * this.scale),
									(int) ((177 + this.topOffset) * this.scale),
									null);
						}
						if (this.reels[3].frameBitmap != null) {
							canvas.drawBitmap(this.reels[3].frameBitmap,
									(int) (54 * this.scale),
									(int) ((185 + this.topOffset) * this.scale),
									null);
							canvas.drawBitmap(this.reelGlowBitmap,
									(int) (54 * this.scale),
									(int) ((185 + this.topOffset) * this.scale),
									null);
						}
						if (this.reelFrameBitmap != null) {
							canvas.drawBitmap(this.reelFrameBitmap,
									(int) (177 * this.scale),
									(int) ((177 + this.topOffset) * this.scale),
									null);
						}
						if (this.reels[4].frameBitmap != null) {
							canvas.drawBitmap(this.reels[4].frameBitmap,
									(int) (186 * this.scale),
									(int) ((185 + this.topOffset) * this.scale),
									null);
							canvas.drawBitmap(this.reelGlowBitmap,
									(int) (186 * this.scale),
									(int) ((185 + this.topOffset) * this.scale),
									null);
						}
						if (this.reelFrameBitmap != null) {
							canvas.drawBitmap(this.reelFrameBitmap,
									(int) (309 * this.scale),
									(int) ((177 + this.topOffset) * this.scale),
									null);
						}
						if (this.reels[5].frameBitmap != null) {
							canvas.drawBitmap(this.reels[5].frameBitmap,
									(int) (318 * this.scale),
									(int) ((185 + this.topOffset) * this.scale),
									null);
							canvas.drawBitmap(this.reelGlowBitmap,
									(int) (318 * this.scale),
									(int) ((185 + this.topOffset) * this.scale),
									null);
						}
						// Bottom row
						if (this.reelFrameBitmap != null) {
							canvas.drawBitmap(this.reelFrameBitmap,
									(int) (45 * this.scale),
									(int) ((307 + this.topOffset) * this.scale),
									null);
						}
						if (this.reels[6].frameBitmap != null) {
							canvas.drawBitmap(this.reels[6].frameBitmap,
									(int) (54 * this.scale),
									(int) ((315 + this.topOffset) * this.scale),
									null);
							canvas.drawBitmap(this.reelGlowBitmap,
									(int) (54 * this.scale),
									(int) ((315 + this.topOffset) * this.scale),
									null);
						}
						if (this.reelFrameBitmap != null) {
							canvas.drawBitmap(this.reelFrameBitmap,
									(int) (177 * this.scale),
									(int) ((307 + this.topOffset) * this.scale),
									null);
						}
						if (this.reels[7].frameBitmap != null) {
							canvas.drawBitmap(this.reels[7].frameBitmap,
									(int) (186 * this.scale),
									(int) ((315 + this.topOffset) * this.scale),
									null);
							canvas.drawBitmap(this.reelGlowBitmap,
									(int) (186 * this.scale),
									(int) ((315 + this.topOffset) * this.scale),
									null);
						}
						if (this.reelFrameBitmap != null) {
							canvas.drawBitmap(this.reelFrameBitmap,
									(int) (309 * this.scale),
									(int) ((307 + this.topOffset) * this.scale),
									null);
						}
						if (this.reels[8].frameBitmap != null) {
							canvas.drawBitmap(this.reels[8].frameBitmap,
									(int) (318 * this.scale),
									(int) ((315 + this.topOffset) * this.scale),
									null);
							canvas.drawBitmap(this.reelGlowBitmap,
									(int) (318 * this.scale),
									(int) ((315 + this.topOffset) * this.scale),
									null);
						}
						// Win-line bitmaps cover the grid from x 0 at the scaled topOffset. They
						// are painted after all reels, so they sit on top, and several can show at
						// once.
						if (this.game.payoutCalculator.reelFlags[0]) {
							canvas.drawBitmap(this.winLine0Bitmap, 0,
									(int) (this.topOffset * this.scale), null);
						}
						if (this.game.payoutCalculator.reelFlags[1]) {
							canvas.drawBitmap(this.winLine1Bitmap, 0,
									(int) (this.topOffset * this.scale), null);
						}
						if (this.game.payoutCalculator.reelFlags[2]) {
							canvas.drawBitmap(this.winLine2Bitmap, 0,
									(int) (this.topOffset * this.scale), null);
						}
						if (this.game.payoutCalculator.reelFlags[3]) {
							canvas.drawBitmap(this.winLine3Bitmap, 0,
									(int) (this.topOffset * this.scale), null);
						}
						if (this.game.payoutCalculator.reelFlags[4]) {
							canvas.drawBitmap(this.winLine4Bitmap, 0,
									(int) (this.topOffset * this.scale), null);
						}
						if (this.game.payoutCalculator.reelFlags[5]) {
							canvas.drawBitmap(this.winLine5Bitmap, 0,
									(int) (this.topOffset * this.scale), null);
						}
						if (this.game.payoutCalculator.reelFlags[6]) {
							canvas.drawBitmap(this.winLine6Bitmap, 0,
									(int) (this.topOffset * this.scale), null);
						}
						if (this.game.payoutCalculator.reelFlags[7]) {
							canvas.drawBitmap(this.winLine7Bitmap, 0,
									(int) (this.topOffset * this.scale), null);
						}
						// Banners are painted last, so the tally banners A, B and C sit above the
						// bonus banner and the lines.
						if (this.bonusWin) {
							canvas.drawBitmap(this.bonusBitmap, 0,
									(int) (this.topOffset * this.scale), null);
						}
						if (this.winFlagA) {
							canvas.drawBitmap(this.jackpotBitmap, 0,
									(int) (this.topOffset * this.scale), null);
						}
						if (this.winFlagB) {
							canvas.drawBitmap(this.fullHouseBitmap, 0,
									(int) (this.topOffset * this.scale), null);
						}
						if (this.winFlagC) {
							canvas.drawBitmap(this.bigWinBitmap, 0,
									(int) (this.topOffset * this.scale), null);
						}

					}
				}
			} catch (Exception ex) {} finally {
				// Any drawing exception is discarded, and a locked canvas is still posted here.
				if (canvas != null) {
					this.holder.unlockCanvasAndPost(canvas);
				}
			}
		}

	}

	/** Class default constructor which sets up callback and background and winning
	 * patterns images. */
	public SlotView(Context context) {
		// Field initializers, including holder from getHolder(), run after super(), so holder is
		// ready when the callback is added.
		super(context);
		this.holder.addCallback(this);
		// Resources are kept for startGame, which loads the symbol, frame and overlay bitmaps
		// later.
		this.resources = context.getResources();
		this.backgroundBitmap = BitmapLoader.loadBitmap(this.resources,DrawableIds.background);
		double xScale = this.scale;
		int xOffset = this.topOffset;
		double yScale = this.scale;
		// Win-line, frame, glow and banner bitmaps are loaded here, so drawFrame can paint them
		// before startGame runs.
		this.winLine0Bitmap = BitmapLoader.loadBitmap(this.resources,DrawableIds.winLine0);
		this.winLine1Bitmap = BitmapLoader.loadBitmap(this.resources,DrawableIds.winLine1);
		this.winLine2Bitmap = BitmapLoader.loadBitmap(this.resources,DrawableIds.winLine2);
		this.winLine3Bitmap = BitmapLoader.loadBitmap(this.resources,DrawableIds.winLine3);
		this.winLine4Bitmap = BitmapLoader.loadBitmap(this.resources,DrawableIds.winLine4);
		this.winLine5Bitmap = BitmapLoader.loadBitmap(this.resources,DrawableIds.winLine5);
		this.winLine6Bitmap = BitmapLoader.loadBitmap(this.resources,DrawableIds.winLine6);
		this.winLine7Bitmap = BitmapLoader.loadBitmap(this.resources,DrawableIds.winLine7);
		this.reelFrameBitmap = BitmapLoader.loadBitmap(this.resources,DrawableIds.reelFrame);
		this.reelGlowBitmap = BitmapLoader.loadBitmap(this.resources,DrawableIds.reelGlow);
		this.bonusBitmap = BitmapLoader.loadBitmap(this.resources,DrawableIds.bonus);
		this.jackpotBitmap = BitmapLoader.loadBitmap(this.resources,DrawableIds.jackpot);
		this.fullHouseBitmap = BitmapLoader.loadBitmap(this.resources,DrawableIds.fullHouse);
		this.bigWinBitmap = BitmapLoader.loadBitmap(this.resources,DrawableIds.bigWin);
	}

	/** SurfaceHolder.Callback method. Nothing to do on surface changes.
	 * 
	 * @param holder
	 *            Surface holder object.
	 * @param format
	 *            Surface format.
	 * @param width
	 *            New width.
	 * @param height
	 *            New height. */
	@Override
	public final void surfaceChanged(SurfaceHolder holder, int format,
			int width, int height) {
	}

	/** SurfaceHolder.Callback method. Called to sets surface state to
	 * STATE_CREATED.
	 * 
	 * @param holder
	 *            Surface holder object. */
	@Override
	public final void surfaceCreated(SurfaceHolder holder) {
		// Enables drawFrame. It paints nothing until this callback has fired.
		this.surfaceState = STATE_CREATED;
	}

	/** SurfaceHolder.Callback method. Called to sets surface state to
	 * STATE_DESTROYED.
	 * 
	 * @param holder
	 *            Surface holder object. */
	@Override
	public final void surfaceDestroyed(SurfaceHolder holder) {
		// Stops drawFrame from locking a canvas once the surface is gone.
		this.surfaceState = STATE_DESTROYED;
	}

	/** Handle a symbols by their position verified for reel win scenario.
	 * 
	 * @param leftPos
	 *            Left symbol position to compare to right and middle.
	 * @param midPos
	 *            Middle symbol position to compare to left and right.
	 * @param rightPos
	 *            Right symbol position to compare to left and middle.
	 * @return score Score equivalent of the win. */
	private int scoreLine(int leftPos, int midPos, int rightPos) {
		// Reads the reels directly. Their middle symbols match the snapshot in symbols[] because
		// this runs only after every reel has stopped.
		int score = 0;
		int scoredByteA = this.reels[leftPos].getMiddleSymbol();
		int scoredByteB = this.reels[midPos].getMiddleSymbol();
		int scoredByteC = this.reels[rightPos].getMiddleSymbol();
		// Three equal symbols pay by symbol. At bet 8 that is 1: 400, 2: 160, 3: 80, 4: 20, 5: 20,
		// 6: 24, 7: 16, 8: 32, 9: 12 and 10: 40. A value outside 1 to 10 pays 0.
		if ((scoredByteA == (scoredByteB)) && (scoredByteA == scoredByteC)) {

			switch (scoredByteA) {
				// Only a line of 1s marks its cells as paid, keeping them out of the loose-1s
				// count.
				case 1:
					this.paidReels[leftPos] = true;
					this.paidReels[midPos] = true;
					this.paidReels[rightPos] = true;
					score = (int) (50 * this.bet);
					break;
				case 2:
					score = (int) (20 * this.bet);
					break;
				case 3:
					score = (int) (10 * this.bet);
					break;
				case 4:
					score = (int) (2.5 * this.bet);
					break;
				case 5:
					score = (int) (2.5 * this.bet);
					break;
				case 6:
					score = (int) (3 * this.bet);
					break;
				case 7:
					score = (int) (2 * this.bet);
					break;
				case 8:
					score = (int) (4 * this.bet);
					break;

				// A line of 9s or 10s also blocks further spins through bonusActive and schedules
				// winHandler 500 ms later, as the whole-grid 9 and 10 wins do.
				case 9:
					this.bonusActive = true;

					this.game.bonusMode = false;
					this.game.finishHandler.removeMessages(0);
					this.winHandler.removeMessages(0);
					this.winHandler.sendEmptyMessageDelayed(0, 500);
					score = (int) (1.5 * this.bet);
					break;
				case 10:
					this.bonusActive = true;
					this.game.bonusMode = false;
					this.game.finishHandler.removeMessages(0);
					this.winHandler.removeMessages(0);
					this.winHandler.sendEmptyMessageDelayed(0, 500);
					score = (int) (5 * this.bet);

					break;
			}
		} else {
			// Three mid symbols that are not all equal pay half the bet when any two match, e.g.
			// 5, 5, 7 at bet 8 pays 4. Three different mid symbols pay 0.
			if (isMidSymbol(scoredByteA) && isMidSymbol(scoredByteB)
					&& isMidSymbol(scoredByteC)) {
				if (scoredByteA == scoredByteB) {
					score = (int) (0.5 * this.bet);
				} else if (scoredByteA == scoredByteC) {
					score = (int) (0.5 * this.bet);
				} else if (scoredByteB == scoredByteC) {
					score = (int) (0.5 * this.bet);
				}
			} else if (isLowSymbol(scoredByteA) && isLowSymbol(scoredByteB)
					&& isLowSymbol(scoredByteC)) {
				score = (int) (1.5 * this.bet);
			}

		}
		return score;
	}

	/** Checks symbol byte value whether it falls under low symbol category (2, 3 or
	 * 4).
	 * 
	 * @param symbol
	 *            Symbol byte value.
	 * @return result True if low symbol. */
	private static boolean isLowSymbol(int symbol) {
		boolean result = false;
		// Only 2, 3 and 4 count as low.
		if (symbol == 2 || symbol == 3 || symbol == 4) {
			result = true;
		}
		return result;
	}

	/** Checks symbol byte value whether it falls under mid symbol category (5, 6,
	 * 7 or 8).
	 * 
	 * @param symbol
	 *            Symbol byte value.
	 * @return result True if mid symbol. */
	private static boolean isMidSymbol(int symbol) {
		boolean result = false;
		// Only 5, 6, 7 and 8 count as mid. The low, mid, 9 and 10 sets share no value.
		if (symbol == 5 || symbol == 6 || symbol == 7 || symbol == 8) {
			result = true;
		}
		return result;
	}

	/** Checks whether the symbol is 10.
	 * 
	 * @param symbol
	 *            Symbol byte value.
	 * @return True if the symbol is 10. */
	private static boolean isTenSymbol(int symbol) {
		boolean result = false;
		if (symbol == 10) {
			result = true;
		}
		return result;
	}

	/** Checks whether the symbol is 9.
	 * 
	 * @param symbol
	 *            Symbol byte value.
	 * @return True if the symbol is 9. */
	private static boolean isNineSymbol(int symbol) {
		boolean result = false;
		if (symbol == 9) {
			result = true;
		}
		return result;
	}

	/** Resource used to access assets. */
	public Resources resources;

	/**
	 * Spin counts after which spin() clears the 1, 10 and 9 tallies: 25, 35 and 40.
	 */
	int resetLimitA = 25;
	int resetLimitB = 35;
	int resetLimitC = 40;
	/**
	 * Set when the 1 tally completes, so the next spin clears it whatever counterA holds.
	 * resetFlagB and resetFlagC play the same role for the 10 and 9 tallies.
	 */
	boolean resetFlagA = false;

	/**
	 * Incremented at each spin and zeroed whenever the 1 tally is cleared. counterB and counterC
	 * do the same for the other two tallies.
	 */
	int counterA = 0;
	boolean resetFlagB = false;

	int counterB = 0;
	boolean resetFlagC = false;

	int counterC = 0;
}
