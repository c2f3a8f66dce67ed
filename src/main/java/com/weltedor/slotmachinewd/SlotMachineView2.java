/*
 * Runs a nine-cell slot machine on a SurfaceView: it loads its bitmaps, creates nine ReelView
 * cells, starts their spins and, once the last cell reports back, scores the grid, adds the payout
 * to credit and repaints. spin() takes the stake from credit and then balance, clears per-symbol
 * tracking after counters pass their limits, and queues each started cell in pendingReels.
 * onReelStopped removes cells from that queue and scores only when it is empty: whole-grid
 * patterns first, the eight three-cell lines only if none matched, plus cross-spin tracking of
 * cells that showed 1, 10 or 9. drawFrame paints only while the SurfaceHolder callbacks report a
 * live surface, and attachTo must run before spin, scoring or drawing because they dereference
 * activity.
 */
package com.weltedor.slotmachinewd;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.AbsoluteLayout;

import com.weltedor.slots2.BitmapLoader;
import com.weltedor.slots2.Constants;

import java.util.ArrayList;
import java.util.Random;

public final class SlotMachineView2 extends SurfaceView implements SurfaceHolder.Callback {
	public Bitmap background;
	public Bitmap frame;
	/**
	 * Multiplier from Constants.scale applied to every pixel size and position this view uses, so
	 * layout numbers below are in unscaled units.
	 */
	double scale;
	public Bitmap winLine0;
	public Bitmap winLine1;
	public Bitmap winLine2;
	public Bitmap winLine3;
	public Bitmap winLine4;
	public Bitmap winLine5;
	public Bitmap winLine6;
	public Bitmap winLine7;
	public SlotMachineView activity;
	/**
	 * Values stored in surfaceState by the SurfaceHolder callbacks; drawFrame only locks a canvas
	 * when the state equals createdState.
	 */
	static int destroyedState = 0;
	static int createdState = 1;

	/**
	 * Cleared when a spin starts and set again after the finished spin has been scored and drawn.
	 */
	public boolean ready;
	public int surfaceState;
	public Random random;
	public boolean spinning;
	/**
	 * Set for the whole spin and cleared in onReelStopped before the hold tracking runs; while
	 * true, spin() and setBet() do nothing.
	 */
	public boolean spinLocked;
	public int counter;
	public Bitmap glow;
	public int betLevel;
	/**
	 * Always betLevel * 8 when recomputed; every payout rule is a multiple of this value, e.g.
	 * betLevel 2 gives stake 16.
	 */
	public int stake;
	/**
	 * Winnings so far; spin() takes the stake from here first and only the shortfall from balance.
	 */
	public int credit;
	public int balance;
	/**
	 * Only written here: starts at 100000 and is set to 0 when all nine cells stop on symbol 1.
	 */
	public int bank;
	Paint paint;
	public Bitmap[] numberBitmaps;
	public ReelView[] reels;
	public Resources resources;
	/**
	 * Banner flags drawn by drawFrame; spin() clears all four at the start of each spin.
	 */
	public boolean midWin;
	public boolean allOneWin;
	public boolean allTenWin;
	public boolean allNineWin;
	public Bitmap reelFrame;
	public Bitmap reelHighlight;
	public Bitmap midWinBitmap;
	public Bitmap allOneBitmap;
	public Bitmap allTenBitmap;
	public Bitmap allNineBitmap;
	Rect symbolRect;
	public HideButtonsHandler spinHandler;
	/**
	 * Cells whose spin was started and that have not yet reported through onReelStopped; scoring
	 * waits until it is empty.
	 */
	ArrayList pendingReels;
	/**
	 * Snapshot of each cell's stop symbol, indexed row by row: 0 to 2 top, 3 to 5 middle, 6 to 8
	 * bottom, matching drawFrame's positions.
	 */
	int[] symbols;
	/**
	 * Drives nearMiss in onReelStopped; a paying spin or the second losing spin in a row resets it
	 * to 0.
	 */
	int noWinStreak;
	/**
	 * Marks cells that formed a line of three 1s in scoreLine, so the loose-1 bonus in
	 * onReelStopped does not count them again.
	 */
	boolean[] counted;

	/**
	 * Vertical offset in unscaled pixels added to every y coordinate in drawFrame.
	 */
	int topOffset;
	public TileUpdateHandler stateUpdater;

	/**
	 * Spin counts after which the oneHeld, tenSeen and nineSeen arrays are cleared; with holdLimit
	 * 25 the first clear happens on the 26th spin.
	 */
	int holdLimit;
	int holdLimitTen;
	int holdLimitNine;
	boolean allOneHold;
	/**
	 * Incremented once per spin; reaching holdLimit + 1 or a completed all-ones hold clears
	 * oneHeld.
	 */
	int holdCount;
	/**
	 * One flag per cell, set whenever that cell stops on 1 and kept across spins until the hold
	 * window resets.
	 */
	boolean[] oneHeld;
	boolean tenHoldActive;
	int tenHoldCount;
	/**
	 * Same cross-spin tracking as oneHeld, for symbol 10 with its own counter and limit.
	 */
	boolean[] tenSeen;
	boolean nineHoldActive;
	int nineHoldCount;
	/**
	 * Same cross-spin tracking as oneHeld, for symbol 9 with its own counter and limit.
	 */
	boolean[] nineSeen;

	public ScoreTickHandler winEffectHandler;
	/**
	 * After each scored spin: true on the first losing spin of a run, false otherwise, so
	 * consecutive losses alternate true and false.
	 */
	public boolean nearMiss;
	/**
	 * Per-column flags read by spin(): column 0 is cells 0, 3, 6, column 1 is cells 1, 4, 7,
	 * column 2 is cells 2, 5, 8; spin() clears all three.
	 */
	public boolean column0Stopped;
	public boolean column1Stopped;
	public boolean column2Stopped;
	/**
	 * Set when a 10 or 9 pattern wins, together with a delayed effectHandler message; spin()
	 * refuses to start while it is true.
	 */
	public boolean effectPlaying;
	public GameStopHandler effectHandler;
	public SurfaceHolder holder;

