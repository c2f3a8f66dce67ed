/*
 * Runs a nine-reel slot board in a three-by-three grid on an Android SurfaceView: it takes bets,
 * starts spins, scores the stopped grid and paints it. attachTo links the view to its
 * SlotMachineView and copies the bet level and bank, and start builds the nine ReelView objects.
 * spin then takes the stake and starts each unlocked reel through setReelSymbol, which records the
 * reel in pendingReels. Each reel reports back through onReelStopped, and when the list is empty
 * the grid is scored, the win is added to pendingWin and draw paints the result. The winning-line
 * flags on game.spinController and the overlay booleans are the state that scoring writes and draw
 * reads.
 */
package com.weltedor.slotmachinehd;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.AbsoluteLayout;

import com.weltedor.widgethd.BitmapLoader;
import com.weltedor.widgethd.ScaleConfig;

import java.util.ArrayList;
import java.util.Random;

public final class GameLoopTask extends SurfaceView implements SurfaceHolder.Callback
{
	/**
	 * Values for surfaceState. The surface callbacks switch between them, and draw paints only
	 * while the state is STATE_RUNNING.
	 */
	static int STATE_STOPPED = 0;
	static int STATE_RUNNING = 1;
	
	public SlotMachineView game;
	
	public Resources resources;
	public boolean needsRedraw = true;
	public int surfaceState = STATE_STOPPED;
	public SurfaceHolder surfaceHolder;
	
	public Random random = new Random(System.currentTimeMillis());
	
	/**
	 * True from the end of spin until the last started reel has stopped and onReelStopped begins
	 * scoring.
	 */
	public boolean spinning = false;
	/**
	 * Set at the start of spin and cleared during scoring. While it is set, setBet ignores changes
	 * and spin returns at once, so the stake taken from the player matches the bet used to score.
	 */
	public boolean spinLocked = false;
	public int spinCount = 0;
	/**
	 * bet is recomputed as betLevel times 8 in setBet, attachTo and spin. A betLevel of 3 gives a
	 * bet of 24.
	 */
	public int betLevel = 1;
	public int bet = 0;
	/**
	 * Winnings are gathered here, not added to credits. The next spin pays its stake from this
	 * amount before it touches credits.
	 */
	public int pendingWin = 0;
	/**
	 * Replaced by game.bankMoney in attachTo.
	 */
	public int credits = 100000;
	public int jackpotTotal = 100000;
	
	Paint linePaint = new Paint();
	public Bitmap backgroundBitmap;
	public Bitmap reelHolderBitmap,reelHighlightBitmap;
	
	/**
	 * Filled for indices 0 to 9 in start.
	 */
	public Bitmap[] symbolBitmaps = new Bitmap[10];
	public Bitmap reelFrameBitmap,reelShadowBitmap;
	
	/**
	 * The index is row times 3 plus column, as the draw positions show. Reels 0, 1 and 2 form the
	 * top row, and 0, 3 and 6 form the left column.
	 */
	public ReelView[] reels = new ReelView[9];
	
	/**
	 * winLineN is drawn when game.spinController.flags[N] is set. Indices 0 to 2 are the rows, 3
	 * to 5 the columns, and 6 and 7 the diagonals, in the order onReelStopped scores them.
	 */
	public Bitmap winLine0,winLine1,winLine2,winLine3,winLine4,winLine5,winLine6,winLine7;
	/**
	 * Whole-board overlays, each drawn while its matching boolean is true. spin clears all four
	 * booleans.
	 */
	public Bitmap bonusWinBitmap;
	public boolean hasBonusWin = false;
	public Bitmap allOneBitmap;
	public boolean allOneWin = false;
	public Bitmap allTenBitmap;
	public boolean allTenWin = false;
	public Bitmap allNineBitmap;
	public boolean allNineWin = false;
	
	/**
	 * Every board position in draw and attachTo is a design-unit value multiplied by this factor
	 * and cut to an int.
	 */
	double scale = ScaleConfig.scale;
	Rect reelRect = new Rect(0,0,(int)(scale * 109),(int)(scale * 109));
	
	public HideViewsHandler spinTimer = new HideViewsHandler(this);
	/**
	 * Reels started in the current spin that have not yet reported a stop. Scoring runs only when
	 * this list becomes empty.
	 */
	ArrayList pendingReels = new ArrayList();
	
	/**
	 * A copy of each reel's middle symbol, taken once when the last reel stops, so scoring works
	 * on one fixed grid.
	 */
	int[] reelSymbols = new int[9];
    /**
     * Marks cells that belong to a payline of three 1s. The loose-ones count then skips them, so
     * they are not paid twice. It is cleared before each scoring.
     */
    boolean[] symbolMatched;
    
    /**
     * Used with singleLoss after each scoring. See the trace at the end of onReelStopped.
     */
    int losingStreak = 0;
	/**
	 * A vertical offset in design units, added to every board y coordinate in draw.
	 */
	int topOffset = 72;
	public SlotRefreshHandler hud = new SlotRefreshHandler(this);
	
