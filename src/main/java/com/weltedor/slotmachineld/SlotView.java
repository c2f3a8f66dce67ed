/*
 * Runs a nine-reel slot game on a SurfaceView, with the reels laid out in three rows of three.
 * spin() takes the bet from winnings and then credits, resets per-spin state and starts each
 * unheld reel through queueReel, which adds it to pendingReels. onReelStopped removes the given
 * reel, and once none are left it scores nine-reel combinations, eight three-reel lines, loose
 * symbol 1s and multi-spin collections, adds the result to winnings, persists the bank and
 * redraws. attachToGame must run before spin or scoring, because both read the game, and start()
 * must run before spin because it builds the reels. The game's reelLocks.stopped flags are cleared
 * in spin, set by line scoring and read by renderFrame to draw win-line overlays.
 */
package com.weltedor.slotmachineld;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.AbsoluteLayout;

import com.weltedor.slots.BitmapLoader;
import com.weltedor.slots.Constants;

import java.util.ArrayList;
import java.util.Random;

public final class SlotView extends SurfaceView implements SurfaceHolder.Callback {
	/**
	 * renderFrame draws only while surfaceState equals STATE_RUNNING, which surfaceCreated and
	 * surfaceDestroyed switch between.
	 */
	static int STATE_STOPPED = 0;
	static int STATE_RUNNING = 1;

	public GameActivity game;
	public Bitmap background;
	public Bitmap winLine0;
	public Bitmap winLine1;
	public Bitmap winLine2;
	public Bitmap winLine3;
	public Bitmap winLine4;
	public Bitmap winLine5;
	public Bitmap winLine6;
	public Bitmap winLine7;
	public Bitmap reelFrame;
	public Bitmap reelBorder;
	public Bitmap reelHighlight;
	public Bitmap tierOneGlow;
	public Bitmap tierTwoGlow;
	public Bitmap tierThreeGlow;
	public Bitmap tierFourGlow;
	public Bitmap glowFrame;
	/**
	 * Multiplier for every pixel coordinate, taken from Constants.scale, with each product
	 * truncated to int; at a scale of 1.5 the reel 1 border x of 177 becomes 265.
	 */
	double scale;
	public Resources resources;
	/**
	 * Set false when a spin starts and true again after its result is scored.
	 */
	public boolean idle = true;
	public int surfaceState;
	public Random random;
	public SurfaceHolder holder;
	/**
	 * True from the end of spin() until the last queued reel stops.
	 */
	public boolean settling;
	/**
	 * While true, setBet does nothing and spin() returns at once; it is set at the start of spin
	 * and cleared after scoring.
	 */
	public boolean busy;
	public int pendingWin;
	public int betLevel;
	/**
	 * Always recomputed as betLevel * 8 before it is used, so level 3 gives 24.
	 */
	public int betAmount;
	/**
	 * Amount won but not yet paid out; spin() spends it before touching credits, and startPayout
	 * only acts while it is above zero.
	 */
	public int winnings = 0;
	public int credits;
	/**
	 * In this class it is only written, and only to zero on a nine-reel symbol 1 result.
	 */
	public int pool;
	Paint paint;
	Rect symbolRect;
	/**
	 * Indexed row by row: 0 to 2 are the top row, 3 to 5 the middle and 6 to 8 the bottom,
	 * matching the drawing positions in renderFrame.
	 */
	public ReelView[] reels;
	public boolean tierOneWin;
	public boolean tierTwoWin;
	public boolean tierThreeWin;
	public boolean tierFourWin;
	public HideSymbolsHandler redrawHandler;
	/**
	 * Reels started in the current spin; scoring waits until this list is empty.
	 */
	ArrayList pendingReels;
	/**
	 * Middle symbol of each reel, copied once all reels have stopped.
	 */
	int[] reelSymbols;
	int spinCount;
	/**
	 * Marks reels that formed a three-symbol-1 line, so the loose symbol 1 count skips them; it is
	 * cleared before every scoring pass.
	 */
	boolean[] reelMatched;
	/**
	 * Unscaled vertical offset added to every y position drawn.
	 */
	int topOffset;
	public Bitmap[] symbolBitmaps;
	public ReelRefreshHandler display;
	/**
	 * Number of spins a collection window may run before its seen flags are wiped: 25, 35 and 40
	 * for the three collections.
	 */
	int tierOneHoldLimit;
	int tierTwoHoldLimit;
	int tierThreeHoldLimit;
	/**
	 * Set when a collection pays, so the next spin clears it; the count is spins since the last
	 * clear and the seen array marks positions that showed the collection's symbol.
	 */
	boolean tierOneHoldActive;
	int tierOneHoldCount;
	boolean[] tierOneSeen;
	boolean tierTwoHoldActive;
	int tierTwoHoldCount;
	boolean[] tierTwoSeen;
	boolean tierThreeHoldActive;
	int tierThreeHoldCount;
	boolean[] tierThreeSeen;
	public CreditTransferHandler payoutHandler;
	public boolean nearMiss;
	/**
	 * Columns left out of the next spin; all three are cleared at the end of every spin.
	 */
	public boolean holdColumn0;
	public boolean holdColumn1;
	public boolean holdColumn2;
	/**
	 * While true, spin() refuses to start; nothing in this class sets it back to false.
	 */
	public boolean bonusPending;
	public ResultHandler2 bonusHandler;