	public SlotMachineView2(Context context) {
		super(context);
		// Scale must be copied first because symbolRect and every later layout value depend on it.
		this.scale = Constants.scale;
		this.ready = true;
		this.surfaceState = destroyedState;
		// Seeded from the clock so separate instances get different sequences.
		this.random = new Random(System.currentTimeMillis());
		this.spinning = false;
		this.spinLocked = false;
		this.counter = 0;
		this.betLevel = 1;
		this.stake = 0;
		this.credit = 0;
		this.balance = 100000;
		this.bank = 100000;
		this.paint = new Paint();
		this.numberBitmaps = new Bitmap[10];
		// Holds nine cells; they stay null until initReels() runs, and scoring and drawFrame index
		// all nine.
		this.reels = new ReelView[9];
		this.midWin = false;
		this.allOneWin = false;
		this.allTenWin = false;
		this.allNineWin = false;
		// Square of 109 unscaled pixels, e.g. 109 x 109 at scale 1.0 or 163 x 163 at scale 1.5
		// after truncation.
		this.symbolRect = new Rect(0, 0, (int) (109.0 * this.scale),
				(int) (109.0 * this.scale));
		// Handlers receive this view so their messages can act on it later.
		this.spinHandler = new HideButtonsHandler(this);
		this.pendingReels = new ArrayList();
		this.symbols = new int[9];
		this.noWinStreak = 0;
		this.counted = new boolean[9];

		// 72 unscaled pixels of space above the grid; every row y in drawFrame adds it.
		this.topOffset = 72;
		this.stateUpdater = new TileUpdateHandler(this);

		// Window lengths for the cross-spin hold tracking of symbols 1, 10 and 9, counted in
		// spins.
		this.holdLimit = 25;
		this.holdLimitTen = 35;
		this.holdLimitNine = 40;
		this.allOneHold = false;
		this.holdCount = 0;
		this.oneHeld = new boolean[9];
		this.tenHoldActive = false;
		this.tenHoldCount = 0;
		this.tenSeen = new boolean[9];
		this.nineHoldActive = false;
		this.nineHoldCount = 0;
		this.nineSeen = new boolean[9];

		this.winEffectHandler = new ScoreTickHandler(this);
		this.nearMiss = false;
		this.column0Stopped = false;
		this.column1Stopped = false;
		this.column2Stopped = false;
		this.effectPlaying = false;
		this.effectHandler = new GameStopHandler(this);

		// Registering as callback lets surfaceCreated and surfaceDestroyed switch surfaceState,
		// which gates drawFrame.
		this.holder = getHolder();
		this.holder.addCallback(this);

		// Resources are kept because initReels() loads more bitmaps after construction.
		this.resources = context.getResources();

		// The eight winLine bitmaps map in order to highlighted[0..7], i.e. to the eight lines
		// scored in onReelStopped.
		this.background = BitmapLoader.loadBitmap(this.resources,
				DrawableRes.c);
		double scale = this.scale;
		int top = this.topOffset;
		double scale2 = this.scale;
		this.winLine0 = BitmapLoader.loadBitmap(this.resources,
				DrawableRes.aB);
		this.winLine1 = BitmapLoader.loadBitmap(this.resources,
				DrawableRes.aC);
		this.winLine2 = BitmapLoader.loadBitmap(this.resources,
				DrawableRes.aD);
		this.winLine3 = BitmapLoader.loadBitmap(this.resources,
				DrawableRes.aE);
		this.winLine4 = BitmapLoader.loadBitmap(this.resources,
				DrawableRes.aF);
		this.winLine5 = BitmapLoader.loadBitmap(this.resources,
				DrawableRes.aG);
		this.winLine6 = BitmapLoader.loadBitmap(this.resources,
				DrawableRes.aH);
		this.winLine7 = BitmapLoader.loadBitmap(this.resources,
				DrawableRes.aI);
		this.reelFrame = BitmapLoader.loadBitmap(this.resources, DrawableRes.br);
		this.reelHighlight = BitmapLoader.loadBitmap(this.resources,
				DrawableRes.bs);
		this.midWinBitmap = BitmapLoader.loadBitmap(this.resources,
				DrawableRes.s);
		this.allOneBitmap = BitmapLoader.loadBitmap(this.resources,
				DrawableRes.u);
		this.allTenBitmap = BitmapLoader.loadBitmap(this.resources,
				DrawableRes.t);
		this.allNineBitmap = BitmapLoader.loadBitmap(this.resources,
				DrawableRes.r);
	}

