/*
 * SurfaceView that runs a two-phase draw-poker round over five card slots and paints them. deal
 * starts each step: in phase 0 it shuffles the Deck, reloads every slot and charges the bet; in
 * phase 1 it removes the ids shown on held slots from the deck and re-spins only the unheld slots.
 * Each spinning slot is tracked in pendingAnimations, and when onCardAnimated empties that list,
 * nextRound flips the phase and evaluateHand ranks the hand, pays out in phase 0 and repaints
 * through drawTable. attach and then showTable must run before deal, because they set game and
 * build cardSlots.
 */
package com.weltedor.videopokerwd;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.AbsoluteLayout;

import com.weltedor.ui3.BitmapLoader;
import com.weltedor.ui3.DisplayConfig;

import java.util.ArrayList;
import java.util.Random;

/**
 * SurfaceView that renders this poker game instance.
 */
public final class PokerView extends SurfaceView implements SurfaceHolder.Callback {
    /**
     * Every hard-coded coordinate in this class is multiplied by this value and then truncated by
     * an (int) cast.
     */
    double scale = DisplayConfig.DENSITY_SCALE;
    public boolean needsRedraw = true, dealing;
    public SurfaceHolder holder;
    public PokerLayout game;
    public Resources resources;
    public Bitmap logoBitmap, frameBitmap;
    public Random random;
    public ReelView[] cardSlots;
    ArrayList pendingAnimations;
    public Deck deck;
    public UpdateHandler updateHandler;
    /**
     * phase alternates between 0 (fresh deal) and 1 (draw replacements). bet is the next stake,
     * lastBet is the stake of the hand being scored, pendingWin is the win not yet moved into
     * credits, and handRank indexes payouts.
     */
    public int phase, spare, bet, credits, lastBet, pendingWin, handRank, creditLimit;
    public Bitmap[] cardBitmaps;
    public RefreshHandler dealAnimator;
    public ScrollHandler resultTimer;
    public TimeoutHandler timeoutHandler;
    public ReelView pendingSlot;

    public Bitmap backBitmap;
    boolean straight, fullHouse, fourOfKind, hasTrips, highStraight, flush, twoPairs, hasPair, highPair;
    public int surfaceState;
    /**
     * drawTable paints only while surfaceState equals STATE_CREATED; the surface callbacks switch
     * between the two values.
     */
    static int STATE_DESTROYED = 0, STATE_CREATED = 1;
    /**
     * payouts is indexed by handRank 0 to 9; for example, two pairs (handRank 2) with lastBet 5
     * pays 5 * 2 = 10. index, innerIndex and swapTemp are fields reused as evaluateHand's loop and
     * swap variables, and suits and ranks are its scratch arrays.
     */
    int index, swapTemp, innerIndex, tripRank, payouts[] = { 0, 1, 2, 3, 4, 5, 7, 20, 50, 1000 }, // Royal
                                                                                        // straight
                                                                                        // flush
            suits[] = new int[5], ranks[] = new int[5];

    /**
     * busy is set at the start of deal and cleared only in evaluateHand; while it is set, setBet
     * and deal do nothing. canSelect gates hold toggling through HoldTouchListener.
     */
    public boolean busy, canSelect;

    /**
     * Touch regions for the five cards. Each is 86 base units wide and 176 tall, placed 2 units
     * into its 88-unit column.
     */
    Rect slot0Bounds, slot1Bounds, slot2Bounds, slot3Bounds, slot4Bounds;
    public View.OnTouchListener touchListener;

