/*
 * Runs a three-by-three slot board on a SurfaceView: nine ReelView cells, the payout rules and the
 * drawing of the board. The constructor loads the frame, win-line and full-board overlay bitmaps.
 * attach(host) places the view in the host layout and copies bet and bank values, and start()
 * builds and fills the nine reels; spin() needs both to have run. spin() charges the stake, clears
 * per-spin flags and starts each reel with a staggered delay. Each reel reports back through
 * onReelStopped; when the last one stops, the middle symbols are scored, winnings and host timers
 * are updated and drawFrame paints the board, but only while the surface callbacks have left
 * surfaceState at STATE_READY.
 */
package com.weltedor.slotmachinead;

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

import com.weltedor.slotmachineui.GameSettings;
import com.weltedor.slotmachineui.ScaledBitmapLoader;

import java.util.ArrayList;
import java.util.Random;

/**
 * Game state lives in public or package-visible fields, which the host layout and the handler
 * objects built with this view can reach directly, so changing a field's meaning reaches those
 * classes too.
 */
public final class SlotMachineView extends SurfaceView implements SurfaceHolder.Callback {
    /**
     * Values for surfaceState; drawFrame paints only while it equals STATE_READY, which holds from
     * surfaceCreated until surfaceDestroyed.
     */
    static int STATE_IDLE = 0;
    static int STATE_READY = 1;

    // Runtime state
    public SlotMenuLayout host;
    public Bitmap backdrop;
    public Bitmap glow;
    /**
     * Multiplies every size and coordinate given in base units; at scale 1.5 the 480-by-507 view
     * in attach becomes 720 by 760 pixels after truncation.
     */
    double scale = GameSettings.SCALE;
    /**
     * Cleared when spin() starts and set again after the stopped board has been scored and drawn.
     */
    public boolean needsRedraw = true;
    public int surfaceState = STATE_IDLE;
    public Random random = new Random(System.currentTimeMillis());
    /**
     * True from the end of spin() until the last reel reports in onReelStopped, that is while
     * reels are still moving.
     */
    public boolean idle = false;
    /**
     * Guards spin() against re-entry and makes setBetLevel ignore changes, from the start of
     * spin() until scoring in onReelStopped is done.
     */
    public boolean spinning = false;
    public int counter = 0;

    public int betLevel = 1;  // bet tier
    /**
     * For betLevel 3 this is 24; every payout in onReelStopped and scoreLine is a multiple or
     * fraction of it.
     */
    public int stake = 0;     // actual bet amount (betLevel * 8)
    /**
     * Unspent payout: each evaluation adds to it and the next spin() draws the stake from it
     * before credits are touched.
     */
    public int winnings = 0;  // pending payout
    /**
     * Replaced by host.bankMoney in attach; spin() debits whatever part of the stake winnings
     * cannot cover and resets the balance to 100 when it drops below 5.
     */
    public int credits = 100000;
    /**
     * Written only by the all-ones board outcome, which sets it to 0.
     */
    public int pendingPayout = 100000;

    Paint paint = new Paint();
    /**
     * Digit images indexed 0 to 9, loaded by start().
     */
    public Bitmap[] numberBitmaps = new Bitmap[10];
    /**
     * Cells in row-major order: 0–2 top row, 3–5 middle, 6–8 bottom, so column c holds c, c+3 and
     * c+6; scoreLine's lines and drawFrame's positions rely on this layout.
     */
    public ReelView[] reels = new ReelView[9];
    /**
     * Full-board flags that drawFrame paints as overlays; spin() clears all four before the reels
     * move, and the three streak flags are also cleared when their window resets.
     */
    public boolean allBars = false;
    public boolean allOnes = false;
    public boolean allTens = false;
    public boolean allNines = false;
    Rect cellRect = new Rect(0, 0, (int) (scale * 109.0), (int) (scale * 109.0));

    /**
     * Receives one empty message 10 ms after start() has set up the reels.
     */
    public HideButtonsHandler spinTimer = new HideButtonsHandler(this);
    /**
     * Reels started by the current spin; onReelStopped removes each stopped reel and scores the
     * board once the list is empty.
     */
    ArrayList pendingReels = new ArrayList<>();
    /**
     * Middle symbol of every cell, captured once all started reels have stopped and read by the
     * full-board checks.
     */
    int[] symbols = new int[9];
    /**
     * Counts evaluations since the last win or reset; decides retryAvailable at the end of
     * onReelStopped.
     */
    int noWinStreak = 0;
    /**
     * Set by scoreLine only for cells on a line of three 1s, so the loose-1 bonus skips them;
     * cleared at the start of each evaluation.
     */
    boolean[] matched = new boolean[9];
    /**
     * Board offset from the top of the view in base units; every row position and overlay y in
     * drawFrame adds it before scaling.
     */
    int topOffset = 72;
    public BoardRefreshHandler renderer = new BoardRefreshHandler(this);

    // All-ones streak tracking
    int onesDuration = 25;
    /**
     * Limits for the three streak windows: spin() counts each call and clears a window's hits once
     * its counter exceeds 25, 35 or 40, so hits from older spins stop counting.
     */
    int tensDuration = 35;
    int ninesDuration = 40;
    /**
     * Set when the all-ones award is paid, so the next spin() clears the window and hits are
     * gathered again from scratch instead of paying on every following spin.
     */
    boolean allOnesPending = false;
    int onesFrames = 0;
    /**
     * Per-cell flags that stay true once that cell's middle symbol was 1 in any spin of the
     * current window; the award needs all nine, not necessarily in the same spin.
     */
    boolean[] onesHits = new boolean[9];