	public SlotView(Context context) {
		super(context);
		scale = Constants.scale;
		idle = true;
		surfaceState = STATE_STOPPED;
		random = new Random(System.currentTimeMillis());
		settling = false;
		busy = false;
		pendingWin = 0;
		betLevel = 1;
		betAmount = 0;
		winnings = 0;
		// Placeholder balances; attachToGame replaces credits with the game's bank value.
		credits = 100000;
		pool = 100000;
		paint = new Paint();
		symbolBitmaps = new Bitmap[10];
		reels = new ReelView[9];
		tierOneWin = false;
		tierTwoWin = false;
		tierThreeWin = false;
		tierFourWin = false;
		// One symbol cell, 109 units square before scaling.
		symbolRect = new Rect(0, 0, (int)(109 * scale), (int)(109 * scale));
		redrawHandler = new HideSymbolsHandler(this);
		pendingReels = new ArrayList();
		reelSymbols = new int[9];
		spinCount = 0;
		reelMatched = new boolean[9];
		topOffset = 72;
		display = new ReelRefreshHandler(this);
		tierOneHoldLimit = 25;
		tierTwoHoldLimit = 35;
		tierThreeHoldLimit = 40;
		tierOneHoldActive = false;
		tierOneHoldCount = 0;
		tierOneSeen = new boolean[9];
		tierTwoHoldActive = false;
		tierTwoHoldCount = 0;
		tierTwoSeen = new boolean[9];
		tierThreeHoldActive = false;
		tierThreeHoldCount = 0;
		tierThreeSeen = new boolean[9];
		payoutHandler = new CreditTransferHandler(this);
		nearMiss = false;
		holdColumn0 = false;
		holdColumn1 = false;
		holdColumn2 = false;
		bonusPending = false;
		bonusHandler = new ResultHandler2(this);
		
		// Registering as callback lets surfaceCreated and surfaceDestroyed keep surfaceState in
		// step with the surface.
		holder = getHolder();
		holder.addCallback(this);
		resources = context.getResources();
		// Only background, overlay and glow images load here; symbol images and the reel frames
		// load in start().
		background = BitmapLoader.loadBitmap(resources, DrawableIds.background);
		winLine0 = BitmapLoader.loadBitmap(resources, DrawableIds.winLine0);
		winLine1 = BitmapLoader.loadBitmap(resources, DrawableIds.winLine1);
		winLine2 = BitmapLoader.loadBitmap(resources, DrawableIds.winLine2);
		winLine3 = BitmapLoader.loadBitmap(resources, DrawableIds.winLine3);
		winLine4 = BitmapLoader.loadBitmap(resources, DrawableIds.winLine4);
		winLine5 = BitmapLoader.loadBitmap(resources, DrawableIds.winLine5);
		winLine6 = BitmapLoader.loadBitmap(resources, DrawableIds.winLine6);
		winLine7 = BitmapLoader.loadBitmap(resources, DrawableIds.winLine7);
		reelBorder = BitmapLoader.loadBitmap(resources, DrawableIds.reelBorder);
		reelHighlight = BitmapLoader.loadBitmap(resources, DrawableIds.reelHighlight);
		tierOneGlow = BitmapLoader.loadBitmap(resources, DrawableIds.tierOneGlow);
		tierTwoGlow = BitmapLoader.loadBitmap(resources, DrawableIds.tierTwoGlow);
		tierThreeGlow = BitmapLoader.loadBitmap(resources, DrawableIds.tierThreeGlow);
		tierFourGlow = BitmapLoader.loadBitmap(resources, DrawableIds.tierFourGlow);
	}