    public PokerView(Context context) {
        super(context);
        needsRedraw = true;
        surfaceState = STATE_DESTROYED;
        random = new Random(System.currentTimeMillis());
        dealing = false;
        busy = false;
        canSelect = false;
        phase = 0;
        handRank = 0;
        spare = 0;
        bet = 1;
        lastBet = 0;
        pendingWin = 0;
        // This is a starting balance only; attach replaces credits with the layout's bankAmount.
        credits = 100000;
        creditLimit = 100000;
        cardBitmaps = new Bitmap[52];
        cardSlots = new ReelView[5];
        pendingAnimations = new ArrayList();

        // Slot k spans base x from 2 + 88k to 88 + 88k; for slot 4 that is 354 to 440, matching
        // the columns drawTable paints at.
        slot0Bounds = new Rect((int) (2 * scale), (int) (3 * scale), (int) (88 * scale), (int) (179 * scale));
        slot1Bounds = new Rect((int) (90 * scale), (int) (3 * scale), (int) (176 * scale), (int) (179 * scale));
        slot2Bounds = new Rect((int) (178 * scale), (int) (3 * scale), (int) (264 * scale), (int) (179 * scale));
        slot3Bounds = new Rect((int) (266 * scale), (int) (3 * scale), (int) (352 * scale), (int) (179 * scale));
        slot4Bounds = new Rect((int) (354 * scale), (int) (3 * scale), (int) (440 * scale), (int) (179 * scale));

        touchListener = new HoldTouchListener(this);
        updateHandler = new UpdateHandler(this);
        dealAnimator = new RefreshHandler(this);
        resultTimer = new ScrollHandler(this);
        pendingSlot = null;
        timeoutHandler = new TimeoutHandler(this);

        holder = getHolder();
        holder.addCallback(this);
        resources = context.getResources();

        this.setOnTouchListener(this.touchListener);

        // Only the frame is loaded here; card images, the deck and the slots wait for loadAssets,
        // which showTable calls.
        frameBitmap = BitmapLoader.loadBitmap(resources, DrawableIds.cardFrame);

    }

    /**
     * The slot is recorded after its spin starts, so onCardAnimated can tell when the last
     * spinning slot has stopped.
     */
    private void animateCard(int slot, int animationTicks) {

        cardSlots[slot].startSpin(animationTicks);
        pendingAnimations.add(cardSlots[slot]);
    }

    public static void onIdle() {
    }

