package com.weltedor.blackjackwd;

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

import java.util.Iterator;

import com.weltedor.blackjackui.BitmapLoader;
import com.weltedor.blackjackui.Constants;

/**
 * The Table View - draws the playing table and card animations, and handles 
 * user interactions.
 */
public final class TableView extends SurfaceView implements SurfaceHolder.Callback {
	/**
	 * State values
	 */
	static int STATE_STOPPED = 0;
	/**
	 * drawFrame draws only in this state. surfaceCreated and surfaceDestroyed switch between the
	 * two, so nothing is drawn while there is no surface.
	 */
	static int STATE_RUNNING = 1;

	/**
	 * The frame delay.
	 */
	public int frameDelay;
	
	/**
	 * The scaling factor - used to draw graphics for high-resolution displays
	 */
	double scale = Constants.SCALE;

	/**
	 * Whether the view is being displayed.
	 */
	public boolean visible = true;

	/**
	 * The background bitmap.
	 */
	public Bitmap background;

	/**
	 * State of the view
	 */
	public int state = STATE_STOPPED;

	/**
	 * Bounds of the view.
	 */
	public Rect screenRect = new Rect( 0, 0, Constants.SCREEN_WIDTH, Constants.SCREEN_HEIGHT );

	/**
	 * Game overlay activity
	 */
	public GameOverlayView activity = null;
   
	/**
	 * The BlackjackGame object: maintains the game state.
	 */
	public BlackjackGame game = null;

	/**
	 * Text painting styles.
	 */
	protected final Paint textPaint = new Paint();
    protected final Paint scorePaint = new Paint();
    protected final Paint grayStrokePaint = new Paint();
    protected final Paint yellowStrokePaint= new Paint();
	
	/**
	 * The frame timer object.
	 */
	public FrameTimer timer = null;
	
	/**
	 * The input handler object.
	 */
	public StateHandler inputHandler = null;

	/**
	 * The phase of the game.
	 */
	public int phase = 1;
 
	/**
	 * Bitmaps for card icons
	 */
	public Bitmap[] cardBitmaps = new Bitmap[ Constants.ICON_ID_1 ];

	/**
	 * Bitmaps for chips 
	 */
	public Bitmap[] chipBitmaps = new Bitmap[ 10 ];
	
	/**
	 * Text sizes.
	 */
	int textSize = (int)(24 * scale);
	/**
	 * Sizes are scaled and truncated to whole pixels; at a scale of 1.5, 24 becomes 36 and 32
	 * becomes 48.
	 */
	int scoreTextSize = (int)(32 * scale);
	
	/**
	 * For anti-aliased bitmap drawing.
	 */
	Paint bitmapPaint = new Paint();
	
	/**
	 * SurfaceHolder object. 
	 */
	public SurfaceHolder holder;
	
	/**
	 * The application's resources object.
	 */
	public Resources resources;
	
	/**
	 * Constructor
	 * @param context - the parent context
	 */
	public TableView(Context context) {
        super( context );
        holder = getHolder( );	
        
	   	// Without this callback, surfaceCreated never runs, state stays stopped and drawFrame
	   	// never draws.
	   	holder.addCallback( this );
		this.resources = context.getResources( );

	   	// The view must be focusable to receive the key events handled in onKeyDown.
	   	setFocusable( true ); 

	   	setVisibility( VISIBLE );
	}
	
	/**
	 * Draws the card animations.
	 * @param canvas The canvas on which to draw the animations
	 */
	private void drawSprites( Canvas canvas ) {
	   	// Cards are painted in list order, so later animations cover earlier ones.
	   	for ( Iterator<MovingCard> iter = game.animations.iterator( ); iter.hasNext( ); ) {
	   		MovingCard sprite = iter.next( );
	   		Point position = new Point( (int)sprite.x, (int)sprite.y );

	   		if ( sprite.visible ) {
		   	    canvas.drawBitmap( cardBitmaps[ sprite.bitmapIndex ], position.x, position.y, null );
	   		} else {
	   			// If the card is not visible, draw the back of the card
		   	    canvas.drawBitmap( cardBitmaps[ Constants.ICON_ID_3 ], position.x, position.y, null ); 
	   		}
	   	}
	}

