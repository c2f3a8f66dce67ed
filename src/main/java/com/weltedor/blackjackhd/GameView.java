/*
 * Draws the blackjack table onto a SurfaceView and turns D-pad keys into table actions. The owning
 * GameView2 calls attachTo, then initialize, which loads the bitmaps, builds the BlackjackTable,
 * TickHandler and TimerHandler, and may play a sound. renderFrame paints one frame from the
 * table's state in this order: background, deal pile, player, split and dealer hands, pending
 * cards, labels and bets, and last the cards in motion. The surface callbacks switch state between
 * running and stopped, and renderFrame does nothing unless state is running.
 */
package com.weltedor.blackjackhd;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.AbsoluteLayout;

import com.weltedor.ui.BitmapDecoder;
import com.weltedor.ui.Constants;

import java.util.ArrayList;

// Class to handle drawing the game state
public final class GameView extends SurfaceView implements SurfaceHolder.Callback
{   
	/**
	 * Copied from Constants.scale when the view is created. Every base pixel position below is
	 * multiplied by it, so 650 becomes 975 at scale 1.5.
	 */
	double scale = Constants.scale;
	
	//state
	static int stoppedState = 0;
	/**
	 * state holds one of these two values; the surface callbacks set it and renderFrame checks it.
	 */
	static int runningState = 1;
	
	public SurfaceHolder holder;
	public Resources resources;
	
	public boolean drawing = true;
	public int delay;
	public int state = stoppedState;
	
	//sizes
	public Rect screenRect = new Rect(0, 0, Constants.screenWidth, Constants.screenHeight);
	
	/**
	 * Set by attachTo. initialize reads activity.soundOn and renderFrame reads countTotal, so
	 * attachTo must run before either.
	 */
	public GameView2 activity = null;
	public BlackjackTable table = null;
	
	protected final Paint textPaint = new Paint();
	protected final Paint bigTextPaint = new Paint();
	protected final Paint borderPaint = new Paint();
	protected final Paint highlightPaint = new Paint();
	
	public TickHandler tickHandler = null;
	public TimerHandler controller = null;
	public Bitmap background;
	
	public int mode = 1;
	
	/**
	 * initialize writes slots 0 to 53, so Constants.cardWidth must be at least 54. Hand card
	 * values and sprite imageIndex values index straight into this array.
	 */
	public Bitmap[] cardImages = new Bitmap[Constants.cardWidth];
	public Bitmap[] chipImages = new Bitmap[10];

	/**
	 * Text sizes follow the display scale; for example, at scale 0.5 they are 12 and 16.
	 */
	int textSize = (int)(24 * scale);
	int bigTextSize = (int)(32 * scale);
	Paint bitmapPaint = new Paint();

	//----------------------------------------------
	/**
	 * this initializes the game view to use the resources of the context
	 * @param context the context that owns this view
	 */
	public GameView(Context context)
	{
		super(context);
		
		// register our interest in hearing about changes to our surface
		holder = getHolder();
		// Registering the callback is what lets surfaceCreated and surfaceDestroyed keep state in
		// step with whether the surface can be drawn.
		holder.addCallback(this);
		
		// get the resources for our view
		resources = context.getResources();
		
		// set to receive keyboard events
		setFocusable(true);
		setVisibility(VISIBLE);
	}
	
	//----------------------------------------------
	
	private void drawTable(Canvas canvas)
	{
		// Each animating card is drawn at its current position. A sprite not marked visible is
		// drawn with the image at Constants.cardOffset instead of its own image.
		for (MovingSprite ship : (ArrayList<MovingSprite>) table.animations) {
			Point p = new Point((int)ship.currentX, (int)ship.currentY);
			if (ship.visible)
				canvas.drawBitmap(cardImages[ship.imageIndex], p.x, p.y, null);
			else
				canvas.drawBitmap(cardImages[Constants.cardOffset], p.x, p.y, null);
		}
	}

	//----------------------------------------------