    boolean allTensPending = false;
    int tensFrames = 0;
    boolean[] tensHits = new boolean[9];

    boolean allNinesPending = false;
    int ninesFrames = 0;
    boolean[] ninesHits = new boolean[9];

    /**
     * Scheduled by tickCounter 1 ms later whenever winnings is positive.
     */
    public CoinTransferHandler counterTimer = new CoinTransferHandler(this);
    /**
     * Cleared at every spin() start; over consecutive losses it alternates, true after the first
     * loss following a reset and false after the next.
     */
    public boolean retryAvailable = false;
    /**
     * A locked column's three reels (0/3/6, 1/4/7 or 2/5/8) are not started by spin(); spin()
     * clears all three flags afterwards, so a lock lasts one spin.
     */
    public boolean column0Locked = false;
    public boolean column1Locked = false;
    public boolean column2Locked = false;
    /**
     * While true spin() returns at once; set, together with a 500 ms bonusTimer message, by boards
     * of all 9 or all 10, lines of 9 or 10, and the tens and nines streaks.
     */
    public boolean bonusActive = false;
    public TimerStopHandler bonusTimer = new TimerStopHandler(this);
    public SurfaceHolder holder;
    public Resources resources;

    // Bitmaps loaded in the constructor
    public Bitmap background;
    /**
     * Win-line highlights, each drawn when its host.shopHelper.reelStopped flag is set: 0–2 rows,
     * 3–5 columns, 6 the diagonal through cells 0, 4, 8 and 7 the one through 2, 4, 6.
     */
    public Bitmap winLine0Bitmap;
    public Bitmap winLine1Bitmap;
    public Bitmap winLine2Bitmap;
    public Bitmap winLine3Bitmap;
    public Bitmap winLine4Bitmap;
    public Bitmap winLine5Bitmap;
    public Bitmap winLine6Bitmap;
    public Bitmap winLine7Bitmap;
    public Bitmap frameBitmap;
    public Bitmap cellOverlayBitmap;
    public Bitmap barsBitmap;
    public Bitmap onesBitmap;
    public Bitmap tensBitmap;
    public Bitmap ninesBitmap;

    /**
     * Registers for surface callbacks before loading, so surfaceState follows the surface from the
     * start; digits, backdrop, glow and the reels are left to start().
     */
    public SlotMachineView(Context context) {
        super(context);
        holder = this.getHolder();
        holder.addCallback(this);
        resources = context.getResources();

        // Load scaled bitmaps
        background = ScaledBitmapLoader.loadBitmap(resources, DrawableIds.BACKGROUND);

        double w = this.scale;
        int offset = topOffset;
        double h = this.scale;

        // Load win-line highlights
        winLine0Bitmap = ScaledBitmapLoader.loadBitmap(resources, DrawableIds.WIN_LINE_0);
        winLine1Bitmap = ScaledBitmapLoader.loadBitmap(resources, DrawableIds.WIN_LINE_1);
        winLine2Bitmap = ScaledBitmapLoader.loadBitmap(resources, DrawableIds.WIN_LINE_2);
        winLine3Bitmap = ScaledBitmapLoader.loadBitmap(resources, DrawableIds.WIN_LINE_3);
        winLine4Bitmap = ScaledBitmapLoader.loadBitmap(resources, DrawableIds.WIN_LINE_4);
        winLine5Bitmap = ScaledBitmapLoader.loadBitmap(resources, DrawableIds.WIN_LINE_5);
        winLine6Bitmap = ScaledBitmapLoader.loadBitmap(resources, DrawableIds.WIN_LINE_6);
        winLine7Bitmap = ScaledBitmapLoader.loadBitmap(resources, DrawableIds.WIN_LINE_7);

        // Load reel frame and cell overlay
        frameBitmap = ScaledBitmapLoader.loadBitmap(resources, DrawableIds.FRAME);
        cellOverlayBitmap = ScaledBitmapLoader.loadBitmap(resources, DrawableIds.CELL_OVERLAY);

        // Load overlay bitmaps for full-board bonuses
        barsBitmap = ScaledBitmapLoader.loadBitmap(resources, DrawableIds.BARS);
        onesBitmap = ScaledBitmapLoader.loadBitmap(resources, DrawableIds.ONES);
        tensBitmap = ScaledBitmapLoader.loadBitmap(resources, DrawableIds.TENS);
        ninesBitmap = ScaledBitmapLoader.loadBitmap(resources, DrawableIds.NINES);
    }

