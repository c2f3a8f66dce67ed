/*
 * Renders a blackjack table onto a SurfaceView and passes D-pad presses to the round logic. The
 * surface callbacks switch state between STOPPED and RUNNING, and drawTable draws nothing unless
 * the surface exists. attach must run before initialize, because initialize reads
 * activity.soundEnabled. initialize loads the bitmaps, then builds the BlackjackRound, FrameTicker
 * and DelayedValueHandler, each given this view. drawTable and onKeyDown both read fields of game,
 * so a draw or key press before initialize reaches a null round.
 */
package com.weltedor.blackjackad;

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

import com.weltedor.common.BitmapLoader;
import com.weltedor.common.GameConfig;

import java.util.ArrayList;

public final class BlackjackView extends SurfaceView implements SurfaceHolder.Callback
{
	/**
	 * Values for state; surfaceCreated and surfaceDestroyed switch between them, and drawTable
	 * compares state against RUNNING.
	 */
	static int STOPPED = 0;
	static int RUNNING = 1;
	
	public boolean ready = true;
	public int state = STOPPED;
	/**
	 * Covers the configured screen size from the origin, matching the layout size that attach
	 * gives the view.
	 */
	public Rect screenRect = new Rect(0,0,GameConfig.screenWidth,GameConfig.screenHeight);
	public Bitmap background;
	public BlackjackAdLayout activity = null;
	public BlackjackRound game = null;
	public int cardLimit;
	
	protected final Paint textPaint = new Paint();
	protected final Paint titlePaint = new Paint();
	protected final Paint borderPaint = new Paint();
	protected final Paint highlightPaint = new Paint();
	
	public FrameTicker ticker = null;
	public DelayedValueHandler animator = null;
	public int  mode = 1;
	
	public SurfaceHolder holder;	
	public Resources resources;	
	/**
	 * Indexed by the card ids stored in Hand.cards and the pending card fields, with
	 * GameConfig.cardBackIndex selecting the card back; initialize fills slots 0 to 53.
	 */
	public Bitmap[] cardImages = new Bitmap[GameConfig.cardImageCount];
	/**
	 * Ten chip bitmaps, filled in order by initialize.
	 */
	public Bitmap[] chipImages = new Bitmap[10];
	
	double scale = GameConfig.scale;
	/**
	 * Text sizes follow the global scale, so a scale of 1.5 gives 36 and 48 pixels.
	 */
	int smallTextSize = (int)(24*scale);
	int largeTextSize = (int)(32*scale);
	
	/**
	 * Used only for the background, with the filtering and dithering flags that initialize sets on
	 * it.
	 */
	Paint bitmapPaint = new Paint();
	
    /**
     * Registering this view as the holder callback is what lets surface creation and destruction
     * toggle state.
     */
    public BlackjackView(Context context) 
    {
        super(context);
		holder = getHolder();
        holder.addCallback(this);
        resources = context.getResources();
        setFocusable(true);
        setVisibility(VISIBLE);                
    }
    
    /**
     * Draws each entry of the round's animation list at its position truncated to whole pixels,
     * either its own image or the card back. drawTable calls this last, so moving cards appear
     * above the dealt hands.
     */
    private void drawSprites(Canvas canvas)
    {
        Point pos;
		final ArrayList<MovingSprite> spriteList = this.game.animations;
		for (MovingSprite s : spriteList) 
		{		
			pos = new Point((int)s.posX, (int)s.posY);			
			if(s.faceUp)
				canvas.drawBitmap(cardImages[s.image], pos.x,pos.y, null);  
			else
				canvas.drawBitmap(cardImages[GameConfig.cardBackIndex], pos.x,pos.y, null);  
		}    	
    }
    