	/**
	 * Pays one three-cell line from the cells' stop symbols; e.g. with stake 8, three 1s pay 400,
	 * three 3s pay 80, three 4s pay (int)(2.5 * 8) = 20. Three matching 10s or 9s also start the
	 * effect. Three cells all in 5 to 8 with exactly two equal pay half the stake (4), three cells
	 * all in 2 to 4 that are not all equal pay 1.5 times the stake (12), and any other mix pays 0.
	 */
	private int scoreLine(int left, int middle, int right) {
		int score = 0;
		int symA = this.reels[left].getStopSymbol();
		int symB = this.reels[middle].getStopSymbol();
		int symC = this.reels[right].getStopSymbol();

		if ((symA == symB) && (symA == symC)) {
			switch (symA) {
			case 1:
				// Only a line of 1s marks its cells, keeping them out of the loose-1 bonus
				// computed after all lines.
				this.counted[left] = true;
				this.counted[middle] = true;
				this.counted[right] = true;
				score = this.stake * 50;
				break;
			case 2:
				score = this.stake * 20;
				break;
			case 3:
				score = this.stake * 10;
				break;
			case 4:
				score = (int) (2.5 * this.stake);
				break;
			case 5:
				score = (int) (2.5 * this.stake);
				break;
			case 6:
				score = (int) (3.0 * this.stake);
				break;
			case 7:
				score = (int) (2.0 * this.stake);
				break;
			case 8:
				score = (int) (4.0 * this.stake);
				break;
			case 10:
				// Locks out new spins, stops the activity's pending spinHandler message 0 and
				// replaces any queued effect message with one due in 500 ms.
				this.effectPlaying = true;
				this.activity.soundPlaying = false;
				this.activity.spinHandler.removeMessages(0);
				this.effectHandler.removeMessages(0);
				this.effectHandler.sendEmptyMessageDelayed(0, 500L);
				score = (int) (5.0 * this.stake);
				break;
			case 9:
				this.effectPlaying = true;
				this.activity.soundPlaying = false;
				this.activity.spinHandler.removeMessages(0);
				this.effectHandler.removeMessages(0);
				this.effectHandler.sendEmptyMessageDelayed(0, 500L);
				score = (int) (1.5 * this.stake);
				break;
			default:
				break;
			}
		} else if ((isMidSymbol(symA)) && (isMidSymbol(symB))
				&& (isMidSymbol(symC))) {
			// Reaching here means not all three are equal, so at most two match; three distinct
			// symbols from 5 to 8 fall through with 0.
			if (symA == symB) {
				score = (int) (0.5 * this.stake);
			} else if (symA == symC) {
				score = (int) (0.5 * this.stake);
			} else if (symB == symC) {
				score = (int) (0.5 * this.stake);
			}

		} else if ((isLowSymbol(symA)) && (isLowSymbol(symB))
				&& (isLowSymbol(symC))) {
			score = (int) (1.5 * this.stake);
		}

		return score;
	}

	/**
	 * Starts one cell and records it in pendingReels so onReelStopped waits for it; the second
	 * argument goes straight to startSpin.
	 */
	private void spinReelTo(int reel, int stopSymbol) {
		this.reels[reel].startSpin(stopSymbol);
		this.pendingReels.add(this.reels[reel]);
	}

	/**
	 * Symbols 2, 3 and 4; used both for the all-grid low pattern and the mixed low line.
	 */
	private static boolean isLowSymbol(int i) {
		return (i == 2) || (i == 3) || (i == 4);
	}

	private static boolean isNineSymbol(int i) {
		return i == 9;
	}

	/**
	 * Symbols 5 to 8; used for the all-grid pattern and the mixed pair line.
	 */
	private static boolean isMidSymbol(int i) {
		return (i == 5) || (i == 6) || (i == 7) || (i == 8);
	}

