package com.weltedor.videopokerld;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.AbsoluteLayout;

import com.weltedor.ldwidgets.BitmapLoader;
import com.weltedor.ldwidgets.Config;

import java.util.ArrayList;
import java.util.Random;

/**
 * Surface that shows the five cards and runs the deal, hold and
 * hand evaluation logic of the game.
 */
public final class VideoPokerView2 extends SurfaceView implements
		SurfaceHolder.Callback
{
	// members
	public CardDeck cardDeck; // The virtual deck of cards.
	public Bitmap deckImage; // The image of a deck.
	public Bitmap backImage; // The back portion of a playing card.
	public boolean readyToBet; // Player ready to spend credits on the next round?
	public VideoPokerView game; // Reference to the parent class & game logic.
	public int surfaceState; // Current state of the surface.
	public Random random; // The random number generator with the current seed.
	public boolean dealing; // Are cards currently spinning?
	public boolean locked; // Player locked until the deal finished processing?
	public boolean canHold; // Player can try to hold cards at this time?
	public int phase; // What point in the game logic round are we up to?
	public int handRank; // What type of hand did the player get last round?
	public int unusedCount;
	public int bet; // How many credits will each play in the next round cost?
	public int lastBet; // How many credits did the player bet last round?
	public int pendingWin; // What is the value of the players last win? Applied to credits on next deal.
	public int credits; // How many credits does the player have in their bank?
	public int creditCap;
	public Bitmap[] cardImages; // Face images of the 52 cards in the deck.
	public ScrollHandler slotTimer; // Timers to manage transitions.
	public TickHandler roundTimer;
	public CreditDisplayHandler creditHandler;
	public View.OnTouchListener touchListener;
	public ReelView[] slots; // The five card reels.
	public ReelView cardAnimator;
	public AnimationHandler animationHandler;
	public SurfaceHolder holder; // Allows access to the inner pixel canvas.
	public Resources resources;
	public Bitmap overlayImage;
	
	double scale = Config.scale;
	
	ArrayList pendingSlots;
	
	// The game's pay table.
	int[] payTable = new int[] { 0, 1, 2, 3, 4, 5, 7, 20, 50, 1000 };
	
	int[] suits;
	int[] ranks;
	int loopIndex, innerIndex, swapTemp;
	
	int tripRank;
	boolean flush;
	boolean pairFound;
	boolean threeOfKind;
	boolean straight;
	boolean highPair;
	boolean highStraight;
	boolean fourOfKind;
	boolean bonusFlag;
	boolean twoPair;
	
	Rect slot0Bounds;
	Rect slot1Bounds;
	Rect slot2Bounds;
	Rect slot3Bounds;
	Rect slot4Bounds;

	static int stoppedState = 0;
	static int readyState = 1;

	public VideoPokerView2(Context context)
	{
		super(context);
		
		this.slots = new ReelView[5];
		this.pendingSlots = new ArrayList();
		this.readyToBet = true;
		this.suits = new int[5];
		this.ranks = new int[5];
		
		this.slot0Bounds = new Rect((int)(2*scale),(int)(3*scale),(int)(88*scale),(int)(179*scale));
		this.slot1Bounds = new Rect((int)(90*scale),(int)(3*scale),(int)(176*scale),(int)(179*scale));
		this.slot2Bounds = new Rect((int)(178*scale),(int)(3*scale),(int)(264*scale),(int)(179*scale));
		this.slot3Bounds = new Rect((int)(266*scale),(int)(3*scale),(int)(352*scale),(int)(179*scale));
		this.slot4Bounds = new Rect((int)(354*scale),(int)(3*scale),(int)(440*scale),(int)(179*scale));
		
		this.dealing = false;
		this.locked = false;
		this.surfaceState = VideoPokerView2.stoppedState;
		this.touchListener = new HoldTouchListener(this);
		this.creditHandler = new CreditDisplayHandler(this);
		this.roundTimer = new TickHandler(this);
		this.canHold = false;
		this.phase = 0;
		this.handRank = 0;
		this.unusedCount = 0;
		this.bet = 1;
		this.lastBet = 0;
		this.pendingWin = 0;
		this.cardImages = new Bitmap[52];
		this.credits = 100000;
		this.creditCap = 100000;
		this.slotTimer = new ScrollHandler(this);
		this.cardAnimator = null;
		this.animationHandler = new AnimationHandler(this);
		this.random = new Random(System.currentTimeMillis());
		this.holder = this.getHolder();
		this.holder.addCallback(this);
		this.resources = context.getResources();
		this.setOnTouchListener(this.touchListener);
		
		this.overlayImage = BitmapLoader.loadBitmap(resources, R.drawable.overlay);
	}

	/**
	 * Adds a certain card to a list of cards whose animations need
	 * to be processed during the next update.
	 * @param slot The slot number to animate.
	 * @param steps The number of animation frames that the slot must pass.
	 */
	private void scheduleCard(int slot, int steps)
	{
		this.slots[slot].startSpin(steps);
		this.pendingSlots.add(this.slots[slot]);
	}
	
	/**
	 * Does nothing.
	 */
	public static void onIdle()
	{
	}

	/**
	 * Loads each card bitmap into memory and allocates the required
	 * ReelView structures.
	 */
	private void loadCards()
	{
        this.cardImages[0] = BitmapLoader.loadBitmap(this.resources, R.drawable.a2);
        this.cardImages[1] = BitmapLoader.loadBitmap(this.resources, R.drawable.a3);
        this.cardImages[2] = BitmapLoader.loadBitmap(this.resources, R.drawable.a4);
        this.cardImages[3] = BitmapLoader.loadBitmap(this.resources, R.drawable.a5);
        this.cardImages[4] = BitmapLoader.loadBitmap(this.resources, R.drawable.a6);
        this.cardImages[5] = BitmapLoader.loadBitmap(this.resources, R.drawable.a7);
        this.cardImages[6] = BitmapLoader.loadBitmap(this.resources, R.drawable.a8);
        this.cardImages[7] = BitmapLoader.loadBitmap(this.resources, R.drawable.a9);
        this.cardImages[8] = BitmapLoader.loadBitmap(this.resources, R.drawable.a10);
        this.cardImages[9] = BitmapLoader.loadBitmap(this.resources, R.drawable.aj);
        this.cardImages[10] = BitmapLoader.loadBitmap(this.resources, R.drawable.aq);
        this.cardImages[11] = BitmapLoader.loadBitmap(this.resources, R.drawable.ak);
        this.cardImages[12] = BitmapLoader.loadBitmap(this.resources, R.drawable.aa);
		
        this.cardImages[13] = BitmapLoader.loadBitmap(this.resources, R.drawable.c2);
        this.cardImages[14] = BitmapLoader.loadBitmap(this.resources, R.drawable.c3);
        this.cardImages[15] = BitmapLoader.loadBitmap(this.resources, R.drawable.c4);
        this.cardImages[16] = BitmapLoader.loadBitmap(this.resources, R.drawable.c5);
        this.cardImages[17] = BitmapLoader.loadBitmap(this.resources, R.drawable.c6);
        this.cardImages[18] = BitmapLoader.loadBitmap(this.resources, R.drawable.c7);
        this.cardImages[19] = BitmapLoader.loadBitmap(this.resources, R.drawable.c8);
        this.cardImages[20] = BitmapLoader.loadBitmap(this.resources, R.drawable.c9);
        this.cardImages[21] = BitmapLoader.loadBitmap(this.resources, R.drawable.c10);
        this.cardImages[22] = BitmapLoader.loadBitmap(this.resources, R.drawable.cj);
        this.cardImages[23] = BitmapLoader.loadBitmap(this.resources, R.drawable.cq);
        this.cardImages[24] = BitmapLoader.loadBitmap(this.resources, R.drawable.ck);
        this.cardImages[25] = BitmapLoader.loadBitmap(this.resources, R.drawable.ca);
        
        this.cardImages[26] = BitmapLoader.loadBitmap(this.resources, R.drawable.s2);
        this.cardImages[27] = BitmapLoader.loadBitmap(this.resources, R.drawable.s3);
        this.cardImages[28] = BitmapLoader.loadBitmap(this.resources, R.drawable.s4);
        this.cardImages[29] = BitmapLoader.loadBitmap(this.resources, R.drawable.s5);
        this.cardImages[30] = BitmapLoader.loadBitmap(this.resources, R.drawable.s6);
        this.cardImages[31] = BitmapLoader.loadBitmap(this.resources, R.drawable.s7);
        this.cardImages[32] = BitmapLoader.loadBitmap(this.resources, R.drawable.s8);
        this.cardImages[33] = BitmapLoader.loadBitmap(this.resources, R.drawable.s9);
        this.cardImages[34] = BitmapLoader.loadBitmap(this.resources, R.drawable.s10);
        this.cardImages[35] = BitmapLoader.loadBitmap(this.resources, R.drawable.sj);
        this.cardImages[36] = BitmapLoader.loadBitmap(this.resources, R.drawable.sq);
        this.cardImages[37] = BitmapLoader.loadBitmap(this.resources, R.drawable.sk);
        this.cardImages[38] = BitmapLoader.loadBitmap(this.resources, R.drawable.sa);
        
        this.cardImages[39] = BitmapLoader.loadBitmap(this.resources, R.drawable.h2);
        this.cardImages[40] = BitmapLoader.loadBitmap(this.resources, R.drawable.h3);
        this.cardImages[41] = BitmapLoader.loadBitmap(this.resources, R.drawable.h4);
        this.cardImages[42] = BitmapLoader.loadBitmap(this.resources, R.drawable.h5);
        this.cardImages[43] = BitmapLoader.loadBitmap(this.resources, R.drawable.h6);
        this.cardImages[44] = BitmapLoader.loadBitmap(this.resources, R.drawable.h7);
        this.cardImages[45] = BitmapLoader.loadBitmap(this.resources, R.drawable.h8);
        this.cardImages[46] = BitmapLoader.loadBitmap(this.resources, R.drawable.h9);
        this.cardImages[47] = BitmapLoader.loadBitmap(this.resources, R.drawable.h10);
        this.cardImages[48] = BitmapLoader.loadBitmap(this.resources, R.drawable.hj);
        this.cardImages[49] = BitmapLoader.loadBitmap(this.resources, R.drawable.hq);
        this.cardImages[50] = BitmapLoader.loadBitmap(this.resources, R.drawable.hk);
        this.cardImages[51] = BitmapLoader.loadBitmap(this.resources, R.drawable.ha);
        
        this.backImage = BitmapLoader.loadBitmap(this.resources, R.drawable.back);
		this.cardDeck = new CardDeck();
		this.deckImage = BitmapLoader.loadBitmap(this.resources, R.drawable.deck);
	    
	    final Random r = new Random(System.currentTimeMillis());
	    
		for (int s = 0; s < 5; s++)
		{
			this.slots[s] = new ReelView(getContext());
			this.slots[s].setEngine(this);
			this.slots[s].setIndex(s);
			
			try
			{
			    Thread.sleep(10+r.nextInt(15));
			}
			catch (InterruptedException e)
			{
			}
		}
		for (int s = 0; s < 5; s++)
			this.slots[s].loadCards();
		this.creditHandler.refresh();
	}

	/**
	 * To change the game engine to displaying the next round,
	 * push the game logic into the next phase.
	 */
	private void nextRound()
	{
		this.phase++;
		this.phase %= 2;
		
		if (this.phase == 0)
		{
			for (int slot = 0; slot < 5; slot++)
				this.slots[slot].highlighted = false;
			
			evaluateHand();
		}
		else
		{
			evaluateHand();
			this.canHold = true;
			this.roundTimer.scheduleRefresh();
		}

		this.readyToBet = true;
		
		// Every third finished round, signal the game's tick handler.
		if (this.phase == 0)
		{
			this.game.tickCount++;
			this.game.tickCount %= 3;
			if (this.game.tickCount == 1)
				this.game.hideHandler.sendEmptyMessageDelayed(0, 10);
		}
	}

	/**
	 * Analyzes the current visible cards and decides what the
	 * the players score is for this round.
	 */
	private void evaluateHand()
	{
		// turns off all highlight actions
		for (int slot = 0; slot < 5; slot++)
		{
			this.slots[slot].stopHighlight();
		}

		// reset the game logic state about the players hand.
		this.bonusFlag = false;
		this.fourOfKind = false;
		this.highStraight = false;
		this.highPair = false;
		this.straight = false;
		this.twoPair = false;
		this.threeOfKind = false;
		this.pairFound = false;
		this.flush = false;
		this.tripRank = 255;

		for (this.loopIndex = 0; this.loopIndex < 5; this.loopIndex++)
		{
			this.suits[this.loopIndex] = this.slots[this.loopIndex].getSuit();
			this.ranks[this.loopIndex] = this.slots[this.loopIndex].getRank();
			if (this.ranks[this.loopIndex] == 0) this.ranks[this.loopIndex] = 13;
		}

		// Sort the ranks in ascending order.
		for (this.loopIndex = 0; this.loopIndex < 4; this.loopIndex++)
			for (this.innerIndex = 1; this.innerIndex < 5 - this.loopIndex; this.innerIndex++)
				if (this.ranks[this.innerIndex - 1] > this.ranks[this.innerIndex])
				{
					this.swapTemp = this.ranks[this.innerIndex - 1];
					this.ranks[this.innerIndex - 1] = this.ranks[this.innerIndex];
					this.ranks[this.innerIndex] = this.swapTemp;
				}
		
		if ((this.suits[0] == this.suits[1] && this.suits[0] == this.suits[2] && this.suits[0] == this.suits[3] && this.suits[0] == this.suits[4]))
			this.flush = true;
		
		this.straight = true;
		
		for (this.loopIndex = 1; this.loopIndex < 5; this.loopIndex++)
			if (this.ranks[this.loopIndex] != this.ranks[this.loopIndex - 1] + 1)
			{
				this.straight = false;
				break;
			}
		
		// An ace may also play low, below the two.
		if (!this.straight && this.ranks[0] == 1 && this.ranks[1] == 2 && this.ranks[2] == 3 && this.ranks[3] == 4 && this.ranks[4] == 13)
			this.straight = true;
		
		if ((this.straight && this.ranks[0] > 8))
			this.highStraight = true;
		
		if ((this.ranks[0] == this.ranks[1] && this.ranks[0] == this.ranks[2] && this.ranks[0] == this.ranks[3]) ||
			(this.ranks[1] == this.ranks[2] && this.ranks[1] == this.ranks[3] && this.ranks[1] == this.ranks[4]))
			this.fourOfKind = true;
		
		if (!this.fourOfKind)
		{
			for (this.loopIndex = 2; this.loopIndex < 5; this.loopIndex++)
				if (this.ranks[this.loopIndex - 2] == this.ranks[this.loopIndex - 1] && this.ranks[this.loopIndex - 1] == this.ranks[this.loopIndex])
				{
					this.threeOfKind = true;
					this.tripRank = this.ranks[this.loopIndex];
				}
			
			for (this.loopIndex = 1; this.loopIndex < 5; this.loopIndex++)
				if (this.ranks[this.loopIndex - 1] == this.ranks[this.loopIndex] && this.ranks[this.loopIndex] != this.tripRank)
				{
					if (this.ranks[this.loopIndex] > 9)
						this.highPair = true;
					if (this.pairFound) this.twoPair = true;
					else this.pairFound = true;
				}
		}
		
		if (this.straight && this.flush && this.highStraight) this.handRank = 9;
		else if (this.straight && this.flush) this.handRank = 8;
		else if (this.fourOfKind) this.handRank = 7;
		else if (this.pairFound && this.threeOfKind) this.handRank = 6;
		else if (this.flush) this.handRank = 5;
		else if (this.straight) this.handRank = 4;
		else if (this.threeOfKind) this.handRank = 3;
		else if (this.twoPair) this.handRank = 2;
		else if (this.pairFound && this.highPair) this.handRank = 1;
		else this.handRank = 0;

		// At the end of a round the payout for the hand is added to
		// the pending win, which is moved to the player's credits
		// on the next deal.
		
		if (this.phase == 0)
		{
			final int winnings = (this.lastBet * this.payTable[this.handRank]);
		    this.pendingWin += winnings;
		    this.lastBet = 0;
			
			if (winnings > 0)
			{
				if (this.game.soundOn)
					VideoPokerView.soundManager.play(SoundManager.SOUND_6);
			}
			else
			{
				if (this.game.soundOn)
					VideoPokerView.soundManager.play(SoundManager.SOUND_0);
			}
		}
		
		// refresh the displays
		this.creditHandler.refresh();
		this.game.onGameResume();
		this.locked = false;
		this.slotTimer.schedule();
		this.paint();
		this.readyToBet = true;
        this.game.countdownHandler.startCountdown();
	}

	/**
	 * Inserts the drawing surface into the UI layer.
	 */
	public final void show()
	{
	    game.rootLayout.addView(this, new AbsoluteLayout.LayoutParams((int)(440*this.scale), (int)(176*this.scale), (int)(22*scale), (int)(220*scale)));
		this.loadCards();
	}

	/**
	 * Sets the bet for the next deal. Ignored while a deal is in
	 * progress; values below 1 become 1.
	 * @param b The number of credits to set the bet at.
	 */
	public final void setBet(final int b)
	{
		if (this.locked) return;
		this.bet = b;
		if (this.bet <= 0) this.bet = 1;
	}

	/**
	 * Called when a card finishes spinning. Once all spinning cards
	 * are done, the game moves on with nextRound().
	 * @param card The card which finished animating.
	 */
	public final void onCardDone(ReelView card)
	{
		try
		{
			this.pendingSlots.remove(card);
		}
		catch (Exception e)
		{
		}
		if (this.pendingSlots.size() == 0)
		{
			this.dealing = false;
			nextRound();
			this.game.countdownHandler.startCountdown();
		}
	}

	/**
	 * Links the game view to this engine and takes over its bet
	 * and bank values.
	 * @param gameView The instance of the game engine to link to.
	 */
	public final void attach(final VideoPokerView gameView)
	{
		this.game = gameView;
		this.bet = this.game.betMoney;
		this.credits = this.game.bankMoney;
	}

	/**
	 * Moves any pending win into the player's credits.
	 */
	public final void collectWin()
	{
		if (this.pendingWin > 0)
		{
			this.credits += this.pendingWin;
			this.pendingWin = 0;
			if (this.game.soundOn)
				VideoPokerView.soundManager.play(SoundManager.SOUND_3);
			this.creditHandler.refresh();
		}
	}

	/**
	 * Changes the hold state on a single card and redraws it.
	 * @param card The slot index whose hold state to change.
	 */
	public final void toggleHold(final int card)
	{
		slots[card].highlighted = !slots[card].highlighted;
		slots[card].redraw();
		this.paint();
		if (game.soundOn)
			VideoPokerView.soundManager.play(SoundManager.SOUND_12);
		game.countdownHandler.startCountdown();
	}

	/**
	 * Starts a deal: collects any pending win, charges the bet on a
	 * new hand and sets the cards that are not held spinning.
	 */
	public final void deal()
	{
		collectWin();
	    
		if (this.locked)
			return;
		
        this.game.countdownHandler.removeMessages(0);
		this.game.highlightImage.setVisibility(View.INVISIBLE);

		this.readyToBet = false;
		this.handRank = 0;
		this.slotTimer.schedule();
		this.locked = true;
		this.canHold = false;
		
		this.roundTimer.scheduleRefresh();

		if (this.phase == 1)
		{
			int usedCards = 0;
			for (int card = 0; card < 5; card++)
				if (this.slots[card].highlighted)
				{
					this.cardDeck.removeCard(this.slots[card].cardTop);
					this.cardDeck.removeCard(this.slots[card].cardMiddle);
					this.cardDeck.removeCard(this.slots[card].cardBottom);
					usedCards++;
				}
			if ((usedCards == 5))
			{
				this.dealing = false;
				nextRound();
				return;
			}
		}
		else
		{
			this.cardDeck.shuffle();
			for (int card = 0; card < 5; card++)
			{
				this.slots[card].stop();
				this.slots[card].loadCards();
			}
			if (this.pendingWin >= this.bet)
				this.pendingWin -= this.bet;
			else
			{
				if (this.pendingWin > 0)
				{
					this.credits -= this.bet - this.pendingWin;
					this.pendingWin = 0;
				}
				else
					this.credits -= this.bet;
			}
			
			this.lastBet = this.bet;
			
			if (this.credits < 0)
				this.credits = 100;
			
			this.creditHandler.refresh();
		}
		
		int frames = 0;
		this.pendingSlots.clear();

		if (!this.slots[0].highlighted)
		{
			frames += 7;
			scheduleCard(0, frames * 5);
		}
		else
			frames += 5;
		if (!this.slots[1].highlighted)
		{
			frames += 2;
			scheduleCard(1, frames * 5);
		}
		if (!this.slots[2].highlighted)
		{
			frames += 2;
			scheduleCard(2, frames * 5);
		}
		if (!this.slots[3].highlighted)
		{
			frames += 2;
			scheduleCard(3, frames * 5);
		}
		if (!this.slots[4].highlighted)
		{
			frames += 2;
			scheduleCard(4, frames * 5);
		}
		
		this.dealing = true;
		if (this.game.soundOn)
			VideoPokerView.soundManager.play(SoundManager.SOUND_2);
	}

	/**
	 * Draws the current visible cards onto the SurfaceView.
	 */
	public final void paint()
	{
		Canvas canvas = null;
		
		if (this.surfaceState == VideoPokerView2.readyState)
		try
		{
			canvas = this.holder.lockCanvas();
			synchronized (this.holder)
			{
				if (this.slots[0].drawBitmap != null)
				{
					canvas.drawBitmap(this.slots[0].drawBitmap,0,0,null);
					canvas.drawBitmap(overlayImage, 0, 0, null);
				}
				if (this.slots[1].drawBitmap != null) {
					canvas.drawBitmap(this.slots[1].drawBitmap,(int)(88*this.scale),0,null);
					canvas.drawBitmap(overlayImage, (int)(88*this.scale), 0, null);
				}
				if (this.slots[2].drawBitmap != null) {
					canvas.drawBitmap(this.slots[2].drawBitmap,(int)(176*this.scale),0,null);
					canvas.drawBitmap(overlayImage, (int)(176*this.scale), 0, null);
				}
				if (this.slots[3].drawBitmap != null) {
					canvas.drawBitmap(this.slots[3].drawBitmap,(int)(264*this.scale),0,null);
					canvas.drawBitmap(overlayImage, (int)(264*this.scale), 0, null);
				}
				if (this.slots[4].drawBitmap != null) {
					canvas.drawBitmap(this.slots[4].drawBitmap,(int)(352*this.scale),0,null);
					canvas.drawBitmap(overlayImage, (int)(352*this.scale), 0, null);
				}
			}
		}
		catch (Exception e)
		{
		}
		finally
		{
			if (canvas != null)
				this.holder.unlockCanvasAndPost(canvas);
		}
	}

	public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
	{
	}

	public final void surfaceCreated(SurfaceHolder holder)
	{
		this.surfaceState = VideoPokerView2.readyState;
	}

	public final void surfaceDestroyed(SurfaceHolder holder)
	{
		this.surfaceState = VideoPokerView2.stoppedState;
	}
}