    /**
     * Second setup step: loads digits, configures paint, then builds and fills the nine reels and
     * requests the first refresh; spin() and onReelStopped dereference reels and need this to have
     * run.
     */
    public final void start() {
        numberBitmaps[0] = ScaledBitmapLoader.loadBitmap(resources, DrawableIds.NUMBER_0);
        numberBitmaps[1] = ScaledBitmapLoader.loadBitmap(resources, DrawableIds.NUMBER_1);
        numberBitmaps[2] = ScaledBitmapLoader.loadBitmap(resources, DrawableIds.NUMBER_2);
        numberBitmaps[3] = ScaledBitmapLoader.loadBitmap(resources, DrawableIds.NUMBER_3);
        numberBitmaps[4] = ScaledBitmapLoader.loadBitmap(resources, DrawableIds.NUMBER_4);
        numberBitmaps[5] = ScaledBitmapLoader.loadBitmap(resources, DrawableIds.NUMBER_5);
        numberBitmaps[6] = ScaledBitmapLoader.loadBitmap(resources, DrawableIds.NUMBER_6);
        numberBitmaps[7] = ScaledBitmapLoader.loadBitmap(resources, DrawableIds.NUMBER_7);
        numberBitmaps[8] = ScaledBitmapLoader.loadBitmap(resources, DrawableIds.NUMBER_8);
        numberBitmaps[9] = ScaledBitmapLoader.loadBitmap(resources, DrawableIds.NUMBER_9);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(6.0f);
        paint.setColor(Color.GREEN);
        backdrop = ScaledBitmapLoader.loadBitmap(resources, DrawableIds.BACKDROP);
        glow = ScaledBitmapLoader.loadBitmap(resources, DrawableIds.GLOW);
        // Separate generator used only for the pause lengths below.
        Random rng = new Random(System.currentTimeMillis());
        for (int i = 0; i < 9; i++) {
            // Each reel receives this view through attachState and its board index, which the
            // row-major layout depends on.
            reels[i] = new ReelView(this.getContext());
            reels[i].attachState(this);
            reels[i].setReelIndex(i);

            try {
                // Pauses 10 to 24 ms (nextInt(15) yields 0–14) between reel creations; an
                // interrupt just ends the pause and is ignored.
                Thread.sleep(rng.nextInt(15) + 10);
            } catch (InterruptedException e) {
            }
        }

        // Strips are filled only after all nine reels exist and are attached.
        for (int i = 0; i < 9; i++) {
            reels[i].fillStrip();
        }

        renderer.requestRefresh();
        spinTimer.sendEmptyMessageDelayed(0, 10);
    }

    /**
     * Must run before spin(), since spin() and onReelStopped dereference host throughout.
     */
    public final void attach(SlotMenuLayout host) {
        this.host = host;
        // Placed at the layout's origin, 480 by 507 base units times scale.
        this.host.root.addView(this, new AbsoluteLayout.LayoutParams(
                (int) ((double) 480 * this.scale),
                (int) ((double) 507 * this.scale),
                0, 0));
        // Stake is recomputed from the copied level so the two stay consistent from the first
        // spin.
        this.betLevel = this.host.betMoney;
        stake = betLevel * 8;
        credits = this.host.bankMoney;
    }

    /**
     * Does nothing when there is no pending payout.
     */
    public final void tickCounter() {
        if (winnings > 0) {
            counterTimer.sendEmptyMessageDelayed(0, 1);
        }
    }

    /**
     * Flags and win-line marks are cleared and the stake charged before any reel starts, so
     * scoring in onReelStopped sees only this spin's state.
     */
    public final void spin() {
        // Returns while reels move or a bonus runs, so a second tap cannot charge the stake twice.
        if (spinning || bonusActive) {
            return;
        }
        retryAvailable = false;
        allNines = false;
        allTens = false;
        allOnes = false;
        allBars = false;
        needsRedraw = false;
        if (host.soundEnabled) {
            SoundManager.playSound(SoundManager.SOUND_ID_2);
        }

        spinning = true;
        // Clears all eight win-line marks so drawFrame stops highlighting the previous spin's
        // lines.
        ReelStateHolder state = host.shopHelper;
        for (int i = 0; i < 8; i++) {
            state.reelStopped[i] = false;
        }

        for (int i = 0; i < 9; i++) {
            reels[i].reset();
        }

        // Winnings pay first: with stake 24 and winnings 30, winnings become 6; with winnings 10,
        // credits lose 14 and winnings drop to 0; with none, credits lose 24.
        stake = betLevel * 8;
        if (winnings >= stake) {
            winnings -= stake;
        } else if (winnings > 0) {
            credits -= stake - winnings;
            winnings = 0;
        } else {
            credits -= stake;
        }

        // After this step credits is at least 5.
        if (credits < 5) {
            credits = 100;
        }

        // Track all-ones streak
        onesFrames++;
        // The counter advances once per spin; the window clears when the previous evaluation paid
        // this streak or the counter passes onesDuration, e.g. when it reaches 26.
        if (allOnesPending || onesFrames > onesDuration) {
            allOnes = false;
            allOnesPending = false;
            onesFrames = 0;
            for (int i = 0; i < 9; i++) onesHits[i] = false;
        }
        // Track all-tens streak
        tensFrames++;
        // Same windowing for symbol 10, cleared after the award or once the counter passes 35.
        if (allTensPending || tensFrames > tensDuration) {
            allTens = false;
            allTensPending = false;
            tensFrames = 0;
            for (int i = 0; i < 9; i++) tensHits[i] = false;
        }
        // Track all-nines streak
        ninesFrames++;
        // Same windowing for symbol 9, cleared after the award or once the counter passes 40.
        if (allNinesPending || ninesFrames > ninesDuration) {
            allNines = false;
            allNinesPending = false;
            ninesFrames = 0;
            for (int i = 0; i < 9; i++) ninesHits[i] = false;
        }

        // Refreshes with the cleared flags before any reel starts.
        renderer.requestRefresh();
        // Start reel animations; if every column is locked, unlock all and start them again
        while (true) {
            pendingReels.clear();

            // offset is the next start slot in units of 9, so started reels get delays 45, 54, 63
            // onward in column order with no gap left by a locked column.
            int offset;
            if (!column0Locked) {
                startReel(0, 45);
                startReel(3, 54);
                startReel(6, 63);
                // With nothing locked, columns get 45/54/63, 72/81/90 and 99/108/117; with column
                // 0 locked, column 1 starts at 45 and column 2 at 72.
                offset = 8;
            } else {
                offset = 5;
            }
            if (!column1Locked) {
                startReel(1, offset * 9);
                startReel(4, (offset + 1) * 9);
                startReel(7, (offset + 2) * 9);
                offset += 3;
            }
            if (!column2Locked) {
                startReel(2, offset * 9);
                startReel(5, (offset + 1) * 9);
                startReel(8, (offset + 2) * 9);
            }

            // Leaves once any column started, so pendingReels is non-empty; if all three were
            // locked nothing started, and the locks are cleared so the next pass starts all nine.
            if (!column0Locked || !column1Locked || !column2Locked) {
                break;
            }
            column0Locked = false;
            column1Locked = false;
            column2Locked = false;
        }
        column0Locked = false;
        column1Locked = false;
        column2Locked = false;
        // Turns off the host's three reel buttons while the reels move.
        host.reelButton1.setActive(false);
        host.reelButton2.setActive(false);
        host.reelButton3.setActive(false);
        idle = true;
    }