	/**
	 * Draws a frame of the table.
	 */
	public final void drawFrame( ) {
		// Frames requested while the surface is missing are dropped without drawing.
		if ( state == STATE_RUNNING ) {
			// Get the canvas.
			Canvas canvas = null;    	
			try {
				// If this returns null, the first draw throws; the empty catch drops the frame and
				// finally skips the unlock.
				canvas = holder.lockCanvas( null );    	
				// Synchronize to avoid conflict with other threads.
				synchronized( holder ) {

			   		// Draw the background.
			        canvas.drawBitmap( background, 0, 0, bitmapPaint );
			        
				   	// Draw the card deck as a pile of cards.
				   	for ( int i = 0; i < game.deck.cards.size( ); i++ ) {
				   	    // Draw back of a card.
						canvas.drawBitmap( cardBitmaps[ Constants.ICON_ID_3 ], game.cardStartRect.left, (int)(game.cardStartRect.top + (int)(4 * scale * i)), null );
				   	}
			   		
   			   		// Draw the player's cards. Add a little space between cards based on how many there are.
		    		int offsetX = game.playerHand.spacing( );
		    		// The bound check comes first so cards[i] is never read past the array.
		    		// Drawing stops at the first -1 slot left by Hand.reset.
		    		for ( int i = 0; i < Constants.GAP_SMALL && game.playerHand.cards[ i ] >= 0; i++ ) {
		   	    		// Card i sits i * offsetX to the right of the hand's left edge; with an
		   	    		// offset of 30, the third card is 60 pixels in.
		   	    		canvas.drawBitmap( cardBitmaps[ game.playerHand.cards[ i ] ], game.playerHand.bounds.left + (i * offsetX), game.playerHand.bounds.top, null );
		    		}

	   			   	// Draw the player's split cards.
		    		offsetX = game.splitHand.spacing( );
		    		for ( int i = 0; i < Constants.GAP_SMALL && game.splitHand.cards[ i ] >= 0; i++ ) {
		   	    		canvas.drawBitmap( cardBitmaps[ game.splitHand.cards[ i ] ], game.splitHand.bounds.left + (i * offsetX), game.splitHand.bounds.top, null );
		   			}
		    		
   			   		// Draw the dealer's cards. Add a little space between cards based on how many there are.
		    		offsetX = game.dealerHand.spacing( );
   			   		for ( int i = 0; i < Constants.GAP_SMALL && game.dealerHand.cards[ i ] >= 0; i++ ) {
		   	    		// Draw either the face or back of the card.
		    			if ( !game.dealerTurn && !game.bettingOpen ) {
		    				// While no round is active and betting is closed, only the first
		    				// dealer card shows its face and the rest are drawn as backs.
		    				if ( i == 0 ) {
				   	    		canvas.drawBitmap( cardBitmaps[ game.dealerHand.cards[ i ] ], game.dealerHand.bounds.left + (i * offsetX), game.dealerHand.bounds.top, null );
		    				} else {
				   	    		canvas.drawBitmap( cardBitmaps[ Constants.ICON_ID_3 ], game.dealerHand.bounds.left + (i * offsetX), game.dealerHand.bounds.top, null );
		    				}
		    			} else { 
			   	    		canvas.drawBitmap( cardBitmaps[ game.dealerHand.cards[ i ] ], game.dealerHand.bounds.left + (i * offsetX), game.dealerHand.bounds.top, null );
		    			}
		    		}
		    		
		    		// A negative index means there is no card to draw; indexing cardBitmaps with
		    		// it would throw.
		    		if ( game.firstHandCardIndex >= 0 ) {
		    			if ( game.firstHandPending ) {
		    	    		canvas.drawBitmap( cardBitmaps[ game.firstHandCardIndex ], game.firstHandRect.left, game.firstHandRect.top, null );
		    			} else {
		    	    		canvas.drawBitmap( cardBitmaps[ Constants.ICON_ID_3 ], game.firstHandRect.left, game.firstHandRect.top, null );
		    			}
		    		}
		    		if ( game.secondHandCardIndex >= 0 ) {
		    			if ( game.firstHandPending ) {
		    	    		canvas.drawBitmap( cardBitmaps[ game.secondHandCardIndex ], game.secondHandRect.left, game.secondHandRect.top, null );
		    			} else {
		    	    		canvas.drawBitmap( cardBitmaps[ Constants.ICON_ID_3 ], game.secondHandRect.left, game.secondHandRect.top, null );
		    			}
		    		}
		    			    		
		    		// Positions are given in unscaled units; at a scale of 1.5, (650, 148) lands
		    		// at (975, 222).
		    		canvas.drawText( String.valueOf( activity.chipsDisplay.value ), (int)(650 * scale), (int)(148 * scale), scorePaint );

		    		// Draw the text labels for the hands
   			   		canvas.drawText( game.playerHand.label, (int)(355 * scale), (int)(468 * scale), textPaint ); 
	    			canvas.drawText( game.splitHand.label, (int)(185 * scale), (int)(392 * scale), textPaint );
	    			
	    			// Draw the bet labels.
			   		if ( game.firstHandBet > 0 ) {
				   		// x moves left 12 units per extra digit (334, 322, 310) so longer numbers
				   		// keep roughly the same right edge.
				   		if ( game.firstHandBet < 10 ) {
				   			canvas.drawText( String.valueOf( game.firstHandBet ), (int)(334 * scale), (int)(412 * scale), textPaint );		    
				   		} else if ( game.firstHandBet < 100 ) {
				   			canvas.drawText( String.valueOf( game.firstHandBet ), (int)(322 * scale), (int)(412 * scale), textPaint );
				   		} else {
				   			canvas.drawText( String.valueOf( game.firstHandBet ), (int)(310 * scale), (int)(412 * scale), textPaint );
				   		}    				

			    		// Draw the player hand's bet.
		    			if ( game.playerHand.bet > 0 && game.playerHand.bet < 100 ) {
		    				// The player hand's bet shows only while the first hand's bet is
		    				// positive. Only values 1 to 99 are drawn; 100 or more draws nothing.
		    				if ( game.playerHand.bet < 10 ) {
		    					canvas.drawText( String.valueOf( game.playerHand.bet ), (int)(334 * scale), (int)(320 * scale), textPaint );
		    				} else {
		    					canvas.drawText( String.valueOf( game.playerHand.bet ), (int)(322 * scale), (int)(320 * scale), textPaint );
		    				}
		    			}   			   		
			   		}

			   		// Draw the second hand's bet and the split hand's bet.
			   		if ( game.secondHandBet > 0 ) {
			   			// Same digit-based shift as the first hand: 164, 152 or 140.
			   			if ( game.secondHandBet < 10 ) {
			   				canvas.drawText( String.valueOf( game.secondHandBet ), (int)(164 * scale), (int)(367 * scale), textPaint );		    
			   			} else if ( game.secondHandBet < 100 ) {
			   				canvas.drawText( String.valueOf( game.secondHandBet ), (int)(152 * scale), (int)(367 * scale), textPaint );
			   			} else {
			   				canvas.drawText( String.valueOf( game.secondHandBet ), (int)(140 * scale), (int)(367 * scale), textPaint );
			   			}
			   			// The split bet shows only while the second hand's bet is positive, and
			   			// only for values 1 to 99.
			   			if ( game.splitHand.bet > 0 && game.splitHand.bet < 100 ) {
			   				if ( game.splitHand.bet < 10 ) {
				   				canvas.drawText( String.valueOf( game.splitHand.bet ), (int)(164 * scale), (int)(275 * scale), textPaint );		    
			   				} else  {
				   				canvas.drawText( String.valueOf( game.splitHand.bet ), (int)(152 * scale), (int)(275 * scale), textPaint );
			   				}
			   			}
			   		}
			   		if ( game.dealerHand.bet > 0 ) {
			   			// Dealer bets of 100 or more are not drawn.
			   			if ( game.dealerHand.bet > 0 && game.dealerHand.bet < 100 ) {
				   			if ( game.dealerHand.bet < 10 ) {
				   				canvas.drawText( String.valueOf( game.dealerHand.bet ), (int)(327 * scale), (int)(100 * scale), textPaint );		    
				   			} else {
				   				canvas.drawText( String.valueOf( game.dealerHand.bet ), (int)(316 * scale), (int)(100 * scale), textPaint );
				   			}
			   			}
			   		}

			   		// Draw animated sprites.
					drawSprites( canvas );
				}
			} catch( Exception e ) {
			} finally {
				// Be sure to release the canvas.
				if ( canvas != null ) {
					// This runs in finally so the canvas is posted and released even when drawing
					// throws.
					holder.unlockCanvasAndPost( canvas );
				}
			}
		}
	}
	