    /**
     * Loads all 52 card faces into cardBitmaps, indexed by card id, creates a fresh Deck, builds
     * the five ReelView slots, and then asks UpdateHandler to refresh the counters.
     */
    private void loadAssets() {

        cardBitmaps[0] = BitmapLoader.loadBitmap(resources, DrawableIds.card0);
        cardBitmaps[1] = BitmapLoader.loadBitmap(resources, DrawableIds.card1);
        cardBitmaps[2] = BitmapLoader.loadBitmap(resources, DrawableIds.card2);
        cardBitmaps[3] = BitmapLoader.loadBitmap(resources, DrawableIds.card3);
        cardBitmaps[4] = BitmapLoader.loadBitmap(resources, DrawableIds.card4);
        cardBitmaps[5] = BitmapLoader.loadBitmap(resources, DrawableIds.card5);
        cardBitmaps[6] = BitmapLoader.loadBitmap(resources, DrawableIds.card6);
        cardBitmaps[7] = BitmapLoader.loadBitmap(resources, DrawableIds.card7);
        cardBitmaps[8] = BitmapLoader.loadBitmap(resources, DrawableIds.card8);

        cardBitmaps[9] = BitmapLoader.loadBitmap(resources, DrawableIds.card9);
        cardBitmaps[10] = BitmapLoader.loadBitmap(resources, DrawableIds.card10);
        cardBitmaps[11] = BitmapLoader.loadBitmap(resources, DrawableIds.card11);
        cardBitmaps[12] = BitmapLoader.loadBitmap(resources, DrawableIds.card12);

        cardBitmaps[13] = BitmapLoader.loadBitmap(resources, DrawableIds.card13);
        cardBitmaps[14] = BitmapLoader.loadBitmap(resources, DrawableIds.card14);
        cardBitmaps[15] = BitmapLoader.loadBitmap(resources, DrawableIds.card15);
        cardBitmaps[16] = BitmapLoader.loadBitmap(resources, DrawableIds.card16);
        cardBitmaps[17] = BitmapLoader.loadBitmap(resources, DrawableIds.card17);
        cardBitmaps[18] = BitmapLoader.loadBitmap(resources, DrawableIds.card18);
        cardBitmaps[19] = BitmapLoader.loadBitmap(resources, DrawableIds.card19);
        cardBitmaps[20] = BitmapLoader.loadBitmap(resources, DrawableIds.card20);
        cardBitmaps[21] = BitmapLoader.loadBitmap(resources, DrawableIds.card21);

        cardBitmaps[22] = BitmapLoader.loadBitmap(resources, DrawableIds.card22);
        cardBitmaps[23] = BitmapLoader.loadBitmap(resources, DrawableIds.card23);
        cardBitmaps[24] = BitmapLoader.loadBitmap(resources, DrawableIds.card24);
        cardBitmaps[25] = BitmapLoader.loadBitmap(resources, DrawableIds.card25);

        cardBitmaps[26] = BitmapLoader.loadBitmap(resources, DrawableIds.card26);
        cardBitmaps[27] = BitmapLoader.loadBitmap(resources, DrawableIds.card27);
        cardBitmaps[28] = BitmapLoader.loadBitmap(resources, DrawableIds.card28);
        cardBitmaps[29] = BitmapLoader.loadBitmap(resources, DrawableIds.card29);
        cardBitmaps[30] = BitmapLoader.loadBitmap(resources, DrawableIds.card30);
        cardBitmaps[31] = BitmapLoader.loadBitmap(resources, DrawableIds.card31);
        cardBitmaps[32] = BitmapLoader.loadBitmap(resources, DrawableIds.card32);
        cardBitmaps[33] = BitmapLoader.loadBitmap(resources, DrawableIds.card33);
        cardBitmaps[34] = BitmapLoader.loadBitmap(resources, DrawableIds.card34);

        cardBitmaps[35] = BitmapLoader.loadBitmap(resources, DrawableIds.card35);
        cardBitmaps[36] = BitmapLoader.loadBitmap(resources, DrawableIds.card36);
        cardBitmaps[37] = BitmapLoader.loadBitmap(resources, DrawableIds.card37);
        cardBitmaps[38] = BitmapLoader.loadBitmap(resources, DrawableIds.card38);

        cardBitmaps[39] = BitmapLoader.loadBitmap(resources, DrawableIds.card39);

        cardBitmaps[40] = BitmapLoader.loadBitmap(resources, DrawableIds.card40);
        cardBitmaps[41] = BitmapLoader.loadBitmap(resources, DrawableIds.card41);
        cardBitmaps[42] = BitmapLoader.loadBitmap(resources, DrawableIds.card42);
        cardBitmaps[43] = BitmapLoader.loadBitmap(resources, DrawableIds.card43);
        cardBitmaps[44] = BitmapLoader.loadBitmap(resources, DrawableIds.card44);
        cardBitmaps[45] = BitmapLoader.loadBitmap(resources, DrawableIds.card45);
        cardBitmaps[46] = BitmapLoader.loadBitmap(resources, DrawableIds.card46);
        cardBitmaps[47] = BitmapLoader.loadBitmap(resources, DrawableIds.card47);

        cardBitmaps[48] = BitmapLoader.loadBitmap(resources, DrawableIds.card48);
        cardBitmaps[49] = BitmapLoader.loadBitmap(resources, DrawableIds.card49);
        cardBitmaps[50] = BitmapLoader.loadBitmap(resources, DrawableIds.card50);
        cardBitmaps[51] = BitmapLoader.loadBitmap(resources, DrawableIds.card51);

        logoBitmap = BitmapLoader.loadBitmap(resources, DrawableIds.logo);

        deck = new Deck();

        backBitmap = BitmapLoader.loadBitmap(resources, DrawableIds.cardBack);
        // This local Random shadows the field and only times the pauses below. nextInt(15) + 10
        // gives 10 to 24 ms per slot, so the calling thread blocks for 50 to 120 ms in total.
        Random random = new Random(System.currentTimeMillis());

        // Load each slot:
        for (int index = 0; index < 5; index++) {
            cardSlots[index] = new ReelView(this.getContext());
            cardSlots[index].setGame(this);
            cardSlots[index].setReelIndex(index);
            try {
                Thread.sleep(random.nextInt(15) + 10);
            } catch (InterruptedException e) {
            }
        }

        // Symbols are loaded in a second pass, after every slot has its game and index set.
        for (int index = 0; index < 5; index++) {
            cardSlots[index].loadSymbols();
        }

        updateHandler.requestUpdate();
    }

    /**
     * Toggles phase between 0 and 1. Entering 1, after a fresh deal, scores without paying and
     * opens holds. Entering 0, after the draw, clears every hold and scores with payout.
     */
    private void nextRound() {

        phase++;
        phase %= 2;

        if (phase == 0) { // Result phase: release holds and score the hand.
            for (int index = 0; index < 5; index++) {
                // Holds are cleared before evaluateHand, so its drawTable call already paints the
                // slots without holds.
                cardSlots[index].stopping = false;
            }
            evaluateHand();
        } else {
            evaluateHand();
            // canSelect is set only after evaluateHand has stopped the spins, so holds become
            // possible once the dealt cards are settled.
            canSelect = true;
            dealAnimator.schedule();
        }

        needsRedraw = true;

        // game.frameCount counts result rounds modulo 3, and the delayed message to the layout's
        // touchListener is sent only when the count lands on 1; starting from 0, that happens on
        // the 1st, 4th and 7th result rounds.
        if (phase == 0) {
            game.frameCount++;
            game.frameCount %= 3;

            if (game.frameCount == 1) {
                game.touchListener.sendEmptyMessageDelayed(0, 10);
            }
        }

    }