	// payout of one line of three reels; three symbol 1s are marked so they are not counted again later
	private int scoreLine(int reelIndexA, int reelIndexB, int reelIndexC)
	{
		// Reads each reel's middle symbol; the first branch handles lines that are not three of a
		// kind, the else branch three of a kind.
		int reelCountA = reels[reelIndexA].getMiddleSymbol();
		int reelCountB = reels[reelIndexB].getMiddleSymbol();
		int reelCountC = reels[reelIndexC].getMiddleSymbol();
		int value = 0;
		if((reelCountA != reelCountB) || (reelCountA != reelCountC))
		{
			// Because the three are not all equal, at most one pair can match; a mid-symbol line
			// with a pair pays half the bet, so 5, 5, 7 at a bet of 24 pays 12, and three
			// different mid symbols pay nothing.
			if(isMidSymbol(reelCountA) && isMidSymbol(reelCountB) && isMidSymbol(reelCountC))
			{
				if(reelCountA == reelCountB)
				{
					value = (int)(betAmount * 0.5);
				}
				else if(reelCountA == reelCountC)
				{
					value = (int)(betAmount * 0.5);
				}
				else if(reelCountB == reelCountC)
				{
					value = (int)(betAmount * 0.5);
				}
			}
			else if(isLowSymbol(reelCountA) && isLowSymbol(reelCountB) && isLowSymbol(reelCountC))
			{
				value = (int)(betAmount * 1.5);
			}
		}
		else
		{
			// Three of a kind pays by symbol: at a bet of 8, three 1s pay 400, three 2s pay 160
			// and three 8s pay 32.
			switch(reelCountA)
			{
				case 1:
					// These marks keep the three reels out of the later loose symbol 1 count.
					reelMatched[reelIndexA] = true;
					reelMatched[reelIndexB] = true;
					reelMatched[reelIndexC] = true;
					value = betAmount * 50;
					break;
				case 2:
					value = betAmount * 20;
					break;
				case 3:
					value = betAmount * 10;
					break;
				case 4:
					value = (int)(betAmount * 2.5);
					break;
				case 5:
					value = (int)(betAmount * 2.5);
					break;
				case 6:
					value = (int)(betAmount * 3.0);
					break;
				case 7:
					value = (int)(betAmount * 2.0);
					break;
				case 8:
					value = (int)(betAmount * 4.0);
					break;
				// Removing any queued bonus message before posting a new one leaves one message
				// due in 500 ms even when several lines or checks trigger a bonus in the same
				// scoring pass.
				case 9: // bonus
					bonusPending = true;
					game.flag = false;
					game.gestureHandler.removeMessages(0);
					bonusHandler.removeMessages(0);
					bonusHandler.sendEmptyMessageDelayed(0, 500);
					value = (int)(betAmount * 1.5);
					break;
				case 10: // bonus
					bonusPending = true;
					game.flag = false;
					game.gestureHandler.removeMessages(0);
					bonusHandler.removeMessages(0);
					bonusHandler.sendEmptyMessageDelayed(0, 500);
					value = (int)(betAmount * 5.0);
					break;
				default:
					break;
			}

		}
		
		return value;
	}
	
	/**
	 * The reel starts with the given index, and adding it to pendingReels makes onReelStopped wait
	 * for it before scoring.
	 */
	private void queueReel(int reelIndex, int symbolIndex)
	{
		reels[reelIndex].startSpin(symbolIndex);
		pendingReels.add(reels[reelIndex]);
	}

	/**
	 * Symbols 2 to 4 form the low group and 5 to 8 the mid group; the two groups share no symbol.
	 */
	private static boolean isLowSymbol(int symbolIndex)
	{
		return symbolIndex == 2 || symbolIndex == 3 || symbolIndex == 4;
	}
	
	private static boolean isMidSymbol(int symbolIndex)
	{
		return symbolIndex == 5 || symbolIndex == 6 || symbolIndex == 7 || symbolIndex == 8;
	}
	
	private static boolean isSymbol10(int symbolIndex)
	{
		return symbolIndex == 10;
	}
	
	private static boolean isSymbol9(int symbolIndex)
	{
		return symbolIndex == 9;
	}

	@Override
	public final void surfaceCreated(SurfaceHolder holder) {
		surfaceState = STATE_RUNNING;
	}

	@Override
	public final void surfaceDestroyed(SurfaceHolder holder) {
		surfaceState = STATE_STOPPED;
	}

	@Override
	public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
	{
	}
	
	/**
	 * Must run once before the first spin, because it loads symbol images and creates the nine
	 * reels that spin and renderFrame use.
	 */
	public final void start() {
		symbolBitmaps[0] = BitmapLoader.loadBitmap(resources, DrawableIds.symbol0);
		symbolBitmaps[1] = BitmapLoader.loadBitmap(resources, DrawableIds.symbol1);
		symbolBitmaps[2] = BitmapLoader.loadBitmap(resources, DrawableIds.symbol2);
		symbolBitmaps[3] = BitmapLoader.loadBitmap(resources, DrawableIds.symbol3);
		symbolBitmaps[4] = BitmapLoader.loadBitmap(resources, DrawableIds.symbol4);
		symbolBitmaps[5] = BitmapLoader.loadBitmap(resources, DrawableIds.symbol5);
		symbolBitmaps[6] = BitmapLoader.loadBitmap(resources, DrawableIds.symbol6);
		symbolBitmaps[7] = BitmapLoader.loadBitmap(resources, DrawableIds.symbol7);
		symbolBitmaps[8] = BitmapLoader.loadBitmap(resources, DrawableIds.symbol8);
		symbolBitmaps[9] = BitmapLoader.loadBitmap(resources, DrawableIds.symbol9);
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(6.0f);
		paint.setColor(-16711936);
		reelFrame = BitmapLoader.loadBitmap(resources, DrawableIds.reelFrame);
		glowFrame = BitmapLoader.loadBitmap(resources, DrawableIds.glowFrame);
		Random delayRandom = new Random(System.currentTimeMillis());
		// Each reel is attached to this view and given its own index as its target symbol; the
		// sleep of 10 to 24 ms per reel blocks the calling thread for 90 to 216 ms in total.
		for(int index = 0; index < reels.length; index++)
		{
			reels[index] = new ReelView(getContext());
			reels[index].attach(this);
			reels[index].setTargetSymbol(index);
			// short random pause between reels
			try { Thread.sleep(10 + delayRandom.nextInt(15)); } catch(InterruptedException exc) { }
		}
		// Initial symbols are filled only after every reel exists.
		for(int index = 0; index < reels.length; index++)
		{
			this.reels[index].fillInitialSymbols();
		}
		// Queues a display refresh and a redraw message 10 ms later.
		display.scheduleRefresh();
		redrawHandler.sendEmptyMessageDelayed(0, 10);
	}