	/**
	 * Attaches the view to the activity.
	 * @param activity the game's main activity context
	 */
	public final void attachToActivity( GameOverlayView activity ) {
		// Call this before loadResources, which reads activity.soundEnabled.
		this.activity = activity;
		
		// Add the view to the activity's layout.
		this.activity.rootLayout.addView( this, new AbsoluteLayout.LayoutParams( 
				Constants.SCREEN_WIDTH, Constants.SCREEN_HEIGHT, 0, 0 ) );
	}

	/**
	 * Loads all necessary resources for the table.
	 */
	public final void loadResources( ) {
		setFocusable( true );
		
		// Create paint objects for game text.
		bitmapPaint.setAntiAlias( true );
		bitmapPaint.setDither( true );
		bitmapPaint.setFilterBitmap( true );
		// Both text paints are opaque white with anti-aliasing; only the sizes differ.
		textPaint.setTextSize( textSize );
		textPaint.setStrokeWidth( 2 );
		textPaint.setAntiAlias( true );
		textPaint.setARGB( 0xFF, 0xFF, 0xFF, 0xFF );
		scorePaint.setTextSize( scoreTextSize );
		scorePaint.setStrokeWidth( 2 );
		scorePaint.setAntiAlias( true );
		scorePaint.setARGB( 0xFF, 0xFF, 0xFF, 0xFF );
		grayStrokePaint.setStrokeWidth( 2 );
		grayStrokePaint.setStyle( Paint.Style.STROKE );
		grayStrokePaint.setARGB( 0xFF, 128, 128, 128 );
		yellowStrokePaint.setStrokeWidth( 2 );
		yellowStrokePaint.setStyle( Paint.Style.STROKE );
		yellowStrokePaint.setARGB( 0xFF, 255, 255, 0 );

		// Load the background bitmap.
		background = BitmapLoader.loadScaledBitmap( resources, DrawableIds.tableBackground );

		// Load the chip bitmaps.
		chipBitmaps[ 0 ] = BitmapLoader.loadScaledBitmap( resources, DrawableIds.chip0 );	    
		chipBitmaps[ 1 ] = BitmapLoader.loadScaledBitmap( resources, DrawableIds.chip1 );	    
		chipBitmaps[ 2 ] = BitmapLoader.loadScaledBitmap( resources, DrawableIds.chip2 );	    
		chipBitmaps[ 3 ] = BitmapLoader.loadScaledBitmap( resources, DrawableIds.chip3 );	    
		chipBitmaps[ 4 ] = BitmapLoader.loadScaledBitmap( resources, DrawableIds.chip4 );	    
		chipBitmaps[ 5 ] = BitmapLoader.loadScaledBitmap( resources, DrawableIds.chip5 );	    
		chipBitmaps[ 6 ] = BitmapLoader.loadScaledBitmap( resources, DrawableIds.chip6 );	    
		chipBitmaps[ 7 ] = BitmapLoader.loadScaledBitmap( resources, DrawableIds.chip7 );	    
		chipBitmaps[ 8 ] = BitmapLoader.loadScaledBitmap( resources, DrawableIds.chip8 );	    
		chipBitmaps[ 9 ] = BitmapLoader.loadScaledBitmap( resources, DrawableIds.chip9 );	    

		// Load the card bitmaps.
		cardBitmaps[  0 ] = BitmapLoader.loadBitmap( resources, DrawableIds.card0 ); 
		// Slots 0 to 53 must match the indices stored in Hand.cards and MovingCard.bitmapIndex.
		// Cards use loadBitmap, while the background and chips use loadScaledBitmap.
		cardBitmaps[  1 ] = BitmapLoader.loadBitmap( resources, DrawableIds.card1 );
		cardBitmaps[  2 ] = BitmapLoader.loadBitmap( resources, DrawableIds.card2 );
		cardBitmaps[  3 ] = BitmapLoader.loadBitmap( resources, DrawableIds.card3 );
		cardBitmaps[  4 ] = BitmapLoader.loadBitmap( resources, DrawableIds.card4 );
		cardBitmaps[  5 ] = BitmapLoader.loadBitmap( resources, DrawableIds.card5 );
		cardBitmaps[  6 ] = BitmapLoader.loadBitmap( resources, DrawableIds.card6 );
		cardBitmaps[  7 ] = BitmapLoader.loadBitmap( resources, DrawableIds.card7 );
		cardBitmaps[  8 ] = BitmapLoader.loadBitmap( resources, DrawableIds.card8 );
		cardBitmaps[  9 ] = BitmapLoader.loadBitmap( resources, DrawableIds.card9 );
		cardBitmaps[ 10 ] = BitmapLoader.loadBitmap( resources, DrawableIds.card10 );
		cardBitmaps[ 11 ] = BitmapLoader.loadBitmap( resources, DrawableIds.card11 );
		cardBitmaps[ 12 ] = BitmapLoader.loadBitmap( resources, DrawableIds.card12 );
		cardBitmaps[ 13 ] = BitmapLoader.loadBitmap( resources, DrawableIds.card13 );
		cardBitmaps[ 14 ] = BitmapLoader.loadBitmap( resources, DrawableIds.card14 );
		cardBitmaps[ 15 ] = BitmapLoader.loadBitmap( resources, DrawableIds.card15 );
		cardBitmaps[ 16 ] = BitmapLoader.loadBitmap( resources, DrawableIds.card16 );
		cardBitmaps[ 17 ] = BitmapLoader.loadBitmap( resources, DrawableIds.card17 );
		cardBitmaps[ 18 ] = BitmapLoader.loadBitmap( resources, DrawableIds.card18 );
		cardBitmaps[ 19 ] = BitmapLoader.loadBitmap( resources, DrawableIds.card19 );
		cardBitmaps[ 20 ] = BitmapLoader.loadBitmap( resources, DrawableIds.card20 );
		cardBitmaps[ 21 ] = BitmapLoader.loadBitmap( resources, DrawableIds.card21 );
		cardBitmaps[ 22 ] = BitmapLoader.loadBitmap( resources, DrawableIds.card22 );
		cardBitmaps[ 23 ] = BitmapLoader.loadBitmap( resources, DrawableIds.card23 );
		cardBitmaps[ 24 ] = BitmapLoader.loadBitmap( resources, DrawableIds.card24 );
		cardBitmaps[ 25 ] = BitmapLoader.loadBitmap( resources, DrawableIds.card25 );
		cardBitmaps[ 26 ] = BitmapLoader.loadBitmap( resources, DrawableIds.card26 );
		cardBitmaps[ 27 ] = BitmapLoader.loadBitmap( resources, DrawableIds.card27 );
		cardBitmaps[ 28 ] = BitmapLoader.loadBitmap( resources, DrawableIds.card28 );
		cardBitmaps[ 29 ] = BitmapLoader.loadBitmap( resources, DrawableIds.card29 );
		cardBitmaps[ 30 ] = BitmapLoader.loadBitmap( resources, DrawableIds.card30 );
		cardBitmaps[ 31 ] = BitmapLoader.loadBitmap( resources, DrawableIds.card31 );
		cardBitmaps[ 32 ] = BitmapLoader.loadBitmap( resources, DrawableIds.card32 );
		cardBitmaps[ 33 ] = BitmapLoader.loadBitmap( resources, DrawableIds.card33 );
		cardBitmaps[ 34 ] = BitmapLoader.loadBitmap( resources, DrawableIds.card34 );
		cardBitmaps[ 35 ] = BitmapLoader.loadBitmap( resources, DrawableIds.card35 );
		cardBitmaps[ 36 ] = BitmapLoader.loadBitmap( resources, DrawableIds.card36 );
		cardBitmaps[ 37 ] = BitmapLoader.loadBitmap( resources, DrawableIds.card37 );
		cardBitmaps[ 38 ] = BitmapLoader.loadBitmap( resources, DrawableIds.card38 );
		cardBitmaps[ 39 ] = BitmapLoader.loadBitmap( resources, DrawableIds.card39 );
		cardBitmaps[ 40 ] = BitmapLoader.loadBitmap( resources, DrawableIds.card40 );
		cardBitmaps[ 41 ] = BitmapLoader.loadBitmap( resources, DrawableIds.card41 );
		cardBitmaps[ 42 ] = BitmapLoader.loadBitmap( resources, DrawableIds.card42 );
		cardBitmaps[ 43 ] = BitmapLoader.loadBitmap( resources, DrawableIds.card43 );
		cardBitmaps[ 44 ] = BitmapLoader.loadBitmap( resources, DrawableIds.card44 );
		cardBitmaps[ 45 ] = BitmapLoader.loadBitmap( resources, DrawableIds.card45 );
		cardBitmaps[ 46 ] = BitmapLoader.loadBitmap( resources, DrawableIds.card46 );
		cardBitmaps[ 47 ] = BitmapLoader.loadBitmap( resources, DrawableIds.card47 );
		cardBitmaps[ 48 ] = BitmapLoader.loadBitmap( resources, DrawableIds.card48 );
		cardBitmaps[ 49 ] = BitmapLoader.loadBitmap( resources, DrawableIds.card49 );
		cardBitmaps[ 50 ] = BitmapLoader.loadBitmap( resources, DrawableIds.card50 );
		cardBitmaps[ 51 ] = BitmapLoader.loadBitmap( resources, DrawableIds.card51 );
		cardBitmaps[ 52 ] = BitmapLoader.loadBitmap( resources, DrawableIds.card52 );
		cardBitmaps[ 53 ] = BitmapLoader.loadBitmap( resources, DrawableIds.card53 );
	    
		// Set the frame delay.
		frameDelay = 20;
	    
		// Create the game.
		game = new BlackjackGame( this );
		
		// Create the timer.
		timer = new FrameTimer( this );
		
		// Create the input handler.
		inputHandler = new StateHandler( this );
		
		// activity must already be set by attachToActivity, or this throws NullPointerException.
		if ( activity.soundEnabled ) {
			GameOverlayView.vibrationHelper.playSound( SoundPlayer.SOUND_LOSE );
		}
	}

