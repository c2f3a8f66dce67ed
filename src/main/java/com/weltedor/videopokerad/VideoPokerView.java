/*
 * Runs a five-card draw poker round on a SurfaceView. dealHand starts spins on the ReelView cards
 * and lists them in pendingCards. onCardLanded removes each card as it finishes, and togglePhase
 * then flips between the first deal and the draw. evaluateHand ranks the hand, pays lastBet times
 * payoutTable on the draw, and schedules the digit refresh through the Handler objects. setGame
 * must come before attachToLayout, because attachToLayout, evaluateHand and the sound calls
 * dereference game, and loadBitmaps (run by attachToLayout) creates the cards that dealHand uses.
 */
package com.weltedor.videopokerad;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.AbsoluteLayout;

import com.weltedor.ui2.AppConfig;
import com.weltedor.ui2.BitmapLoader;

import java.util.ArrayList;
import java.util.Random;

public final class VideoPokerView extends SurfaceView implements SurfaceHolder.Callback {
	public GameBoardView game;

	public ButtonStateHandler buttonStateUpdater;
	public CreditsUpdateHandler creditsUpdater;
	public boolean betPlaced;
	public int betAmount;
	double density;

	/**
	 * These are scratch fields for evaluateHand: loop indices, a swap temporary and the pattern
	 * flags. Each call resets or overwrites all of them.
	 */
	int sortIndex;
	int swapTemp;
	int scanIndex;
	int tripleRank;
	boolean hasPair;
	boolean hasThreeKind;
	boolean isStraight;
	boolean hasHighPair;
	boolean isRoyal;
	boolean isFullHouse;
	boolean hasFourKind;
	boolean hasTwoPair;
	boolean isFlush;
	
	/**
	 * These are the two values of surfaceState; drawCards paints only in STATE_READY.
	 */
	static int STATE_DESTROYED = 0;
	static int STATE_READY = 1;
	/**
	 * gamePhase is 0 when no hand is waiting for a draw and 1 after the first deal, while holds
	 * can be chosen. togglePhase flips it.
	 */
	public int gamePhase;
	/**
	 * handResult is an index into payoutTable, from 0 (nothing) to 9, set by evaluateHand.
	 */
	public int handResult;
	public int idleCounter;
	public int credits;

	public Bitmap[] cardFaces;
	public CardDeck handTally;
	public ReelView[] cards;
	/**
	 * pendingCards holds the cards whose spins are still running; dealing finishes when it
	 * empties.
	 */
	ArrayList pendingCards;

	/**
	 * payoutTable gives the bet multiplier for each handResult. Entry 0 is left 0, so a losing
	 * hand pays nothing.
	 */
	int[] payoutTable;
	int[] cardSuits;
	/**
	 * cardRanks holds the ranks of the current hand, with rank 0 rewritten to 13, then sorted
	 * ascending.
	 */
	int[] cardRanks;

	/**
	 * holdPhase gates the hold taps in HoldTouchListener and sets the hold buttons' state.
	 */
	public boolean holdPhase;
	public boolean isDealing;
	public boolean needsRedraw;
	public int surfaceState;

	public SurfaceHolder surfaceHolder;
	public Resources resources;
	public Random random;
	
	public ScrollHandler timerHandler;

	Rect holdArea0;
	Rect holdArea1;
	Rect holdArea2;
	Rect holdArea3;
	Rect holdArea4;
	
	public Bitmap cardFrame;

	/**
	 * lastBet is the stake charged at the deal and paid against after the draw; it is zeroed once
	 * paid, so a hand pays only once.
	 */
	public int lastBet;
	/**
	 * pendingWin holds winnings not yet moved into credits; collectWinnings transfers it.
	 */
	public int pendingWin;
	public int startingCredits;
	
	public Bitmap logoBitmap;
	
	public View.OnTouchListener touchListener;
	public ReelView pendingReveal;
	
	public CardRevealHandler revealHandler;
	public Bitmap tableBackground;