	public final void renderFrame()
	{
		// Skips drawing before surfaceCreated or after surfaceDestroyed, when there is no surface
		// to lock.
		if (state != runningState) {
			return;
		}

		Canvas c = null;
				
		try {
				// Locks the whole surface. The canvas has to be posted back, which the finally
				// block does.
				c = holder.lockCanvas(null);

				// Drawing holds the holder's monitor, so other code that synchronizes on the same
				// holder waits until the frame is finished.
				synchronized (holder) {

					//only draw once the table background is loaded
					if (background != null) {
						//draw table background
						c.drawBitmap(background, 0, 0, bitmapPaint);
						
						//draw deal pile
						for (int i = 0; i < table.deck.cards.size(); i++) {
							// One image is drawn per card left in the deck, each 4*scale lower
							// than the last, so 10 cards span 36*scale below deckRect.top.
							c.drawBitmap(cardImages[Constants.cardOffset],
									table.deckRect.left, table.deckRect.top + (int)(4 * scale * i), null);
						}
						
						//draw player hand
						int spacing = table.playerHand.cardSpacing();
						// Cards are drawn left to right from area.left in steps of cardSpacing,
						// and drawing stops at the first -1 slot, so any card after an empty slot
						// is skipped.
						for (int i = 0; i < Constants.marginSmall; i++) {
							if (table.playerHand.cards[i] < 0)
								break;
							c.drawBitmap(cardImages[table.playerHand.cards[i]],
									table.playerHand.area.left + (i * spacing),
									table.playerHand.area.top, null);
						}
						
						//draw split hand
						spacing = table.splitHand.cardSpacing();
						for (int i = 0; i < Constants.marginSmall; i++) {
							if (table.splitHand.cards[i] < 0)
								break;
							c.drawBitmap(cardImages[table.splitHand.cards[i]],
									table.splitHand.area.left + (i * spacing),
									table.splitHand.area.top, null);
						}
						
						//draw dealer hand
						spacing = table.dealerHand.cardSpacing();
						for (int i = 0; i < Constants.marginSmall; i++) {
							if (table.dealerHand.cards[i] < 0)
								break;
							// While the table is neither playing nor taking bets, only the
							// dealer's first card shows its own image; every later card uses the
							// Constants.cardOffset image.
							if (!table.playing && !table.canBet) {
								if (i == 0) {
									c.drawBitmap(cardImages[table.dealerHand.cards[i]],
											table.dealerHand.area.left + (i * spacing),
											table.dealerHand.area.top, null);
								} else {
									c.drawBitmap(cardImages[Constants.cardOffset],
											table.dealerHand.area.left + (i * spacing),
											table.dealerHand.area.top, null);
								}
							} else {
								c.drawBitmap(cardImages[table.dealerHand.cards[i]],
										table.dealerHand.area.left + (i * spacing),
										table.dealerHand.area.top, null);	
							}		
						}
						
						// A pending index below zero means there is no pending card. Otherwise the
						// card is drawn at firstHandRect, with its own image only while doubling.
						if (table.pendingCardIndex >= 0) {
							if (table.doubling)
								c.drawBitmap(cardImages[table.pendingCardIndex],
										table.firstHandRect.left,
										table.firstHandRect.top, null);
							else
								c.drawBitmap(cardImages[Constants.cardOffset],
										table.firstHandRect.left,
										table.firstHandRect.top, null);
						}
						
						// The split hand's pending card follows the same rule, placed at
						// secondHandRect.
						if (table.pendingSplitCardIndex >= 0) {
							if (table.doubling)
								c.drawBitmap(cardImages[table.pendingSplitCardIndex],
										table.secondHandRect.left,
										table.secondHandRect.top, null);
							else
								c.drawBitmap(cardImages[Constants.cardOffset],
										table.secondHandRect.left,
										table.secondHandRect.top, null);
						}

						
						// Concatenating with an empty string turns the number into text for
						// drawText.
						c.drawText(activity.countTotal.value + "", (int)(650 * scale), (int)(148 * scale), bigTextPaint);
						
						c.drawText(table.playerHand.label, (int)(355 * scale), (int)(468 * scale), textPaint);
						c.drawText(table.splitHand.label, (int)(185 * scale), (int)(392 * scale), textPaint);
						
						if (table.bet > 0)
						{
							// x moves 12 base units left for each extra digit, so 5 draws at 334,
							// 50 at 322 and 500 at 310.
							if (table.bet < 10)
								c.drawText(table.bet + "", (int)(334 * scale), (int)(412 * scale), textPaint);
							else if (table.bet < 100)
								c.drawText(table.bet + "", (int)(322 * scale), (int)(412 * scale), textPaint);
							else
								c.drawText(table.bet + "", (int)(310 * scale), (int)(412 * scale), textPaint);
				
							
							if (table.playerHand.bet > 0)
							{
								// The hand's own bet is drawn only from 1 to 99; a bet of 100 or
								// more shows no label.
								if (table.playerHand.bet < 100)
								{
									if (table.playerHand.bet < 10)
										c.drawText(table.playerHand.bet + "", (int)(334 * scale), (int)(320 * scale), textPaint);
									else
										c.drawText(table.playerHand.bet + "", (int)(322 * scale), (int)(320 * scale), textPaint);
								}
							}
						}

						if (table.secondBet > 0)
						{
							// The second bet uses the same per-digit shift, at 164, 152 or 140.
							if (table.secondBet < 10)
								c.drawText(table.secondBet + "", (int)(164 * scale), (int)(367 * scale), textPaint);
							else if (table.secondBet < 100)
								c.drawText(table.secondBet + "", (int)(152 * scale), (int)(367 * scale), textPaint);
							else
								c.drawText(table.secondBet + "", (int)(140 * scale), (int)(367 * scale), textPaint);
							
							if (table.splitHand.bet > 0 )
							{
								if (table.splitHand.bet < 100)
								{
									if (table.splitHand.bet < 10)
										c.drawText(table.splitHand.bet + "", (int)(164 * scale), (int)(275 * scale), textPaint);
									else
										c.drawText(table.splitHand.bet + "", (int)(152 * scale), (int)(275 * scale), textPaint);
								}
							}
						}
						
						if (table.dealerHand.bet > 0)
						{
							// The dealer bet is shown only from 1 to 99, moved 11 units left when
							// it has two digits.
							if (table.dealerHand.bet > 0 && table.dealerHand.bet < 100)
							{
								if (table.dealerHand.bet < 10)
									c.drawText(table.dealerHand.bet  + "", (int)(327 * scale), (int)(100 * scale), textPaint);
								else
									c.drawText(table.dealerHand.bet  + "", (int)(316 * scale), (int)(100 * scale), textPaint);		
							}
						}

	
						// Called last, so cards in motion appear on top of the static hands and
						// labels.
						drawTable(c);
					}
				}
			
		}
		catch(Exception e)
		{}
		finally {
			// do this in a finally so that if an exception is thrown
			// during the above, we don't leave the Surface in an
			// inconsistent state
			if(c != null) {
				// Only a canvas that was actually locked is posted. Any exception while drawing is
				// dropped, so only that frame is lost and later frames still render.
				holder.unlockCanvasAndPost(c);
			}
		}	

	}