	/**
	 * Ignored while a spin is running; index 5 gives a bet of 40.
	 */
	public final void setBet(int index) {
		if(!busy)
		{
			betLevel = index;
			betAmount = betLevel * 8;
			display.scheduleRefresh();
		}
	}

	public final void onReelStopped(ReelView reel) {
		try
		{
			// ArrayList.remove returns false for a reel that is not in the list, so a repeated
			// call leaves the size unchanged.
			pendingReels.remove(reel);
		}
		catch(Exception exc) { }
		
		if(pendingReels.size() == 0)
		{
			settling = false;

			for(int reelIndex = 0; reelIndex < 9; reelIndex++) {
				reelSymbols[reelIndex] = this.reels[reelIndex].getMiddleSymbol();
			}
			
			// reelMatched must be cleared before the eight scoreLine calls, which set it.
			for(int reelIndex = 0; reelIndex < 9; reelIndex++) {
				reelMatched[reelIndex] = false;
			}

			// nine reels showing symbol 1
			boolean allJackpot = true;
			for(int reelIndex = 0; reelIndex < 9; reelIndex++) {
				if(reelSymbols[reelIndex] != 1) {
					allJackpot = false;
					break;
				}
			}

			int win;
			if(allJackpot)
			{
				for(int reelIndex = 0; reelIndex < 9; reelIndex++) {
					reels[reelIndex].highlighted = true;
					reels[reelIndex].redrawFrame();
				}
				// At a bet of 8 this pays 8000; every reel is highlighted and the game's pending
				// gesture message is cancelled.
				win = betAmount * 1000;
				pool = 0;
				game.flag = false;
				game.gestureHandler.removeMessages(0);
			}
			else
			{
				win = 0;
			}

			boolean allLow = true;
			for(int reelIndex = 0; reelIndex < 9; reelIndex++) {
				if(!isLowSymbol(reelSymbols[reelIndex])) {
					allLow = false;
					break;
				}
			}

			if(allLow)
			{
				for(int reelIndex = 0; reelIndex < 9; reelIndex++) {
					reels[reelIndex].highlighted = true;
					reels[reelIndex].redrawFrame();
				}
				// Added with += so it sums with whatever the earlier checks found, though no other
				// nine-reel check can hold at the same time.
				win += this.betAmount * 250;
				game.flag = false;
				game.gestureHandler.removeMessages(0);
			}

			boolean allSymbol10 = true;
			for(int reelIndex = 0; reelIndex < 9; reelIndex++) {
				if(!isSymbol10(reelSymbols[reelIndex])) {
					allSymbol10 = false;
					break;
				}
			}

			if(allSymbol10) {
				for(int reelIndex = 0; reelIndex < 9; reelIndex++) {
					this.reels[reelIndex].highlighted = true;
					this.reels[reelIndex].redrawFrame();
				}
				// At a bet of 8 this pays 4000 and schedules the bonus message after 500 ms.
				win += this.betAmount * 500;
				this.bonusPending = true;
				game.flag = false;
				game.gestureHandler.removeMessages(0);
				this.bonusHandler.removeMessages(0);
				this.bonusHandler.sendEmptyMessageDelayed(0, 500);
			}

			boolean allSymbol9 = true;
			for(int reelIndex = 0; reelIndex < 9; reelIndex++) {
				if(!isSymbol9(reelSymbols[reelIndex])) {
					allSymbol9 = false;
					break;
				}
			}

			if(allSymbol9) {
				for(int reelIndex = 0; reelIndex < 9; reelIndex++) {
					this.reels[reelIndex].highlighted = true;
					this.reels[reelIndex].redrawFrame();
				}
				win += this.betAmount * 400;
				this.bonusPending = true;
				game.flag = false;
				game.gestureHandler.removeMessages(0);
				this.bonusHandler.removeMessages(0);
				this.bonusHandler.sendEmptyMessageDelayed(0, 500);
			}

			this.tierOneWin = true;
			for(int reelIndex = 0; reelIndex < 9; reelIndex++) {
				if(!isMidSymbol(reelSymbols[reelIndex])) {
					this.tierOneWin = false;
					break;
				}
			}

			if(this.tierOneWin)
			{
				for(int reelIndex = 0; reelIndex < 9; reelIndex++) {
					this.reels[reelIndex].highlighted = true;
					this.reels[reelIndex].redrawFrame();
				}
				// All nine middle symbols in the 5 to 8 group pay 100 times the bet; this flag
				// also shows the tierOneGlow overlay.
				win += this.betAmount * 100;
				game.flag = false;
				game.gestureHandler.removeMessages(0);
			}

			// single lines only count when no nine-reel combination hit
			if(!allJackpot && !allSymbol10 && !allSymbol9 && !allLow && !tierOneWin)
			{
				int lineWin = scoreLine(0, 1, 2);
				if(lineWin > 0)
				{
					game.reelLocks.stopped[0] = true;
					win += lineWin;
				}

				lineWin = scoreLine(3, 4, 5);
				if(lineWin > 0)
				{
					game.reelLocks.stopped[1] = true;
					win += lineWin;
				}

				lineWin = scoreLine(6, 7, 8);
				if(lineWin > 0)
				{
					game.reelLocks.stopped[2] = true;
					win += lineWin;
				}

				lineWin = scoreLine(0, 3, 6);
				if(lineWin > 0)
				{
					game.reelLocks.stopped[3] = true;
					win += lineWin;
				}

				lineWin = scoreLine(1, 4, 7);
				if(lineWin > 0)
				{
					game.reelLocks.stopped[4] = true;
					win += lineWin;
				}

				lineWin = scoreLine(2, 5, 8);
				if(lineWin > 0)
				{
					game.reelLocks.stopped[5] = true;
					win += lineWin;
				}

				lineWin = scoreLine(0, 4, 8);
				if(lineWin > 0)
				{
					game.reelLocks.stopped[6] = true;
					win += lineWin;
				}

				lineWin = scoreLine(2, 4, 6);
				if(lineWin > 0)
				{
					game.reelLocks.stopped[7] = true;
					win += lineWin;
				}
			}

			// symbol 1s outside a winning line: each one beyond the first doubles the bet
			if(!allJackpot && !allSymbol10 && !allSymbol9 && !allLow && !tierOneWin)
			{
				// At a bet of 8, two unmatched symbol 1s pay 16 and three pay 32; a single one
				// pays nothing.
				int looseCount = 0;
				for(int reelIndex = 0; reelIndex < 9; reelIndex++) {
					if(this.reelSymbols[reelIndex] == 1 && !this.reelMatched[reelIndex]) {
						looseCount++;
					}
				}

				if(looseCount > 1) {
					for(int reelIndex = 0; reelIndex < 9; reelIndex++) {
						if(this.reelSymbols[reelIndex] == 1 && !this.reelMatched[reelIndex]) {
							this.reels[reelIndex].highlighted = true;
							this.reels[reelIndex].redrawFrame();
						}
					}

					int payout = this.betAmount;
					for(int step = 1; step < looseCount; step++) {
						payout *= 2;
					}
					win += payout;
				}
			}

			// Cleared before the collection checks; spin can still be blocked by bonusPending.
			busy = false;

			// symbols collected per reel position over several spins
			for(int reelIndex = 0; reelIndex < 9; reelIndex++) {
				if(this.reels[reelIndex].getMiddleSymbol() == 1) {
					this.tierOneSeen[reelIndex] = true;
				}
			}

			boolean tierOneAllPresent = true;
			for(int reelIndex = 0; reelIndex < 9; reelIndex++) {
				if(!this.tierOneSeen[reelIndex]) {
					tierOneAllPresent = false;
					break;
				}
			}

			// When all nine positions have shown a 1 within the window, this pays 100 times the
			// bet and sets tierTwoWin for its glow; a spin with all nine reels on 1 therefore pays
			// 1000 plus 100, or 1100 times the bet.
			if(tierOneAllPresent)
			{
				this.tierTwoWin = true;
				this.tierOneHoldActive = true;
				game.flag = false;
				game.gestureHandler.removeMessages(0);
				win = (int)(win + 100.0 * this.betAmount);
			}

			for(int reelIndex = 0; reelIndex < 9; reelIndex++) {
				if(this.reels[reelIndex].getMiddleSymbol() == 10) {
					this.tierTwoSeen[reelIndex] = true;
				}
			}

			boolean tierTwoAllPresent = true;
			for(int reelIndex = 0; reelIndex < 9; reelIndex++) {
				if(!this.tierTwoSeen[reelIndex]) {
					tierTwoAllPresent = false;
					break;
				}
			}

			// All nine positions having shown a 10 adds 5 times the bet and schedules the bonus,
			// so a full nine-reel 10 result pays 505 times the bet.
			if(tierTwoAllPresent)
			{
				this.tierThreeWin = true;
				this.tierTwoHoldActive = true;
				this.bonusPending = true;
				game.flag = false;
				game.gestureHandler.removeMessages(0);
				this.bonusHandler.removeMessages(0);
				this.bonusHandler.sendEmptyMessageDelayed(0, 500);
				win = (int)(win + 5.0 * this.betAmount);
			}

			for(int reelIndex = 0; reelIndex < 9; reelIndex++) {
				if(this.reels[reelIndex].getMiddleSymbol() == 9) {
					this.tierThreeSeen[reelIndex] = true;
				}
			}

			boolean tierThreeAllPresent = true;
			for(int reelIndex = 0; reelIndex < 9; reelIndex++) {
				if(!this.tierThreeSeen[reelIndex]) {
					tierThreeAllPresent = false;
					break;
				}
			}

			// All nine positions having shown a 9 adds 3 times the bet and schedules the bonus, so
			// a full nine-reel 9 result pays 403 times the bet.
			if(tierThreeAllPresent)
			{
				this.tierFourWin = true;
				this.tierThreeHoldActive = true;
				this.bonusPending = true;
				game.flag = false;
				game.gestureHandler.removeMessages(0);
				this.bonusHandler.removeMessages(0);
				this.bonusHandler.sendEmptyMessageDelayed(0, 500);
				win = (int)(win + 3.0 * this.betAmount);
			}

			if(win > 0 && this.game.soundEnabled)
			{
				SoundPlayer.playSound(SoundPlayer.SOUND_6);
			}

			// Winnings are updated and the bank persisted before the frame is drawn.
			this.winnings += win;
			this.game.persistBank();
			this.renderFrame();
			this.idle = true;
			// With the count at 0, a losing spin makes it 1 and sets nearMiss; a second loss makes
			// it 2, clears nearMiss and resets the count, so nearMiss alternates over a run of
			// losses, and any win clears it.
			this.spinCount += 1;
			if(this.spinCount <= 1 && win <= 0)
			{
				this.nearMiss = true;
			}
			else
			{
				this.nearMiss = false;
				this.spinCount = 0;
			}

			this.display.scheduleRefresh();
			// Starts the game's countdown after every scored spin.
			this.game.gestureHandler.startCountdown();
		}
	}

