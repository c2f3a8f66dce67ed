/*
 * Runs a five-card draw poker hand drawn as five animated card reels on a SurfaceView. deal starts
 * the first draw by reshuffling, refilling the reels and charging the bet, or starts the second
 * draw by spinning only the unheld reels. As reels report done through onReelAnimationDone, the
 * last one triggers advanceRound. advanceRound flips round and calls evaluateHand, which ranks the
 * cards, pays on the final draw and redraws. Holds are toggled through PokerTouchListener, and the
 * money labels refresh through ScoreHandler.
 */
package com.weltedor.videopokerbd;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.AbsoluteLayout;

import com.weltedor.uilarge.AppConfig;
import com.weltedor.uilarge.BitmapLoader;

import java.util.ArrayList;
import java.util.Random;

public final class VideoPokerView extends SurfaceView
        implements SurfaceHolder.Callback
{
    /**
     * Values for surfaceState. The surface callbacks set and clear it, and drawFrame paints only
     * while it equals SURFACE_READY.
     */
    static int SURFACE_IDLE = 0;
    static int SURFACE_READY = 1;
    public Bitmap backgroundBitmap;
    public Bitmap[] cardBitmaps;
    public CardDeck deck;
    /**
     * True from the moment reels start spinning in deal until the last one reports done.
     */
    public boolean dealing;
    /**
     * Read by PokerTouchListener. It is set after the first draw finishes and cleared when the
     * next deal starts.
     */
    public boolean canHold;
    public Bitmap frameBitmap;
    public SurfaceHolder holder;
    /**
     * True while a deal is running. deal and setBet return early while it is set, and evaluateHand
     * clears it.
     */
    public boolean holdPhase;
    public CardStripView[] reels;
    /**
     * 0 means the next deal starts a new hand and 1 means it is the draw after holds. advanceRound
     * toggles it modulo 2.
     */
    public int round;
    public Resources resources;
    public Random random;
    public boolean needsRedraw;
    public GameBoardView game;
    public int surfaceState;
    public RefreshHandler2 animationHandler;
    public ScrollHandler displayHandler;
    public ScoreHandler scoreHandler;
    /**
     * Index into payoutTable, from 0 (no win) to 9, set by evaluateHand and reset to 0 when a deal
     * starts.
     */
    public int handRank;
    public CardStripView pendingReel;
    public DrawHandler drawHandler;
    public int pendingWin;
    public int bet;
    /**
     * Bet charged on the first draw of the current hand. Round-0 evaluation multiplies it by the
     * payout and then zeroes it.
     */
    public int lastBet;
    /**
     * Payout not yet banked. collectWinnings moves it into credits, and a new hand takes the bet
     * from it before touching credits.
     */
    public int winnings;
    public int credits;
    public int startCredits;
    public Bitmap jokerBitmap;
    /**
     * Reels still spinning in the current deal. It is emptied at the start of each spin set and
     * drained by onReelAnimationDone.
     */
    ArrayList animatingReels;
    /**
     * Every hard-coded coordinate and size in this class is multiplied by this factor.
     */
    double scale = AppConfig.scale;

    public VideoPokerView(Context context) {
        super(context);
        this.needsRedraw = true;
        this.surfaceState = SURFACE_IDLE;
        this.random = new Random(System.currentTimeMillis());
        this.dealing = false;
        this.holdPhase = false;
        this.canHold = false;
        this.round = 0;
        this.handRank = 0;
        this.pendingWin = 0;
        this.bet = 1;
        this.lastBet = 0;
        this.winnings = 0;
        // Starting bank and bet; setGame replaces both with the game's values.
        this.credits = 100000;
        this.startCredits = 100000;
        this.cardBitmaps = new Bitmap[52];
        this.reels = new CardStripView[5];
        this.animatingReels = new ArrayList();
        this.suits = new int[5];
        this.ranks = new int[5];
        // Five hold rectangles, each 86 wide and 176 tall before scaling, at a stride of 88. For
        // example, with scale 1.5 the third one spans x 267 to 396.
        this.holdArea0 = new Rect((int) (2.0 * this.scale), (int) (3.0 * this.scale), (int) (88.0 * this.scale), (int) (179.0 * this.scale));
        this.holdArea1 = new Rect((int) (90.0 * this.scale), (int) (3.0 * this.scale), (int) (176.0 * this.scale), (int) (179.0 * this.scale));
        this.holdArea2 = new Rect((int) (178.0 * this.scale), (int) (3.0 * this.scale), (int) (264.0 * this.scale), (int) (179.0 * this.scale));
        this.holdArea3 = new Rect((int) (266.0 * this.scale), (int) (3.0 * this.scale), (int) (352.0 * this.scale), (int) (179.0 * this.scale));
        this.holdArea4 = new Rect((int) (354.0 * this.scale), (int) (3.0 * this.scale), (int) (440.0 * this.scale), (int) (179.0 * this.scale));
        this.touchListener = new PokerTouchListener(this);
        this.scoreHandler = new ScoreHandler(this);
        this.animationHandler = new RefreshHandler2(this);
        this.displayHandler = new ScrollHandler(this);
        this.pendingReel = null;
        this.drawHandler = new DrawHandler(this);


        // Registers for surface callbacks so surfaceState tracks whether a canvas can be locked.
        this.holder = getHolder();
        this.holder.addCallback(this);
        this.resources = context.getResources();
        setOnTouchListener(this.touchListener);

        this.frameBitmap = BitmapLoader.loadBitmap(this.resources, DrawableIds.frame);
    }

    public static void initStatic() {
    }

    /**
     * Adds this view to the game root at (22, 220) with size 440x176, all scaled, then loads
     * bitmaps. setGame must already have run, since game.root is read here.
     */
    public final void attachToLayout() {
        this.game.root.addView(this, new AbsoluteLayout.LayoutParams((int) (440.0 * this.scale), (int) (176.0 * this.scale), (int) (22.0 * this.scale), (int) (220.0 * this.scale)));
        loadBitmaps();
    }

    /**
     * Fills cardBitmaps with one slot per card number 0 to 51, the same range CardDeck deals, then
     * loads the joker and background and builds the deck and the five reels.
     */
    private void loadBitmaps() {
        this.cardBitmaps[0] = BitmapLoader.loadScaledBitmap(this.resources, DrawableIds.card0);
        this.cardBitmaps[1] = BitmapLoader.loadScaledBitmap(this.resources, DrawableIds.card1);
        this.cardBitmaps[2] = BitmapLoader.loadScaledBitmap(this.resources, DrawableIds.card2);
        this.cardBitmaps[3] = BitmapLoader.loadScaledBitmap(this.resources, DrawableIds.card3);
        this.cardBitmaps[4] = BitmapLoader.loadScaledBitmap(this.resources, DrawableIds.card4);
        this.cardBitmaps[5] = BitmapLoader.loadScaledBitmap(this.resources, DrawableIds.card5);
        this.cardBitmaps[6] = BitmapLoader.loadScaledBitmap(this.resources, DrawableIds.card6);
        this.cardBitmaps[7] = BitmapLoader.loadScaledBitmap(this.resources, DrawableIds.card7);
        this.cardBitmaps[8] = BitmapLoader.loadScaledBitmap(this.resources, DrawableIds.card8);
        this.cardBitmaps[9] = BitmapLoader.loadScaledBitmap(this.resources, DrawableIds.card9);
        this.cardBitmaps[10] = BitmapLoader.loadScaledBitmap(this.resources, DrawableIds.card10);
        this.cardBitmaps[11] = BitmapLoader.loadScaledBitmap(this.resources, DrawableIds.card11);
        this.cardBitmaps[12] = BitmapLoader.loadScaledBitmap(this.resources, DrawableIds.card12);
        this.cardBitmaps[13] = BitmapLoader.loadScaledBitmap(this.resources, DrawableIds.card13);
        this.cardBitmaps[14] = BitmapLoader.loadScaledBitmap(this.resources, DrawableIds.card14);
        this.cardBitmaps[15] = BitmapLoader.loadScaledBitmap(this.resources, DrawableIds.card15);
        this.cardBitmaps[16] = BitmapLoader.loadScaledBitmap(this.resources, DrawableIds.card16);
        this.cardBitmaps[17] = BitmapLoader.loadScaledBitmap(this.resources, DrawableIds.card17);
        this.cardBitmaps[18] = BitmapLoader.loadScaledBitmap(this.resources, DrawableIds.card18);
        this.cardBitmaps[19] = BitmapLoader.loadScaledBitmap(this.resources, DrawableIds.card19);
        this.cardBitmaps[20] = BitmapLoader.loadScaledBitmap(this.resources, DrawableIds.card20);
        this.cardBitmaps[21] = BitmapLoader.loadScaledBitmap(this.resources, DrawableIds.card21);
        this.cardBitmaps[22] = BitmapLoader.loadScaledBitmap(this.resources, DrawableIds.card22);
        this.cardBitmaps[23] = BitmapLoader.loadScaledBitmap(this.resources, DrawableIds.card23);
        this.cardBitmaps[24] = BitmapLoader.loadScaledBitmap(this.resources, DrawableIds.card24);
        this.cardBitmaps[25] = BitmapLoader.loadScaledBitmap(this.resources, DrawableIds.card25);
        this.cardBitmaps[26] = BitmapLoader.loadScaledBitmap(this.resources, DrawableIds.card26);
        this.cardBitmaps[27] = BitmapLoader.loadScaledBitmap(this.resources, DrawableIds.card27);
        this.cardBitmaps[28] = BitmapLoader.loadScaledBitmap(this.resources, DrawableIds.card28);
        this.cardBitmaps[29] = BitmapLoader.loadScaledBitmap(this.resources, DrawableIds.card29);
        this.cardBitmaps[30] = BitmapLoader.loadScaledBitmap(this.resources, DrawableIds.card30);
        this.cardBitmaps[31] = BitmapLoader.loadScaledBitmap(this.resources, DrawableIds.card31);
        this.cardBitmaps[32] = BitmapLoader.loadScaledBitmap(this.resources, DrawableIds.card32);
        this.cardBitmaps[33] = BitmapLoader.loadScaledBitmap(this.resources, DrawableIds.card33);
        this.cardBitmaps[34] = BitmapLoader.loadScaledBitmap(this.resources, DrawableIds.card34);
        this.cardBitmaps[35] = BitmapLoader.loadScaledBitmap(this.resources, DrawableIds.card35);
        this.cardBitmaps[36] = BitmapLoader.loadScaledBitmap(this.resources, DrawableIds.card36);
        this.cardBitmaps[37] = BitmapLoader.loadScaledBitmap(this.resources, DrawableIds.card37);
        this.cardBitmaps[38] = BitmapLoader.loadScaledBitmap(this.resources, DrawableIds.card38);
        this.cardBitmaps[39] = BitmapLoader.loadScaledBitmap(this.resources, DrawableIds.card39);
        this.cardBitmaps[40] = BitmapLoader.loadScaledBitmap(this.resources, DrawableIds.card40);
        this.cardBitmaps[41] = BitmapLoader.loadScaledBitmap(this.resources, DrawableIds.card41);
        this.cardBitmaps[42] = BitmapLoader.loadScaledBitmap(this.resources, DrawableIds.card42);
        this.cardBitmaps[43] = BitmapLoader.loadScaledBitmap(this.resources, DrawableIds.card43);
        this.cardBitmaps[44] = BitmapLoader.loadScaledBitmap(this.resources, DrawableIds.card44);
        this.cardBitmaps[45] = BitmapLoader.loadScaledBitmap(this.resources, DrawableIds.card45);
        this.cardBitmaps[46] = BitmapLoader.loadScaledBitmap(this.resources, DrawableIds.card46);
        this.cardBitmaps[47] = BitmapLoader.loadScaledBitmap(this.resources, DrawableIds.card47);
        this.cardBitmaps[48] = BitmapLoader.loadScaledBitmap(this.resources, DrawableIds.card48);
        this.cardBitmaps[49] = BitmapLoader.loadScaledBitmap(this.resources, DrawableIds.card49);
        this.cardBitmaps[50] = BitmapLoader.loadScaledBitmap(this.resources, DrawableIds.card50);
        this.cardBitmaps[51] = BitmapLoader.loadScaledBitmap(this.resources, DrawableIds.card51);


        this.jokerBitmap = BitmapLoader.loadScaledBitmap(this.resources, DrawableIds.joker);

        this.deck = new CardDeck();
        this.backgroundBitmap = BitmapLoader.loadBitmap(this.resources, DrawableIds.background);

        Random random = new Random(System.currentTimeMillis());


        // Each reel gets this view as its table and its position 0 to 4. A random pause of 10 to
        // 24 ms follows each one, and an interrupt simply ends that pause early.
        for (int i = 0; i < 5; i++) {
            this.reels[i] = new CardStripView(getContext());
            this.reels[i].setTable(this);
            this.reels[i].setIndex(i);
            try {
                Thread.sleep(10 + random.nextInt(15));
            } catch (InterruptedException localInterruptedException) {
            }
        }


        // Cards are loaded in a second pass, after all five reels exist and are indexed.
        for (int i = 0; i < 5; i++) {
            this.reels[i].loadCards();
        }

        // Posts the first label refresh with the starting money values.
        this.scoreHandler.requestUpdate();
    }

    /**
     * Starts one reel spinning with the given jump value and records it, so onReelAnimationDone
     * can tell when every started reel has stopped.
     */
    private void addReelAnimation(int index, int jump) {
        this.reels[index].startSpin(jump);
        this.animatingReels.add(this.reels[index]);
    }

    public final void surfaceCreated(SurfaceHolder surfaceholder) {
        this.surfaceState = SURFACE_READY;
    }

    public final void surfaceDestroyed(SurfaceHolder surfaceholder) {
        this.surfaceState = SURFACE_IDLE;
    }

    public final void surfaceChanged(SurfaceHolder surfaceholder, int i, int j, int k) {
    }

    /**
     * Takes the starting bet and bank from the game. This must run before attachToLayout or deal,
     * since both read game.
     */
    public final void setGame(GameBoardView game) {
        this.game = game;
        this.bet = this.game.betMoney;
        this.credits = this.game.bankMoney;
    }

    /**
     * Ignored while a deal is running. A bet of zero or less becomes 1, and the new value is
     * charged on the next first draw.
     */
    public final void setBet(int bet) {
        if (this.holdPhase) {
            return;
        }
        this.bet = bet;
        if (this.bet <= 0) {
            this.bet = 1;
        }
    }

    /**
     * Banks positive winnings into credits, plays a sound if sound is on, and refreshes the
     * labels. Zero winnings do nothing.
     */
    public final void collectWinnings() {
        if (this.winnings > 0) {
            this.credits += this.winnings;
            this.winnings = 0;

            if (this.game.soundOn) {
                GameBoardView.sound.play(SoundManager.SOUND_SLOT_3);
            }
            this.scoreHandler.requestUpdate();
        }
    }

    /**
     * A report for a reel not in the list leaves the list unchanged. Whenever the list is empty
     * after the removal, dealing ends, the round advances and the bonus countdown restarts.
     */
    public final void onReelAnimationDone(CardStripView reel) {
        try {
            this.animatingReels.remove(reel);
        } catch (Exception localException) {
        }
        if (this.animatingReels.size() == 0) {
            this.dealing = false;

            advanceRound();


            this.game.bonusHandler.startCountdown();
        }
    }

    /**
     * Round 1, after the first draw, shows the hand's rank, enables holding and schedules a
     * refresh. Round 0, after the second draw, clears the hold marks and then evaluates and pays.
     */
    private void advanceRound() {
        this.round += 1;
        this.round %= 2;
        if (this.round == 0) {
            // Holds are cleared here so the next first draw finds no held reel and spins all five.
            for (int i = 0; i < 5; i++) {
                this.reels[i].showHold = false;
            }
            evaluateHand();
        } else {
            evaluateHand();
            this.canHold = true;
            this.animationHandler.scheduleRefresh();
        }
        this.needsRedraw = true;

        // On each completed hand pendingCount cycles mod 3. Starting from 0 it goes 1, 2, 0, 1, so
        // the result message goes out on the first, fourth, seventh hand and so on.
        if (this.round == 0) {
            this.game.pendingCount += 1;
            this.game.pendingCount %= 3;
            if (this.game.pendingCount == 1) {
                this.game.resultHandler.sendEmptyMessageDelayed(0, 10L);
            }
        }
    }

    /**
     * Multiplier for each handRank, from 0 for no win up to 1000 for rank 9. For example, a flush
     * (rank 5) with lastBet 10 adds 50 to winnings.
     */
    int[] payoutTable = {0, 1, 2, 3, 4, 5, 7, 20, 50, 1000};

    /**
     * Scratch state for evaluateHand, kept in fields and overwritten on every call.
     */
    int index;
    int[] suits;
    int[] ranks;
    int swapTemp;
    int innerIndex;
    boolean straight;
    boolean royalStraight;
    boolean flush;
    boolean fourOfKind;
    boolean hasThreeOfKind;
    int tripleRank;
    boolean hasHighPair;
    boolean hasPair;
    boolean twoPairs;
    boolean handChecked;
    /**
     * Touch rectangles for the five reels, checked in order by PokerTouchListener.
     */
    Rect holdArea0;
    Rect holdArea1;
    Rect holdArea2;
    Rect holdArea3;
    Rect holdArea4;
    public View.OnTouchListener touchListener;

    /**
     * Reads the suit and rank of each reel's shown card, sorts the ranks, derives flush, straight
     * and grouping flags, and maps them to handRank. On every call it refreshes the labels, ends
     * the hold phase and redraws.
     */
    private void evaluateHand() {
        for (int i = 0; i < 5; i++) {
            this.reels[i].stopHighlight();
        }
        this.handChecked = false;
        this.fourOfKind = false;
        this.royalStraight = false;
        this.hasHighPair = false;
        this.straight = false;
        this.twoPairs = false;
        this.hasThreeOfKind = false;
        this.hasPair = false;
        this.flush = false;
        // 255 marks that no triple was found, so the pair search below skips nothing.
        this.tripleRank = 255;

        for (this.index = 0; this.index < 5; this.index += 1) {
            this.suits[this.index] = this.reels[this.index].getSuit();
            this.ranks[this.index] = this.reels[this.index].getRank();
            // rank 0 counts above the highest rank
            if (this.ranks[this.index] == 0) {
                this.ranks[this.index] = 13;
            }
        }

        // Bubble sort of the five ranks into ascending order. Each pass moves the largest
        // remaining rank to the end, so four passes are enough; for example, 13,2,9,2,5 becomes
        // 2,2,5,9,13. Suits are not reordered, since a flush only needs all five equal.
        for (this.index = 0; this.index < 4; this.index += 1) {
            for (this.innerIndex = 1; this.innerIndex < 5 - this.index; this.innerIndex += 1) {
                if (this.ranks[(this.innerIndex - 1)] > this.ranks[this.innerIndex]) {
                    this.swapTemp = this.ranks[(this.innerIndex - 1)];
                    this.ranks[(this.innerIndex - 1)] = this.ranks[this.innerIndex];
                    this.ranks[this.innerIndex] = this.swapTemp;
                }
            }
        }

        if ((this.suits[0] == this.suits[1]) && (this.suits[0] == this.suits[2]) && (this.suits[0] == this.suits[3]) && (this.suits[0] == this.suits[4])) {
            this.flush = true;
        }
        // A straight needs each sorted rank to be one more than the one before, as in 5,6,7,8,9.
        this.straight = true;

        for (this.index = 1; this.index < 5; this.index += 1) {
            if (this.ranks[this.index] != this.ranks[(this.index - 1)] + 1) {
                this.straight = false;
                break;
            }
        }
        // Ranks 1,2,3,4 plus 13, the remapped rank-0 card, also count as a straight.
        if ((!this.straight) && (this.ranks[0] == 1) && (this.ranks[1] == 2) && (this.ranks[2] == 3) && (this.ranks[3] == 4) && (this.ranks[4] == 13)) {
            this.straight = true;
        }
        // This requires the lowest rank to be above 8, that is 9 to 13. The 1-to-13 straight has
        // ranks[0] equal to 1, so it does not qualify.
        if ((this.straight) && (this.ranks[0] > 8)) {
            this.royalStraight = true;
        }
        // With the ranks sorted, four of a kind can only occupy positions 0 to 3 or 1 to 4.
        if (((this.ranks[0] == this.ranks[1]) && (this.ranks[0] == this.ranks[2]) && (this.ranks[0] == this.ranks[3]))
                || ((this.ranks[1] == this.ranks[2]) && (this.ranks[1] == this.ranks[3]) && (this.ranks[1] == this.ranks[4]))) {
            this.fourOfKind = true;
        }

        if (!this.fourOfKind) {
            // A triple is three equal neighbours in sorted order, and tripleRank records its rank
            // so the pair search skips those cards.
            for (this.index = 2; this.index < 5; this.index += 1) {
                if ((this.ranks[(this.index - 2)] == this.ranks[(this.index - 1)]) && (this.ranks[(this.index - 1)] == this.ranks[this.index])) {
                    this.hasThreeOfKind = true;
                    this.tripleRank = this.ranks[this.index];
                }
            }

            // Each adjacent equal pair not of tripleRank counts; a second such pair sets twoPairs.
            // A pair ranked above 9 sets hasHighPair. For example, 3,3,11,11,13 sets hasPair,
            // twoPairs and hasHighPair.
            for (this.index = 1; this.index < 5; this.index += 1) {
                if ((this.ranks[(this.index - 1)] == this.ranks[this.index]) && (this.ranks[this.index] != this.tripleRank)) {
                    if (this.ranks[this.index] > 9) {
                        this.hasHighPair = true;
                    }
                    if (this.hasPair) {
                        this.twoPairs = true;
                    } else {
                        this.hasPair = true;
                    }
                }
            }
        }

        // Tests run from best to worst and the first match wins. A triple plus a pair gives 6, and
        // a lone pair ranked 9 or lower gives 0.
        if ((this.straight) && (this.flush) && (this.royalStraight)) {
            this.handRank = 9;
        } else if ((this.straight) && (this.flush)) {
            this.handRank = 8;
        } else if (this.fourOfKind) {
            this.handRank = 7;
        } else if ((this.hasPair) && (this.hasThreeOfKind)) {
            this.handRank = 6;
        } else if (this.flush) {
            this.handRank = 5;
        } else if (this.straight) {
            this.handRank = 4;
        } else if (this.hasThreeOfKind) {
            this.handRank = 3;
        } else if (this.twoPairs) {
            this.handRank = 2;
        } else if ((this.hasPair) && (this.hasHighPair)) {
            this.handRank = 1;
        } else {
            this.handRank = 0;
        }

        // Only the final draw pays. For example, lastBet 5 with three of a kind (rank 3) adds 15
        // to winnings. lastBet is then zeroed, so another evaluation before the next first draw
        // pays nothing.
        if (this.round == 0) {
            int win = this.lastBet * this.payoutTable[this.handRank];

            this.winnings += win;
            this.lastBet = 0;
            if (win > 0) {

                if (this.game.soundOn) {
                    GameBoardView.sound.play(SoundManager.SOUND_SLOT_6);
                }
            } else if (this.game.soundOn) {
                GameBoardView.sound.play(SoundManager.SOUND_SLOT_0);
            }
        }

        this.scoreHandler.requestUpdate();
        this.game.requestDraw();

        // Ends the deal so deal and setBet accept input again.
        this.holdPhase = false;


        this.displayHandler.startScroll();


        // Paints the reels onto the surface at once, then flags needsRedraw.
        drawFrame();
        this.needsRedraw = true;


        this.game.bonusHandler.startCountdown();
    }

    /**
     * Flips the hold mark on one reel (0 to 4), redraws that reel and the surface, plays a click
     * if sound is on, and restarts the bonus countdown. These marks decide which reels the next
     * draw spins.
     */
    public final void toggleHold(int reel) {
        if (this.reels[reel].showHold) {
            this.reels[reel].showHold = false;
        } else {
            this.reels[reel].showHold = true;
        }
        this.reels[reel].redraw();


        drawFrame();

        if (this.game.soundOn) {
            GameBoardView.sound.play(SoundManager.SOUND_SLOT_12);
        }

        this.game.bonusHandler.startCountdown();
    }

    /**
     * Handles both draws of a hand. It first banks any winnings, then returns if a deal is already
     * running.
     */
    public final void deal() {
        collectWinnings();
        if (this.holdPhase) {
            return;
        }


        this.game.bonusHandler.removeMessages(0);
        // Stops the bonus countdown and hides the highlight image (4 is View.INVISIBLE) while the
        // cards move.
        this.game.highlightImage.setVisibility(4);

        this.needsRedraw = false;

        this.handRank = 0;


        this.displayHandler.startScroll();

        // From here until evaluateHand, further deal and setBet calls return early and touches
        // cannot toggle holds.
        this.holdPhase = true;
        this.canHold = false;

        this.animationHandler.scheduleRefresh();

        // On the second draw, the three cards of each held reel are taken out of the deck.
        if (this.round == 1) {
            int holdCount = 0;
            for (int i = 0; i < 5; i++) {
                if (this.reels[i].showHold) {
                    this.deck.removeCard(this.reels[i].lowCard);
                    this.deck.removeCard(this.reels[i].midCard);
                    this.deck.removeCard(this.reels[i].highCard);
                    holdCount++;
                }
            }
            // With all five reels held nothing is started, so onReelAnimationDone would not fire;
            // the round advances here instead.
            if (holdCount == 5) {
                this.dealing = false;
                advanceRound();
                return;
            }
        } else {
            // New hand: a freshly shuffled deck, and every reel is reset and refilled.
            this.deck.reshuffle();

            for (int i = 0; i < 5; i++) {
                this.reels[i].reset();
                this.reels[i].loadCards();
            }

            // The bet comes from winnings first, then from credits. For example, a bet of 10 with
            // winnings 4 leaves winnings at 0 and takes 6 from credits.
            if (this.winnings >= this.bet) {
                this.winnings -= this.bet;
            } else if (this.winnings > 0) {
                this.credits -= this.bet - this.winnings;
                this.winnings = 0;
            } else {
                this.credits -= this.bet;
            }
            this.lastBet = this.bet;
            // A bank that fell below zero is set back to 100 credits.
            if (this.credits < 0) {
                this.credits = 100;
            }
            this.scoreHandler.requestUpdate();
        }

        // Cleared so only the reels started in this deal are waited for.
        this.animatingReels.clear();

        // Each unheld reel, left to right, gets a jump 10 larger than the previous spinning one.
        // With none held they get 35, 45, 55, 65 and 75.
        int jump = 5;
        if (!this.reels[0].showHold) {
            jump += 2;
            addReelAnimation(0, jump * 5);
        }
        if (!this.reels[1].showHold) {
            jump += 2;
            addReelAnimation(1, jump * 5);
        }
        if (!this.reels[2].showHold) {
            jump += 2;
            addReelAnimation(2, jump * 5);
        }
        if (!this.reels[3].showHold) {
            jump += 2;
            addReelAnimation(3, jump * 5);
        }
        if (!this.reels[4].showHold) {
            jump += 2;
            addReelAnimation(4, jump * 5);
        }

        this.dealing = true;
        if (this.game.soundOn) {
            GameBoardView.sound.play(SoundManager.SOUND_SLOT_2);
        }
    }

    /**
     * Draws each reel's current frame bitmap plus the shared frame overlay at scaled x offsets 0,
     * 88, 176, 264 and 352. A reel with no frame yet is skipped, and nothing is drawn unless the
     * surface is ready.
     */
    public final void drawFrame() {
        Canvas canvas = null;
        if (this.surfaceState == SURFACE_READY) {
            try {
                canvas = this.holder.lockCanvas();
                // Any exception while drawing is swallowed. The canvas is still posted in finally
                // whenever one was obtained.
                synchronized (this.holder) {
                    if (this.reels[0].frameBitmap != null) {
                        canvas.drawBitmap(this.reels[0].frameBitmap, 0.0F, 0.0F, null);
                        canvas.drawBitmap(this.frameBitmap, 0.0F, 0.0F, null);
                    }

                    if (this.reels[1].frameBitmap != null) {
                        canvas.drawBitmap(this.reels[1].frameBitmap, (int) (this.scale * 88.0), 0.0F, null);
                        canvas.drawBitmap(this.frameBitmap, (int) (this.scale * 88.0), 0.0F, null);
                    }

                    if (this.reels[2].frameBitmap != null) {
                        canvas.drawBitmap(this.reels[2].frameBitmap, (int) (this.scale * 176.0), 0.0F, null);
                        canvas.drawBitmap(this.frameBitmap, (int) (this.scale * 176.0), 0.0F, null);
                    }

                    if (this.reels[3].frameBitmap != null) {
                        canvas.drawBitmap(this.reels[3].frameBitmap, (int) (this.scale * 264.0), 0.0F, null);
                        canvas.drawBitmap(this.frameBitmap, (int) (this.scale * 264.0), 0.0F, null);
                    }

                    if (this.reels[4].frameBitmap != null) {
                        canvas.drawBitmap(this.reels[4].frameBitmap, (int) (this.scale * 352.0), 0.0F, null);
                        canvas.drawBitmap(this.frameBitmap, (int) (this.scale * 352.0), 0.0F, null);
                    }
                }
            } catch (Exception localException) {
            } finally {
                if (canvas != null) this.holder.unlockCanvasAndPost(canvas);
            }
        }
    }
}