	private static boolean isTenSymbol(int i) {
		return i == 10;
	}

	
	/**
	 * Must run after attachTo and before spin(), since spin and scoring index reels and drawFrame
	 * reads each cell's frameBitmap.
	 */
	public final void initReels() {
		// numberBitmaps[0..9] are filled here and nowhere else in this class.
		this.numberBitmaps[0] = BitmapLoader.loadBitmap(this.resources,
				DrawableRes.bb);
		this.numberBitmaps[1] = BitmapLoader.loadBitmap(this.resources,
				DrawableRes.bd);
		this.numberBitmaps[2] = BitmapLoader.loadBitmap(this.resources,
				DrawableRes.be);
		this.numberBitmaps[3] = BitmapLoader.loadBitmap(this.resources,
				DrawableRes.bf);
		this.numberBitmaps[4] = BitmapLoader.loadBitmap(this.resources,
				DrawableRes.bg);
		this.numberBitmaps[5] = BitmapLoader.loadBitmap(this.resources,
				DrawableRes.bh);
		this.numberBitmaps[6] = BitmapLoader.loadBitmap(this.resources,
				DrawableRes.bi);
		this.numberBitmaps[7] = BitmapLoader.loadBitmap(this.resources,
				DrawableRes.bj);
		this.numberBitmaps[8] = BitmapLoader.loadBitmap(this.resources,
				DrawableRes.bk);
		this.numberBitmaps[9] = BitmapLoader.loadBitmap(this.resources,
				DrawableRes.bc);
		this.paint.setAntiAlias(true);
		this.paint.setStyle(Paint.Style.STROKE);
		this.paint.setStrokeWidth(6.0F);
		this.paint.setColor(-16711936);
		this.frame = BitmapLoader.loadBitmap(this.resources, DrawableRes.aJ);
		this.glow = BitmapLoader.loadBitmap(this.resources, DrawableRes.as);
		Random r = new Random(System.currentTimeMillis());
		// Creates, attaches and indexes each cell, pausing the calling thread 10 to 24 ms between
		// them (nextInt(15) gives 0 to 14, plus 10), so all nine take at least 90 ms.
		for (int i = 0; i < 9; i++) {
			this.reels[i] = new ReelView(getContext());
			this.reels[i].attach(this);
			this.reels[i].setIndex(i);

			try {
				Thread.sleep(r.nextInt(15) + 10);
			} catch (InterruptedException e) {
			}
		}

		// Initial symbols are drawn only after all nine cells exist and are attached.
		for (int i = 0; i < 9; i++) {
			this.reels[i].drawInitialSymbols();
		}

		// Once the grid is ready, the state updater is scheduled and spinHandler gets message 0
		// after 10 ms.
		this.stateUpdater.schedule();
		this.spinHandler.sendEmptyMessageDelayed(0, 10L);
	}

	
	/**
	 * Ignored during a spin so the stake in use cannot change; e.g. level 3 gives stake 24.
	 */
	public final void setBet(int i) {
		if (!this.spinLocked) {
			this.betLevel = i;
			this.stake = (this.betLevel * 8);
			this.stateUpdater.schedule();
		}
	}

	
	/**
	 * Called by each cell when it stops; ArrayList.remove(Object) drops one matching entry and
	 * returns false if absent. All scoring below runs only after the last pending cell has
	 * reported.
	 */
	public final void onReelStopped(ReelView reelView) {
		try {
			this.pendingReels.remove(reelView);
		} catch (Exception localException) {
		}

		if (this.pendingReels.size() == 0) {
			this.spinning = false;
			// Stop symbols are copied once so the grid checks below read a stable snapshot.
			for (int i = 0; i < 9; i++) {
				this.symbols[i] = this.reels[i].getStopSymbol();
			}
			// counted is cleared per spin before scoreLine can mark any 1-lines.
			for (int i = 0; i < 9; i++) {
				this.counted[i] = false;
			}

			int payout = 0;

			// The five whole-grid patterns use disjoint symbol sets (1; 2 to 4; 10; 9; 5 to 8), so
			// at most one of them can match in a spin.
			boolean allOnes = false;
			if (this.symbols[0] == 1) {
				if (this.symbols[1] == 1) {
					if (this.symbols[2] == 1) {
						if (this.symbols[3] == 1) {
							if (this.symbols[4] == 1) {
								if (this.symbols[5] == 1) {
									if (this.symbols[6] == 1) {
										if (this.symbols[7] == 1) {
											if (this.symbols[8] == 1) {
												allOnes = true;
											}
										}
									}
								}
							}
						}
					}
				}
			}

			if (allOnes) {
				for (int i = 0; i < 9; i++) {
					this.reels[i].spinning = true;
					this.reels[i].redraw();
				}
				// All nine cells on 1 pay 1000 times the stake, e.g. 8000 at stake 8, and set bank
				// to 0.
				payout += this.stake * 1000;
				this.bank = 0;
				this.activity.soundPlaying = false;
				this.activity.spinHandler.removeMessages(0);
			}

			boolean allLow = false;
			if (isLowSymbol(this.symbols[0])) {
				if (isLowSymbol(this.symbols[1])) {
					if (isLowSymbol(this.symbols[2])) {
						if (isLowSymbol(this.symbols[3])) {
							if (isLowSymbol(this.symbols[4])) {
								if (isLowSymbol(this.symbols[5])) {
									if (isLowSymbol(this.symbols[6])) {
										if (isLowSymbol(this.symbols[7])) {
											if (isLowSymbol(this.symbols[8])) {
												allLow = true;
											}
										}
									}
								}
							}
						}
					}
				}
			}

			if (allLow) {
				for (int i = 0; i < 9; i++) {
					this.reels[i].spinning = true;
					this.reels[i].redraw();
				}
				// Every cell in 2 to 4 pays 250 times the stake, even if the symbols differ.
				payout += this.stake * 250;
				this.activity.soundPlaying = false;
				this.activity.spinHandler.removeMessages(0);
			}

			boolean allTen = false;
			if (isTenSymbol(this.symbols[0])) {
				if (isTenSymbol(this.symbols[1])) {
					if (isTenSymbol(this.symbols[2])) {
						if (isTenSymbol(this.symbols[3])) {
							if (isTenSymbol(this.symbols[4])) {
								if (isTenSymbol(this.symbols[5])) {
									if (isTenSymbol(this.symbols[6])) {
										if (isTenSymbol(this.symbols[7])) {
											if (isTenSymbol(this.symbols[8])) {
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

			if (allTen) {
				for (int i = 0; i < 9; i++) {
					this.reels[i].spinning = true;
					this.reels[i].redraw();
				}
				// All nine on 10 pay 500 times the stake and start the delayed effect, blocking
				// new spins.
				payout += this.stake * 500;
				this.effectPlaying = true;
				this.activity.soundPlaying = false;
				this.activity.spinHandler.removeMessages(0);
				this.effectHandler.removeMessages(0);
				this.effectHandler.sendEmptyMessageDelayed(0, 500L);
			}
			boolean allNine = false;
			if (isNineSymbol(this.symbols[0])) {
				if (isNineSymbol(this.symbols[1])) {
					if (isNineSymbol(this.symbols[2])) {
						if (isNineSymbol(this.symbols[3])) {
							if (isNineSymbol(this.symbols[4])) {
								if (isNineSymbol(this.symbols[5])) {
									if (isNineSymbol(this.symbols[6])) {
										if (isNineSymbol(this.symbols[7])) {
											if (isNineSymbol(this.symbols[8])) {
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

			if (allNine) {
				for (int i = 0; i < 9; i++) {
					this.reels[i].spinning = true;
					this.reels[i].redraw();
				}
				// All nine on 9 pay 400 times the stake with the same effect handling as all tens.
				payout += this.stake * 400;
				this.effectPlaying = true;
				this.activity.soundPlaying = false;
				this.activity.spinHandler.removeMessages(0);
				this.effectHandler.removeMessages(0);
				this.effectHandler.sendEmptyMessageDelayed(0, 500L);
			}
			// midWin also drives the banner in drawFrame, so it is stored in a field rather than a
			// local.
			this.midWin = true;
			if (!isMidSymbol(this.symbols[0])) {
				this.midWin = false;
			} else if (!isMidSymbol(this.symbols[1])) {
				this.midWin = false;
			} else if (!isMidSymbol(this.symbols[2])) {
				this.midWin = false;
			} else if (!isMidSymbol(this.symbols[3])) {
				this.midWin = false;
			} else if (!isMidSymbol(this.symbols[4])) {
				this.midWin = false;
			} else if (!isMidSymbol(this.symbols[5])) {
				this.midWin = false;
			} else if (!isMidSymbol(this.symbols[6])) {
				this.midWin = false;
			} else if (!isMidSymbol(this.symbols[7])) {
				this.midWin = false;
			} else if (!isMidSymbol(this.symbols[8])) {
				this.midWin = false;
			}
			if (this.midWin) {
				for (int i = 0; i < 9; i++) {
					this.reels[i].spinning = true;
					this.reels[i].redraw();
				}
				payout += this.stake * 100;
				this.activity.soundPlaying = false;
				this.activity.spinHandler.removeMessages(0);
			}
			// Lines are scored only when no whole-grid pattern matched, so a full-grid win is
			// never paid twice through its lines.
			if ((!allOnes) && (!allTen) && (!allNine) && (!allLow)
					&& (!this.midWin)) {
				// Each paying line sets highlighted at the same index as the winLine bitmap
				// drawFrame overlays for it; indexes 0 to 2 are rows.
				int scoreTop = scoreLine(0, 1, 2);
				if (scoreTop > 0) {
					this.activity.spinController.highlighted[0] = true;
					payout += scoreTop;
				}
				int scoreMiddle = scoreLine(3, 4, 5);
				if (scoreMiddle > 0) {
					this.activity.spinController.highlighted[1] = true;
					payout += scoreMiddle;
				}
				int scoreBottom = scoreLine(6, 7, 8);
				if (scoreBottom > 0) {
					this.activity.spinController.highlighted[2] = true;
					payout += scoreBottom;
				}
				// Despite the variable names, cells 0, 3, 6 and the next two calls form the left,
				// middle and right columns (highlighted 3 to 5).
				int scoreDiag1 = scoreLine(0, 3, 6);
				if (scoreDiag1 > 0) {
					this.activity.spinController.highlighted[3] = true;
					payout += scoreDiag1;
				}
				int scoreDiag2 = scoreLine(1, 4, 7);
				if (scoreDiag2 > 0) {
					this.activity.spinController.highlighted[4] = true;
					payout += scoreDiag2;
				}
				int scoreDiag3 = scoreLine(2, 5, 8);
				if (scoreDiag3 > 0) {
					this.activity.spinController.highlighted[5] = true;
					payout += scoreDiag3;
				}
				// Cells 0, 4, 8 and then 2, 4, 6 are the two diagonals (highlighted 6 and 7).
				int scoreCross = scoreLine(0, 4, 8);
				if (scoreCross > 0) {
					this.activity.spinController.highlighted[6] = true;
					payout += scoreCross;
				}
				int scoreAnti = scoreLine(2, 4, 6);
				if (scoreAnti > 0) {
					this.activity.spinController.highlighted[7] = true;
					payout += scoreAnti;
				}
			}
			// Loose 1s not used in a 1-line pay stake * 2^(count - 1) when at least two remain;
			// e.g. three loose 1s at stake 8 pay 8 * 4 = 32, and a single one pays nothing.
			if ((!allOnes) && (!allTen) && (!allNine) && (!allLow)
					&& (!this.midWin)) {
				int partialCount = 0;
				for (int i = 0; i < 9; i++) {
					if ((this.symbols[i] == 1) && (!this.counted[i])) {
						partialCount++;
					}
				}
				if (partialCount > 1) {
					int partialMultiplier = this.stake;
					for (int i = 0; i < 9; i++) {
						if ((this.symbols[i] == 1) && (!this.counted[i])) {
							this.reels[i].spinning = true;
							this.reels[i].redraw();
						}
					}

					// Doubles count - 1 times, so two 1s pay the stake once doubled and each
					// further 1 doubles again.
					for (int i = 1; i < partialCount; i++) {
						partialMultiplier *= 2;
					}

					payout += partialMultiplier;
				}
			}

			// Cleared before the hold tracking so the bet can change again once scoring ends.
			this.spinLocked = false;

			// Marks accumulate across spins until spin() clears oneHeld after holdLimit spins or
			// after a completed hold.
			if (this.reels[0].getStopSymbol() == 1) {
				this.oneHeld[0] = true;
			}
			if (this.reels[1].getStopSymbol() == 1) {
				this.oneHeld[1] = true;
			}
			if (this.reels[2].getStopSymbol() == 1) {
				this.oneHeld[2] = true;
			}
			if (this.reels[3].getStopSymbol() == 1) {
				this.oneHeld[3] = true;
			}
			if (this.reels[4].getStopSymbol() == 1) {
				this.oneHeld[4] = true;
			}
			if (this.reels[5].getStopSymbol() == 1) {
				this.oneHeld[5] = true;
			}
			if (this.reels[6].getStopSymbol() == 1) {
				this.oneHeld[6] = true;
			}
			if (this.reels[7].getStopSymbol() == 1) {
				this.oneHeld[7] = true;
			}
			if (this.reels[8].getStopSymbol() == 1) {
				this.oneHeld[8] = true;
			}
			boolean allOnesHeld = true;
			for (int i = 0; i < 9; i++) {
				if (!this.oneHeld[i]) {
					allOnesHeld = false;
					break;
				}
			}
			// All nine cells having shown 1 within the window pays an extra 100 times the stake
			// and sets allOneHold, so the next spin clears the tracking.
			if (allOnesHeld) {
				this.allOneWin = true;
				this.allOneHold = true;
				this.activity.soundPlaying = false;
				this.activity.spinHandler.removeMessages(0);
			}
			if (allOnesHeld) {
				payout = (int) (payout + 100.0 * this.stake);
			}
			if (this.reels[0].getStopSymbol() == 10) {
				this.tenSeen[0] = true;
			}
			if (this.reels[1].getStopSymbol() == 10) {
				this.tenSeen[1] = true;
			}
			if (this.reels[2].getStopSymbol() == 10) {
				this.tenSeen[2] = true;
			}
			if (this.reels[3].getStopSymbol() == 10) {
				this.tenSeen[3] = true;
			}
			if (this.reels[4].getStopSymbol() == 10) {
				this.tenSeen[4] = true;
			}
			if (this.reels[5].getStopSymbol() == 10) {
				this.tenSeen[5] = true;
			}
			if (this.reels[6].getStopSymbol() == 10) {
				this.tenSeen[6] = true;
			}
			if (this.reels[7].getStopSymbol() == 10) {
				this.tenSeen[7] = true;
			}
			if (this.reels[8].getStopSymbol() == 10) {
				this.tenSeen[8] = true;
			}

			// Ten tracking mirrors the ones tracking but pays only 5 times the stake and starts
			// the effect.
			boolean allTensHeld = true;
			for (int i = 0; i < 9; i++) {
				if (!this.tenSeen[i]) {
					allTensHeld = false;
					break;
				}
			}
			if (allTensHeld) {
				this.allTenWin = true;
				this.tenHoldActive = true;
				this.effectPlaying = true;
				this.activity.soundPlaying = false;
				this.activity.spinHandler.removeMessages(0);
				this.effectHandler.removeMessages(0);
				this.effectHandler.sendEmptyMessageDelayed(0, 500L);
			}
			if (allTensHeld) {
				payout = (int) (payout + 5.0 * this.stake);
			}
			if (this.reels[0].getStopSymbol() == 9) {
				this.nineSeen[0] = true;
			}
			if (this.reels[1].getStopSymbol() == 9) {
				this.nineSeen[1] = true;
			}
			if (this.reels[2].getStopSymbol() == 9) {
				this.nineSeen[2] = true;
			}
			if (this.reels[3].getStopSymbol() == 9) {
				this.nineSeen[3] = true;
			}
			if (this.reels[4].getStopSymbol() == 9) {
				this.nineSeen[4] = true;
			}
			if (this.reels[5].getStopSymbol() == 9) {
				this.nineSeen[5] = true;
			}
			if (this.reels[6].getStopSymbol() == 9) {
				this.nineSeen[6] = true;
			}
			if (this.reels[7].getStopSymbol() == 9) {
				this.nineSeen[7] = true;
			}
			if (this.reels[8].getStopSymbol() == 9) {
				this.nineSeen[8] = true;
			}
			// Nine tracking pays 3 times the stake; its window is holdLimitNine spins.
			boolean allNinesHeld = true;
			for (int i = 0; i < 9; i++) {
				if (!this.nineSeen[i]) {
					allNinesHeld = false;
					break;
				}
			}
			if (allNinesHeld) {
				this.allNineWin = true;
				this.nineHoldActive = true;
				this.effectPlaying = true;
				this.activity.soundPlaying = false;
				this.activity.spinHandler.removeMessages(0);
				this.effectHandler.removeMessages(0);
				this.effectHandler.sendEmptyMessageDelayed(0, 500L);
			}
			if (allNinesHeld) {
				payout = (int) (payout + 3.0 * this.stake);
			}
			// The payout sound plays only when something was won and sound is on.
			if ((payout > 0) && (this.activity.soundEnabled)) {
				SlotMachineView.sound.play(SoundManager.SOUND_6);
			}
			// Winnings go to credit, not balance; spin() spends credit before balance.
			this.credit += payout;
			this.activity.pressStop();

			// Drawn after highlighted and the banner flags are set so the winning lines appear on
			// this frame.
			drawFrame();
			this.ready = true;
			// Example: streak 0 and a loss gives 1 and nearMiss true; a second loss gives 2, so
			// nearMiss is false and the streak returns to 0.
			this.noWinStreak += 1;
			if ((this.noWinStreak <= 1) && (payout <= 0)) {
				this.nearMiss = true;
			} else {
				this.nearMiss = false;
				this.noWinStreak = 0;
			}

			this.stateUpdater.schedule();

			// Ends scoring by starting the activity's spinHandler.
			this.activity.spinHandler.start();
		}
	}

	
	/**
	 * Must be called before spin(), scoring or drawFrame, since all of them dereference activity;
	 * bet and balance are copied from the activity here.
	 */
	public final void attachTo(SlotMachineView activity) {
		this.activity = activity;

		// Placed at the layout origin with a size of 480 x 507 unscaled pixels.
		this.activity.reelsLayout.addView(this, new AbsoluteLayout.LayoutParams(
				(int) (480.0D * this.scale), (int) (507.0D * this.scale), 0, 0));

		
		betLevel = this.activity.betMoney;
		// Stake follows the same betLevel * 8 rule as setBet and spin.
		stake = (this.betLevel * 8);
		balance = this.activity.bankMoney;
		
	}

	
	/**
	 * Posts winEffectHandler message 0 after 1 ms only while there is credit to show.
	 */
	public final void scheduleWinEffect() {
		if (this.credit > 0) {
			this.winEffectHandler.sendEmptyMessageDelayed(0, 1L);
		}
	}

	
	public final void spin() {
		// Refuses while a spin is running or a 10 or 9 effect is still pending.
		if ((!this.spinLocked) && (!this.effectPlaying)) {
			int m = 0;

			this.nearMiss = false;

			this.midWin = false;
			this.allOneWin = false;
			this.allTenWin = false;
			this.allNineWin = false;
			this.ready = false;

			if (this.activity.soundEnabled) {
				SlotMachineView.sound.play(SoundManager.SOUND_2);
			}

			this.spinLocked = true;

			// Old win lines are cleared before the next drawFrame so they do not stay visible
			// during the new spin.
			TileFlags localTileFlags = this.activity.spinController;
			for (int i = 0; i < 8; i++) {
				localTileFlags.highlighted[i] = false;
			}

			for (int i = 0; i < 9; i++) {
				this.reels[i].resetSpin();
			}

			// Recomputed from betLevel so a bet set by setBet or attachTo is charged now.
			this.stake = (this.betLevel * 8);

			// Example: stake 16 and credit 10 gives balance -= 6 and credit 0; with no credit the
			// full 16 comes from balance.
			if (this.credit >= this.stake) {
				this.credit -= this.stake;
			} else if (this.credit > 0) {
				this.balance -= this.stake - this.credit;
				this.credit = 0;
			} else {
				this.balance -= this.stake;
			}

			// Balance below 5 is reset to 100.
			if (this.balance < 5) {
				this.balance = 100;
			}
			// Each tracking window is cleared before the reels start, so this spin's stops count
			// toward the new window.
			this.holdCount += 1;
			if ((this.allOneHold) || (this.holdCount > this.holdLimit)) {
				this.allOneWin = false;
				this.allOneHold = false;
				this.holdCount = 0;
				for (int i = 0; i < 9; i++) {
					this.oneHeld[i] = false;
				}
			}
			this.tenHoldCount += 1;
			if ((this.tenHoldActive)
					|| (this.tenHoldCount > this.holdLimitTen)) {
				this.allTenWin = false;
				this.tenHoldActive = false;
				this.tenHoldCount = 0;
				for (int i = 0; i < 9; i++) {
					this.tenSeen[i] = false;
				}
			}
			this.nineHoldCount += 1;
			if ((this.nineHoldActive)
					|| (this.nineHoldCount > this.holdLimitNine)) {
				this.allNineWin = false;
				this.nineHoldActive = false;
				this.nineHoldCount = 0;
				for (int i = 0; i < 9; i++) {
					this.nineSeen[i] = false;
				}
			}

			// Scheduled after the stake has been taken so the new credit and balance are
			// reflected.
			this.stateUpdater.schedule();
			// Columns that are already stopped are skipped; if all three were stopped, clear the flags and spin them all
			while (true) {
				// m * 9 is passed to each started cell: with column 0 running, its cells get 45,
				// 54, 63 and m becomes 8, so column 1 gets 72, 81, 90 and column 2 gets 99, 108,
				// 117; with column 0 stopped, m starts at 5.
				this.pendingReels.clear();
				if (!this.column0Stopped) {
					spinReelTo(0, 45);
					spinReelTo(3, 54);
					spinReelTo(6, 63);
					m = 8;
				} else {
					m = 5;
				}
				if (!this.column1Stopped) {
					spinReelTo(1, m * 9);
					m++;
					spinReelTo(4, m * 9);
					m++;
					spinReelTo(7, m * 9);
					m++;
				}
				if (!this.column2Stopped) {
					spinReelTo(2, m * 9);
					m++;
					spinReelTo(5, m * 9);
					m++;
					spinReelTo(8, m * 9);
					m++;
				}
				// Leaves the loop once at least one column was started; only when all three were
				// stopped do the flags clear and the loop run again.
				if ((!this.column0Stopped) || (!this.column1Stopped)
						|| (!this.column2Stopped)) {
					break;
				}
				this.column0Stopped = false;
				this.column1Stopped = false;
				this.column2Stopped = false;
			}

			// The flags are cleared so the next spin starts every column unless they are set again
			// before it.
			this.column0Stopped = false;
			this.column1Stopped = false;
			this.column2Stopped = false;
			// Bet buttons are deactivated while the reels turn.
			this.activity.bet1Button.setActive(false);
			this.activity.bet2Button.setActive(false);
			this.activity.bet3Button.setActive(false);
			// Set last; onReelStopped clears it when the last cell reports.
			this.spinning = true;
		}
	}

	
	/**
	 * Paints the whole frame in one pass on the surface canvas; callers need not check surface
	 * state since it is tested here.
	 */
	public final void drawFrame() {
		Canvas cv = null;
		try {
			// Only draws while surfaceCreated has run and surfaceDestroyed has not.
			if (this.surfaceState == createdState) {
				cv = this.holder.lockCanvas();
				// Drawing is synchronized on the holder so other code locking it does not draw at
				// the same time.
				synchronized (this.holder) {
					// Nothing is drawn without a background, but a locked canvas is still posted
					// in finally.
					if (this.background != null) {
						cv.drawBitmap(this.background, 0.0F, 0.0F, null);
						// Cell frames sit 132 unscaled pixels apart horizontally (45, 177, 309)
						// and 130 vertically (47, 177, 307), each shifted down by topOffset.
						if (this.reelFrame != null) {
							cv.drawBitmap(this.reelFrame,
									(int) (45.0D * this.scale),
									(int) ((47 + this.topOffset) * this.scale),
									null);
						}
						// Each cell's bitmap and the highlight bitmap are drawn 9 pixels right and
						// 8 down from its frame; e.g. the centre cell at scale 1.0 lands at (186,
						// 257).
						if (this.reels[0].frameBitmap != null) {
							cv.drawBitmap(this.reels[0].frameBitmap,
									(int) (54.0D * this.scale),
									(int) ((55 + this.topOffset) * this.scale),
									null);
							cv.drawBitmap(this.reelHighlight,
									(int) (54.0D * this.scale),
									(int) ((55 + this.topOffset) * this.scale),
									null);
						}

						if (this.reelFrame != null) {
							cv.drawBitmap(this.reelFrame,
									(int) (177.0D * this.scale),
									(int) ((47 + this.topOffset) * this.scale),
									null);
						}
						if (this.reels[1].frameBitmap != null) {
							cv.drawBitmap(this.reels[1].frameBitmap,
									(int) (186.0D * this.scale),
									(int) ((55 + this.topOffset) * this.scale),
									null);
							cv.drawBitmap(this.reelHighlight,
									(int) (186.0D * this.scale),
									(int) ((55 + this.topOffset) * this.scale),
									null);
						}

						if (this.reelFrame != null) {
							cv.drawBitmap(this.reelFrame,
									(int) (309.0D * this.scale),
									(int) ((47 + this.topOffset) * this.scale),
									null);
						}
						if (this.reels[2].frameBitmap != null) {
							cv.drawBitmap(this.reels[2].frameBitmap,
									(int) (318.0D * this.scale),
									(int) ((55 + this.topOffset) * this.scale),
									null);
							cv.drawBitmap(this.reelHighlight,
									(int) (318.0D * this.scale),
									(int) ((55 + this.topOffset) * this.scale),
									null);
						}
						if (this.reelFrame != null) {
							cv.drawBitmap(this.reelFrame,
									(int) (45.0D * this.scale),
									(int) ((177 + this.topOffset) * this.scale),
									null);
						}
						if (this.reels[3].frameBitmap != null) {
							cv.drawBitmap(this.reels[3].frameBitmap,
									(int) (54.0D * this.scale),
									(int) ((185 + this.topOffset) * this.scale),
									null);
							cv.drawBitmap(this.reelHighlight,
									(int) (54.0D * this.scale),
									(int) ((185 + this.topOffset) * this.scale),
									null);
						}

						if (this.reelFrame != null) {
							cv.drawBitmap(this.reelFrame,
									(int) (177.0D * this.scale),
									(int) ((177 + this.topOffset) * this.scale),
									null);
						}
						if (this.reels[4].frameBitmap != null) {
							cv.drawBitmap(this.reels[4].frameBitmap,
									(int) (186.0D * this.scale),
									(int) ((185 + this.topOffset) * this.scale),
									null);
							cv.drawBitmap(this.reelHighlight,
									(int) (186.0D * this.scale),
									(int) ((185 + this.topOffset) * this.scale),
									null);
						}

						if (this.reelFrame != null) {
							cv.drawBitmap(this.reelFrame,
									(int) (309.0D * this.scale),
									(int) ((177 + this.topOffset) * this.scale),
									null);
						}
						if (this.reels[5].frameBitmap != null) {
							cv.drawBitmap(this.reels[5].frameBitmap,
									(int) (318.0D * this.scale),
									(int) ((185 + this.topOffset) * this.scale),
									null);
							cv.drawBitmap(this.reelHighlight,
									(int) (318.0D * this.scale),
									(int) ((185 + this.topOffset) * this.scale),
									null);
						}
						if (this.reelFrame != null) {
							cv.drawBitmap(this.reelFrame,
									(int) (45.0D * this.scale),
									(int) ((307 + this.topOffset) * this.scale),
									null);
						}
						if (this.reels[6].frameBitmap != null) {
							cv.drawBitmap(this.reels[6].frameBitmap,
									(int) (54.0D * this.scale),
									(int) ((315 + this.topOffset) * this.scale),
									null);
							cv.drawBitmap(this.reelHighlight,
									(int) (54.0D * this.scale),
									(int) ((315 + this.topOffset) * this.scale),
									null);
						}

						if (this.reelFrame != null) {
							cv.drawBitmap(this.reelFrame,
									(int) (177.0D * this.scale),
									(int) ((307 + this.topOffset) * this.scale),
									null);
						}
						if (this.reels[7].frameBitmap != null) {
							cv.drawBitmap(this.reels[7].frameBitmap,
									(int) (186.0D * this.scale),
									(int) ((315 + this.topOffset) * this.scale),
									null);
							cv.drawBitmap(this.reelHighlight,
									(int) (186.0D * this.scale),
									(int) ((315 + this.topOffset) * this.scale),
									null);
						}

						if (this.reelFrame != null) {
							cv.drawBitmap(this.reelFrame,
									(int) (309.0D * this.scale),
									(int) ((307 + this.topOffset) * this.scale),
									null);
						}
						if (this.reels[8].frameBitmap != null) {
							cv.drawBitmap(this.reels[8].frameBitmap,
									(int) (318.0D * this.scale),
									(int) ((315 + this.topOffset) * this.scale),
									null);
							cv.drawBitmap(this.reelHighlight,
									(int) (318.0D * this.scale),
									(int) ((315 + this.topOffset) * this.scale),
									null);
						}
						// Line overlays span the whole width and start at topOffset, so each
						// winLine bitmap carries its own line position.
						if (this.activity.spinController.highlighted[0]) {
							cv.drawBitmap(this.winLine0, 0.0F,
									(int) (this.topOffset * this.scale), null);
						}
						if (this.activity.spinController.highlighted[1]) {
							cv.drawBitmap(this.winLine1, 0.0F,
									(int) (this.topOffset * this.scale), null);
						}
						if (this.activity.spinController.highlighted[2]) {
							cv.drawBitmap(this.winLine2, 0.0F,
									(int) (this.topOffset * this.scale), null);
						}
						if (this.activity.spinController.highlighted[3]) {
							cv.drawBitmap(this.winLine3, 0.0F,
									(int) (this.topOffset * this.scale), null);
						}
						if (this.activity.spinController.highlighted[4]) {
							cv.drawBitmap(this.winLine4, 0.0F,
									(int) (this.topOffset * this.scale), null);
						}
						if (this.activity.spinController.highlighted[5]) {
							cv.drawBitmap(this.winLine5, 0.0F,
									(int) (this.topOffset * this.scale), null);
						}
						if (this.activity.spinController.highlighted[6]) {
							cv.drawBitmap(this.winLine6, 0.0F,
									(int) (this.topOffset * this.scale), null);
						}
						if (this.activity.spinController.highlighted[7]) {
							cv.drawBitmap(this.winLine7, 0.0F,
									(int) (this.topOffset * this.scale), null);
						}

						// Banners are drawn last so they cover the reels and line overlays.
						if (this.midWin) {
							cv.drawBitmap(this.midWinBitmap, 0.0F,
									(int) (this.topOffset * this.scale), null);
						}
						if (this.allOneWin) {
							cv.drawBitmap(this.allOneBitmap, 0.0F,
									(int) (this.topOffset * this.scale), null);
						}
						if (this.allTenWin) {
							cv.drawBitmap(this.allTenBitmap, 0.0F,
									(int) (this.topOffset * this.scale), null);
						}
						if (this.allNineWin) {
							cv.drawBitmap(this.allNineBitmap, 0.0F,
									(int) (this.topOffset * this.scale), null);
						}
					}
				}
			}
		} catch (Exception e) {
		} finally {
			// The canvas is posted even if drawing threw, so the surface is not left locked.
			if (cv != null) {
				this.holder.unlockCanvasAndPost(cv);
			}
		}
	}

	/**
	 * Size changes are not handled; all positions come from the fixed scale.
	 */
	@Override
	
	public final void surfaceChanged(SurfaceHolder holder, int format, int width,
									 int height) {
	}

	/**
	 * Marks the surface as usable, letting drawFrame lock a canvas.
	 */
	@Override
	public final void surfaceCreated(SurfaceHolder holder) {
		this.surfaceState = createdState;
	}

	/**
	 * After this, drawFrame skips all drawing until the surface is created again.
	 */
	@Override
	public final void surfaceDestroyed(SurfaceHolder holder) {
		this.surfaceState = destroyedState;
	}
}