    /**
     * Stops all spins, reads each slot's suit and rank, sorts the ranks, sets the pattern flags
     * and maps them to a handRank from 0 to 9. In phase 0 it also adds lastBet * payouts[handRank]
     * to pendingWin. Afterwards it refreshes the counters, notifies the layout, clears busy and
     * repaints.
     */
    private void evaluateHand() {

        for (int index = 0; index < 5; index++) {
            cardSlots[index].stopSpin();
        }

        fullHouse = false;
        fourOfKind = false;
        highStraight = false;
        highPair = false;
        straight = false;
        twoPairs = false;
        hasTrips = false;
        hasPair = false;
        flush = false;
        tripRank = 0xFF;

        for (index = 0; index < 5; index++) {
            suits[index] = cardSlots[index].getSuit();
            ranks[index] = cardSlots[index].getRank();

            // Rank 0 is stored as 13, so after sorting it sits above every other rank. It then
            // counts as the top card of a straight ending at 13, and the ace-low check below
            // accepts 1, 2, 3, 4, 13.
            if (ranks[index] == 0) {
                ranks[index] = 13;
            }
        }

        // Bubble sort that puts the five ranks in ascending order. Only ranks is sorted; suits
        // stay in slot order, which the flush test does not need.
        for (index = 0; index < 4; index++) {
            for (innerIndex = 1; innerIndex < 5 - index; innerIndex++) {
                if (ranks[innerIndex - 1] > ranks[innerIndex]) {
                    swapTemp = ranks[innerIndex - 1];
                    ranks[innerIndex - 1] = ranks[innerIndex];
                    ranks[innerIndex] = swapTemp;
                }
            }
        }

        // Flush
        if (suits[0] == suits[1] && suits[0] == suits[2] && suits[0] == suits[3]
                && suits[0] == suits[4])
            flush = true;

        // straight
        straight = true;
        // Each sorted rank must be exactly one more than the previous one, as in 5, 6, 7, 8, 9.
        for (index = 1; index < 5; index++) {
            if (ranks[index] != ranks[index - 1] + 1) {
                straight = false;
                break;
            }
        }

        // ace-low straight
        if (ranks[0] == 1 && ranks[1] == 2 && ranks[2] == 3 && ranks[3] == 4 && ranks[4] == 13)
            straight = true;

        // high straight
        if (straight && ranks[0] > 8) {
            // Ranks top out at 13, so a straight whose lowest rank is above 8 can only be 9 to 13.
            // Combined with a flush, that gives handRank 9, which pays payouts[9] = 1000 per unit
            // of lastBet.
            highStraight = true;
        }

        // 4-of-a-kind
        if ((ranks[0] == ranks[1] && ranks[0] == ranks[2] && ranks[0] == ranks[3])
                || (ranks[1] == ranks[2] && ranks[1] == ranks[3] && ranks[1] == ranks[4])) {
            // In a sorted hand, four equal ranks are either the first four or the last four.
            fourOfKind = true;
        }

        // 3-of-a-kind, 2-pair or pair
        if (!fourOfKind) {
            // tripRank stores the three-of-a-kind rank so that the pair loop skips its adjacent
            // equal pairs. For example, 4, 4, 4, 7, 7 sets hasTrips and hasPair but not twoPairs.
            // The starting value 0xFF stands for no trips and must differ from every rank getRank
            // can return.
            for (index = 2; index < 5; index++) {
                if (ranks[index - 2] == ranks[index - 1]
                        && ranks[index - 1] == ranks[index]) {
                    hasTrips = true;
                    tripRank = ranks[index];
                }
            }

            for (index = 1; index < 5; index++) {
                if (ranks[index - 1] == ranks[index] && ranks[index] != tripRank) {
                    // A pair counts as high only if its rank is above 9, that is 10 to 13 after
                    // the remap above.
                    if (ranks[index] > 9)
                        highPair = true;
                    if (hasPair) {
                        twoPairs = true;
                    } else {
                        hasPair = true;
                    }
                }
            }
        }

        // The checks run from strongest to weakest and the first match wins; a straight flush is
        // also a flush and a straight, but it gets 8.
        if (straight && flush && highStraight) {
            handRank = 9;
        } else if (straight && flush) {
            handRank = 8;
        } else if (fourOfKind) {
            handRank = 7;
        } else if (hasPair && hasTrips) {
            handRank = 6;
        }
        else if (flush)
            handRank = 5;
        else if (straight)
            handRank = 4;
        else if (hasTrips)
            handRank = 3;
        else if (twoPairs)
            handRank = 2;
        else if (hasPair && highPair)
            handRank = 1;
        else
            handRank = 0;

        // Only the result phase pays out. lastBet is zeroed here so each stake is scored once, and
        // one sound plays when win is above 0 and a different one otherwise.
        if (phase == 0) {
            int win = lastBet * payouts[handRank];
            pendingWin += win;
            lastBet = 0;
            if (win > 0) {
                if (game.soundEnabled)
                    SoundManager.playSound(SoundManager.SOUND_LOSE);
            } else {
                if (game.soundEnabled)
                    SoundManager.playSound(SoundManager.SOUND_BET);
            }
        }

        updateHandler.requestUpdate(); // Update the credit summary
        game.onSecondAction();
        // Because busy is cleared only here, a new deal is refused from the moment deal starts
        // until this hand has been scored.
        busy = false;

        resultTimer.scheduleScroll();
        drawTable();
        needsRedraw = true;
        game.countdownHandler.startCountdown();
    }