	/**
	 * Spin-count windows for the "every reel has shown a symbol" checks. The tick counters rise
	 * once per spin. When a counter passes its limit, its seen set is cleared. For ones, the 26th
	 * spin clears the set, so only about 25 scorings can add to one attempt.
	 */
	int oneSeenLimit = 25;
	int tenSeenLimit = 35;
	int nineSeenLimit = 40;
	/**
	 * Set when every reel has shown a 1 inside the window. The next spin sees it and clears
	 * oneSeen, so each completed set pays once.
	 */
	boolean allOnePending = false;
	int oneSeenTicks = 0;
	boolean[] oneSeen = new boolean[9];
	boolean allTenPending = false;
	int tenSeenTicks = 0;
	boolean[] tenSeen = new boolean[9];
	boolean allNinePending = false;
	int nineSeenTicks = 0;
	boolean[] nineSeen = new boolean[9];
	
	/**
	 * scheduleFlash posts to this handler only while winnings are pending.
	 */
	public CoinCountHandler flashTimer = new CoinCountHandler(this);
	
	/**
	 * Set after a scoring in some losing spins. The trace at the end of onReelStopped shows the
	 * pattern.
	 */
	public boolean singleLoss = false;
	/**
	 * A true lockColumn flag keeps that column's three reels out of the next spin. bonusActive
	 * makes spin return at once. The 9 and 10 wins set it.
	 */
	public boolean lockColumn0 = false, lockColumn1 = false, lockColumn2 = false, bonusActive = false;
	
	/**
	 * Each bonus path removes any queued message 0 before it posts a new one with a 500 ms delay.
	 * This leaves at most one bonus timeout pending, even when several bonus paths fire in the
	 * same scoring.
	 */
	public StopTimerHandler winTimer = new StopTimerHandler(this);
	
	/**
	 * Builds the view, registers for surface lifecycle callbacks and loads the board, frame and
	 * overlay bitmaps. The symbol art and the reels are created later, in start.
	 */
	public GameLoopTask(Context ctx)
	{
		super(ctx);
		
		surfaceHolder = getHolder();
		// Without this registration, surfaceState would stay STATE_STOPPED and draw would never
		// paint.
		surfaceHolder.addCallback(this);
		
		symbolMatched = new boolean[9];
		
		resources = ctx.getResources();
		
		backgroundBitmap = BitmapLoader.loadBitmap(resources, DrawableIds.background);
        
		reelHolderBitmap = BitmapLoader.loadBitmap(resources, DrawableIds.reel_holder);
		
		reelHighlightBitmap = BitmapLoader.loadBitmap(resources, DrawableIds.reel_highlight);
		
        winLine0 = BitmapLoader.loadBitmap(resources, DrawableIds.win_line_0);
        winLine1 = BitmapLoader.loadBitmap(resources, DrawableIds.win_line_1);
        winLine2 = BitmapLoader.loadBitmap(resources, DrawableIds.win_line_2);
        winLine3 = BitmapLoader.loadBitmap(resources, DrawableIds.win_line_3);
        winLine4 = BitmapLoader.loadBitmap(resources, DrawableIds.win_line_4);
        winLine5 = BitmapLoader.loadBitmap(resources, DrawableIds.win_line_5);
        winLine6 = BitmapLoader.loadBitmap(resources, DrawableIds.win_line_6);
        winLine7 = BitmapLoader.loadBitmap(resources, DrawableIds.win_line_7);
        bonusWinBitmap = BitmapLoader.loadBitmap(resources, DrawableIds.win_all_high);
        allOneBitmap = BitmapLoader.loadBitmap(resources, DrawableIds.win_all_one);
        allTenBitmap = BitmapLoader.loadBitmap(resources, DrawableIds.win_all_ten);
        allNineBitmap = BitmapLoader.loadBitmap(resources, DrawableIds.win_all_nine);
	}
	
	/**
	 * Loads the ten symbol bitmaps, sets up the line paint, creates the nine reels, asks the HUD
	 * to refresh and posts the first spinTimer message.
	 */
	public final void start()
	{
		symbolBitmaps[0] = BitmapLoader.loadBitmap(resources, DrawableIds.symbol_0);
		symbolBitmaps[1] = BitmapLoader.loadBitmap(resources, DrawableIds.symbol_1);
		symbolBitmaps[2] = BitmapLoader.loadBitmap(resources, DrawableIds.symbol_2);
		symbolBitmaps[3] = BitmapLoader.loadBitmap(resources, DrawableIds.symbol_3);
		symbolBitmaps[4] = BitmapLoader.loadBitmap(resources, DrawableIds.symbol_4);
		symbolBitmaps[5] = BitmapLoader.loadBitmap(resources, DrawableIds.symbol_5);
		symbolBitmaps[6] = BitmapLoader.loadBitmap(resources, DrawableIds.symbol_6);
		symbolBitmaps[7] = BitmapLoader.loadBitmap(resources, DrawableIds.symbol_7);
		symbolBitmaps[8] = BitmapLoader.loadBitmap(resources, DrawableIds.symbol_8);
		symbolBitmaps[9] = BitmapLoader.loadBitmap(resources, DrawableIds.symbol_9);
		
		linePaint.setAntiAlias(true);
		linePaint.setStyle(Paint.Style.STROKE);
		linePaint.setStrokeWidth(6F);
		linePaint.setColor(Color.GREEN);
		
        reelFrameBitmap = BitmapLoader.loadBitmap(resources, DrawableIds.reel_frame);
        reelShadowBitmap = BitmapLoader.loadBitmap(resources, DrawableIds.reel_shadow);
		
		// A second time-seeded generator, used only to space out the reel creations. nextInt(15) +
		// 10 gives a pause of 10 to 24 ms after each reel.
		Random rnd = new Random(System.currentTimeMillis());
        for (int x = 0; x < 9; x++)
        {
        	reels[x] = new ReelView(getContext());
        	reels[x].attachGame(this);
        	// Passes each reel its grid index, 0 to 8.
        	reels[x].setState(x);
	        
			// pause a random few milliseconds before the next reel
	        try
	        {
	        	Thread.sleep(rnd.nextInt(15) + 10);
	        }
	        catch (InterruptedException ignore) {}
        }
        
        // Runs in a separate pass, after all nine reels have been created and attached.
        for (int x = 0; x < 9; x++) reels[x].initSymbols();
        
        hud.requestUpdate();
        
        // Posts message 0 to spinTimer after 10 ms.
        spinTimer.sendEmptyMessageDelayed(0, 10);
	}
	
