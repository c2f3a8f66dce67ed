/*
 * A SurfaceView that draws a blackjack table from the state held in a BlackjackTable and maps
 * D-pad keys to table actions. attach() has to run before initialize(), because initialize() reads
 * activity.soundOn; initialize() then loads the bitmaps and creates the table, the FrameTimer and
 * the ActionDelayHandler. Drawing happens in drawFrame(), which paints nothing unless the surface
 * callbacks have set state to STATE_RUNNING and a background bitmap is loaded. Each frame paints
 * the background, the shoe, three hands, two pending slot cards, texts and bet amounts, then
 * moving sprites last so they sit on top.
 */
package com.weltedor.blackjackbd;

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
import android.view.View;
import android.widget.AbsoluteLayout;

import java.util.ArrayList;

import com.weltedor.widgets.BitmapScaler;
import com.weltedor.widgets.GameConstants;

public final class GameView extends SurfaceView implements SurfaceHolder.Callback 
{
   /**
    * Plain static ints compared against state; surfaceCreated and surfaceDestroyed switch between
    * them.
    */
   static int STATE_STOPPED = 0;
   static int STATE_RUNNING = 1;
 
   /**
    * Copied once when the view is built; every fixed table coordinate below is multiplied by it,
    * e.g. with scale 1.5 the score text at x 650 lands at 975.
    */
   double scale = GameConstants.scale;
   public boolean active = true;
   public int state = STATE_STOPPED;
   public Rect screenBounds = new Rect(0, 0, GameConstants.screenWidth, GameConstants.screenHeight);
   public AppContext activity = null;
   public BlackjackTable game = null;
   
   protected final Paint textPaint = new Paint();
   protected final Paint scorePaint = new Paint();
   protected final Paint borderPaint = new Paint();
   protected final Paint highlightPaint = new Paint();
   
   public Bitmap background;

   public FrameTimer refreshTimer = null;
   
   public ActionDelayHandler controller = null;

   public int mode = 1;
   
   public int speed;
   
   /**
    * Indexed directly by the card numbers stored in hands and sprites; the entry at
    * GameConstants.chipSizeLarge is the image drawn for shoe cards and for any card shown face
    * down.
    */
   public Bitmap[] cardBitmaps = new Bitmap[GameConstants.chipSizeSmall];
   public Bitmap[] chipBitmaps = new Bitmap[10];
   
   public Resources resources;
   
   /**
    * Text sizes follow the scale and the int cast truncates, e.g. scale 1.5 gives 36 and 48
    * pixels.
    */
   int smallTextSize = (int)(24 * scale);
   int largeTextSize = (int)(32 * scale);
   
   Paint bitmapPaint = new Paint();
 
   /**
    * Taken during field initialisation, before the constructor body registers this view as the
    * holder's callback.
    */
   public SurfaceHolder holder = getHolder();
   
   public GameView(Context context)
   {
      super(context);
      
      // Registering the callback is what lets surfaceCreated and surfaceDestroyed update state,
      // which drawFrame() checks before locking a canvas.
      holder.addCallback(this);
      resources = context.getResources();
      
      // Focus is needed for onKeyDown to receive the D-pad keys.
      setFocusable(true);
      setVisibility(View.VISIBLE);
   }
   
   /**
    * Draws every Sprite in game.animations at its current position, truncated to ints, using its
    * card image when faceUp and the image at GameConstants.chipSizeLarge otherwise.
    */
   private void drawCards(Canvas canvas)
   {
      Point position;

      // The unchecked cast assumes the list holds only Sprite objects; any other element throws
      // ClassCastException, which drawFrame's catch absorbs, skipping the rest of that frame.
      for (Sprite card : (ArrayList<Sprite>) game.animations)
      {
         position = new Point((int)card.currentX, (int)card.currentY);
    	 
         if (card.faceUp)
            canvas.drawBitmap(cardBitmaps[card.cardIndex], position.x, position.y, null);
         else
            canvas.drawBitmap(cardBitmaps[GameConstants.chipSizeLarge], position.x, position.y, null);
      }
   }