    /**
     * Adds this view to the layout's root as a 440 by 176 base-unit box at (22, 220), then loads
     * the assets; attach must have run first because game is read here.
     */
    public final void showTable() {

        this.game.rootLayout.addView(this, new AbsoluteLayout.LayoutParams(
                (int) (440 * scale), (int) (176 * scale), (int) (22 * scale), (int) (220 * scale)));

        loadAssets();
    }

    /**
     * Ignored while busy; zero or negative values become 1.
     */
    public final void setBet(int newValue) {
        if (!busy) {
            bet = newValue;

            if (bet <= 0) {
                bet = 1;
            }
        }
    }

    /**
     * ArrayList.remove(Object) returns false for a slot that is not in the list, so repeated
     * reports leave the list unchanged. When the list becomes empty, the spin is over and
     * nextRound scores the hand.
     */
    public final void onCardAnimated(ReelView slot) {
        try {
            pendingAnimations.remove(slot);
        } catch (Exception e) {
        }

        if (pendingAnimations.size() == 0) {
            dealing = false;
            nextRound();
            game.countdownHandler.startCountdown();
        }
    }

    /**
     * Takes the stake and balance from the layout, overwriting the constructor defaults.
     */
    public final void attach(PokerLayout game) {
        this.game = game;
        bet = this.game.betAmount;
        credits = this.game.bankAmount;
    }

    /**
     * Moves any unpaid win into credits, then plays a sound and refreshes the counters.
     */
    public final void collectWin() {
        if (pendingWin > 0) {
            credits += pendingWin;
            pendingWin = 0;

            if (game.soundEnabled)
                SoundManager.playSound(SoundManager.SOUND_DRAW);

            updateHandler.requestUpdate();
        }
    }

    /**
     * Flips the slot's stopping flag, which deal reads as held, then repaints; this method does
     * not check canSelect, which the touch listener does.
     */
    public final void toggleHold(int slot) {
        cardSlots[slot].stopping = !cardSlots[slot].stopping;
        cardSlots[slot].redraw();
        drawTable();
        if (game.soundEnabled)
            SoundManager.playSound(SoundManager.SOUND_MENU);
        game.countdownHandler.startCountdown();
    }