	//----------------------------------------------

	public final void attachTo(GameView2 activity)
	{				
		this.activity = activity;
		// Places this view at the origin of the activity's root layout, sized to the configured
		// screen.
		this.activity.rootLayout.addView(this, new AbsoluteLayout.LayoutParams(Constants.screenWidth, Constants.screenHeight, 0, 0));
	}
	
	//----------------------------------------------

	public final void initialize()
	{				

		setFocusable(true);
		
				
		// Filtering and dithering smooth bitmaps drawn through bitmapPaint, which only the
		// background uses.
		bitmapPaint.setAntiAlias(true);
		bitmapPaint.setDither(true);
		bitmapPaint.setFilterBitmap(true);
		
		textPaint.setTextSize(textSize);
		textPaint.setStrokeWidth(2);
		textPaint.setAntiAlias(true);
		// Both text paints draw opaque white.
		textPaint.setARGB(255,255,255,255);
		
		bigTextPaint.setTextSize(bigTextSize);
		bigTextPaint.setStrokeWidth(2);
		bigTextPaint.setAntiAlias(true);
		bigTextPaint.setARGB(255,255,255,255);


		borderPaint.setStrokeWidth(2);
		borderPaint.setStyle(Paint.Style.STROKE);
		borderPaint.setARGB(255, 128, 128, 128);		

		// Outline-only paints: gray for borders and yellow for highlights.
		highlightPaint.setStrokeWidth(2);
		highlightPaint.setStyle(Paint.Style.STROKE);
		highlightPaint.setARGB(255, 255, 255, 0);
		
		//initialize images
		background = BitmapDecoder.decodeResourceScaled(resources, DigitResources.tableBackground);
		
		//chips
		chipImages[0] = BitmapDecoder.decodeResourceScaled(resources, DigitResources.chip0);
		chipImages[1] = BitmapDecoder.decodeResourceScaled(resources, DigitResources.chip1);
		chipImages[2] = BitmapDecoder.decodeResourceScaled(resources, DigitResources.chip2);
		chipImages[3] = BitmapDecoder.decodeResourceScaled(resources, DigitResources.chip3);
		chipImages[4] = BitmapDecoder.decodeResourceScaled(resources, DigitResources.chip4);
		chipImages[5] = BitmapDecoder.decodeResourceScaled(resources, DigitResources.chip5);
		chipImages[6] = BitmapDecoder.decodeResourceScaled(resources, DigitResources.chip6);
		chipImages[7] = BitmapDecoder.decodeResourceScaled(resources, DigitResources.chip7);
		chipImages[8] = BitmapDecoder.decodeResourceScaled(resources, DigitResources.chip8);
		chipImages[9] = BitmapDecoder.decodeResourceScaled(resources, DigitResources.chip9);
		

		
		//cards
		cardImages[0] = BitmapDecoder.decodeResourceOptions(resources, DigitResources.card0);
		// Card images use decodeResourceOptions, while the background and chips use
		// decodeResourceScaled.
		cardImages[1] = BitmapDecoder.decodeResourceOptions(resources, DigitResources.card1);
		cardImages[2] = BitmapDecoder.decodeResourceOptions(resources, DigitResources.card2);
		cardImages[3] = BitmapDecoder.decodeResourceOptions(resources, DigitResources.card3);
		cardImages[4] = BitmapDecoder.decodeResourceOptions(resources, DigitResources.card4);
		cardImages[5] = BitmapDecoder.decodeResourceOptions(resources, DigitResources.card5);
		cardImages[6] = BitmapDecoder.decodeResourceOptions(resources, DigitResources.card6);
		cardImages[7] = BitmapDecoder.decodeResourceOptions(resources, DigitResources.card7);
		cardImages[8] = BitmapDecoder.decodeResourceOptions(resources, DigitResources.card8);
		cardImages[9] = BitmapDecoder.decodeResourceOptions(resources, DigitResources.card9);
		cardImages[10] = BitmapDecoder.decodeResourceOptions(resources, DigitResources.card10);
		cardImages[11] = BitmapDecoder.decodeResourceOptions(resources, DigitResources.card11);
		cardImages[12] = BitmapDecoder.decodeResourceOptions(resources, DigitResources.card12);
		cardImages[13] = BitmapDecoder.decodeResourceOptions(resources, DigitResources.card13);
		cardImages[14] = BitmapDecoder.decodeResourceOptions(resources, DigitResources.card14);
		cardImages[15] = BitmapDecoder.decodeResourceOptions(resources, DigitResources.card15);
		cardImages[16] = BitmapDecoder.decodeResourceOptions(resources, DigitResources.card16);
		cardImages[17] = BitmapDecoder.decodeResourceOptions(resources, DigitResources.card17);
		cardImages[18] = BitmapDecoder.decodeResourceOptions(resources, DigitResources.card18);
		cardImages[19] = BitmapDecoder.decodeResourceOptions(resources, DigitResources.card19);
		cardImages[20] = BitmapDecoder.decodeResourceOptions(resources, DigitResources.card20);
		cardImages[21] = BitmapDecoder.decodeResourceOptions(resources, DigitResources.card21);		
		cardImages[22] = BitmapDecoder.decodeResourceOptions(resources, DigitResources.card22);
		cardImages[23] = BitmapDecoder.decodeResourceOptions(resources, DigitResources.card23);
		cardImages[24] = BitmapDecoder.decodeResourceOptions(resources, DigitResources.card24);
		cardImages[25] = BitmapDecoder.decodeResourceOptions(resources, DigitResources.card25);
		cardImages[26] = BitmapDecoder.decodeResourceOptions(resources, DigitResources.card26);
		cardImages[27] = BitmapDecoder.decodeResourceOptions(resources, DigitResources.card27);
		cardImages[28] = BitmapDecoder.decodeResourceOptions(resources, DigitResources.card28);
		cardImages[29] = BitmapDecoder.decodeResourceOptions(resources, DigitResources.card29);
		cardImages[30] = BitmapDecoder.decodeResourceOptions(resources, DigitResources.card30);
		cardImages[31] = BitmapDecoder.decodeResourceOptions(resources, DigitResources.card31);
		cardImages[32] = BitmapDecoder.decodeResourceOptions(resources, DigitResources.card32);
		cardImages[33] = BitmapDecoder.decodeResourceOptions(resources, DigitResources.card33);
		cardImages[34] = BitmapDecoder.decodeResourceOptions(resources, DigitResources.card34);		
		cardImages[35] = BitmapDecoder.decodeResourceOptions(resources, DigitResources.card35);
		cardImages[36] = BitmapDecoder.decodeResourceOptions(resources, DigitResources.card36);
		cardImages[37] = BitmapDecoder.decodeResourceOptions(resources, DigitResources.card37);
		cardImages[38] = BitmapDecoder.decodeResourceOptions(resources, DigitResources.card38);		
		cardImages[39] = BitmapDecoder.decodeResourceOptions(resources, DigitResources.card39);
		cardImages[40] = BitmapDecoder.decodeResourceOptions(resources, DigitResources.card40);
		cardImages[41] = BitmapDecoder.decodeResourceOptions(resources, DigitResources.card41);
		cardImages[42] = BitmapDecoder.decodeResourceOptions(resources, DigitResources.card42);
		cardImages[43] = BitmapDecoder.decodeResourceOptions(resources, DigitResources.card43);
		cardImages[44] = BitmapDecoder.decodeResourceOptions(resources, DigitResources.card44);
		cardImages[45] = BitmapDecoder.decodeResourceOptions(resources, DigitResources.card45);
		cardImages[46] = BitmapDecoder.decodeResourceOptions(resources, DigitResources.card46);
		cardImages[47] = BitmapDecoder.decodeResourceOptions(resources, DigitResources.card47);
		cardImages[48] = BitmapDecoder.decodeResourceOptions(resources, DigitResources.card48);
		cardImages[49] = BitmapDecoder.decodeResourceOptions(resources, DigitResources.card49);
		cardImages[50] = BitmapDecoder.decodeResourceOptions(resources, DigitResources.card50);
		cardImages[51] = BitmapDecoder.decodeResourceOptions(resources, DigitResources.card51);		
		cardImages[52] = BitmapDecoder.decodeResourceOptions(resources, DigitResources.card52);
		cardImages[53] = BitmapDecoder.decodeResourceOptions(resources, DigitResources.card53);
		
		delay = 20;	
			
		//create the table
		table = new BlackjackTable(this);
		
		tickHandler = new TickHandler(this);
		
		controller = new TimerHandler(this);
		
		//if sound on, play a sound
		if (activity.soundOn)
			GameView2.soundPlayer.play(SoundManager.SOUND_BUST);
		
	}
	