	public VideoPokerView(Context context) {
		super(context);
		surfaceState = STATE_DESTROYED;
		random = new Random(System.currentTimeMillis());
		isDealing = false;
		betPlaced = false;
		holdPhase = false;
		gamePhase = 0;
		handResult = 0;
		idleCounter = 0;
		betAmount = 1;
		lastBet = 0;
		pendingWin = 0;
		// These starting credits are replaced by the game's bank value in setGame.
		credits = 100000;
		startingCredits = credits;
		cardFaces = new Bitmap[52];
		cards = new ReelView[5];
		pendingCards = new ArrayList();
		int[] tempPayouts = new int[10];
		tempPayouts[1] = 1;
		tempPayouts[2] = 2;
		tempPayouts[3] = 3;
		tempPayouts[4] = 4;
		tempPayouts[5] = 5;
		tempPayouts[6] = 7;
		tempPayouts[7] = 20;
		tempPayouts[8] = 50;
		tempPayouts[9] = 1000;
		payoutTable = tempPayouts;
		cardSuits = new int[5];
		cardRanks = new int[5];
		density = AppConfig.scale;
		
		// One tap target per card, each 86 px wide (before scaling) with 2 px gaps, spaced 88 px
		// like the cards, so a tap falls in at most one.
		holdArea0 = new Rect((int)(2 * density), (int)(3*density), (int) (88 * density), (int)(179 * density));
		holdArea1 = new Rect((int) (90 * density), (int)(3*density), (int) (176 * density), (int)(179 * density));
		holdArea2 = new Rect((int) (178 * density), (int)(3*density), (int) (264 * density), (int)(179 * density));
		holdArea3 = new Rect((int) (266 * density), (int)(3*density), (int) (352 * density), (int)(179 * density));
		holdArea4 = new Rect((int) (354 * density), (int)(3*density), (int) (440 * density), (int)(179 * density));

		touchListener = new HoldTouchListener(this);
		creditsUpdater = new CreditsUpdateHandler(this);
		buttonStateUpdater = new ButtonStateHandler(this);

		needsRedraw = true;

		// The timer handler and the reveal handler both take this view, so they can call back into
		// it from their own messages.
		timerHandler = new ScrollHandler(this);
		pendingReveal = null;
		revealHandler = new CardRevealHandler(this);

		surfaceHolder = getHolder();
		surfaceHolder.addCallback(this);
		resources = context.getResources();
		
		// The touch listener is attached here, but it only acts once holdPhase is true.
		this.setOnTouchListener(touchListener);
		
		cardFrame = BitmapLoader.loadBitmap(resources, DrawableIds.cardFrame);
	}
	
	/**
	 * Starts the card's spin after the given delay and records the card, so onCardLanded can tell
	 * when the last spin ends.
	 */
	private void queueCardDeal(int card, int delay) {
		cards[card].startSpin(delay);
		pendingCards.add(cards[card]);
	}

	public static void noop() {
	}