    /**
     * Starts one reel and records it so onReelStopped waits for it.
     */
    private void startReel(int reelIndex, int delay) {
        reels[reelIndex].startSpin(delay);
        pendingReels.add(reels[reelIndex]);
    }

    /**
     * Scores only when the call leaves pendingReels empty: at most one full-board outcome or else
     * the line and loose-1 wins, then streak awards, winnings, drawing and host timers.
     */
    public final void onReelStopped(ReelView reel) {
        try {
            // Removing a reel not in the list leaves it unchanged; any exception here is
            // swallowed.
            pendingReels.remove(reel);
        } catch (Exception e) {
        }

        if (pendingReels.size() == 0) {
            idle = false;
            for (int i = 0; i < 9; i++) {
                symbols[i] = reels[i].getMiddleSymbol();
            }

            for (int i = 0; i < 9; i++) matched[i] = false;
            boolean allLoBar = false;
            boolean isAllThrees = false;
            boolean isAllTwos = false;
            boolean isAllTwelves = false;

            // The five full-board sets {1}, {2,3,4}, {10}, {9} and {5..8} do not overlap, so at
            // most one full-board check can succeed per board.
            allLoBar = symbols[0] == 1 && symbols[1] == 1 && symbols[2] == 1 && symbols[3] == 1 && symbols[4] == 1 && symbols[5] == 1 && symbols[6] == 1 && symbols[7] == 1 && symbols[8] == 1;

            int win;
            if (allLoBar) {
                for (int i = 0; i < 9; i++) {
                    reels[i].highlighted = true;
                    reels[i].redrawOverlay();
                }

                // Top prize, assigned rather than added since nothing is counted yet: 8000 at
                // stake 8.
                win = stake * 1000;
                pendingPayout = 0;
                host.spinStarted = false;
                host.countdownHandler.removeMessages(0);
            } else {
                win = 0;
            }

            // All nine in 2–4 pays 250 times the stake, 2000 at stake 8.
            isAllTwos = isLowSymbol(symbols[0]) && isLowSymbol(symbols[1]) && isLowSymbol(symbols[2]) && isLowSymbol(symbols[3]) && isLowSymbol(symbols[4]) && isLowSymbol(symbols[5]) && isLowSymbol(symbols[6]) && isLowSymbol(symbols[7]) && isLowSymbol(symbols[8]);
            if (isAllTwos) {
                for (int i = 0; i < 9; i++) {
                    reels[i].highlighted = true;
                    reels[i].redrawOverlay();
                }

                win += stake * 250;
                host.spinStarted = false;
                host.countdownHandler.removeMessages(0);
            }

            // All nine showing 10 pays 500 times the stake and starts the bonus, which blocks
            // spin() while bonusActive stays true.
            isAllThrees = isTopSymbol(symbols[0]) && isTopSymbol(symbols[1]) && isTopSymbol(symbols[2]) && isTopSymbol(symbols[3]) && isTopSymbol(symbols[4]) && isTopSymbol(symbols[5]) && isTopSymbol(symbols[6]) && isTopSymbol(symbols[7]) && isTopSymbol(symbols[8]);
            if (isAllThrees) {
                for (int i = 0; i < 9; i++) {
                    reels[i].highlighted = true;
                    reels[i].redrawOverlay();
                }

                win += stake * 500;
                bonusActive = true;
                host.spinStarted = false;
                host.countdownHandler.removeMessages(0);
                // Removing a queued message first makes the 500 ms timer restart from now instead
                // of firing twice.
                bonusTimer.removeMessages(0);
                bonusTimer.sendEmptyMessageDelayed(0, 500);
            }

            // All nine showing 9 pays 400 times the stake and starts the bonus like the board of
            // 10s.
            isAllTwelves = isNineSymbol(symbols[0]) && isNineSymbol(symbols[1]) && isNineSymbol(symbols[2]) && isNineSymbol(symbols[3]) && isNineSymbol(symbols[4]) && isNineSymbol(symbols[5]) && isNineSymbol(symbols[6]) && isNineSymbol(symbols[7]) && isNineSymbol(symbols[8]);
            if (isAllTwelves) {
                for (int i = 0; i < 9; i++) {
                    reels[i].highlighted = true;
                    reels[i].redrawOverlay();
                }

                win += stake * 400;
                bonusActive = true;
                host.spinStarted = false;
                host.countdownHandler.removeMessages(0);
                bonusTimer.removeMessages(0);
                bonusTimer.sendEmptyMessageDelayed(0, 500);
            }

            // True only when every cell is in 5–8; the first cell outside that set clears it.
            allBars = true;
            if (!isMidSymbol(symbols[0])) {
                allBars = false;
            } else if (!isMidSymbol(symbols[1])) {
                allBars = false;
            } else if (!isMidSymbol(symbols[2])) {
                allBars = false;
            } else if (!isMidSymbol(symbols[3])) {
                allBars = false;
            } else if (!isMidSymbol(symbols[4])) {
                allBars = false;
            } else if (!isMidSymbol(symbols[5])) {
                allBars = false;
            } else if (!isMidSymbol(symbols[6])) {
                allBars = false;
            } else if (!isMidSymbol(symbols[7])) {
                allBars = false;
            } else if (!isMidSymbol(symbols[8])) {
                allBars = false;
            }

            if (allBars) {
                for (int i = 0; i < 9; i++) {
                    reels[i].highlighted = true;
                    reels[i].redrawOverlay();
                }

                win += stake * 100;
                host.spinStarted = false;
                host.countdownHandler.removeMessages(0);
            }

            // Lines are scored only when no full-board outcome hit; scoreLine fills matched, which
            // the loose-1 count below needs, so this order must stay.
            if (!(allLoBar || isAllThrees || isAllTwelves || isAllTwos || allBars)) {
                // Evaluate horizontal and vertical win lines (rows and columns)
                int horizontalSum = scoreLine(0, 1, 2);
                // Each paying line sets its own reelStopped flag for drawFrame; payouts add, so
                // the centre cell can pay on four lines at once.
                if (horizontalSum > 0) {
                    host.shopHelper.reelStopped[0] = true;
                    win += horizontalSum;
                }

                horizontalSum = scoreLine(3, 4, 5);
                if (horizontalSum > 0) {
                    host.shopHelper.reelStopped[1] = true;
                    win += horizontalSum;
                }

                horizontalSum = scoreLine(6, 7, 8);
                if (horizontalSum > 0) {
                    host.shopHelper.reelStopped[2] = true;
                    win += horizontalSum;
                }

                // Columns: cells 0/3/6, 1/4/7 and 2/5/8 set flags 3–5.
                horizontalSum = scoreLine(0, 3, 6);
                if (horizontalSum > 0) {
                    host.shopHelper.reelStopped[3] = true;
                    win += horizontalSum;
                }

                horizontalSum = scoreLine(1, 4, 7);
                if (horizontalSum > 0) {
                    host.shopHelper.reelStopped[4] = true;
                    win += horizontalSum;
                }

                horizontalSum = scoreLine(2, 5, 8);
                if (horizontalSum > 0) {
                    host.shopHelper.reelStopped[5] = true;
                    win += horizontalSum;
                }

                // Diagonal: top-left to bottom-right
                int diagonalSum = scoreLine(0, 4, 8);
                if (diagonalSum > 0) {
                    host.shopHelper.reelStopped[6] = true;
                    win += diagonalSum;
                }

                // Diagonal: top-right to bottom-left
                diagonalSum = scoreLine(2, 4, 6);
                if (diagonalSum > 0) {
                    host.shopHelper.reelStopped[7] = true;
                    win += diagonalSum;
                }
            }

            // Symbol 1 cells outside winning lines: two or more pay the stake, doubled for each extra one
            if (!(allLoBar || isAllThrees || isAllTwelves || isAllTwos || allBars)) {
                // Counts every 1 not on a paid line of three 1s, wherever it sits.
                int consecutiveMid = 0;
                for (int i = 0; i < 9; i++) {
                    if (symbols[i] == 1 && !matched[i]) consecutiveMid++;
                }
                if (consecutiveMid > 1) {
                    // Highlight the unmatched 1 symbols and double the stake per extra one
                    for (int i = 0; i < 9; i++) {
                        if (symbols[i] == 1 && !matched[i]) {
                            reels[i].highlighted = true;
                            reels[i].redrawOverlay();
                        }
                    }
                    // Pays stake times 2 to the power count minus 1: three loose 1s at stake 8
                    // give 8, 16, 32, so 32 is added.
                    int multiplied = stake;
                    for (int j = 1; j < consecutiveMid; j++) {
                        multiplied *= 2;
                    }
                    win += multiplied;
                }
            }

            // From here spin() and setBetLevel accept input again.
            spinning = false;

            // Track all-ones hits
            if (reels[0].getMiddleSymbol() == 1) onesHits[0] = true;
            if (reels[1].getMiddleSymbol() == 1) onesHits[1] = true;
            if (reels[2].getMiddleSymbol() == 1) onesHits[2] = true;
            if (reels[3].getMiddleSymbol() == 1) onesHits[3] = true;
            if (reels[4].getMiddleSymbol() == 1) onesHits[4] = true;
            if (reels[5].getMiddleSymbol() == 1) onesHits[5] = true;
            if (reels[6].getMiddleSymbol() == 1) onesHits[6] = true;
            if (reels[7].getMiddleSymbol() == 1) onesHits[7] = true;
            if (reels[8].getMiddleSymbol() == 1) onesHits[8] = true;

            // The award needs every cell flagged at some spin of the window; hits are recorded on
            // every evaluation, including boards that already paid a full-board outcome.
            boolean alloneHit = true;
            for (int i = 0; i < 9; i++) {
                if (!onesHits[i]) {
                    alloneHit = false;
                    break;
                }
            }
            if (alloneHit) {
                allOnes = true;
                allOnesPending = true;
                host.spinStarted = false;
                host.countdownHandler.removeMessages(0);
                // Adds 100 times the stake, 800 at stake 8; allOnesPending makes the next spin()
                // clear the window.
                win = (int) (win + 100.0 * stake);
            }

            // Same hit tracking for symbol 10.
            if (reels[0].getMiddleSymbol() == 10) tensHits[0] = true;
            if (reels[1].getMiddleSymbol() == 10) tensHits[1] = true;
            if (reels[2].getMiddleSymbol() == 10) tensHits[2] = true;
            if (reels[3].getMiddleSymbol() == 10) tensHits[3] = true;
            if (reels[4].getMiddleSymbol() == 10) tensHits[4] = true;
            if (reels[5].getMiddleSymbol() == 10) tensHits[5] = true;
            if (reels[6].getMiddleSymbol() == 10) tensHits[6] = true;
            if (reels[7].getMiddleSymbol() == 10) tensHits[7] = true;
            if (reels[8].getMiddleSymbol() == 10) tensHits[8] = true;

            boolean alltenHit = true;
            for (int i = 0; i < 9; i++) {
                if (!tensHits[i]) {
                    alltenHit = false;
                    break;
                }
            }
            if (alltenHit) {
                allTens = true;
                allTensPending = true;
                bonusActive = true;
                host.spinStarted = false;
                host.countdownHandler.removeMessages(0);
                bonusTimer.removeMessages(0);
                bonusTimer.sendEmptyMessageDelayed(0, 500);
                // Adds 5 times the stake on top of the bonus start.
                win = (int) (win + 5.0 * stake);
            }

            // Same hit tracking for symbol 9.
            if (reels[0].getMiddleSymbol() == 9) ninesHits[0] = true;
            if (reels[1].getMiddleSymbol() == 9) ninesHits[1] = true;
            if (reels[2].getMiddleSymbol() == 9) ninesHits[2] = true;
            if (reels[3].getMiddleSymbol() == 9) ninesHits[3] = true;
            if (reels[4].getMiddleSymbol() == 9) ninesHits[4] = true;
            if (reels[5].getMiddleSymbol() == 9) ninesHits[5] = true;
            if (reels[6].getMiddleSymbol() == 9) ninesHits[6] = true;
            if (reels[7].getMiddleSymbol() == 9) ninesHits[7] = true;
            if (reels[8].getMiddleSymbol() == 9) ninesHits[8] = true;

            boolean allNineHit = true;
            for (int i = 0; i < 9; i++) {
                if (!ninesHits[i]) {
                    allNineHit = false;
                    break;
                }
            }
            if (allNineHit) {
                allNines = true;
                allNinesPending = true;
                bonusActive = true;
                host.spinStarted = false;
                host.countdownHandler.removeMessages(0);
                bonusTimer.removeMessages(0);
                bonusTimer.sendEmptyMessageDelayed(0, 500);
                // Adds 3 times the stake on top of the bonus start.
                win = (int) (win + 3.0 * stake);
            }

            // Play win sound
            if (win > 0 && host.soundEnabled) {
                SoundManager.playSound(SoundManager.SOUND_ID_6);
            }

            // Update winnings
            winnings += win;
            // Winnings already include this spin's payout when the host resumes and the board is
            // drawn.
            host.resumeGame();
            drawFrame();
            needsRedraw = true;
            noWinStreak++;
            // Starting from 0, a loss makes it 1 and offers a retry; a second loss makes it 2,
            // withdraws the retry and resets it to 0; any win also resets it.
            if (noWinStreak > 1 || win > 0) {
                retryAvailable = false;
                noWinStreak = 0;
            } else {
                retryAvailable = true;
            }

            renderer.requestRefresh();
            // Called after every evaluation, including those whose bonus outcomes removed
            // countdown messages above.
            host.countdownHandler.restartCountdown();
        }
    }