	//----------------------------------------------

	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent msg)
	{
		// Each key is tested on its own, so one press runs every action whose key and flag match.
		if ((keyCode == KeyEvent.KEYCODE_DPAD_CENTER) && table.dealEnabled) {
			table.deal();
		}
		
		if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
			// hitEnabled is read after any deal() call, so it sees whatever flags deal left
			// behind.
			if (table.dealEnabled)
				table.deal();
			if (table.hitEnabled)
				table.hit();
		}
		
		if ((keyCode == KeyEvent.KEYCODE_DPAD_LEFT) && table.standEnabled) {
			table.stand();
		}
		
		if ((keyCode == KeyEvent.KEYCODE_DPAD_UP) && table.splitEnabled) {
			table.split();
		}
		
		if ((keyCode == KeyEvent.KEYCODE_DPAD_DOWN) && table.doubleEnabled) {
			table.doubleDown();
		}
				
		// The key is always passed on to SurfaceView, whose result is returned.
		return super.onKeyDown(keyCode, msg);

	}
	
	//----------------------------------------------

	@Override
	public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
	{
		// we don't care about this
	}

	//----------------------------------------------
	
	@Override
	public final void surfaceCreated(SurfaceHolder holder)
	{
		// renderFrame starts drawing once the surface exists.
		state = runningState;
	}

	@Override
	public final void surfaceDestroyed(SurfaceHolder holder)
	{
		// renderFrame stops drawing before the surface goes away.
		state = stoppedState;
	}
	
	//----------------------------------------------

}