	/**
	 * Loads the 52 card faces, the table background and the logo. It then creates the deck tally
	 * and the five ReelView cards, each told its game and reel index.
	 */
	private void loadBitmaps() {
		cardFaces[0] = BitmapLoader.loadBitmap(resources, DrawableIds.cardFace0);
		cardFaces[1] = BitmapLoader.loadBitmap(resources, DrawableIds.cardFace1);
		cardFaces[2] = BitmapLoader.loadBitmap(resources, DrawableIds.cardFace2);
		cardFaces[3] = BitmapLoader.loadBitmap(resources, DrawableIds.cardFace3);
		cardFaces[4] = BitmapLoader.loadBitmap(resources, DrawableIds.cardFace4);
		cardFaces[5] = BitmapLoader.loadBitmap(resources, DrawableIds.cardFace5);
		cardFaces[6] = BitmapLoader.loadBitmap(resources, DrawableIds.cardFace6);
		cardFaces[7] = BitmapLoader.loadBitmap(resources, DrawableIds.cardFace7);
		cardFaces[8] = BitmapLoader.loadBitmap(resources, DrawableIds.cardFace8);
		cardFaces[9] = BitmapLoader.loadBitmap(resources, DrawableIds.cardFace9);
		cardFaces[10] = BitmapLoader.loadBitmap(resources, DrawableIds.cardFace10);
		cardFaces[11] = BitmapLoader.loadBitmap(resources, DrawableIds.cardFace11);
		cardFaces[12] = BitmapLoader.loadBitmap(resources, DrawableIds.cardFace12);
		cardFaces[13] = BitmapLoader.loadBitmap(resources, DrawableIds.cardFace13);
		cardFaces[14] = BitmapLoader.loadBitmap(resources, DrawableIds.cardFace14);
		cardFaces[15] = BitmapLoader.loadBitmap(resources, DrawableIds.cardFace15);
		cardFaces[16] = BitmapLoader.loadBitmap(resources, DrawableIds.cardFace16);
		cardFaces[17] = BitmapLoader.loadBitmap(resources, DrawableIds.cardFace17);
		cardFaces[18] = BitmapLoader.loadBitmap(resources, DrawableIds.cardFace18);
		cardFaces[19] = BitmapLoader.loadBitmap(resources, DrawableIds.cardFace19);
		cardFaces[20] = BitmapLoader.loadBitmap(resources, DrawableIds.cardFace20);
		cardFaces[21] = BitmapLoader.loadBitmap(resources, DrawableIds.cardFace21);
		cardFaces[22] = BitmapLoader.loadBitmap(resources, DrawableIds.cardFace22);
		cardFaces[23] = BitmapLoader.loadBitmap(resources, DrawableIds.cardFace23);
		cardFaces[24] = BitmapLoader.loadBitmap(resources, DrawableIds.cardFace24);
		cardFaces[25] = BitmapLoader.loadBitmap(resources, DrawableIds.cardFace25);
		cardFaces[26] = BitmapLoader.loadBitmap(resources, DrawableIds.cardFace26);
		cardFaces[27] = BitmapLoader.loadBitmap(resources, DrawableIds.cardFace27);
		cardFaces[28] = BitmapLoader.loadBitmap(resources, DrawableIds.cardFace28);
		cardFaces[29] = BitmapLoader.loadBitmap(resources, DrawableIds.cardFace29);
		cardFaces[30] = BitmapLoader.loadBitmap(resources, DrawableIds.cardFace30);
		cardFaces[31] = BitmapLoader.loadBitmap(resources, DrawableIds.cardFace31);
		cardFaces[32] = BitmapLoader.loadBitmap(resources, DrawableIds.cardFace32);
		cardFaces[33] = BitmapLoader.loadBitmap(resources, DrawableIds.cardFace33);
		cardFaces[34] = BitmapLoader.loadBitmap(resources, DrawableIds.cardFace34);
		cardFaces[35] = BitmapLoader.loadBitmap(resources, DrawableIds.cardFace35);
		cardFaces[36] = BitmapLoader.loadBitmap(resources, DrawableIds.cardFace36);
		cardFaces[37] = BitmapLoader.loadBitmap(resources, DrawableIds.cardFace37);
		cardFaces[38] = BitmapLoader.loadBitmap(resources, DrawableIds.cardFace38);
		cardFaces[39] = BitmapLoader.loadBitmap(resources, DrawableIds.cardFace39);
		cardFaces[40] = BitmapLoader.loadBitmap(resources, DrawableIds.cardFace40);
		cardFaces[41] = BitmapLoader.loadBitmap(resources, DrawableIds.cardFace41);
		cardFaces[42] = BitmapLoader.loadBitmap(resources, DrawableIds.cardFace42);
		cardFaces[43] = BitmapLoader.loadBitmap(resources, DrawableIds.cardFace43);
		cardFaces[44] = BitmapLoader.loadBitmap(resources, DrawableIds.cardFace44);
		cardFaces[45] = BitmapLoader.loadBitmap(resources, DrawableIds.cardFace45);
		cardFaces[46] = BitmapLoader.loadBitmap(resources, DrawableIds.cardFace46);
		cardFaces[47] = BitmapLoader.loadBitmap(resources, DrawableIds.cardFace47);
		cardFaces[48] = BitmapLoader.loadBitmap(resources, DrawableIds.cardFace48);
		cardFaces[49] = BitmapLoader.loadBitmap(resources, DrawableIds.cardFace49);
		cardFaces[50] = BitmapLoader.loadBitmap(resources, DrawableIds.cardFace50);
		cardFaces[51] = BitmapLoader.loadBitmap(resources, DrawableIds.cardFace51);

		tableBackground = BitmapLoader.loadBitmap(resources, DrawableIds.tableBackground);

		handTally = new CardDeck();

		logoBitmap = BitmapLoader.loadBitmap(resources, DrawableIds.logo);

		int i;
		Random r = new Random(System.currentTimeMillis());
		for (i = 0; i < 5; i++) {
			cards[i] = new ReelView(getContext());
			cards[i].setGame(this);
			cards[i].setReelIndex(i);
			
			try {
				// Pauses 10 to 24 ms (nextInt(15) + 10) between creating successive cards.
				Thread.sleep(r.nextInt(15) + 10);
			} catch (InterruptedException e) {
			}
		}

		// Cards draw only after all five exist.
		for (i = 0; i < 5; i++) {
			cards[i].drawCards();
		}

		creditsUpdater.scheduleCreditsUpdate();
	}