	@Override
	public final void surfaceCreated(SurfaceHolder holder)
	{
		surfaceState = STATE_RUNNING;
	}
	    
	@Override
	public final void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {}

	@Override
	public final void surfaceDestroyed(SurfaceHolder holder)
	{
		// Once the surface is gone, draw returns before it calls lockCanvas.
		surfaceState = STATE_STOPPED;
	}
	
    /**
     * Ignored while a spin is being played out. Otherwise bet becomes val times 8, so val 5 gives
     * a bet of 40, and the HUD is asked to refresh.
     */
    public final void setBet(int val)
    {
    	if (!spinLocked)
    	{
    		betLevel = val;
    		
    		bet = betLevel * 8;
    		
    		hud.requestUpdate();
    	}
    }
    
    /**
     * Starts one reel and adds it to pendingReels. That reel must later call onReelStopped, or the
     * list never empties and scoring never runs.
     */
    private void setReelSymbol(int reelIdx, int val)
    {
    	reels[reelIdx].startSpin(val);
    	
    	pendingReels.add(reels[reelIdx]);
    }
    
    /**
     * Symbol groups used in scoring: 2 to 4 are mid, 5 to 8 are high, and 9 and 10 are tested one
     * at a time. Symbol 1 is tested directly where it is needed.
     */
    private static boolean isMidSymbol(int symbol) { return (symbol == 2 || symbol == 3 || symbol == 4); }
	
	private static boolean isHighSymbol(int symbol) { return (symbol == 5 || symbol == 6 || symbol == 7 || symbol == 8); }
	
	private static boolean isTenSymbol(int symbol) { return (symbol == 10); }
	
	private static boolean isNineSymbol(int symbol) { return (symbol == 9); }
    
	/**
	 * Returns the payout for the three cells at the given reel indices, using their middle
	 * symbols. bet is always a multiple of 8, so the 0.5, 1.5 and 2.5 multipliers give exact
	 * results before the int cast. A bet of 8 pays 20 for three 4s and 4 for a high pair.
	 */
	private int evaluateLine(int idx0,int idx1,int idx2)
	{
		int win = 0;
		int symbol0 = reels[idx0].getMiddleSymbol();
		int symbol1 = reels[idx1].getMiddleSymbol();
		int symbol2 = reels[idx2].getMiddleSymbol();
		
		if (symbol0 == symbol1 && symbol0 == symbol2)
		{
				switch (symbol0)
				{
					// Only a triple of 1s marks its cells, so the loose-ones count in
					// onReelStopped leaves out these three cells.
					case 1: { win = bet * 50; symbolMatched[idx0] = true; symbolMatched[idx1] = true; symbolMatched[idx2] = true; break; }
					case 2: { win = bet * 20; break; }
					case 3: { win = bet * 10; break; }
					case 4: { win = (int)(bet * 2.5); break; }
					case 5: { win = (int)(bet * 2.5); break; }
					case 6: { win = (int)(bet * 3); break; }
					case 7: { win = (int)(bet * 2); break; }
					case 8: { win = (int)(bet * 4); break; }
					// A triple of 9s or 10s also stops automatic spinning, sets bonusActive so
					// spin is refused, and arms winTimer for 500 ms.
					case 9:
					{
						bonusActive = true;					
						game.isSpinning = false;
						game.spinRunner.removeMessages(0);
						winTimer.removeMessages(0);
						winTimer.sendEmptyMessageDelayed(0, 500);
						win = (int)(bet * 1.5);
						break;
					}
					case 10:
					{
						bonusActive = true;					
						game.isSpinning = false;
						game.spinRunner.removeMessages(0);
						winTimer.removeMessages(0);
						winTimer.sendEmptyMessageDelayed(0, 500);
						win = (int)(bet * 5);
						break;						
					}
				}
		}
		else if (isHighSymbol(symbol0) && isHighSymbol(symbol1) && isHighSymbol(symbol2))
		{
			if (symbol0 == symbol1) win = (int)(bet * .5);
			else if (symbol0 == symbol2) win = (int)(bet * .5);
			else if (symbol1 == symbol2) win = (int)(bet * .5);
		}
		else if (isMidSymbol(symbol0) && isMidSymbol(symbol1) && isMidSymbol(symbol2))
		{
			win = (int)(bet * 1.5);
		}

		return win;
	}
	