   /**
    * Returns at once unless the surface exists, and always posts a locked canvas back, even when a
    * draw step throws.
    */
   public final void drawFrame()
   {
      if (state != STATE_RUNNING)
         return; 
      
      Canvas c = null; 

      try 
      {
         // Passing null locks the whole surface; if lockCanvas returns null, the first draw call
         // throws and the catch drops the frame.
         c = holder.lockCanvas(null); 
         
         // Holding the holder's monitor serialises this drawing with any other code that
         // synchronises on the same holder.
         synchronized (holder) 
         { 
            // Nothing is drawn until initialize() has loaded the background, so frames before that
            // leave the canvas untouched.
            if (this.background != null)
            {
               c.drawBitmap(background, 0, 0, bitmapPaint);

               // deck of cards
               for (int i = 0; i < this.game.deck.cards.size(); i++)
               {
                  // One image per card left in the deck, each 4*scale pixels lower than the
                  // previous one, e.g. at scale 1 three cards sit at top, top+4 and top+8.
                  c.drawBitmap(cardBitmaps[GameConstants.chipSizeLarge], this.game.shoeRect.left, this.game.shoeRect.top + (int)(4 * scale * i), null);	
               }

               // Spacing is computed per hand from its own card count, so a long hand is squeezed
               // while the other hands keep the full gap.
               int spacing = game.playerHand.cardSpacing();
               
               // player's hand
               for (int i = 0; i < GameConstants.cardGap; i++)
               {
                  // Cards are packed from index 0 with -1 in unused slots, so the first negative
                  // value ends the hand.
                  if (game.playerHand.cards[i] < 0)
                     break;
            	  
                  c.drawBitmap(cardBitmaps[game.playerHand.cards[i]], game.playerHand.position.left + i * spacing, game.playerHand.position.top, null);	
               }
               
               spacing = game.splitHand.cardSpacing();
               
               // split hand
               for (int i = 0; i < GameConstants.cardGap; i++)
               {
                  if (game.splitHand.cards[i] < 0)
                     break;
            	  
                  c.drawBitmap(cardBitmaps[game.splitHand.cards[i]], game.splitHand.position.left + i * spacing, game.splitHand.position.top, null);	
               }
               
               spacing = game.dealerHand.cardSpacing();
               
               // dealer's hand; only the first card is shown until the hand is revealed
               for (int i = 0; i < GameConstants.cardGap; i++)
               {
                  if (game.dealerHand.cards[i] < 0)
                     break;
                  // The whole hand shows when dealerTurn or bettingOpen is true; otherwise index 0
                  // is drawn with its own image and every later card with the face-down image at
                  // the same spacing.
                  if (game.dealerTurn || game.bettingOpen)
                  {
                     c.drawBitmap(cardBitmaps[game.dealerHand.cards[i]], game.dealerHand.position.left + i * spacing, game.dealerHand.position.top, null);
                  }
                  else if (i == 0)
                  {
                     c.drawBitmap(cardBitmaps[game.dealerHand.cards[i]], game.dealerHand.position.left + i * spacing, game.dealerHand.position.top, null);
                  }
                  else
                  {
                     c.drawBitmap(cardBitmaps[GameConstants.chipSizeLarge], game.dealerHand.position.left + i * spacing, game.dealerHand.position.top, null);
                  }
               }
               
               // A negative pendingCard1 means the slot is empty; with a card present,
               // hand1Pending chooses between its own image and the face-down one.
               if (game.pendingCard1 >= 0)
               {
                  if (game.hand1Pending)
                     c.drawBitmap(cardBitmaps[game.pendingCard1], game.hand1SlotRect.left, game.hand1SlotRect.top, null);
                  else
                     c.drawBitmap(cardBitmaps[GameConstants.chipSizeLarge], game.hand1SlotRect.left, game.hand1SlotRect.top, null);
               }
               
               // Same rule for the second slot, driven by pendingCard2 and hand2Pending.
               if (game.pendingCard2 >= 0)
               {
                  if (game.hand2Pending)
                     c.drawBitmap(cardBitmaps[game.pendingCard2], game.hand2SlotRect.left, game.hand2SlotRect.top, null);
                  else
                     c.drawBitmap(cardBitmaps[GameConstants.chipSizeLarge], game.hand2SlotRect.left, game.hand2SlotRect.top, null);
               }

               // The int casts truncate after scaling, so each position can be up to a pixel short
               // of the exact scaled value.
               c.drawText(String.valueOf(activity.tile6.value), (int)(650 * scale), (int)(148 * scale), scorePaint);
  
               c.drawText(game.playerHand.text, (int)(355 * scale), (int)(468 * scale), textPaint);
               c.drawText(game.splitHand.text, (int)(185 * scale), (int)(392 * scale), textPaint);

               // The start x moves left by 12 unscaled units per extra digit so the number stays
               // roughly centred: 1 to 9 starts at 334, 10 to 99 at 322, 100 and up at 310.
               if (game.hand1Bet > 0)
               {
                  if (game.hand1Bet < 10)
                     c.drawText(String.valueOf(game.hand1Bet), (int)(334 * scale), (int)(412 * scale), textPaint);
                  else
                  {
                     if (game.hand1Bet < 100)
                        c.drawText(String.valueOf(game.hand1Bet), (int)(322 * scale), (int)(412 * scale), textPaint);
                     else
                        c.drawText(String.valueOf(game.hand1Bet), (int)(310 * scale), (int)(412 * scale), textPaint);
                  }
               
                  // playerHand.bet is drawn only while hand1Bet is positive, and only for values 1
                  // to 99; three-digit amounts are not drawn.
                  if (game.playerHand.bet > 0 && game.playerHand.bet < 100)
                  {
                     if (game.playerHand.bet < 10)
                        c.drawText(String.valueOf(game.playerHand.bet), (int)(334 * scale), (int)(320 * scale), textPaint);
                     else
                        c.drawText(String.valueOf(game.playerHand.bet), (int)(322 * scale), (int)(320 * scale), textPaint);
                  }
               }
               
               // Same digit-based offsets as hand 1, moved to the split area: 164, 152 and 140.
               if (game.hand2Bet > 0)
               {
                  if (game.hand2Bet < 10)
                     c.drawText(String.valueOf(game.hand2Bet), (int)(164 * scale), (int)(367 * scale), textPaint);
                  else
                  {
                     if (game.hand2Bet < 100)
                        c.drawText(String.valueOf(game.hand2Bet), (int)(152 * scale), (int)(367 * scale), textPaint);
                     else
                        c.drawText(String.valueOf(game.hand2Bet), (int)(140 * scale), (int)(367 * scale), textPaint);
                  }
               
                  // As with the player hand, this amount shows only while hand2Bet is positive and
                  // only below 100.
                  if (game.splitHand.bet > 0 && game.splitHand.bet < 100)
                  {
                     if (game.splitHand.bet < 10)
                        c.drawText(String.valueOf(game.splitHand.bet), (int)(164 * scale), (int)(275 * scale), textPaint);
                     else
                        c.drawText(String.valueOf(game.splitHand.bet), (int)(152 * scale), (int)(275 * scale), textPaint);
                  }
               }
              
               // Dealer amounts use their own offsets, 327 for one digit and 316 for two, and
               // values of 100 or more are not drawn.
               if (game.dealerHand.bet > 0)
               {
                  if (game.dealerHand.bet > 0 && game.dealerHand.bet < 100)
                  {
                     if (game.dealerHand.bet < 10)
                        c.drawText(String.valueOf(game.dealerHand.bet), (int)(327 * scale), (int)(100 * scale), textPaint);
                     else
                        c.drawText(String.valueOf(game.dealerHand.bet), (int)(316 * scale), (int)(100 * scale), textPaint);
                  }
               }
               
               // Sprites are painted last so moving cards appear over the static hands.
               drawCards(c);
            }
         } 
      } 
      catch(Exception ex)
      { 
         // a failed frame is skipped
      }
      finally 
      { 
         // A canvas is unlocked only when one was locked, and this runs even after an exception,
         // so the surface does not stay locked for later frames.
         if (c != null) 
            holder.unlockCanvasAndPost(c); 
      } 
   } 
   