	/**
	 * Flips gamePhase 0↔1. Going to 0 means the draw has finished: hold flags are cleared and
	 * evaluateHand pays the hand. Going to 1 shows the dealt hand's rank and opens the hold phase.
	 */
	private void togglePhase() {
		gamePhase = ++gamePhase % 2;

		if (gamePhase == 0) {
			int i;
			for (i = 0; i < 5; i++) {
				// The spinning field doubles as the hold flag (see toggleHold and dealHand), so
				// clearing it releases every hold for the next round.
				cards[i].spinning = false;
			}

			evaluateHand();
		} else {
			evaluateHand();
			holdPhase = true;
			buttonStateUpdater.scheduleButtonUpdate();
		}

		needsRedraw = true;

		// The count runs modulo 3, so the message to game.hideOverlayHandler goes out once in every
		// three finished hands.
		if (gamePhase == 0) {
			game.tapCount++;
			game.tapCount %= 3;
			
			if (game.tapCount == 1) {
				game.hideOverlayHandler.sendEmptyMessageDelayed(0, 10L);
			}
		}
	}

	/**
	 * Ranks the five cards into handResult and pays when gamePhase is 0. It then refreshes digits,
	 * menu, timer and drawing, and clears betPlaced so a new deal or bet change is accepted.
	 */
	private void evaluateHand() {
		int i;
		for (i = 0; i < 5; i++) {
			cards[i].redraw();
		}

		hasHighPair = false;
		hasFourKind = false;
		isFullHouse = false;
		hasThreeKind = false;
		isStraight = false;
		hasTwoPair = false;
		isRoyal = false;
		hasPair = false;
		isFlush = false;
		tripleRank = 255;

		for (scanIndex = 0; scanIndex < 5; scanIndex++) {
			cardSuits[scanIndex] = cards[scanIndex].getSuit();
			cardRanks[scanIndex] = cards[scanIndex].getRank();

			// Rank 0 is stored as 13 so that it sorts above every other rank.
			if (cardRanks[scanIndex] == 0) {
				cardRanks[scanIndex] = 13;
			}
		}

		// bubble sort card ranks (ascending)
		for (scanIndex = 0; scanIndex < 4; scanIndex++) {
			for (sortIndex = 1; sortIndex < 5 - scanIndex; sortIndex++) {
				if (cardRanks[sortIndex - 1] > cardRanks[sortIndex]) {
					swapTemp = cardRanks[sortIndex - 1];
					cardRanks[sortIndex - 1] = cardRanks[sortIndex];
					cardRanks[sortIndex] = swapTemp;
				}
			}
		}

		if ((cardSuits[0] == cardSuits[1]) && (cardSuits[0] == cardSuits[2])
				&& (cardSuits[0] == cardSuits[3])
				&& (cardSuits[0] == cardSuits[4])) {
			isFlush = true;
		}

		// Sorted ranks must each be exactly one above the previous one. Ranks 0,1,2,3,4 become
		// 1,2,3,4,13, which counts as a straight with the ace low.
		isStraight = true;
		for (scanIndex = 1; scanIndex < 5; scanIndex++) {
			if (cardRanks[scanIndex] != (cardRanks[(scanIndex - 1)] + 1)) {
				isStraight = false;
				break;
			}
		}
		// This is the one wrap case: sorted 1,2,3,4,13 fails the step test above and is accepted
		// here.
		if ((cardRanks[0] == 1) && (cardRanks[1] == 2) && (cardRanks[2] == 3) && (cardRanks[3] == 4) && (cardRanks[4] == 13)) {
			isStraight = true;
		}
		// A straight whose lowest sorted rank is above 8 can only be 9,10,11,12,13.
		if ((isStraight) && (cardRanks[0] > 8)) {
			isRoyal = true;
		}

		// The flag isFullHouse is set when four consecutive sorted ranks are equal, either
		// positions 0 to 3 or 1 to 4. Example: 6,6,6,6,12 sets it and leads to handResult 7.
		if (((cardRanks[0] == cardRanks[1]) && (cardRanks[0] == cardRanks[2]))
				&& (cardRanks[0] == cardRanks[3])
				|| ((cardRanks[1] == cardRanks[2])
						&& (cardRanks[1] == cardRanks[3]) && (cardRanks[1] == cardRanks[4]))) {
			isFullHouse = true;
		}

		if (!isFullHouse) {
			// Any three equal neighbours mark a triple and record its rank in tripleRank.
			for (scanIndex = 2; scanIndex < 5; scanIndex++) {
				if ((cardRanks[(scanIndex - 2)] == cardRanks[(scanIndex - 1)])
						&& (cardRanks[(scanIndex - 1)] == cardRanks[scanIndex])) {
					hasThreeKind = true;
					tripleRank = cardRanks[scanIndex];
				}

			}
			// Pairs of the triple's rank are skipped, so 3,3,3,12,12 yields one pair (12) plus the
			// triple, which gives handResult 6. A second distinct pair sets hasTwoPair, as with
			// 4,4,7,11,11, which gives 2.
			for (scanIndex = 1; scanIndex < 5; scanIndex++) {
				if ((cardRanks[(scanIndex - 1)] == cardRanks[scanIndex])
						&& (cardRanks[scanIndex] != tripleRank)) {
					// Only pairs of rank 10 and up (stored values 10 to 13) count as high.
					if (cardRanks[scanIndex] > 9) {
						hasHighPair = true;
					}
					if (hasPair) {
						hasTwoPair = true;

					} else {
						hasPair = true;

					}
				}
			}
		}

		// The checks run from best to worst, so the first match wins; a straight flush is tested
		// before any flag it might share.
		if ((isStraight) && (isFlush) && (isRoyal)) {
			handResult = 9;
		} else if ((isStraight) && (isFlush)) {
			handResult = 8;
		} else if (isFullHouse) {
			handResult = 7;
		} else if ((hasPair) && (hasThreeKind)) {
			handResult = 6;
		} else if (isFlush) {
			handResult = 5;
		} else if (isStraight) {
			handResult = 4;
		} else if (hasThreeKind) {
			handResult = 3;
		} else if (hasTwoPair) {
			handResult = 2;
		} else if (hasPair && hasHighPair) {
			handResult = 1; // jacks or better
		} else {
			handResult = 0; // none
		}

		// Only after the draw is the hand paid: for example, lastBet 5 and handResult 2 give 5 × 2
		// = 10 added to pendingWin.
		if (gamePhase == 0) {
			int payout = lastBet * payoutTable[this.handResult];
			pendingWin += payout;
			lastBet = 0;

			if (payout > 0) {
				if (game.soundOn) {
					GameBoardView.soundPlayer.playSound(SoundManager.SOUND_6);
				}
			} else {

				if (game.soundOn) {
					GameBoardView.soundPlayer.playSound(SoundManager.SOUND_0);
				}
			}
		}

		creditsUpdater.scheduleCreditsUpdate();
		game.onMenu();

		betPlaced = false;

		timerHandler.schedule();
		drawCards();

		needsRedraw = true;
		game.countdownHandler.startCountdown();
	}