	/**
	 * Each reel calls this when it stops. Every call removes that reel from pendingReels, and the
	 * full scoring runs only on the call that empties the list.
	 */
	public final void onReelStopped(ReelView reel)
	{
			try
			{
				pendingReels.remove(reel);
			}
			catch (Exception ignore) {}
		
			// last reel?
            if (pendingReels.size() == 0)
            {
                spinning = false;
                
                // Takes the snapshot that every later check uses. The cumulative seen loops
                // further down read the reels directly.
                for(int i = 0; i < 9; i++) { reelSymbols[i] = reels[i].getMiddleSymbol(); }
				for(int i = 0; i < 9; i++) { symbolMatched[i] = false; }

				// The five full-grid tests use disjoint symbol groups (1, 2 to 4, 10, 9, and 5 to
				// 8), so at most one of them can be true in a scoring.
				boolean allOne = false;
				boolean allTen = false;
				boolean allNine = false;
				boolean allMid = false;
				boolean allHigh = false;
				int newWin = 0;
				
                // check whether all nine reels show symbol 1
                if (reelSymbols[0] == 1) 
                {
                	if (reelSymbols[1] == 1) 
                	{
                		if (reelSymbols[2] == 1) 
                		{
                			if (reelSymbols[3] == 1) 
                			{
                				if (reelSymbols[4] == 1) 
                				{
                					if (reelSymbols[5] == 1) 
                					{
                						if (reelSymbols[6] == 1) 
                						{
                							if (reelSymbols[7] == 1) 
                							{
                								if (reelSymbols[8] == 1) 
                								{
                									allOne = true;
                								}
                							}
                						}
                					}
                				}
                			}
                		}
                	}
                }

                // All nine cells show 1. Every reel gets its overlay, the payout is 1000 times the
                // bet (8000 on a bet of 8), jackpotTotal drops to 0 and automatic spinning stops.
                if (allOne)
                {
                	for (int i = 0; i < 9; i++) 
                	{
            			reels[i].overlayVisible = true;
            			reels[i].drawFrame();
                	}
                	newWin += 1000 * bet;
                	jackpotTotal = 0;
    				game.isSpinning = false;
    				game.spinRunner.removeMessages(0);
                }
                
				if (isMidSymbol(reelSymbols[0])) 
                {
                	if (isMidSymbol(reelSymbols[1])) 
                	{
                		if (isMidSymbol(reelSymbols[2])) 
                		{
                			if (isMidSymbol(reelSymbols[3])) 
                			{
                				if (isMidSymbol(reelSymbols[4])) 
                				{
                					if (isMidSymbol(reelSymbols[5])) 
                					{
                						if (isMidSymbol(reelSymbols[6])) 
                						{
                							if (isMidSymbol(reelSymbols[7])) 
                							{
                								if (isMidSymbol(reelSymbols[8])) 
                								{
                									allMid = true;
                								}
                							}
                						}
                					}
                				}
                			}
                		}
                	}
                }
				
				// All nine cells are mid symbols, in any mix. This pays 250 times the bet.
				if (allMid)
                {
                	for (int i = 0; i < 9; i++) 
                	{
            			reels[i].overlayVisible = true;
            			reels[i].drawFrame();
                	}
                	newWin += 250 * bet;
    				game.isSpinning = false;
    				game.spinRunner.removeMessages(0);
                }

				if (isTenSymbol(reelSymbols[0])) 
                {
                	if (isTenSymbol(reelSymbols[1])) 
                	{
                		if (isTenSymbol(reelSymbols[2])) 
                		{
                			if (isTenSymbol(reelSymbols[3])) 
                			{
                				if (isTenSymbol(reelSymbols[4])) 
                				{
                					if (isTenSymbol(reelSymbols[5])) 
                					{
                						if (isTenSymbol(reelSymbols[6])) 
                						{
                							if (isTenSymbol(reelSymbols[7])) 
                							{
                								if (isTenSymbol(reelSymbols[8])) 
                								{
                									allTen = true;
                								}
                							}
                						}
                					}
                				}
                			}
                		}
                	}
                }
                
                // All nine cells show 10. This pays 500 times the bet and starts the same bonus
                // hold as a triple of 10s on a line.
                if (allTen)
                {
                	for (int i = 0; i < 9; i++) 
                	{
            			reels[i].overlayVisible = true;
            			reels[i].drawFrame();
                	}
                	newWin += 500 * bet;
                	bonusActive = true;	
    				game.isSpinning = false;
    				game.spinRunner.removeMessages(0);
    				winTimer.removeMessages(0);
    				winTimer.sendEmptyMessageDelayed(0, 500);
                }

				if (isNineSymbol(reelSymbols[0])) 
                {
                	if (isNineSymbol(reelSymbols[1])) 
                	{
                		if (isNineSymbol(reelSymbols[2])) 
                		{
                			if (isNineSymbol(reelSymbols[3])) 
                			{
                				if (isNineSymbol(reelSymbols[4])) 
                				{
                					if (isNineSymbol(reelSymbols[5])) 
                					{
                						if (isNineSymbol(reelSymbols[6])) 
                						{
                							if (isNineSymbol(reelSymbols[7])) 
                							{
                								if (isNineSymbol(reelSymbols[8])) 
                								{
                									allNine = true;
                								}
                							}
                						}
                					}
                				}
                			}
                		}
                	}
                }
                
                // All nine cells show 9. This pays 400 times the bet and starts the bonus hold.
                if (allNine)
                {
                	for (int i = 0; i < 9; i++) 
                	{
            			reels[i].overlayVisible = true;
            			reels[i].drawFrame();
                	}
                	newWin += 400 * bet;
                	bonusActive = true;	
    				game.isSpinning = false;
    				game.spinRunner.removeMessages(0);
    				winTimer.removeMessages(0);
    				winTimer.sendEmptyMessageDelayed(0, 500);
                }
                
				// check whether all nine reels show a high symbol
				hasBonusWin = true;
				
				
				if (isHighSymbol(reelSymbols[0])) 
                {
                	if (isHighSymbol(reelSymbols[1])) 
                	{
                		if (isHighSymbol(reelSymbols[2])) 
                		{
                			if (isHighSymbol(reelSymbols[3])) 
                			{
                				if (isHighSymbol(reelSymbols[4])) 
                				{
                					if (isHighSymbol(reelSymbols[5])) 
                					{
                						if (isHighSymbol(reelSymbols[6])) 
                						{
                							if (isHighSymbol(reelSymbols[7])) 
                							{
                								if (isHighSymbol(reelSymbols[8])) 
                								{
                            						allHigh = true;
                								}
                							}
                						}
                					}
                				}
                			}
                		}
                	}
                }
				
				// hasBonusWin ends up equal to allHigh. draw reads it for the bonus overlay, and
				// the next spin clears it.
				hasBonusWin = allHigh;
                
				if (hasBonusWin) 
                {
                	for (int i = 0; i < 9; i++) 
                	{
            			reels[i].overlayVisible = true;
            			reels[i].drawFrame();
                	}
                	// All nine cells are high symbols. This pays 100 times the bet.
                	newWin += 100 * bet;
    				game.isSpinning = false;
    				game.spinRunner.removeMessages(0);
                }
				
				// The eight lines are scored only when no full-grid pattern was found. Each line
				// pays on its own and sets its flag for draw. A cell can pay on several lines: the
				// centre, reel 4, lies on four of them.
				if (!allOne && !allNine && !allTen && !allMid && !hasBonusWin) 
				{
					// check paylines
					int win = evaluateLine(0, 1, 2);
					if (win > 0)
					{
						// The flag index must match the winLine bitmap that draw pairs with it.
						game.spinController.flags[0] = true;
						newWin += win;
					}
					
					win = evaluateLine(3, 4, 5);
					if (win > 0)
					{
						game.spinController.flags[1] = true;
						newWin += win;
					}
					
					win = evaluateLine(6, 7, 8);
					if (win > 0)
					{
						game.spinController.flags[2] = true;
						newWin += win;
					}
					
					// Columns: the left, middle and right columns become flags 3, 4 and 5.
					win = evaluateLine(0, 3, 6);
					if (win > 0)
					{
						game.spinController.flags[3] = true;
						newWin += win;
					}
					
					win = evaluateLine(1, 4, 7);
					if (win > 0)
					{
						game.spinController.flags[4] = true;
						newWin += win;
					}
					
					win = evaluateLine(2, 5, 8);
					if (win > 0)
					{
						game.spinController.flags[5] = true;
						newWin += win;
					}
					
					// The two diagonals become flags 6 and 7.
					win = evaluateLine(0, 4, 8);
					if (win > 0)
					{
						game.spinController.flags[6] = true;
						newWin += win;
					}
					
					win = evaluateLine(2, 4, 6);
					if (win > 0)
					{
						game.spinController.flags[7] = true;
						newWin += win;
					}
				} 
				
				// if none of the other big wins check for ones
				if (!allOne && !allNine && !allTen && !allMid && !hasBonusWin)
				{
	    			// Counts the 1s that are not part of a paid triple of 1s. With at least two,
	    			// the payout is the bet doubled once for each 1 after the first. On a bet of
	    			// 8, two loose 1s pay 16 and three pay 32.
	    			int ones = 0;
	    			for (int n = 0;n<9;n++)
	    			{
	    				if ((reelSymbols[n] == 1 && !symbolMatched[n]))
	    				{
	    					ones++;
	    				}
	    			}
	    			if (ones > 1)
	    			{
	    				for (int z = 0;z<9;z++)
	    				{
	    					if ((reelSymbols[z] == 1 && !symbolMatched[z]))
		    				{
	    						reels[z].overlayVisible = true;
	                			reels[z].drawFrame();
	    					}
	    				}
	    				int coeff = bet;
	    				for (int c = 1;c<ones;c++)
						{
							coeff *= 2;
						}
	    				newWin += coeff;
	    			}
				}
                
				// From here, setBet and spin are accepted again.
				spinLocked = false;
				
				//see if every reel has shown a 1
				for(int i = 0; i < 9; i++)
				{
					// The seen sets carry over from spin to spin. A reel stays marked until spin
					// clears the set, so the nine reels can show the symbol on different spins.
					if(oneSeen[i]) continue;
					
					if(reels[i].getMiddleSymbol() == 1) oneSeen[i] = true;
				}
				
				boolean seenAllOnes = true;
				for(int i = 0; i < 9; i++)
				{
					if(!oneSeen[i])
					{
						seenAllOnes = false;
						break;
					}
				}
				// Every reel has shown a 1 within the window, for example reels 0 to 4 on one spin
				// and reels 5 to 8 on a later one. This pays 100 times the bet, and the pending
				// flag makes the next spin start a fresh set.
				if(seenAllOnes)
				{
					allOneWin = true;
					allOnePending = true;
					
    				game.isSpinning = false;
    				game.spinRunner.removeMessages(0);
					newWin += 100 * bet;
				}
				
				//see if every reel has shown a 10
				for(int i = 0; i < 9; i++)
				{
					if(tenSeen[i]) continue;
					
					if(reels[i].getMiddleSymbol() == 10) tenSeen[i] = true;
				}
				
				boolean seenAllTens = true;
				for(int i = 0; i < 9; i++)
				{
					if(!tenSeen[i])
					{
						seenAllTens = false;
						break;
					}
				}
				// Every reel has shown a 10 within the window. This pays 5 times the bet and
				// starts the bonus hold.
				if(seenAllTens)
				{
					allTenWin = true;
					allTenPending = true;
					bonusActive = true;	
					
    				game.isSpinning = false;
    				game.spinRunner.removeMessages(0);
    				winTimer.removeMessages(0);
    				winTimer.sendEmptyMessageDelayed(0, 500);
					newWin += 5 * bet;
				}
				
				//see if every reel has shown a 9
				for(int i = 0; i < 9; i++)
				{
					if(nineSeen[i]) continue;
					
					if(reels[i].getMiddleSymbol() == 9) nineSeen[i] = true;
				}
				
				boolean seenAllNines = true;
				for(int i = 0; i < 9; i++)
				{
					if(!nineSeen[i])
					{
						seenAllNines = false;
						break;
					}
				}
				// Every reel has shown a 9 within the window. This pays 3 times the bet and starts
				// the bonus hold.
				if(seenAllNines)
				{
					allNineWin = true;
					allNinePending = true;
					
    				bonusActive = true;	
					
    				game.isSpinning = false;
    				game.spinRunner.removeMessages(0);
    				winTimer.removeMessages(0);
    				winTimer.sendEmptyMessageDelayed(0, 500);
					newWin += 3 * bet;
				}
				
				// play a sound if we've won something
                if (newWin > 0)
                {
                	if(game.soundEnabled)
                	{
                		SoundPlayer.playSound(SoundPlayer.SOUND_SLOT_6);
                	}
                }
                // The win goes to pendingWin, not to credits. draw then paints the stopped grid
                // with its line flags and overlays.
                pendingWin += newWin;
				game.goToMainMenu();
				draw();
                needsRedraw = true;
                
				// A trace from 0: the first loss makes the streak 1, so singleLoss becomes true. A
				// second loss makes it 2, which resets it to 0 and clears singleLoss. A third loss
				// sets singleLoss again. Any win resets the streak and clears singleLoss.
				losingStreak++;
				
				if(losingStreak > 1 || newWin > 0)
    			{
    				singleLoss = false;
    				losingStreak = 0;
    			}
    			else
    			{
    				singleLoss = true;
    			}
				
				hud.requestUpdate();

                // Tells the spin runner to begin its countdown, but only after the whole scoring
                // has finished.
                game.spinRunner.startCountdown();
            }
	}
	