	/**
	 * Locks the canvas, draws layers from back to front (table, deck stack, three hands, pending
	 * cards, labels and numbers, sprites), then posts the frame in finally. If the background is
	 * null the locked canvas is posted with nothing drawn. Any exception thrown while drawing is
	 * swallowed, so that frame posts partly drawn.
	 */
	public final void drawTable()
	{
	    if (state == RUNNING)
	    {
	        Canvas canvas = null;
	        int i;

	        try 
	        {
	            canvas = holder.lockCanvas(null);
	            synchronized (holder) 
	            {
	            	if (null != background) 
                    {
                		canvas.drawBitmap(background, 0, 0, bitmapPaint);
	               		
	               		// Each card left in the deck adds one card back, 4*scale pixels lower than
	               		// the one before; with 10 cards at scale 1 the last back sits 36 pixels
	               		// below deckRect.top.
	               		for(i=0; i<game.deck.cards.size(); i++)
	            			canvas.drawBitmap(cardImages[GameConfig.cardBackIndex], game.deckRect.left, game.deckRect.top + (int)(i*4*scale), null);
	            		
	            		// Hand loops stop at the first negative slot, so they expect dealt cards
	            		// packed from slot 0 with -1 filling the rest, as Hand.reset leaves them.
	            		int cardSpacing = game.playerHand.cardSpacing();
	            		for(i=0; i<GameConfig.maxHandCards; i++)
	            		{
	            			if(game.playerHand.cards[i] < 0)
	            				break;
	            			canvas.drawBitmap(cardImages[game.playerHand.cards[i]], game.playerHand.bounds.left+(i*cardSpacing), game.playerHand.bounds.top, null);
	            		}
	            		
	            		cardSpacing = game.splitHand.cardSpacing();
	            		for(i=0; i<GameConfig.maxHandCards; i++)
	            		{
	            			if(game.splitHand.cards[i] < 0)
	            				break;
	            			canvas.drawBitmap(cardImages[game.splitHand.cards[i]], game.splitHand.bounds.left+(i*cardSpacing), game.splitHand.bounds.top, null);
	            		}
	            		
	            		cardSpacing = game.dealerHand.cardSpacing();
	            		for(i=0; i<GameConfig.maxHandCards; i++)
	            		{
	            			if(game.dealerHand.cards[i] < 0)
	            				break;
	            			
	            			// only the dealer's first card is shown face up until the hand is revealed
	            			if(game.dealerTurn==false && game.awaitingBet==false)
	            			{
		            			if(i==0)
		            				canvas.drawBitmap(cardImages[game.dealerHand.cards[i]], game.dealerHand.bounds.left+(i*cardSpacing), game.dealerHand.bounds.top, null);
		            			else
		            				canvas.drawBitmap(cardImages[GameConfig.cardBackIndex], game.dealerHand.bounds.left+(i*cardSpacing), game.dealerHand.bounds.top, null);
	            			}
	            			else
	            			{
	            				// Once dealerTurn or awaitingBet is true, every dealer card is
	            				// drawn face up.
	            				canvas.drawBitmap(cardImages[game.dealerHand.cards[i]], game.dealerHand.bounds.left+(i*cardSpacing), game.dealerHand.bounds.top, null);
	            			}
	            		}

	            		// A non-negative pending index marks a card waiting at the hand's
	            		// rectangle; it is shown face up only when hasSecondHand is true, and as a
	            		// card back otherwise.
	            		if(game.pendingCardIndex>=0)
                    	{
	            			if(game.hasSecondHand)
	            				canvas.drawBitmap(cardImages[game.pendingCardIndex], game.playerHandRect.left, game.playerHandRect.top, null);
	            			else
	            				canvas.drawBitmap(cardImages[GameConfig.cardBackIndex], game.playerHandRect.left, game.playerHandRect.top, null);
                    	}
	            		
	            		if(game.pendingSplitCardIndex>=0)
                    	{
	            			if(game.hasSecondHand)
	            				canvas.drawBitmap(cardImages[game.pendingSplitCardIndex], game.splitHandRect.left, game.splitHandRect.top, null);
	            			else
	            				canvas.drawBitmap(cardImages[GameConfig.cardBackIndex], game.splitHandRect.left, game.splitHandRect.top, null);
                    	}

	            		// Draws the activity's tileSix value with the larger title paint.
	            		canvas.drawText("" + activity.tileSix.value, (int)(650*scale), (int)(148*scale), titlePaint);
	            		canvas.drawText(game.playerHand.label, (int)(355*scale), (int)(468*scale), textPaint);
	            		canvas.drawText(game.splitHand.label, (int)(185*scale), (int)(392*scale), textPaint);

	            		// The bet's x position moves 12*scale pixels left when it has two digits
	            		// and 24 when it has three or more, so the text grows leftward: 5 starts
	            		// at 334, 45 at 322, 450 at 310, all times scale.
	            		if(game.mainBet>0)
	            		{
	            			if(game.mainBet<10)
	            				canvas.drawText("" + game.mainBet, (int)(334*scale), (int)(412*scale), textPaint);
	            			else if(game.mainBet<100)
	            				canvas.drawText("" + game.mainBet, (int)(322*scale), (int)(412*scale), textPaint);
	            			else
	            				canvas.drawText("" + game.mainBet , (int)(310*scale), (int)(412*scale), textPaint);
		            		// The hand total shows only while a main bet is placed and only for
		            		// totals from 1 to 99. The unbraced else attaches to the inner if,
		            		// which chooses the one-digit or two-digit position.
		            		if(game.playerHand.count>0 && game.playerHand.count<100)
			            		if(game.playerHand.count<10)
			            			canvas.drawText("" + game.playerHand.count, (int)(334*scale), (int)(320*scale), textPaint);
		            			else
			            			canvas.drawText("" + game.playerHand.count, (int)(322*scale), (int)(320*scale), textPaint);
	            		}
	            		
	            		// Split bet and split total use the same digit-shift layout as the main
	            		// hand, at the split hand's coordinates.
	            		if(game.splitBet>0)
	            		{
	            			if(game.splitBet<10)
	            				canvas.drawText("" + game.splitBet, (int)(164*scale), (int)(367*scale), textPaint);
	            			else if(game.splitBet<100)
	            				canvas.drawText("" + game.splitBet, (int)(152*scale), (int)(367*scale), textPaint);
	            			else
	            				canvas.drawText("" + game.splitBet, (int)(140*scale), (int)(367*scale), textPaint);
		            		if(game.splitHand.count>0 && game.splitHand.count<100)
			            		if(game.splitHand.count<10)
			            			canvas.drawText("" + game.splitHand.count, (int)(164*scale), (int)(275*scale), textPaint);
			            		else
			            			canvas.drawText("" + game.splitHand.count, (int)(152*scale), (int)(275*scale), textPaint);
	            		}
		            		
	            		// Unlike the player totals, the dealer total does not depend on any bet;
	            		// it shows for values from 1 to 99.
	            		if(game.dealerHand.count>0)
		            		if(game.dealerHand.count>0 && game.dealerHand.count<100)
			            		if(game.dealerHand.count<10)
			            			canvas.drawText("" + game.dealerHand.count, (int)(327*scale), (int)(100*scale), textPaint);
			            		else
			            			canvas.drawText("" + game.dealerHand.count, (int)(316*scale), (int)(100*scale), textPaint);
	            		
						drawSprites(canvas);                                        
                    }
	            }	
	        }
	        catch (Exception e) 
	        {}
	        finally 
	        {
		        // lockCanvas can return null when the surface is unavailable, so the frame is
		        // posted only when a canvas was obtained.
		        if (canvas != null)
		        	holder.unlockCanvasAndPost(canvas);
	        }
	    }
	}
	@Override
	public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) 
	{
	}
	@Override
	public final void surfaceCreated(SurfaceHolder holder) 
	{
	    // After this, drawTable starts drawing; before it, or after surfaceDestroyed, it returns
	    // at once.
	    state = RUNNING;
	}
	@Override
	public final void surfaceDestroyed(SurfaceHolder holder) 
	{
		state = STOPPED;
	}
	/**
	 * Stores the owning layout and adds this view at the origin at full configured screen size. It
	 * must run before initialize.
	 */
	public final void attach(BlackjackAdLayout gv)
	{
		activity = gv;
		activity.layout.addView(this,  new AbsoluteLayout.LayoutParams(GameConfig.screenWidth,GameConfig.screenHeight, 0, 0));
	}

	/**
	 * Sets up paints and loads all bitmaps, then creates the round and the two helpers, and
	 * finally may play a sound. The round is built after the images are loaded and receives this
	 * view.
	 */
	public final void initialize()
	{
        this.setFocusable(true);
        
		bitmapPaint.setAntiAlias(true);
        bitmapPaint.setDither(true);
        bitmapPaint.setFilterBitmap(true);
        
        // Text and title paints are opaque white and anti-aliased, and differ only in the scaled
        // size.
        textPaint.setTextSize(smallTextSize);
        textPaint.setStrokeWidth(2);	        
        textPaint.setAntiAlias(true);
        textPaint.setARGB(255,255,255,255);        	        

        titlePaint.setTextSize(largeTextSize);
        titlePaint.setStrokeWidth(2);	        
        titlePaint.setAntiAlias(true);
        titlePaint.setARGB(255,255,255,255);        	        

        // Border paint is a 2-pixel grey outline and highlight paint a 2-pixel yellow outline.
        borderPaint.setStrokeWidth(2);	        
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setARGB(255,128,128,128);        	        
        
        highlightPaint.setStrokeWidth(2);	        
        highlightPaint.setStyle(Paint.Style.STROKE);
        highlightPaint.setARGB(255,255,255,0);
        
		// Until this is set, drawTable draws nothing, because it checks background before drawing
		// anything else.
		background = BitmapLoader.loadImage(resources, R.drawable.table); 

		chipImages[0] = BitmapLoader.loadImage(resources, R.drawable.chip0);
		chipImages[1] = BitmapLoader.loadImage(resources, R.drawable.chip1);
		chipImages[2] = BitmapLoader.loadImage(resources, R.drawable.chip2);
		chipImages[3] = BitmapLoader.loadImage(resources, R.drawable.chip3);
		chipImages[4] = BitmapLoader.loadImage(resources, R.drawable.chip4);
		chipImages[5] = BitmapLoader.loadImage(resources, R.drawable.chip5);
		chipImages[6] = BitmapLoader.loadImage(resources, R.drawable.chip6);
		chipImages[7] = BitmapLoader.loadImage(resources, R.drawable.chip7);
		chipImages[8] = BitmapLoader.loadImage(resources, R.drawable.chip8);
		chipImages[9] = BitmapLoader.loadImage(resources, R.drawable.chip9);
        
		// Fills 54 card slots, so GameConfig.cardImageCount must be at least 54 or these stores
		// throw ArrayIndexOutOfBoundsException.
		cardImages[0] = BitmapLoader.loadCard(resources, R.drawable.card0);
        cardImages[1] = BitmapLoader.loadCard(resources, R.drawable.card1);
        cardImages[2] = BitmapLoader.loadCard(resources, R.drawable.card2);
        cardImages[3] = BitmapLoader.loadCard(resources, R.drawable.card3);
        cardImages[4] = BitmapLoader.loadCard(resources, R.drawable.card4);
        cardImages[5] = BitmapLoader.loadCard(resources, R.drawable.card5);
        cardImages[6] = BitmapLoader.loadCard(resources, R.drawable.card6);
        cardImages[7] = BitmapLoader.loadCard(resources, R.drawable.card7);
        cardImages[8] = BitmapLoader.loadCard(resources, R.drawable.card8);
        cardImages[9] = BitmapLoader.loadCard(resources, R.drawable.card9);
        cardImages[10] = BitmapLoader.loadCard(resources, R.drawable.card10);
        cardImages[11] = BitmapLoader.loadCard(resources, R.drawable.card11);
        cardImages[12] = BitmapLoader.loadCard(resources, R.drawable.card12);
        cardImages[13] = BitmapLoader.loadCard(resources, R.drawable.card13);
        cardImages[14] = BitmapLoader.loadCard(resources, R.drawable.card14);
        cardImages[15] = BitmapLoader.loadCard(resources, R.drawable.card15);
        cardImages[16] = BitmapLoader.loadCard(resources, R.drawable.card16);
        cardImages[17] = BitmapLoader.loadCard(resources, R.drawable.card17);
        cardImages[18] = BitmapLoader.loadCard(resources, R.drawable.card18);
        cardImages[19] = BitmapLoader.loadCard(resources, R.drawable.card19);
        cardImages[20] = BitmapLoader.loadCard(resources, R.drawable.card20);
        cardImages[21] = BitmapLoader.loadCard(resources, R.drawable.card21);
        cardImages[22] = BitmapLoader.loadCard(resources, R.drawable.card22);
        cardImages[23] = BitmapLoader.loadCard(resources, R.drawable.card23);
        cardImages[24] = BitmapLoader.loadCard(resources, R.drawable.card24);
        cardImages[25] = BitmapLoader.loadCard(resources, R.drawable.card25);
        cardImages[26] = BitmapLoader.loadCard(resources, R.drawable.card26);
        cardImages[27] = BitmapLoader.loadCard(resources, R.drawable.card27);
        cardImages[28] = BitmapLoader.loadCard(resources, R.drawable.card28);
        cardImages[29] = BitmapLoader.loadCard(resources, R.drawable.card29);
        cardImages[30] = BitmapLoader.loadCard(resources, R.drawable.card30);
        cardImages[31] = BitmapLoader.loadCard(resources, R.drawable.card31);
        cardImages[32] = BitmapLoader.loadCard(resources, R.drawable.card32);
        cardImages[33] = BitmapLoader.loadCard(resources, R.drawable.card33);
        cardImages[34] = BitmapLoader.loadCard(resources, R.drawable.card34);
        cardImages[35] = BitmapLoader.loadCard(resources, R.drawable.card35);
        cardImages[36] = BitmapLoader.loadCard(resources, R.drawable.card36);
        cardImages[37] = BitmapLoader.loadCard(resources, R.drawable.card37);
        cardImages[38] = BitmapLoader.loadCard(resources, R.drawable.card38);
        cardImages[39] = BitmapLoader.loadCard(resources, R.drawable.card39);
        cardImages[40] = BitmapLoader.loadCard(resources, R.drawable.card40);
        cardImages[41] = BitmapLoader.loadCard(resources, R.drawable.card41);
        cardImages[42] = BitmapLoader.loadCard(resources, R.drawable.card42);
        cardImages[43] = BitmapLoader.loadCard(resources, R.drawable.card43);
        cardImages[44] = BitmapLoader.loadCard(resources, R.drawable.card44);
        cardImages[45] = BitmapLoader.loadCard(resources, R.drawable.card45);
        cardImages[46] = BitmapLoader.loadCard(resources, R.drawable.card46);
        cardImages[47] = BitmapLoader.loadCard(resources, R.drawable.card47);
        cardImages[48] = BitmapLoader.loadCard(resources, R.drawable.card48);
        cardImages[49] = BitmapLoader.loadCard(resources, R.drawable.card49);
        cardImages[50] = BitmapLoader.loadCard(resources, R.drawable.card50);
        cardImages[51] = BitmapLoader.loadCard(resources, R.drawable.card51);
        cardImages[52] = BitmapLoader.loadCard(resources, R.drawable.card52);
        cardImages[53] = BitmapLoader.loadCard(resources, R.drawable.card53);

        cardLimit = 20;
	    game = new BlackjackRound(this); 	    
	    ticker = new FrameTicker(this);
        animator = new DelayedValueHandler(this);

        // The start sound plays only when the attached layout has sound enabled, which is why
        // activity must already be set.
        if(activity.soundEnabled)
        	BlackjackAdLayout.soundPlayer.play(SoundManager.SOUND_SEVEN);
	}

	/**
	 * Maps center to deal, right to deal or hit, left to stand, up to split and down to double,
	 * each guarded by the round's matching allow flag. On right, allowHit is read after startRound
	 * returns, so if the deal leaves allowHit true, the same press also hits. The key is always
	 * passed on to super, and its result is returned.
	 */
	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent msg) 
	{
		if(keyCode == KeyEvent.KEYCODE_DPAD_CENTER && game.allowDeal)
			game.startRound();
			
		if(keyCode == KeyEvent.KEYCODE_DPAD_RIGHT)
		{
			if(game.allowDeal)
	    		game.startRound();
			if(game.allowHit)
				game.onHit();
		}
		
		if(keyCode == KeyEvent.KEYCODE_DPAD_LEFT && game.allowStand)
			game.onStand();
		
		if(keyCode == KeyEvent.KEYCODE_DPAD_UP && game.allowSplit)
			game.onSplit();

		if(keyCode == KeyEvent.KEYCODE_DPAD_DOWN && game.allowDouble)
			game.onDoubleDown();

		return super.onKeyDown(keyCode, msg);
	}
}