    /**
     * Ignored while reels move so the stake spin() charged is the one scored; otherwise stake
     * follows at once, e.g. level 5 gives 40.
     */
    public final void setBetLevel(int level) {
        if (!spinning) {
            betLevel = level;
            stake = betLevel * 8;
            renderer.requestRefresh();
        }
    }

    /**
     * Scores one line by middle symbols: three equal pay by the table, three from 5–8 not all
     * equal pay half the stake if two match, three from 2–4 not all equal pay 1.5 times; three
     * equal outside 1–10 pay 0.
     */
    private int scoreLine(int pos0, int pos1, int pos2) {
        int susp = 0;
        int susp2 = 0;
        int win = 0;

        susp = reels[pos0].getMiddleSymbol();
        susp2 = reels[pos1].getMiddleSymbol();
        int susp3 = reels[pos2].getMiddleSymbol();
        if (!(susp != susp2 || susp != susp3)) {
            switch (susp) {
                case 1: {
                    // Only symbol 1 marks matched, so only 1s on a line escape the loose-1 bonus.
                    win = stake * 50;
                    matched[pos0] = true;
                    matched[pos1] = true;
                    matched[pos2] = true;

                    break;
                }
                case 2: {
                    win = stake * 20;
                    break;
                }
                case 3: {
                    win = stake * 10;
                    break;
                }
                case 4: {
                    // Fractions truncate toward zero; stake is a multiple of 8, so 2.5, 1.5 and
                    // 0.5 times give whole 20, 12 and 4 at stake 8.
                    win = (int) ((double) stake * 2.5);
                    break;
                }
                case 5: {
                    win = (int) ((double) stake * 2.5);
                    break;
                }
                case 6: {
                    win = (int) ((double) stake * 3.0);
                    break;
                }
                case 7: {
                    win = (int) ((double) stake * 2.0);
                    break;
                }
                case 8: {
                    win = (int) ((double) stake * 4.0);
                    break;
                }
                case 9: {
                    win = (int) ((double) stake * 1.5);
                    // Lines of 9 or 10 start the bonus the same way the full boards do.
                    bonusActive = true;
                    host.spinStarted = false;
                    host.countdownHandler.removeMessages(0);
                    bonusTimer.removeMessages(0);
                    bonusTimer.sendEmptyMessageDelayed(0, 500);
                    break;
                }
                case 10: {
                    win = (int) ((double) stake * 5.0);
                    bonusActive = true;
                    host.spinStarted = false;
                    host.countdownHandler.removeMessages(0);
                    bonusTimer.removeMessages(0);
                    bonusTimer.sendEmptyMessageDelayed(0, 500);
                    break;
                }
            }
        } else if (isMidSymbol(susp) && isMidSymbol(susp2) && isMidSymbol(susp3)) {
            // Only two can match here, since three equal took the first branch: 5, 5, 7 pays 4 at
            // stake 8 while 5, 6, 7 pays nothing.
            if (susp == susp2) {
                win = (int) ((double) stake * 0.5);
            } else if (susp == susp3) {
                win = (int) ((double) stake * 0.5);
            } else if (susp2 == susp3) {
                win = (int) ((double) stake * 0.5);
            }
        } else if (isLowSymbol(susp) && isLowSymbol(susp2) && isLowSymbol(susp3)) {
            // Mixed low lines such as 2, 3, 4 or 2, 2, 4 pay 12 at stake 8.
            win = (int) ((double) stake * 1.5);
        }

        return win;
    }

