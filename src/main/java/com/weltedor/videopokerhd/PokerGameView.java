/*
 * Runs a five-card draw poker round drawn on a SurfaceView. deal charges the bet and spins each
 * unheld ReelView; each finished reel reports through onCardAnimationDone, and the last one calls
 * advancePhase, which flips drawPhase and has evaluateHand rank the cards. After the first spin
 * drawPhase is 1 and holds may change; the next deal takes held cards out of the deck and respins
 * the rest, and the evaluation after that pays lastBet times the payTable entry into
 * pendingWinnings. collectWinnings moves those into credits, and ScoreHandler copies the totals to
 * the activity's counters.
 */
package com.weltedor.videopokerhd;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.AbsoluteLayout;

import com.weltedor.hdwidgets.BitmapLoader;
import com.weltedor.hdwidgets.Config;

import java.util.ArrayList;
import java.util.Random;

public final class PokerGameView extends SurfaceView implements SurfaceHolder.Callback
{
	public Bitmap cardBack;
	public Bitmap dealBitmap;
	/**
	 * True from the end of deal until the last awaited reel reports done, or until the all-held
	 * draw finishes at once.
	 */
	public boolean dealing;
	/**
	 * Set by deal and cleared at the end of every evaluateHand, so it is also false between the
	 * deal and the draw; deal and setBet return early while it is true.
	 */
	public boolean roundActive;
	/**
	 * Set only when the deal's spins finish and cleared by deal, so holds can change only before
	 * the draw.
	 */
	public boolean canHold;
	/**
	 * 0 when the next deal starts a new hand, 1 when the next deal is the draw; advancePhase flips
	 * it.
	 */
	public int drawPhase;
	/**
	 * Index into payTable, from 0 (no paying hand) to 9, set by evaluateHand.
	 */
	public int handRank;
	public HomeView activity;
	public int holdCount;
	public int bet = 1;
	/**
	 * Stake fixed at the deal and paid on at the draw, then zeroed, so a bet change between deal
	 * and draw does not alter the payout.
	 */
	public int lastBet = 0;
	/**
	 * Winnings not yet moved into credits; collectWinnings moves them, and a new deal spends them
	 * before credits.
	 */
	public int pendingWinnings = 0;
	public int credits = 100000;
	public int creditLimit = 100000;
	public CardDeck deck;
	public Bitmap[] cardImages = new Bitmap[52];
	public ReelView[] cards = new ReelView[5];
	public Bitmap holdOverlay;
	public View.OnTouchListener touchListener = new HoldTouchListener(this);
	static int STATE_IDLE = 0;
	static int STATE_READY = 1;
	/**
	 * Set by the surface callbacks; drawFrame draws only while it is STATE_READY.
	 */
	public int surfaceState = STATE_IDLE;
	public Random random = new Random(System.currentTimeMillis());
	/**
	 * Every layout number below is a unit of a 440-wide base layout, multiplied by this factor and
	 * truncated to int.
	 */
	double scale = Config.scale;
	/**
	 * Five 86-unit-wide hit rectangles, one per card, 2 units apart; e.g. scale 1.5 gives
	 * holdArea1 (3, 4, 132, 268), since 4.5 and 268.5 truncate.
	 */
	Rect holdArea1 = new Rect((int)(2*scale),(int)(3*scale),(int)(88*scale),(int)(179*scale));
	Rect holdArea2 = new Rect((int)(90*scale),(int)(3*scale),(int)(176*scale),(int)(179*scale));
	Rect holdArea3 = new Rect((int)(178*scale),(int)(3*scale),(int)(264*scale),(int)(179*scale));
	Rect holdArea4 = new Rect((int)(266*scale),(int)(3*scale),(int)(352*scale),(int)(179*scale));
	Rect holdArea5 = new Rect((int)(354*scale),(int)(3*scale),(int)(440*scale),(int)(179*scale));
	boolean pendingReset;
	/**
	 * False from deal until advancePhase ends the phase.
	 */
	public boolean redrawNeeded = true;
	/**
	 * Starts one reel spinning after the given delay and records it, so onCardAnimationDone waits
	 * for that reel before ending the phase.
	 */
	private void animateCard(int cardIndex, int delay){
		cards[cardIndex].startSpin(delay);
		pendingAnimations.add(cards[cardIndex]);
	}
	public final void show(){
		// Places the view at (22, 220) base units, 440 by 176, in the activity's absolute layout,
		// so attachActivity must run first.
		activity.absoluteRoot.addView(this,new AbsoluteLayout.LayoutParams((int)(440*scale), (int)(176*scale), (int)(22*scale), (int)(220*scale)));
		loadBitmaps();
	}
	/**
	 * Takes the starting bet and credits from the activity; show depends on the activity set here.
	 */
	public final void attachActivity(HomeView activity){
		this.activity = activity;
		this.bet = activity.betAmount;
		this.credits = activity.bankAmount;
	}
	/**
	 * Loads the 52 card faces so cardImages[n] holds DrawableIds.cardN, then the back and deal
	 * images, then makes a fresh deck and five reels bound to this view.
	 */
	private void loadBitmaps(){
		cardImages[0] = BitmapLoader.loadBitmap(resources, DrawableIds.card0);
		cardImages[1] = BitmapLoader.loadBitmap(resources, DrawableIds.card1);
		cardImages[2] = BitmapLoader.loadBitmap(resources, DrawableIds.card2);
		cardImages[3] = BitmapLoader.loadBitmap(resources, DrawableIds.card3);
		cardImages[4] = BitmapLoader.loadBitmap(resources, DrawableIds.card4);
		cardImages[5] = BitmapLoader.loadBitmap(resources, DrawableIds.card5);
		cardImages[6] = BitmapLoader.loadBitmap(resources, DrawableIds.card6);
		cardImages[7] = BitmapLoader.loadBitmap(resources, DrawableIds.card7);
		cardImages[8] = BitmapLoader.loadBitmap(resources, DrawableIds.card8);
		cardImages[9] = BitmapLoader.loadBitmap(resources, DrawableIds.card9);
		cardImages[10] = BitmapLoader.loadBitmap(resources, DrawableIds.card10);
		cardImages[11] = BitmapLoader.loadBitmap(resources, DrawableIds.card11);
		cardImages[12] = BitmapLoader.loadBitmap(resources, DrawableIds.card12);
		cardImages[13] = BitmapLoader.loadBitmap(resources, DrawableIds.card13);
		cardImages[14] = BitmapLoader.loadBitmap(resources, DrawableIds.card14);
		cardImages[15] = BitmapLoader.loadBitmap(resources, DrawableIds.card15);
		cardImages[16] = BitmapLoader.loadBitmap(resources, DrawableIds.card16);
		cardImages[17] = BitmapLoader.loadBitmap(resources, DrawableIds.card17);
		cardImages[18] = BitmapLoader.loadBitmap(resources, DrawableIds.card18);
		cardImages[19] = BitmapLoader.loadBitmap(resources, DrawableIds.card19);
		cardImages[20] = BitmapLoader.loadBitmap(resources, DrawableIds.card20);
		cardImages[21] = BitmapLoader.loadBitmap(resources, DrawableIds.card21);
		cardImages[22] = BitmapLoader.loadBitmap(resources, DrawableIds.card22);
		cardImages[23] = BitmapLoader.loadBitmap(resources, DrawableIds.card23);
		cardImages[24] = BitmapLoader.loadBitmap(resources, DrawableIds.card24);
		cardImages[25] = BitmapLoader.loadBitmap(resources, DrawableIds.card25);
		cardImages[26] = BitmapLoader.loadBitmap(resources, DrawableIds.card26);
		cardImages[27] = BitmapLoader.loadBitmap(resources, DrawableIds.card27);
		cardImages[28] = BitmapLoader.loadBitmap(resources, DrawableIds.card28);
		cardImages[29] = BitmapLoader.loadBitmap(resources, DrawableIds.card29);
		cardImages[30] = BitmapLoader.loadBitmap(resources, DrawableIds.card30);
		cardImages[31] = BitmapLoader.loadBitmap(resources, DrawableIds.card31);
		cardImages[32] = BitmapLoader.loadBitmap(resources, DrawableIds.card32);
		cardImages[33] = BitmapLoader.loadBitmap(resources, DrawableIds.card33);
		cardImages[34] = BitmapLoader.loadBitmap(resources, DrawableIds.card34);
		cardImages[35] = BitmapLoader.loadBitmap(resources, DrawableIds.card35);
		cardImages[36] = BitmapLoader.loadBitmap(resources, DrawableIds.card36);
		cardImages[37] = BitmapLoader.loadBitmap(resources, DrawableIds.card37);
		cardImages[38] = BitmapLoader.loadBitmap(resources, DrawableIds.card38);
		cardImages[39] = BitmapLoader.loadBitmap(resources, DrawableIds.card39);
		cardImages[40] = BitmapLoader.loadBitmap(resources, DrawableIds.card40);
		cardImages[41] = BitmapLoader.loadBitmap(resources, DrawableIds.card41);
		cardImages[42] = BitmapLoader.loadBitmap(resources, DrawableIds.card42);
		cardImages[43] = BitmapLoader.loadBitmap(resources, DrawableIds.card43);
		cardImages[44] = BitmapLoader.loadBitmap(resources, DrawableIds.card44);
		cardImages[45] = BitmapLoader.loadBitmap(resources, DrawableIds.card45);
		cardImages[46] = BitmapLoader.loadBitmap(resources, DrawableIds.card46);
		cardImages[47] = BitmapLoader.loadBitmap(resources, DrawableIds.card47);
		cardImages[48] = BitmapLoader.loadBitmap(resources, DrawableIds.card48);
		cardImages[49] = BitmapLoader.loadBitmap(resources, DrawableIds.card49);
		cardImages[50] = BitmapLoader.loadBitmap(resources, DrawableIds.card50);
		cardImages[51] = BitmapLoader.loadBitmap(resources, DrawableIds.card51);
		cardBack = BitmapLoader.loadBitmap(resources, DrawableIds.cardBack);
		deck = new CardDeck();
		dealBitmap = BitmapLoader.loadBitmap(resources, DrawableIds.deal);
		Random random = new Random(System.currentTimeMillis());
		for(int i = 0;i < 5;i++){
			cards[i] = new ReelView(getContext());
			cards[i].setGameState(this);
			cards[i].setReelIndex(i);
			try{
				// Blocks the calling thread 10 to 24 ms per reel, 50 to 120 ms in all.
				Thread.sleep(random.nextInt(15) + 10);
			}catch(InterruptedException e){
				
			}
		}
		// Reels fill their cards only after all five exist and are bound to this view.
		for(int i = 0;i < 5;i++){
			cards[i].drawCards();
		}
		// Pushes the starting bet and credits to the counters.
		scoreUpdater.scheduleUpdate();
	}
	/**
	 * Ignored while a round is active; zero or negative values become 1.
	 */
	public final void setBet(int bet){
		if(roundActive == true) return;
		this.bet = bet;
		if(this.bet <= 0){
			this.bet = 1;
		}
	}
	/**
	 * Moves all pending winnings into credits, with a sound and a counter refresh; does nothing
	 * when none are pending.
	 */
	public final void collectWinnings(){
		if(pendingWinnings > 0){
			credits += pendingWinnings;
			pendingWinnings = 0;
			if(activity.soundOn){
				activity.soundPlayer.play(SoundManager.SOUND_3);
			}
			scoreUpdater.scheduleUpdate();
		}
	}
	public final void deal(){
		// Runs before the roundActive check, so it happens even when the deal itself is refused.
		collectWinnings();
		if(roundActive == true) return;
		activity.clickGuard.removeMessages(0);
		activity.highlight.setVisibility(View.INVISIBLE);
		redrawNeeded = false;
		handRank = 0;
		creditsTicker.scheduleScroll();
		roundActive = true;
		canHold = false;
		cardAnimator.schedule();
		// Draw: each held reel keeps its cards, so its top, middle and bottom card numbers come
		// out of the deck before the other reels respin. No bet is charged here.
		if(drawPhase == 1){
			int keepCount = 0;
			for(int i = 0;i < 5;i++){
				if(cards[i].holding == true){
					deck.removeCard(cards[i].cardTop);
					deck.removeCard(cards[i].cardMid);
					deck.removeCard(cards[i].cardBottom);
					keepCount++;
				}
			}
			// No reel will report back in this case, so without the direct advancePhase call the
			// draw would never be scored.
			if(keepCount == 5){// all cards held
				dealing = false; // no card to redraw, finish the draw at once
				advancePhase();
				return;
			}
		}else{
			// New hand: the deck is reshuffled, every reel is reset and refilled, and then the bet
			// is charged.
			deck.reset();
			for(int i = 0;i < 5;i++){
				cards[i].reset();
				cards[i].drawCards();
			}
			// Uncollected winnings pay the bet first and credits cover the rest; e.g. winnings 3
			// with bet 5 leave winnings 0 and take 2 from credits.
			if(pendingWinnings >= bet){
				pendingWinnings -= bet;
			}else if(pendingWinnings > 0){
				credits -= (bet - pendingWinnings);
				pendingWinnings = 0;
			}else{
				credits -= bet;
			}
			// Recorded here for the payout at the draw.
			lastBet = bet;
			// A balance that goes below zero is set to 100.
			if(credits < 0){
				credits = 100;
			}
			scoreUpdater.scheduleUpdate();
		}
		// Drops any reels left from an earlier round, so only this deal's spins are awaited.
		pendingAnimations.clear();
		// The first spinning reel starts at delay 35 and each later one 10 more. No holds gives
		// 35, 45, 55, 65, 75; holding cards 0 and 2 gives 35, 45, 55 for cards 1, 3 and 4.
		int stagger;
		if(cards[0].holding == false){
			stagger = 7;
			animateCard(0,35);
		}else{
			stagger = 5;
		}
		if(cards[1].holding == false){
			stagger += 2;
			animateCard(1,stagger*5);
		}
		if(cards[2].holding == false){
			stagger += 2;
			animateCard(2,stagger*5);
		}
		if(cards[3].holding == false){
			stagger += 2;
			animateCard(3,stagger*5);
		}
		if(cards[4].holding == false){
			stagger += 2;
			animateCard(4,stagger*5);
		}
		dealing = true;
		if(activity.soundOn){
			activity.soundPlayer.play(SoundManager.SOUND_2);
		}
	}
	/**
	 * Ends a phase. Going to 1 scores the dealt hand without paying and opens holds; going to 0
	 * clears every hold before scoring the drawn hand, which pays. After each draw
	 * activity.tickFlag cycles through 0, 1, 2, and a gestureHandler message goes out 10 ms later
	 * whenever it reaches 1, once every three draws.
	 */
	private void advancePhase(){
		drawPhase += 1;
		drawPhase %= 2;
		if(drawPhase == 0){
			for(int i = 0;i < 5;i++){
				cards[i].holding = false;
			}
			evaluateHand();
		}else{
			evaluateHand();
			canHold = true;
			cardAnimator.schedule();
		}
		redrawNeeded = true;
		if(drawPhase == 0){
			activity.tickFlag++;
			activity.tickFlag %= 3;
			if(activity.tickFlag == 1){
				activity.gestureHandler.sendEmptyMessageDelayed(0, 10);
			}
		}
	}
	/**
	 * Reels started by the current deal that have not yet reported done.
	 */
	ArrayList pendingAnimations = new ArrayList();
	/**
	 * Called once per finished reel. When the last awaited reel is removed, dealing clears, the
	 * phase advances and the click countdown restarts.
	 */
	public final void onCardAnimationDone(ReelView c){
		try{
		pendingAnimations.remove(c);
		}catch(Exception e){
			
		}
		if(pendingAnimations.size() == 0){  //all cards animated
			dealing = false;
			advancePhase();
			activity.clickGuard.startCountdown();
		}
	}
	/**
	 * The reel that ActionHandler reports as done when its message is handled.
	 */
	public ReelView pendingAction;
	public ActionHandler actionHandler = new ActionHandler(this);
	public SurfaceHolder holder;
	public Resources resources;
	/**
	 * Registers for surface callbacks and touch events and loads the hold overlay; the card
	 * bitmaps wait until show.
	 */
	public PokerGameView(Context context){
		super(context);
		holder = getHolder();
		holder.addCallback(this);
		resources = context.getResources();
		setOnTouchListener(touchListener);
		holdOverlay = BitmapLoader.loadBitmap(resources,DrawableIds.holdOverlay);
	}
	public ScoreHandler scoreUpdater = new ScoreHandler(this);
	public UpdateHandler cardAnimator = new UpdateHandler(this);
	public ScrollHandler creditsTicker = new ScrollHandler(this);
	/**
	 * Draws the five reel buffers side by side, 88 base units apart, each covered by the hold
	 * overlay, and skips reels that have no buffer yet. Any exception while drawing is swallowed,
	 * and a locked canvas is always posted in finally.
	 */
	public final void drawFrame(){
		if(surfaceState == STATE_READY){
			Canvas canvas = null;
			try {
				canvas = holder.lockCanvas();
				synchronized(holder){
					if(cards[0].bufferBitmap != null){
						canvas.drawBitmap(cards[0].bufferBitmap, 0, 0, null);
						canvas.drawBitmap(holdOverlay, 0, 0, null);
					}
					if(cards[1].bufferBitmap != null){
						canvas.drawBitmap(cards[1].bufferBitmap, (int)(88*scale), 0, null);
						canvas.drawBitmap(holdOverlay, (int)(88*scale), 0, null);
					}
					if(cards[2].bufferBitmap != null){
						canvas.drawBitmap(cards[2].bufferBitmap, (int)(176*scale), 0, null);
						canvas.drawBitmap(holdOverlay, (int)(176*scale), 0, null);
					}
					if(cards[3].bufferBitmap != null){
						canvas.drawBitmap(cards[3].bufferBitmap, (int)(264*scale), 0, null);
						canvas.drawBitmap(holdOverlay, (int)(264*scale), 0, null);
					}
					if(cards[4].bufferBitmap != null){
						canvas.drawBitmap(cards[4].bufferBitmap, (int)(352*scale), 0, null);
						canvas.drawBitmap(holdOverlay, (int)(352*scale), 0, null);
					}
				}
			} catch (Exception e) {
			} finally {
				if (canvas != null) holder.unlockCanvasAndPost(canvas);
			}
		}
	}
	/**
	 * Flips one card's hold and repaints at once; canHold is checked by the touch listener, not
	 * here.
	 */
	public final void toggleHold(int which){
		cards[which].holding = !cards[which].holding;;
		cards[which].redraw();
		drawFrame();
		if(activity.soundOn){
			activity.soundPlayer.play(SoundManager.SOUND_12);
		}
		activity.clickGuard.startCountdown();
	}
	/**
	 * Payout multipliers indexed by handRank; e.g. lastBet 5 with a full house (rank 6) adds 35 to
	 * pendingWinnings.
	 */
	int[] payTable = {0,1,2,3,4,5,7,20,50,1000};
	int[] suits = new int[5];
	int[] ranks = new int [5];
	int tripleValue;
	int sortIndex;
	int innerIndex;
	int swapTemp;
	boolean isRoyalStraight;
	boolean isStraight;
	boolean hasFourOfKind;
	boolean hasThreeOfKind;
	boolean hasTwoPairs;
	boolean hasPair;
	boolean pairHigh;
	boolean isFlush;
	