   /**
    * Stores the host and adds this view to its layout at the origin, sized to the fixed game
    * screen; this has to come before initialize(), which reads activity.soundOn.
    */
   public final void attach(AppContext activity)
   {
      this.activity = activity;
      this.activity.layout.addView(this, new AbsoluteLayout.LayoutParams(GameConstants.screenWidth, GameConstants.screenHeight, 0, 0));
   }

   /**
    * Sets up the paints, loads the scaled background, chip and card images, then builds the table,
    * refresh timer and action handler, each bound to this view.
    */
   public final void initialize()
   {      
      setFocusable(true);

      // These filters apply only to the background, the one draw call that passes bitmapPaint;
      // card images are drawn with a null paint.
      bitmapPaint.setAntiAlias(true);
      bitmapPaint.setDither(true);
      bitmapPaint.setFilterBitmap(true);
	  
      textPaint.setTextSize(smallTextSize);
      textPaint.setStrokeWidth(2);
      textPaint.setAntiAlias(true);
      // Opaque white, as is the score paint below.
      textPaint.setARGB(255, 255, 255, 255);
      
      scorePaint.setTextSize(largeTextSize);
      scorePaint.setStrokeWidth(2);
      scorePaint.setAntiAlias(true);
      scorePaint.setARGB(255, 255, 255, 255);
      
      borderPaint.setStrokeWidth(2);
      borderPaint.setStyle(Paint.Style.STROKE);
      borderPaint.setARGB(255, 128, 128, 128);
      
      highlightPaint.setStrokeWidth(2);
      highlightPaint.setStyle(Paint.Style.STROKE);
      highlightPaint.setARGB(255, 255, 255, 0);
      
      background = BitmapScaler.loadScaledBitmap(resources, DrawableIds.tableBackground);
      
      chipBitmaps[0] = BitmapScaler.loadScaledBitmap(resources, DrawableIds.chip0);
      chipBitmaps[1] = BitmapScaler.loadScaledBitmap(resources, DrawableIds.chip1);
      chipBitmaps[2] = BitmapScaler.loadScaledBitmap(resources, DrawableIds.chip2);
      chipBitmaps[3] = BitmapScaler.loadScaledBitmap(resources, DrawableIds.chip3);
      chipBitmaps[4] = BitmapScaler.loadScaledBitmap(resources, DrawableIds.chip4);
      chipBitmaps[5] = BitmapScaler.loadScaledBitmap(resources, DrawableIds.chip5);
      chipBitmaps[6] = BitmapScaler.loadScaledBitmap(resources, DrawableIds.chip6);
      chipBitmaps[7] = BitmapScaler.loadScaledBitmap(resources, DrawableIds.chip7);
      chipBitmaps[8] = BitmapScaler.loadScaledBitmap(resources, DrawableIds.chip8);
      chipBitmaps[9] = BitmapScaler.loadScaledBitmap(resources, DrawableIds.chip9);

      // Images fill indices 0 to 53 in order, so a card number stored in a Hand or Sprite maps
      // straight to its image.
      cardBitmaps[0] = BitmapScaler.loadScaledBitmap(resources, DrawableIds.card0); 
      cardBitmaps[1] = BitmapScaler.loadScaledBitmap(resources, DrawableIds.card1); 
      cardBitmaps[2] = BitmapScaler.loadScaledBitmap(resources, DrawableIds.card2); 	
      cardBitmaps[3] = BitmapScaler.loadScaledBitmap(resources, DrawableIds.card3);  	
      cardBitmaps[4] = BitmapScaler.loadScaledBitmap(resources, DrawableIds.card4);  	 
      cardBitmaps[5] = BitmapScaler.loadScaledBitmap(resources, DrawableIds.card5);  	
      cardBitmaps[6] = BitmapScaler.loadScaledBitmap(resources, DrawableIds.card6);	
      cardBitmaps[7] = BitmapScaler.loadScaledBitmap(resources, DrawableIds.card7);	
      cardBitmaps[8] = BitmapScaler.loadScaledBitmap(resources, DrawableIds.card8);	
      cardBitmaps[9] = BitmapScaler.loadScaledBitmap(resources, DrawableIds.card9);	
      cardBitmaps[10] = BitmapScaler.loadScaledBitmap(resources, DrawableIds.card10);	
      cardBitmaps[11] = BitmapScaler.loadScaledBitmap(resources, DrawableIds.card11);	
      cardBitmaps[12] = BitmapScaler.loadScaledBitmap(resources, DrawableIds.card12);	
      cardBitmaps[13] = BitmapScaler.loadScaledBitmap(resources, DrawableIds.card13);	
      cardBitmaps[14] = BitmapScaler.loadScaledBitmap(resources, DrawableIds.card14);	
      cardBitmaps[15] = BitmapScaler.loadScaledBitmap(resources, DrawableIds.card15);	
      cardBitmaps[16] = BitmapScaler.loadScaledBitmap(resources, DrawableIds.card16);	
      cardBitmaps[17] = BitmapScaler.loadScaledBitmap(resources, DrawableIds.card17);	
      cardBitmaps[18] = BitmapScaler.loadScaledBitmap(resources, DrawableIds.card18);	
      cardBitmaps[19] = BitmapScaler.loadScaledBitmap(resources, DrawableIds.card19);	
      cardBitmaps[20] = BitmapScaler.loadScaledBitmap(resources, DrawableIds.card20);	
      cardBitmaps[21] = BitmapScaler.loadScaledBitmap(resources, DrawableIds.card21);	
      cardBitmaps[22] = BitmapScaler.loadScaledBitmap(resources, DrawableIds.card22);	
      cardBitmaps[23] = BitmapScaler.loadScaledBitmap(resources, DrawableIds.card23);	
      cardBitmaps[24] = BitmapScaler.loadScaledBitmap(resources, DrawableIds.card24);	
      cardBitmaps[25] = BitmapScaler.loadScaledBitmap(resources, DrawableIds.card25);	
      cardBitmaps[26] = BitmapScaler.loadScaledBitmap(resources, DrawableIds.card26);	
      cardBitmaps[27] = BitmapScaler.loadScaledBitmap(resources, DrawableIds.card27);	
      cardBitmaps[28] = BitmapScaler.loadScaledBitmap(resources, DrawableIds.card28);	
      cardBitmaps[29] = BitmapScaler.loadScaledBitmap(resources, DrawableIds.card29);	
      cardBitmaps[30] = BitmapScaler.loadScaledBitmap(resources, DrawableIds.card30);	
      cardBitmaps[31] = BitmapScaler.loadScaledBitmap(resources, DrawableIds.card31);	
      cardBitmaps[32] = BitmapScaler.loadScaledBitmap(resources, DrawableIds.card32);	
      cardBitmaps[33] = BitmapScaler.loadScaledBitmap(resources, DrawableIds.card33);	
      cardBitmaps[34] = BitmapScaler.loadScaledBitmap(resources, DrawableIds.card34);	
      cardBitmaps[35] = BitmapScaler.loadScaledBitmap(resources, DrawableIds.card35);	
      cardBitmaps[36] = BitmapScaler.loadScaledBitmap(resources, DrawableIds.card36);	
      cardBitmaps[37] = BitmapScaler.loadScaledBitmap(resources, DrawableIds.card37);	
      cardBitmaps[38] = BitmapScaler.loadScaledBitmap(resources, DrawableIds.card38);	
      cardBitmaps[39] = BitmapScaler.loadScaledBitmap(resources, DrawableIds.card39);	
      cardBitmaps[40] = BitmapScaler.loadScaledBitmap(resources, DrawableIds.card40);	
      cardBitmaps[41] = BitmapScaler.loadScaledBitmap(resources, DrawableIds.card41);	
      cardBitmaps[42] = BitmapScaler.loadScaledBitmap(resources, DrawableIds.card42);	
      cardBitmaps[43] = BitmapScaler.loadScaledBitmap(resources, DrawableIds.card43);	
      cardBitmaps[44] = BitmapScaler.loadScaledBitmap(resources, DrawableIds.card44);	
      cardBitmaps[45] = BitmapScaler.loadScaledBitmap(resources, DrawableIds.card45);	
      cardBitmaps[46] = BitmapScaler.loadScaledBitmap(resources, DrawableIds.card46);	
      cardBitmaps[47] = BitmapScaler.loadScaledBitmap(resources, DrawableIds.card47);	
      cardBitmaps[48] = BitmapScaler.loadScaledBitmap(resources, DrawableIds.card48);	
      cardBitmaps[49] = BitmapScaler.loadScaledBitmap(resources, DrawableIds.card49);	
      cardBitmaps[50] = BitmapScaler.loadScaledBitmap(resources, DrawableIds.card50);	
      cardBitmaps[51] = BitmapScaler.loadScaledBitmap(resources, DrawableIds.card51);	
      cardBitmaps[52] = BitmapScaler.loadScaledBitmap(resources, DrawableIds.card52);	
      cardBitmaps[53] = BitmapScaler.loadScaledBitmap(resources, DrawableIds.card53);	

      speed = 20;  
      game = new BlackjackTable(this);
      refreshTimer = new FrameTimer(this);
      controller = new ActionDelayHandler(this);
      
      // The startup sound plays only when the host has sound enabled.
      if (activity.soundOn)
      {
         SoundPlayer.playSound(SoundPlayer.SOUND_BUST);
      }
   }
   
	/**
	 * Each key checks a permission flag on the table before acting, so a key pressed in the wrong
	 * phase does nothing; the event still goes to the superclass either way.
	 */
	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event) 
	{		
		if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER && game.canDeal) game.startRound();
		// Right can both deal and hit: the two checks are separate ifs, so if startRound() leaves
		// canHit true, the same press also calls hit().
		if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT)
		{
		   if (game.canDeal) game.startRound();
		   if (game.canHit) game.hit();
		}
		if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && game.canStand) game.stand();
		if (keyCode == KeyEvent.KEYCODE_DPAD_UP && game.canSplit) game.split();
		if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && game.canDouble) game.doubleDown();

	    return super.onKeyDown(keyCode, event);
	}
 
   public final void surfaceChanged(SurfaceHolder _holder, int format, int width, int height)
   {
   }
 
   public final void surfaceCreated(SurfaceHolder holder) 
   {
      // Set here and cleared in surfaceDestroyed, so drawFrame() only locks a canvas while the
      // surface exists.
      state = STATE_RUNNING; 
   } 
 
   public final void surfaceDestroyed(SurfaceHolder holder) 
   {
      state = STATE_STOPPED;
   }
}