	/**
	 * Places the view at 440×176 (scaled) at (22, 220) in the board layout, then loads the bitmaps
	 * and creates the cards. It needs game already set.
	 */
	public final void attachToLayout() {
		game.boardLayout.addView(this, new AbsoluteLayout.LayoutParams((int)(440*density),(int)(176*density),(int)(22*density),(int)(220*density)));
		loadBitmaps();
	}

	/**
	 * While a hand is in progress the bet stays fixed. Zero or negative amounts become 1.
	 */
	public final void setBet(int betMoney) {
		if (!betPlaced) {
			betAmount = betMoney;
			if (betAmount <= 0)
				betAmount = 1;

		}
	}

	/**
	 * Called once per finished spin. When the last pending card lands, the phase flips, which
	 * evaluates the hand.
	 */
	public final void onCardLanded(ReelView card) {
		try {
			// A failed removal is ignored; the size check below still runs.
			pendingCards.remove((ReelView) card);
		} catch (Exception e) {
		}

		if (pendingCards.size() == 0) {
			isDealing = false;

			this.togglePhase();
			game.countdownHandler.startCountdown();
		}
	}

	/**
	 * Takes the starting bet and bank from the game board, replacing the constructor defaults.
	 */
	public final void setGame(GameBoardView game) {
		this.game = game;
		betAmount = this.game.betMoney;
		credits = this.game.bankMoney;
	}