	/**
	 * Stops all reels, reads each card's suit and rank, and sorts the ranks ascending so equal
	 * ranks sit side by side, then tests patterns on the sorted list. Pays only when drawPhase is
	 * 0, and ends the round on every call.
	 */
	private void evaluateHand(){
		for(int i = 0;i < 5;i++){
			cards[i].stopSpin();
		}
		pendingReset = false;hasFourOfKind = false; isRoyalStraight = false; pairHigh = false;isStraight = false;
		hasTwoPairs = false;hasThreeOfKind = false;hasPair = false;isFlush = false;
		tripleValue = 255;
		for(sortIndex = 0;sortIndex < 5;sortIndex++){
			suits[sortIndex] = cards[sortIndex].getCardSuit();
			ranks[sortIndex] = cards[sortIndex].getCardRank();
			// rank 0 counts as the highest
			if (ranks[sortIndex] == 0){
				ranks[sortIndex] = 13;
			}
		}
		// Bubble sort of the ranks only; suits keep card order, because the flush test compares
		// them just to each other.
		for(sortIndex = 0; sortIndex < 4; sortIndex++){
			for(innerIndex = 1; innerIndex < 5-sortIndex; innerIndex++){
				if(ranks[innerIndex-1] > ranks[innerIndex]){
					swapTemp = ranks[innerIndex-1]; ranks[innerIndex-1] = ranks[innerIndex]; ranks[innerIndex] = swapTemp;
				}
			}
		}
		if(suits[0] == suits[1] && suits[0] == suits[2] && suits[0] == suits[3] && suits[0] == suits[4]){ isFlush = true; }
		isStraight = true;
		// A straight needs each sorted rank exactly one above the one before it.
		for(sortIndex = 1; sortIndex < 5; sortIndex++){
			if(ranks[sortIndex] != ranks[sortIndex-1]+1){ isStraight = false; break; }
		}
		// 1, 2, 3, 4, 13 also counts as a straight, with 13 played below 1; its lowest rank is 1,
		// so it is never royal.
		if( ranks[0] == 1 && ranks[1] == 2 && ranks[2] == 3 && ranks[3] == 4 && ranks[4] == 13 ){ isStraight = true; }
		// A straight whose lowest rank is above 8 can only be 9 to 13.
		if( isStraight == true && ranks[0] > 8 ){ isRoyalStraight = true; }
		// After sorting, four equal ranks fill either the first four places or the last four.
		if( ( ranks[0] == ranks[1] && ranks[0] == ranks[2] && ranks[0] == ranks[3] )
		 || ( ranks[1] == ranks[2] && ranks[1] == ranks[3] && ranks[1] == ranks[4] ) ){ hasFourOfKind = true; }
		if(hasFourOfKind == false){
			// Any run of three equal sorted ranks marks three of a kind and stores its rank in
			// tripleValue, which stays 255 otherwise.
			for(sortIndex = 2; sortIndex < 5; sortIndex++){
				if( ranks[sortIndex-2] == ranks[sortIndex-1] && ranks[sortIndex-1] == ranks[sortIndex] ){
					hasThreeOfKind = true;
					tripleValue = ranks[sortIndex];
				}
			}
			// Adjacent equal ranks other than tripleValue count as pairs, and a second pair sets
			// hasTwoPairs; e.g. 5, 5, 5, 9, 9 gives triple 5 and pair 9, a full house, while 3, 3,
			// 7, 7, 12 gives two pair.
			for(sortIndex = 1; sortIndex < 5; sortIndex++){
				if( ranks[sortIndex-1] == ranks[sortIndex] && ranks[sortIndex] != tripleValue ){
					// A single pair pays only when it is ranked 10 to 13.
					if(ranks[sortIndex] > 9)pairHigh = true;
					if(hasPair == true){hasTwoPairs = true;} else { hasPair = true; }
				}
			}
		}
		// Checked from the best hand down, so the first match wins.
		if(isRoyalStraight == true && isFlush == true && isStraight == true)handRank = 9; // royal flush
		else if(isStraight == true && isFlush == true)handRank = 8; // straight flush
		else if(hasFourOfKind == true)handRank = 7; // four of a kind
		else if(hasPair == true && hasThreeOfKind == true)handRank = 6; // full house
		else if(isFlush == true)handRank = 5; // flush
		else if(isStraight == true)handRank = 4; // straight
		else if(hasThreeOfKind == true)handRank = 3; // three of a kind
		else if(hasTwoPairs == true)handRank = 2; // two pair
		else if(hasPair == true && pairHigh == true)handRank = 1; // high pair
		else handRank = 0;
		// lastBet is zeroed after the payout, so any later evaluation before the next new hand
		// adds 0.
		if(drawPhase == 0){
			int w = lastBet * payTable[handRank];
			pendingWinnings += w;
			lastBet = 0;
			if(w > 0){
				if(activity.soundOn){
					activity.soundPlayer.play(SoundManager.SOUND_6);
				}
			}else{
				if(activity.soundOn){
					activity.soundPlayer.play(SoundManager.SOUND_0);
				}
			}
		}
		scoreUpdater.scheduleUpdate();
		activity.onHold();
		// Cleared after both the deal and the draw, so deal can start the draw and setBet works
		// between them.
		roundActive = false;
		creditsTicker.scheduleScroll();
		drawFrame();
		redrawNeeded = true;
		activity.clickGuard.startCountdown();
	}

	@Override
	public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		
	}
	/**
	 * Drawing is allowed only between this callback and surfaceDestroyed.
	 */
	@Override
	public final void surfaceCreated(SurfaceHolder holder) {
		surfaceState = STATE_READY;
	}
	@Override
	public final void surfaceDestroyed(SurfaceHolder holder) {
		surfaceState = STATE_IDLE;
	}
	public static void doNothing(){
		
	}
}