	/**
	 * The default key event handler.
	 */
	@Override
	public final boolean onKeyDown( int keyCode, KeyEvent msg ) {    

		// Center key starts the round.
		if ( keyCode == KeyEvent.KEYCODE_DPAD_CENTER ) {
			// The center key acts only while a deal is allowed.
			if ( game.dealAllowed ) {
				game.startRound( );
			}
		}
		// One press can do both: startRound runs first, and hitAllowed is read after it.
		if ( keyCode == KeyEvent.KEYCODE_DPAD_RIGHT ) {
			if ( game.dealAllowed ) {
				game.startRound( );
			}
			if ( game.hitAllowed ) {
				game.hit( );
			}
		}
		// Each direction key acts only when its game flag allows it; otherwise the press just
		// falls through.
		if ( keyCode == KeyEvent.KEYCODE_DPAD_LEFT ) {
			if ( game.standAllowed ) {
				game.finishPlayerHand( );
			}
		}
		if ( keyCode == KeyEvent.KEYCODE_DPAD_UP ) {
			if ( game.splitAllowed ) {
				game.split( );
			}
		}
		if ( keyCode == KeyEvent.KEYCODE_DPAD_DOWN ) {
			if ( game.doubleAllowed ) {
				game.doubleDown( );
			}
		}
		
		// Keys acted on above are still passed to the default handling, and its result is
		// returned.
		return super.onKeyDown( keyCode, msg );
	}
	
	/**
	 * SurfaceView callback: the surface has been created.
	 */
	public final void surfaceCreated( SurfaceHolder holder ) {
		// Drawing is allowed only from here until surfaceDestroyed.
		state = STATE_RUNNING;
	}

	/**
	 * SurfaceView callback: the surface has been destroyed. 
	 */
	public final void surfaceDestroyed( SurfaceHolder holder ) {
		state = STATE_STOPPED;		
	}
	
	/**
	 * SurfaceView callback: the surface has changed; nothing to do.
	 */
	public final void surfaceChanged( SurfaceHolder holder, int format, int width, int height ) {
	}
}