	/**
	 * Links this view to its game, places it at the top left of the board layout at 480 by 507
	 * design units (720 by 760 pixels at scale 1.5), and copies the bet level and bank.
	 */
	public final void attachTo(SlotMachineView ridRunner)
	{
		game = ridRunner;
		
		AbsoluteLayout.LayoutParams canvasLayout = new AbsoluteLayout.LayoutParams((int)(480 * scale), (int)(507 * scale), 0, 0);
		ridRunner.boardLayout.addView(this, canvasLayout);
		betLevel = game.betMoney;
		bet = betLevel * 8;
		credits = game.bankMoney;
	}

	/**
	 * Posts to flashTimer 1 ms later only when winnings are pending.
	 */
	public final void scheduleFlash()
	{
		if(pendingWin > 0) flashTimer.sendEmptyMessageDelayed(0, 1);
	}
	
	/**
	 * Refused while a spin is unresolved or a bonus is active. Otherwise it clears the last
	 * result, takes the stake, moves the seen windows forward and starts the reels.
	 */
	public final void spin()
	{
		if(spinLocked || bonusActive) return;
		
		singleLoss = false;
		allOneWin = false;
		allTenWin = false;
		allNineWin = false;
		hasBonusWin = false;
		needsRedraw = false;
		
		if (game.soundEnabled)
		{
			SoundPlayer.playSound(SoundPlayer.SOUND_SLOT_2);
		}
		
		spinLocked = true;
		
		ReelStopFlags controller = game.spinController;
		
		// Clears the eight line flags, so draw stops showing the last spin's winning lines.
		for (int i = 0; i < 8; i++)
		{
			controller.flags[i] = false;
		}
		
		//clear any win overlay
		for (int x= 0; x < 9; x++) reels[x].clearOverlay();
		
		// The stake comes from pendingWin first. On a bet of 24, a pendingWin of 30 drops to 6 and
		// credits do not change. A pendingWin of 10 drops to 0 and credits lose 14.
		bet = betLevel * 8;
		if (pendingWin >= bet)
		{
			pendingWin -= bet;
		}
		else
		{
			if (pendingWin > 0)
			{
				credits -= (bet - pendingWin);
				pendingWin = 0;
			}
			else
			{
				credits -= bet;
			}
		}
		// If credits fall below 5 they are set to 100, so a balance of 4 becomes 100.
		if(credits < 5) credits = 100;
		
		// The windows are checked here, before any reel starts. A set completed in the last
		// scoring, or one that has run past its limit, is cleared before the new result can add to
		// it.
		oneSeenTicks++;
		if(allOnePending || oneSeenTicks > oneSeenLimit)
		{
			allOneWin = false;
			allOnePending = false;
			oneSeenTicks = 0;
			for(int i = 0; i < 9; i++) oneSeen[i] = false;
		}
		
		tenSeenTicks++;
		if(allTenPending || tenSeenTicks > tenSeenLimit)
		{
			allTenWin = false;
			allTenPending = false;
			tenSeenTicks = 0;
			for(int i = 0; i < 9; i++) tenSeen[i] = false;
		}
		
		nineSeenTicks++;
		if(allNinePending || nineSeenTicks > nineSeenLimit)
		{
			allNineWin = false;
			allNinePending = false;
			nineSeenTicks = 0;
			for(int i = 0; i < 9; i++) nineSeen[i] = false;
		}
		
		hud.requestUpdate();
		
        // Starts the reels of each unlocked column: reels 0, 3, 6 on the left, then 1, 4, 7 and 2,
        // 5, 8. With no locks the values are 45, 54, 63, then 72, 81, 90, then 99, 108, 117. If
        // the left column is locked, the middle column starts from 45.
        while (true)
        {
        	// Emptied on every pass, so the list holds only the reels started in this pass.
        	pendingReels.clear();
        	int column;
			if (!lockColumn0)
			{
				setReelSymbol(0, 45);
				setReelSymbol(3, 54);
				setReelSymbol(6, 63);
				column = 8;
			}
			else
			{
				column = 5;
			}
			if (!lockColumn1)
			{
				setReelSymbol(1, column++ * 9);
				setReelSymbol(4, column++ * 9);
				setReelSymbol(7, column++ * 9);
			}
			if (!lockColumn2)
			{
				setReelSymbol(2, column++ * 9);
				setReelSymbol(5, column++ * 9);
				setReelSymbol(8, column++ * 9);
			}
			
        	// Stops once at least one column has started. If all three were locked, nothing
        	// started, so the locks are released and the next pass starts all nine reels.
        	if (!lockColumn0 || !lockColumn1 || !lockColumn2)
        	{
        		break; 
        	}
        	
        	//if we got here all columns are locked, so release them and spin again
        	lockColumn0 = lockColumn1 = lockColumn2 = false;
        }
        
        // The locks last for one spin only. The three bottom buttons are reset to match.
        lockColumn0 = lockColumn1 = lockColumn2 = false;
        game.bottomButtonLeft.setState(false);
        game.bottomButtonMiddle.setState(false);
        game.bottomButtonRight.setState(false);
        
        spinning = true;
	}
	