	/**
	 * Moves any unpaid winnings into credits and refreshes the digits; it does nothing when
	 * pendingWin is 0.
	 */
	public final void collectWinnings() {
		if (pendingWin > 0) {
			credits += pendingWin;
			pendingWin = 0;
			if (game.soundOn) {
				GameBoardView.soundPlayer.playSound(SoundManager.SOUND_3);
			}
			
			creditsUpdater.scheduleCreditsUpdate();
		}
	}



	public final void toggleHold(int card) {
		// Flipping spinning marks the card as held; dealHand skips re-dealing held cards during
		// phase 1.
		cards[card].spinning = !cards[card].spinning;
		cards[card].redraw();
		drawCards();
		if (game.soundOn) {
			GameBoardView.soundPlayer.playSound(SoundManager.SOUND_12);
		}

		game.countdownHandler.startCountdown();
	}

	/**
	 * Starts a deal in phase 0 or the draw in phase 1. It returns early while betPlaced is set, so
	 * a second press during a hand only collects winnings.
	 */
	public final void dealHand() {
		

		collectWinnings();
		
		if (betPlaced) {
			return;
		}
		
		game.countdownHandler.removeMessages(0);
		game.highlightImage.setVisibility(View.INVISIBLE);

		needsRedraw = false;

		handResult = 0;

		timerHandler.schedule();
		betPlaced = true;
		holdPhase = false;

		buttonStateUpdater.scheduleButtonUpdate();
		int i;

		// In the draw, each held card's three reel cards are passed to handTally.removeCard. If
		// all five are held nothing spins, and the phase flips at once.
		if (gamePhase == 1) {
			int totalSwallows = 0;
			for (i = 0; i < 5; i++) {
				if (cards[i].spinning) {
					handTally.removeCard(cards[i].topCard);
					handTally.removeCard(cards[i].midCard);
					handTally.removeCard(cards[i].botCard);
					totalSwallows++;

				}
			}
			if (totalSwallows == 5) {
				isDealing = false;
				this.togglePhase();
				return;
			}
		} else {
			// A new hand shuffles, resets all five cards and charges the bet.
			handTally.shuffle();
			for (i = 0; i < 5; i++) {
				cards[i].reset();
				cards[i].drawCards();
			}

			if (pendingWin >= betAmount) {
				pendingWin -= betAmount;
			} else if (pendingWin > 0) {
				credits -= (betAmount - pendingWin);
				pendingWin = 0;
			} else {
				credits -= betAmount;
			}
			lastBet = betAmount;
			// If the charge drives credits below 0 they are set to 100: for example, credits 3 and
			// bet 5 give −2, which becomes 100.
			if (credits < 0) {
				credits = 100;
			}

			creditsUpdater.scheduleCreditsUpdate();

		}

		pendingCards.clear();

		// Delays advance only for cards that will spin. With no holds they are 35, 45, 55, 65, 75.
		// Holding cards 0 and 2 gives card 1 35, card 3 45 and card 4 55.
		int delay = 7;
		if (!cards[0].spinning) {
			queueCardDeal(0, 35);
		} else {
			delay = 5;
		}
		if (!cards[1].spinning) {
			delay += 2;
			queueCardDeal(1, 5 * delay);
		}
		if (!cards[2].spinning) {
			delay += 2;
			queueCardDeal(2, 5 * delay);
		}
		if (!cards[3].spinning) {
			delay += 2;
			queueCardDeal(3, 5 * delay);
		}
		if (!cards[4].spinning) {
			delay += 2;
			queueCardDeal(4, 5 * delay);
		}
		
		isDealing = true;

		if (game.soundOn) {
			GameBoardView.soundPlayer.playSound(SoundManager.SOUND_2);
		}
	}