    public final void deal() {
        // The previous win is banked first, so pendingWin is 0 by the time the stake is charged
        // below.
        collectWin();

        if (!busy) {

            game.countdownHandler.removeMessages(0);
            game.highlightImage.setVisibility(View.INVISIBLE);

            needsRedraw = false;
            handRank = 0;
            resultTimer.scheduleScroll();
            busy = true;
            canSelect = false;

            dealAnimator.schedule();

            int slotsToStop = 0;

            // Draw phase: the three symbol ids of every held slot are removed from the deck, so
            // later draws from this deck cannot return them.
            if (phase == 1) {

                // PREPARE TO DEAL
                for (int index = 0; index < 5; index++) {
                    if (cardSlots[index].stopping) {

                        deck.removeCard(cardSlots[index].topSymbol);
                        deck.removeCard(cardSlots[index].midSymbol);
                        deck.removeCard(cardSlots[index].bottomSymbol);
                        slotsToStop++;
                    }
                }
                // With all five cards held there is nothing to spin, so the hand is scored right
                // away; the return skips the spin setup and the deal sound.
                if (slotsToStop == 5) {
                    dealing = false;
                    nextRound();
                    return;
                }
            } else {

                // Deal phase: the deck is reshuffled and every slot is reset and reloaded before
                // any spin starts.
                deck.shuffle();
                // Deal
                for (int index = 0; index < 5; index++) {
                    cardSlots[index].reset();
                    cardSlots[index].loadSymbols();

                }

                // With pendingWin already 0, the full bet comes out of credits; for example, bet 5
                // with credits 100 leaves 95, and lastBet becomes 5 for scoring.
                if (pendingWin >= bet) {
                    pendingWin -= bet;
                    // Bet is covered by pending win.
                } else if (pendingWin > 0) {
                    credits -= (bet - pendingWin);
                    pendingWin = 0;
                } else {
                    credits -= bet;
                }
                lastBet = bet;

                if (credits < 0) {
                    // For example, credits 3 with bet 5 becomes -2, which is then set to 100.
                    credits = 100; // Prevent emptying an account permanently
                }
                updateHandler.requestUpdate();
            }

            // The list is cleared before new entries are added, so slots left over from an earlier
            // round cannot delay onCardAnimated.
            pendingAnimations.clear();

            // Each unheld slot spins 10 longer than the previous unheld one: lateFactor goes 7, 9,
            // 11, 13, 15, so the spins last 35, 45, 55, 65 and 75. Held slots are skipped and do
            // not advance the count.
            int lateFactor = 5;

            if (!cardSlots[0].stopping) {
                lateFactor += 2;

                animateCard(0, lateFactor * 5);
            }

            if (!cardSlots[1].stopping) {
                lateFactor += 2;

                animateCard(1, lateFactor * 5);
            }

            if (!cardSlots[2].stopping) {
                lateFactor += 2;

                animateCard(2, lateFactor * 5);
            }

            if (!cardSlots[3].stopping) {
                lateFactor += 2;

                animateCard(3, lateFactor * 5);
            }

            if (!cardSlots[4].stopping) {
                lateFactor += 2;

                animateCard(4, lateFactor * 5);
            }

            dealing = true;

            if (game.soundEnabled)
                SoundManager.playSound(SoundManager.SOUND_HOLD);
        }

    }

    /**
     * Paints only while the surface exists. Each slot's window bitmap is drawn at x = 88 * k *
     * scale with the frame drawn over it, and slots with no window are skipped. Exceptions are
     * swallowed, and a locked canvas is always posted back in the finally block.
     */
    public final void drawTable() {
        Canvas canvas = null;

        if (surfaceState == STATE_CREATED)
            try {
                canvas = holder.lockCanvas();
                synchronized (holder) {
                    if (cardSlots[0].window != null) {
                        canvas.drawBitmap(cardSlots[0].window, 0, 0, null);
                        canvas.drawBitmap(frameBitmap, 0, 0, null);
                    }

                    if (cardSlots[1].window != null) {
                        canvas.drawBitmap(cardSlots[1].window, (int) (88 * scale), 0, null);
                        canvas.drawBitmap(frameBitmap, (int) (88 * scale), 0, null);
                    }

                    if (cardSlots[2].window != null) {
                        canvas.drawBitmap(cardSlots[2].window, (int) (176 * scale), 0, null);
                        canvas.drawBitmap(frameBitmap, (int) (176 * scale), 0, null);
                    }

                    if (cardSlots[3].window != null) {
                        canvas.drawBitmap(cardSlots[3].window, (int) (264 * scale), 0, null);
                        canvas.drawBitmap(frameBitmap, (int) (264 * scale), 0, null);
                    }

                    if (cardSlots[4].window != null) {
                        canvas.drawBitmap(cardSlots[4].window, (int) (352 * scale), 0, null);
                        canvas.drawBitmap(frameBitmap, (int) (352 * scale), 0, null);
                    }
                }
            } catch (Exception e) {
            } finally {
                if (canvas != null) holder.unlockCanvasAndPost(canvas);
            }
    }

    @Override
    public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public final void surfaceCreated(SurfaceHolder holder) {
        // From here until surfaceDestroyed, drawTable is allowed to lock and paint the canvas.
        surfaceState = STATE_CREATED;
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder holder) {
        surfaceState = STATE_DESTROYED;
    }

}