	/**
	 * Must be called before spin or scoring; it places the view at the origin with a scaled size
	 * of 480 by 507 and copies bet level and bank from the game.
	 */
	public final void attachToGame(GameActivity game) {
		this.game = game;
		AbsoluteLayout.LayoutParams params = new AbsoluteLayout.LayoutParams((int)(480.0D * this.scale), (int)(507.0D * this.scale), 0, 0);
		this.game.rootLayout.addView(this, params);
		this.betLevel = this.game.betMoney;
		this.betAmount = this.betLevel * 8;
		this.credits = this.game.bankMoney;
	}

	/**
	 * Posts one payout message after 1 ms, and only if there is something to pay.
	 */
	public final void startPayout() {
		if(this.winnings > 0) {
			this.payoutHandler.sendEmptyMessageDelayed(0, 1);
		}
	}

	/**
	 * Returns without change while reels are moving or a bonus is pending.
	 */
	public final void spin() {
		if(this.busy || this.bonusPending) {
			return;
		}

		this.nearMiss = false;
		this.tierTwoWin = false;
		this.tierThreeWin = false;
		this.tierFourWin = false;
		this.tierOneWin = false;
		this.idle = false;
		if(this.game.soundEnabled) {
			SoundPlayer.playSound(SoundPlayer.SOUND_2);
		}

		this.busy = true;
		ReelLocks lines = this.game.reelLocks;

		// All eight win-line flags are cleared, so renderFrame stops drawing last spin's overlays.
		for(int lineIndex = 0; lineIndex < 8; ++lineIndex) {
			lines.stopped[lineIndex] = false;
		}

		for(int reelIndex = 0; reelIndex < 9; ++reelIndex) {
			this.reels[reelIndex].reset();
		}

		// Winnings pay first: at a bet of 24, winnings of 30 drop to 6; winnings of 10 drop to 0
		// and credits lose 14; with no winnings credits lose all 24.
		this.betAmount = this.betLevel * 8;
		if(this.winnings >= this.betAmount) {
			this.winnings -= this.betAmount;
		} else if(this.winnings > 0) {
			this.credits -= this.betAmount - this.winnings;
			this.winnings = 0;
		} else {
			this.credits -= this.betAmount;
		}

		// Checked after the deduction, so credits that fall below 5, even negative, are set to
		// 100.
		if(this.credits < 5) {
			this.credits = 100;
		}

		// a collection is cleared once it has paid or after too many spins
		++this.tierOneHoldCount;
		if(this.tierOneHoldActive || this.tierOneHoldCount > this.tierOneHoldLimit) {
			this.tierTwoWin = false;
			this.tierOneHoldActive = false;
			this.tierOneHoldCount = 0;

			for(int reelIndex = 0; reelIndex < 9; ++reelIndex) {
				this.tierOneSeen[reelIndex] = false;
			}
		}

		++this.tierTwoHoldCount;
		if(this.tierTwoHoldActive || this.tierTwoHoldCount > this.tierTwoHoldLimit) {
			this.tierThreeWin = false;
			this.tierTwoHoldActive = false;
			this.tierTwoHoldCount = 0;

			for(int reelIndex = 0; reelIndex < 9; ++reelIndex) {
				this.tierTwoSeen[reelIndex] = false;
			}
		}

		++this.tierThreeHoldCount;
		if(this.tierThreeHoldActive || this.tierThreeHoldCount > this.tierThreeHoldLimit) {
			this.tierFourWin = false;
			this.tierThreeHoldActive = false;
			this.tierThreeHoldCount = 0;

			for(int reelIndex = 0; reelIndex < 9; ++reelIndex) {
				this.tierThreeSeen[reelIndex] = false;
			}
		}

		this.display.scheduleRefresh();

		// held columns are not spun; if all three are held, the holds are dropped and everything spins
		do {
			this.pendingReels.clear();
			int stripIndex;
			if(!this.holdColumn0) {
				this.queueReel(0, 45);
				queueReel(3, 54);
				queueReel(6, 63);
				stripIndex = 8;
			} else {
				stripIndex = 5;
			}

			if(!this.holdColumn1) {
				queueReel(1, stripIndex * 9);
				queueReel(4, (stripIndex + 1) * 9);
				queueReel(7, (stripIndex + 2) * 9);
				stripIndex += 3;
			}

			if(!this.holdColumn2) {
				queueReel(2, stripIndex * 9);
				queueReel(5, (stripIndex + 1) * 9);
				queueReel(8, (stripIndex + 2) * 9);
			}

			// Leaves the loop once at least one column was queued; if all three are held, nothing
			// was queued, so the holds are cleared and the loop queues all nine reels.
			if(!this.holdColumn0 || !this.holdColumn1 || !this.holdColumn2) {
				break;
			}

			this.holdColumn0 = false;
			this.holdColumn1 = false;
			this.holdColumn2 = false;
		} while(true);

		this.holdColumn0 = false;
		this.holdColumn1 = false;
		this.holdColumn2 = false;
		// Holds last one spin only, and the three auto-play buttons are switched off with them.
		this.game.autoPlayButton1.setActive(false);
		this.game.autoPlayButton2.setActive(false);
		this.game.autoPlayButton3.setActive(false);
		this.settling = true;
	}