	public final void drawCards() {
		Canvas canvas = null;
		// Painting is skipped until surfaceCreated has set STATE_READY. Each card's frame and the
		// shared cardFrame overlay are drawn 88 scaled px apart.
		if (surfaceState == STATE_READY) {
			try {

				canvas = surfaceHolder.lockCanvas();
				synchronized (surfaceHolder) {
					if (cards[0].frame != null) {
						canvas.drawBitmap(cards[0].frame, 0, 0, null);
						canvas.drawBitmap(cardFrame, 0, 0, null);
					}

					if (cards[1].frame != null) {
						canvas.drawBitmap(cards[1].frame, (int)(88 * density), 0,
								null);
						canvas.drawBitmap(cardFrame, (int)(88 * density), 0,
								null);

					}
					if (cards[2].frame != null) {
						canvas.drawBitmap(cards[2].frame, (int)(176 * density), 0,
								null);
						canvas.drawBitmap(cardFrame, (int)(176 * density), 0,
								null);

					}
					if (cards[3].frame != null) {
						canvas.drawBitmap(cards[3].frame, (int)(264 * density), 0,
								null);
						canvas.drawBitmap(cardFrame, (int)(264 * density), 0,
								null);

					}
					if (cards[4].frame != null) {
						canvas.drawBitmap(cards[4].frame, (int)(352 * density), 0,
								null);
						canvas.drawBitmap(cardFrame, (int)(352 * density), 0,
								null);

					}

				}
			} catch (Exception e) {

			} finally {
				// do this in a finally so that if an exception is thrown
				// during the above, we don't leave the Surface in an
				// inconsistent state
				if (canvas != null) surfaceHolder.unlockCanvasAndPost(canvas);
			}
		}
	}

	@Override
	public final void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {

	}

	@Override
	public final void surfaceCreated(SurfaceHolder holder) {
		// From here on drawCards may lock the canvas.
		surfaceState = STATE_READY;
	}

	@Override
	public final void surfaceDestroyed(SurfaceHolder arg0) {
		// Drawing stops once the surface is gone, since lockCanvas would have nothing to draw on.
		surfaceState = STATE_DESTROYED;
	}

}