    /**
     * Paints the board synchronously on the caller's thread. The background goes first, then a
     * holder, the reel image and a highlight for each cell, then the line and whole-board overlays
     * on top.
     */
    public final void draw()
    {
		if (surfaceState != STATE_RUNNING) return;
		
		Canvas canvas = null;
		try
		{
			canvas = surfaceHolder.lockCanvas();
			synchronized (surfaceHolder)
			{
				// A return here still passes through the finally block, so a canvas that was
				// locked is still posted.
				if (backgroundBitmap == null) return;
				
				canvas.drawBitmap(backgroundBitmap, 0, 0, null);
				
				// Cells are 132 design units apart across (54, 186, 318) and 130 down (55, 185,
				// 315). Each holder is drawn 9 units left of its cell and 8 units above it. Reel 4
				// sits at (186, 257) times scale.
				if (reelHolderBitmap != null) canvas.drawBitmap(reelHolderBitmap, (int)(45 * scale), (int)((topOffset + 47) * scale), null);
				if (reels[0].cellBitmap != null)
				{
					canvas.drawBitmap(reels[0].cellBitmap, (int)(54 * scale), (int)((topOffset + 55) * scale), null);
					canvas.drawBitmap(reelHighlightBitmap, (int)(54 * scale), (int)((topOffset + 55) * scale), null);
				}
				
				if (reelHolderBitmap != null) canvas.drawBitmap(reelHolderBitmap, (int)(177 * scale), (int)((topOffset + 47) * scale), null);
				if (reels[1].cellBitmap != null)
				{
					canvas.drawBitmap(reels[1].cellBitmap, (int)(186 * scale), (int)((topOffset + 55) * scale), null);
					canvas.drawBitmap(reelHighlightBitmap, (int)(186 * scale), (int)((topOffset + 55) * scale), null);
				}
				
				if (reelHolderBitmap != null) canvas.drawBitmap(reelHolderBitmap, (int)(309 * scale), (int)((topOffset + 47) * scale), null);
				if (reels[2].cellBitmap != null)
				{
					canvas.drawBitmap(reels[2].cellBitmap, (int)(318 * scale), (int)((topOffset + 55) * scale), null);
					canvas.drawBitmap(reelHighlightBitmap, (int)(318 * scale), (int)((topOffset + 55) * scale), null);
				}
				
				if (reelHolderBitmap != null) canvas.drawBitmap(reelHolderBitmap, (int)(45 * scale), (int)((topOffset + 177) * scale), null);
				if (reels[3].cellBitmap != null)
				{
					canvas.drawBitmap(reels[3].cellBitmap, (int)(54 * scale), (int)((topOffset + 185) * scale), null);
					canvas.drawBitmap(reelHighlightBitmap, (int)(54 * scale), (int)((topOffset + 185) * scale), null);
				}
				
				if (reelHolderBitmap != null) canvas.drawBitmap(reelHolderBitmap, (int)(177 * scale), (int)((topOffset + 177) * scale), null);
				if (reels[4].cellBitmap != null)
				{
					canvas.drawBitmap(reels[4].cellBitmap, (int)(186 * scale), (int)((topOffset + 185) * scale), null);
					canvas.drawBitmap(reelHighlightBitmap, (int)(186 * scale), (int)((topOffset + 185) * scale), null);
				}
				
				if (reelHolderBitmap != null) canvas.drawBitmap(reelHolderBitmap, (int)(309 * scale), (int)((topOffset + 177) * scale), null);
				if (reels[5].cellBitmap != null)
				{
					canvas.drawBitmap(reels[5].cellBitmap, (int)(318 * scale), (int)((topOffset + 185) * scale), null);
					canvas.drawBitmap(reelHighlightBitmap, (int)(318 * scale), (int)((topOffset + 185) * scale), null);
				}
				
				if (reelHolderBitmap != null) canvas.drawBitmap(reelHolderBitmap, (int)(45 * scale), (int)((topOffset + 307) * scale), null);
				if (reels[6].cellBitmap != null)
				{
					canvas.drawBitmap(reels[6].cellBitmap, (int)(54 * scale), (int)((topOffset + 315) * scale), null);
					canvas.drawBitmap(reelHighlightBitmap, (int)(54 * scale), (int)((topOffset + 315) * scale), null);
				}
				
				if (reelHolderBitmap != null) canvas.drawBitmap(reelHolderBitmap, (int)(177 * scale), (int)((topOffset + 307) * scale), null);
				if (reels[7].cellBitmap != null)
				{
					canvas.drawBitmap(reels[7].cellBitmap, (int)(186 * scale), (int)((topOffset + 315) * scale), null);
					canvas.drawBitmap(reelHighlightBitmap, (int)(186 * scale), (int)((topOffset + 315) * scale), null);
				}
				
				if (reelHolderBitmap != null) canvas.drawBitmap(reelHolderBitmap, (int)(309 * scale), (int)((topOffset + 307) * scale), null);
				if (reels[8].cellBitmap != null)
				{
					canvas.drawBitmap(reels[8].cellBitmap, (int)(318 * scale), (int)((topOffset + 315) * scale), null);
					canvas.drawBitmap(reelHighlightBitmap, (int)(318 * scale), (int)((topOffset + 315) * scale), null);
				}
				
				//draw any line wins
				if (game.spinController.flags[0])
		        {
					// Line and whole-board overlays are full-width images drawn at the top offset,
					// so several can stack on one frame.
					canvas.drawBitmap(winLine0, 0, (int)(topOffset * scale), null);
		        }
				if (game.spinController.flags[1])
		        {
					canvas.drawBitmap(winLine1, 0, (int)(topOffset * scale), null);
		        }
				if (game.spinController.flags[2])
		        {
					canvas.drawBitmap(winLine2, 0, (int)(topOffset * scale), null);
		        }
				if (game.spinController.flags[3])
		        {
					canvas.drawBitmap(winLine3, 0, (int)(topOffset * scale), null);
		        }
				if (game.spinController.flags[4])
		        {
					canvas.drawBitmap(winLine4, 0, (int)(topOffset * scale), null);
		        }
				if (game.spinController.flags[5])
		        {
					canvas.drawBitmap(winLine5, 0, (int)(topOffset * scale), null);
		        }
				if (game.spinController.flags[6])
		        {
					canvas.drawBitmap(winLine6, 0, (int)(topOffset * scale), null);
		        }
				if (game.spinController.flags[7])
		        {
					canvas.drawBitmap(winLine7, 0, (int)(topOffset * scale), null);
		        }
				// The four whole-board overlays follow the booleans set during scoring, which spin
				// clears.
				if (hasBonusWin) {
					canvas.drawBitmap(bonusWinBitmap, 0, (int)(topOffset * scale), null);					
				}	
				if (allOneWin) {
					canvas.drawBitmap(allOneBitmap, 0, (int)(topOffset * scale), null);					
				}
				if (allTenWin) {
					canvas.drawBitmap(allTenBitmap, 0, (int)(topOffset * scale), null);					
				}
				if (allNineWin) {
					canvas.drawBitmap(allNineBitmap, 0, (int)(topOffset * scale), null);					
				}
			}//synchronized
		}
		catch (Exception ignore) {}
		finally
		{
			// Runs on every path once the surface check has passed, including when a draw call
			// failed; nothing is posted when lockCanvas returned no canvas.
			if (canvas != null) surfaceHolder.unlockCanvasAndPost(canvas);
		}
    }
}