	/**
	 * Draws nothing while the surface is not running; a background of null skips all drawing but
	 * the canvas is still posted.
	 */
	public final void renderFrame() {
		Canvas canvas = null;
		if(this.surfaceState == STATE_RUNNING) {
			try {
				canvas = this.holder.lockCanvas();
				// Locking on the holder keeps this drawing from running at the same time as other
				// code that locks on the holder.
				synchronized (this.holder) {
					if (this.background != null) {
						canvas.drawBitmap(this.background, 0, 0, null);

						// reel 0
						if(this.reelBorder != null) canvas.drawBitmap(this.reelBorder, (int)(45 * scale), (int)((topOffset + 47) * scale), null);
						if(this.reels[0].frameBitmap != null) {
							canvas.drawBitmap(this.reels[0].frameBitmap, (int)(54 * scale), (int)((topOffset + 55) * scale), null);
							canvas.drawBitmap(this.reelHighlight, (int)(54 * scale), (int)((topOffset + 55) * scale), null);
						}

						// reel 1
						if(this.reelBorder != null) canvas.drawBitmap(this.reelBorder, (int)(177 * scale), (int)((topOffset + 47) * scale), null);
						if(this.reels[1].frameBitmap != null) {
							canvas.drawBitmap(this.reels[1].frameBitmap, (int)(186 * scale), (int)((topOffset + 55) * scale), null);
							canvas.drawBitmap(this.reelHighlight, (int)(186 * scale), (int)((topOffset + 55) * scale), null);
						}

						// reel 2
						if(this.reelBorder != null) canvas.drawBitmap(this.reelBorder, (int)(309 * scale), (int)((topOffset + 47) * scale), null);
						if(this.reels[2].frameBitmap != null) {
							canvas.drawBitmap(this.reels[2].frameBitmap, (int)(318 * scale), (int)((topOffset + 55) * scale), null);
							canvas.drawBitmap(this.reelHighlight, (int)(318 * scale), (int)((topOffset + 55) * scale), null);
						}

						// reel 3
						if(this.reelBorder != null) canvas.drawBitmap(this.reelBorder, (int)(45 * scale), (int)((topOffset + 177) * scale), null);
						if(this.reels[3].frameBitmap != null) {
							canvas.drawBitmap(this.reels[3].frameBitmap, (int)(54 * scale), (int)((topOffset + 185) * scale), null);
							canvas.drawBitmap(this.reelHighlight, (int)(54 * scale), (int)((topOffset + 185) * scale), null);
						}

						// reel 4
						if(this.reelBorder != null) canvas.drawBitmap(this.reelBorder, (int)(177 * scale), (int)((topOffset + 177) * scale), null);
						if(this.reels[4].frameBitmap != null) {
							canvas.drawBitmap(this.reels[4].frameBitmap, (int)(186 * scale), (int)((topOffset + 185) * scale), null);
							canvas.drawBitmap(this.reelHighlight, (int)(186 * scale), (int)((topOffset + 185) * scale), null);
						}

						// reel 5
						if(this.reelBorder != null) canvas.drawBitmap(this.reelBorder, (int)(309 * scale), (int)((topOffset + 177) * scale), null);
						if(this.reels[5].frameBitmap != null) {
							canvas.drawBitmap(this.reels[5].frameBitmap, (int)(318 * scale), (int)((topOffset + 185) * scale), null);
							canvas.drawBitmap(this.reelHighlight, (int)(318 * scale), (int)((topOffset + 185) * scale), null);
						}

						// reel 6
						if(this.reelBorder != null) canvas.drawBitmap(this.reelBorder, (int)(45 * scale), (int)((topOffset + 307) * scale), null);
						if(this.reels[6].frameBitmap != null) {
							canvas.drawBitmap(this.reels[6].frameBitmap, (int)(54 * scale), (int)((topOffset + 315) * scale), null);
							canvas.drawBitmap(this.reelHighlight, (int)(54 * scale), (int)((topOffset + 315) * scale), null);
						}

						// reel 7
						if(this.reelBorder != null) canvas.drawBitmap(this.reelBorder, (int)(177 * scale), (int)((topOffset + 307) * scale), null);
						if(this.reels[7].frameBitmap != null) {
							canvas.drawBitmap(this.reels[7].frameBitmap, (int)(186 * scale), (int)((topOffset + 315) * scale), null);
							canvas.drawBitmap(this.reelHighlight, (int)(186 * scale), (int)((topOffset + 315) * scale), null);
						}

						// reel 8
						if(this.reelBorder != null) canvas.drawBitmap(this.reelBorder, (int)(309 * scale), (int)((topOffset + 307) * scale), null);
						if(this.reels[8].frameBitmap != null) {
							canvas.drawBitmap(this.reels[8].frameBitmap, (int)(318 * scale), (int)((topOffset + 315) * scale), null);
							canvas.drawBitmap(this.reelHighlight, (int)(318 * scale), (int)((topOffset + 315) * scale), null);
						}

						// Each win-line overlay is a full-width image drawn at topOffset, so
						// several can stack.
						if (this.game.reelLocks.stopped[0]) canvas.drawBitmap(this.winLine0, 0, (int) (topOffset * scale), null);
						if (this.game.reelLocks.stopped[1]) canvas.drawBitmap(this.winLine1, 0, (int) (topOffset * scale), null);
						if (this.game.reelLocks.stopped[2]) canvas.drawBitmap(this.winLine2, 0, (int) (topOffset * scale), null);
						if (this.game.reelLocks.stopped[3]) canvas.drawBitmap(this.winLine3, 0, (int) (topOffset * scale), null);
						if (this.game.reelLocks.stopped[4]) canvas.drawBitmap(this.winLine4, 0, (int) (topOffset * scale), null);
						if (this.game.reelLocks.stopped[5]) canvas.drawBitmap(this.winLine5, 0, (int) (topOffset * scale), null);
						if (this.game.reelLocks.stopped[6]) canvas.drawBitmap(this.winLine6, 0, (int) (topOffset * scale), null);
						if (this.game.reelLocks.stopped[7]) canvas.drawBitmap(this.winLine7, 0, (int) (topOffset * scale), null);

						// Glow overlays follow the flags set during scoring and cleared at the
						// next spin.
						if (this.tierOneWin) canvas.drawBitmap(this.tierOneGlow, 0, (int) (topOffset * scale), null);
						if (this.tierTwoWin) canvas.drawBitmap(this.tierTwoGlow, 0, (int) (topOffset * scale), null);
						if (this.tierThreeWin) canvas.drawBitmap(this.tierThreeGlow, 0, (int) (topOffset * scale), null);
						if (this.tierFourWin) canvas.drawBitmap(this.tierFourGlow, 0, (int) (topOffset * scale), null);
					}
				}
			} catch (Exception e) {
				// drawing is skipped; the canvas is still released below
			} finally {
				// lockCanvas returns null when no surface is available; the draw then throws, the
				// exception is caught, and the null check skips posting.
				if (canvas != null) {
					this.holder.unlockCanvasAndPost(canvas);
				}
			}
		}
	}
}