    /**
     * Symbols 2–4, used by the low full board and mixed low lines.
     */
    private static boolean isLowSymbol(int value) {
        return value == 2 || value == 3 || value == 4;
    }

    /**
     * Symbols 5–8, used by the allBars board and mixed mid lines.
     */
    private static boolean isMidSymbol(int value) {
        return value == 5 || value == 6 || value == 7 || value == 8;
    }

    private static boolean isTopSymbol(int value) {
        return value == 10;
    }

    private static boolean isNineSymbol(int value) {
        return value == 9;
    }

    /**
     * Paints the whole board on one locked canvas: background, then per cell a frame, the reel
     * bitmap and the shared overlay, then win lines and full-board overlays on top.
     */
    public final void drawFrame() {
        Canvas canvas = null;
        // Between surfaceDestroyed and surfaceCreated there is no surface, so nothing is locked.
        if (surfaceState != STATE_READY) {
            return;
        }
        try {
            // lockCanvas may return null; the drawing calls then throw into the catch and nothing
            // is posted.
            canvas = holder.lockCanvas();
            synchronized (holder) {
                if (background == null) {
                    return;
                } else {
                    canvas.drawBitmap(background, 0.0f, 0.0f, null);
                }
                if (frameBitmap != null) {
                    // Cells sit 132 units apart across (45, 177, 309) and 130 down (topOffset+47,
                    // +177, +307); reels are inset 9 across and 8 down, so cell 0's frame is at
                    // (45, 119) and reel at (54, 127) at scale 1.
                    canvas.drawBitmap(frameBitmap, (int) (45.0 * scale), (int) ((topOffset + 47) * scale), null);
                }
                if (reels[0].overlayBitmap != null) {
                    canvas.drawBitmap(reels[0].overlayBitmap, (int) (scale * 54.0), (int) ((topOffset + 55) * scale), null);
                    // The shared overlay is drawn only over cells whose reel bitmap exists.
                    canvas.drawBitmap(cellOverlayBitmap, (int) (scale * 54.0), (int) ((topOffset + 55) * scale), null);
                }
                if (frameBitmap != null) {
                    canvas.drawBitmap(frameBitmap, (int) (177.0 * scale), (int) ((topOffset + 47) * scale), null);
                }
                if (reels[1].overlayBitmap != null) {
                    canvas.drawBitmap(reels[1].overlayBitmap, (int) (scale * 186.0), (int) ((topOffset + 55) * scale), null);
                    canvas.drawBitmap(cellOverlayBitmap, (int) (scale * 186.0), (int) ((topOffset + 55) * scale), null);
                }
                if (frameBitmap != null) {
                    canvas.drawBitmap(frameBitmap, (int) (309.0 * scale), (int) ((topOffset + 47) * scale), null);
                }
                if (reels[2].overlayBitmap != null) {
                    canvas.drawBitmap(reels[2].overlayBitmap, (int) (scale * 318.0), (int) ((topOffset + 55) * scale), null);
                    canvas.drawBitmap(cellOverlayBitmap, (int) (scale * 318.0), (int) ((topOffset + 55) * scale), null);
                }
                if (frameBitmap != null) {
                    canvas.drawBitmap(frameBitmap, (int) (45.0 * scale), (int) ((topOffset + 177) * scale), null);
                }
                if (reels[3].overlayBitmap != null) {
                    canvas.drawBitmap(reels[3].overlayBitmap, (int) (scale * 54.0), (int) ((topOffset + 185) * scale), null);
                    canvas.drawBitmap(cellOverlayBitmap, (int) (scale * 54.0), (int) ((topOffset + 185) * scale), null);
                }
                if (frameBitmap != null) {
                    canvas.drawBitmap(frameBitmap, (int) (177.0 * scale), (int) ((topOffset + 177) * scale), null);
                }
                if (reels[4].overlayBitmap != null) {
                    canvas.drawBitmap(reels[4].overlayBitmap, (int) (scale * 186.0), (int) ((topOffset + 185) * scale), null);
                    canvas.drawBitmap(cellOverlayBitmap, (int) (scale * 186.0), (int) ((topOffset + 185) * scale), null);
                }
                if (frameBitmap != null) {
                    canvas.drawBitmap(frameBitmap, (int) (309.0 * scale), (int) ((topOffset + 177) * scale), null);
                }
                if (reels[5].overlayBitmap != null) {
                    canvas.drawBitmap(reels[5].overlayBitmap, (int) (scale * 318.0), (int) ((topOffset + 185) * scale), null);
                    canvas.drawBitmap(cellOverlayBitmap, (int) (scale * 318.0), (int) ((topOffset + 185) * scale), null);
                }
                if (frameBitmap != null) {
                    canvas.drawBitmap(frameBitmap, (int) (45.0 * scale), (int) ((topOffset + 307) * scale), null);
                }
                if (reels[6].overlayBitmap != null) {
                    canvas.drawBitmap(reels[6].overlayBitmap, (int) (scale * 54.0), (int) ((topOffset + 315) * scale), null);
                    canvas.drawBitmap(cellOverlayBitmap, (int) (scale * 54.0), (int) ((topOffset + 315) * scale), null);
                }
                if (frameBitmap != null) {
                    canvas.drawBitmap(frameBitmap, (int) (177.0 * scale), (int) ((topOffset + 307) * scale), null);
                }
                if (reels[7].overlayBitmap != null) {
                    canvas.drawBitmap(reels[7].overlayBitmap, (int) (scale * 186.0), (int) ((topOffset + 315) * scale), null);
                    canvas.drawBitmap(cellOverlayBitmap, (int) (scale * 186.0), (int) ((topOffset + 315) * scale), null);
                }
                if (frameBitmap != null) {
                    canvas.drawBitmap(frameBitmap, (int) (309.0 * scale), (int) ((topOffset + 307) * scale), null);
                }
                if (reels[8].overlayBitmap != null) {
                    canvas.drawBitmap(reels[8].overlayBitmap, (int) (scale * 318.0), (int) ((topOffset + 315) * scale), null);
                    canvas.drawBitmap(cellOverlayBitmap, (int) (scale * 318.0), (int) ((topOffset + 315) * scale), null);
                }
                // Win-line and full-board overlays span from x 0 at the board's top offset, so
                // they share one origin.
                if (host.shopHelper.reelStopped[0]) {
                    canvas.drawBitmap(winLine0Bitmap, 0.0f, (int) (topOffset * scale), null);
                }
                if (host.shopHelper.reelStopped[1]) {
                    canvas.drawBitmap(winLine1Bitmap, 0.0f, (int) (topOffset * scale), null);
                }
                if (host.shopHelper.reelStopped[2]) {
                    canvas.drawBitmap(winLine2Bitmap, 0.0f, (int) (topOffset * scale), null);
                }
                if (host.shopHelper.reelStopped[3]) {
                    canvas.drawBitmap(winLine3Bitmap, 0.0f, (int) (topOffset * scale), null);
                }
                if (host.shopHelper.reelStopped[4]) {
                    canvas.drawBitmap(winLine4Bitmap, 0.0f, (int) (topOffset * scale), null);
                }
                if (host.shopHelper.reelStopped[5]) {
                    canvas.drawBitmap(winLine5Bitmap, 0.0f, (int) (topOffset * scale), null);
                }
                if (host.shopHelper.reelStopped[6]) {
                    canvas.drawBitmap(winLine6Bitmap, 0.0f, (int) (topOffset * scale), null);
                }
                if (host.shopHelper.reelStopped[7]) {
                    canvas.drawBitmap(winLine7Bitmap, 0.0f, (int) (topOffset * scale), null);
                }
                if (allBars) {
                    canvas.drawBitmap(barsBitmap, 0.0f, (int) (topOffset * scale), null);
                }
                if (allOnes) {
                    canvas.drawBitmap(onesBitmap, 0.0f, (int) (topOffset * scale), null);
                }
                if (allTens) {
                    canvas.drawBitmap(tensBitmap, 0.0f, (int) (topOffset * scale), null);
                }
                if (allNines) {
                    canvas.drawBitmap(ninesBitmap, 0.0f, (int) (topOffset * scale), null);
                }
            }
        } catch (Exception e) {
        } finally {
            // Runs on every exit from the try, including the early return when background is null;
            // nothing is posted when lockCanvas returned no canvas.
            if (canvas != null) holder.unlockCanvasAndPost(canvas);
        }
    }

    /**
     * Size changes are not handled; positions come only from scale and fixed base units.
     */
    @Override
    public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public final void surfaceCreated(SurfaceHolder holder) {
        // Lets drawFrame lock and paint.
        this.surfaceState = STATE_READY;
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder holder) {
        // Stops drawFrame from locking a canvas on a destroyed surface.
        this.surfaceState = STATE_IDLE;
    }
}
