/*
 * Builds and runs the main video poker screen: a LinearLayout that centres one fixed-size
 * AbsoluteLayout, on which init places the counters, the bet, hold and action buttons, and several
 * full-screen popups, and then requests a banner ad. Sizes and positions are written in 480-wide
 * design units multiplied by Config.scale. Clicks go to listener objects, and timed work goes to
 * handler objects, all built with this view. The show methods compute offsets so that each popup
 * lines up with the centred root layout. init must run before those methods, because it creates
 * the popups and stores the ZVideoPoker that settings are saved through.
 */
package com.weltedor.videopokerld;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.weltedor.ldwidgets.ClickableSpriteButton;
import com.weltedor.ldwidgets.Config;
import com.weltedor.ldwidgets.CounterView;
import com.weltedor.ldwidgets.PlainSpriteButton;
import com.weltedor.ldwidgets.SpriteButton;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Random;

/**
 * Screen container. The constructor only creates the root layout; every child widget and popup is
 * created later in init.
 */
public final class VideoPokerView extends LinearLayout {

	Context context;

	/**
	 * Static, so one SoundManager and one Vibrator are shared by all instances; each call to init
	 * replaces them.
	 */
	public static SoundManager soundManager = null;
	public static Vibrator vibrator = null;
	/**
	 * This and the other listener and handler fields are created before the constructor body runs,
	 * while rootLayout, game and every widget are still null.
	 */
	AdListener adListener = new AdStateListener( this );
	DisplayMetrics displayMetrics;
	
	/**
	 * Public static but not final, so any code can reassign these values.
	 */
	public static int LOW_CHOICE = 1;
	public static int HIGH_CHOICE = 2;

	/**
	 * Stays null until init. setTileMode, onGamePause and onGameResume all dereference it.
	 */
	public ZVideoPoker game = null;

	public VideoPokerView2 gameView = null;

	public boolean autoPlay = false;

	boolean active = true;

	public HideHandler hideHandler = new HideHandler(this);
	
	public TimerHandler timerHandler = new TimerHandler(this);

	public int tickCount = 0;


	public boolean adReady = false;
	public AdView adView = null;
	public PopupWindow adPopup = null;
	public LinearLayout popupLayout;

	public View.OnClickListener aboutListener = new AboutListener( this );

	public PopupWindow rulesPopup;
	public AbsoluteLayout rulesLayout;

	public ImageView topBanner;
	public ImageView rulesImage;
	public ImageView rulesSideImage;
	public ImageView highlightImage;

	/**
	 * Copied once, when the instance is created, so a later change to Config.scale does not resize
	 * this view.
	 */
	double scale = Config.scale;

	/**
	 * Starts as 22 design units, e.g. 33 when scale is 1.5; init then rescales it for screen
	 * density.
	 */
	public int textSize = (int)(22*scale);
	AbsoluteLayout rootLayout;
	public ScrollView scrollView;
	public TextView message1Text;
	public TextView message2Text;

	public SpriteButton ruleButton1;
	public SpriteButton ruleButton3;
	public SpriteButton ruleButton2;

	public View.OnClickListener dialogCancelListener = new DialogCancelListener(this);

	public PopupWindow bottomPopup;
	public AbsoluteLayout bottomLayout;

	public View.OnClickListener dismissListener = new DismissListener( this );

	public PopupWindow upperPopup = null;
	public AbsoluteLayout upperLayout;
	public PopupWindow lowerPopup;
	public AbsoluteLayout lowerLayout;

	public int bestWin = 0;
	/**
	 * Only showBottomPopup sets this flag, and no method in this class sets it back to false.
	 */
	public boolean popupShowing = false;

	// Settings
	public boolean soundOn = true;
	public boolean vibrationOn = true;
	/**
	 * Values written here are defaults only; init overwrites each one from SharedPreferences.
	 */
	public int tileMode = 1;
	public int betMoney = 1;
	public int bankMoney = 10000;


	public PlainSpriteButton bet1Button;
	public PlainSpriteButton bet5Button;
	public PlainSpriteButton bet10Button;
	public PlainSpriteButton bet25Button;

	PlainSpriteButton soundToggle;
	PlainSpriteButton vibrationToggle;

	public SpriteButton holdButton0;
	public SpriteButton holdButton1;
	public SpriteButton holdButton2;
	public SpriteButton holdButton3;
	public SpriteButton holdButton4;

	public ClickableSpriteButton hitButton;
	public ClickableSpriteButton standButton;

	public PlainSpriteButton dealButton;

	public View.OnClickListener confirmListener = new ConfirmListener(this);
	public View.OnClickListener soundToggleListener = new SoundToggleListener(this);
	public View.OnClickListener vibrateToggleListener = new VibrateToggleListener(this);
	public View.OnClickListener restartListener = new RestartListener(this);
	public View.OnClickListener closeDialogListener = new CloseDialogListener(this);
	public View.OnClickListener optionsDialogListener = new OptionsDialogListener(this);
	public View.OnClickListener dialogDismissListener = new DialogDismissListener( this );

	public View.OnClickListener choice1Listener = new Choice1Listener( this );
	public View.OnClickListener choice2Listener = new Choice2Listener( this );
	public View.OnClickListener choice3Listener = new Choice3Listener( this );
	public View.OnClickListener choice4Listener = new Choice4Listener( this );

	public View.OnClickListener drawListener = new DrawListener(this);
	public View.OnClickListener resetListener = new ResetListener(this);

	public View.OnClickListener dealListener = new DealListener(this);

	public View.OnClickListener holdCard0Listener = new HoldCard0Listener(this);
	public View.OnClickListener holdCard1Listener = new HoldCard1Listener(this);
	public View.OnClickListener holdCard2Listener = new HoldCard2Listener(this);
	public View.OnClickListener betThreeListener = new BetThreeListener(this);
	public View.OnClickListener betFourListener = new BetFourListener(this);

	public View.OnClickListener betOneListener = new BetOneListener( this );
	public View.OnClickListener betFiveListener = new BetFiveListener( this );
	public View.OnClickListener betTenListener = new BetTenListener( this );
	public View.OnClickListener betTwentyFiveListener = new BetTwentyFiveListener( this );

	public View.OnClickListener newGameListener = new NewGameListener(this);
	public View.OnClickListener playListener = new PlayListener(this);
	public View.OnClickListener lowChoiceListener = new LowChoiceListener(this);

	public CounterView bankCounter;
	public CounterView winCounter;
	public CounterView betCounter;

	/**
	 * showRulesPopup posts a delayed message to this handler.
	 */
	public RandomCardHandler uiHandler = new RandomCardHandler(this);

	/**
	 * Seeded with the current time, so each instance produces a different sequence.
	 */
	Random random = new Random(System.currentTimeMillis());

	/**
	 * Offsets at which popups are shown, recomputed by updatePopupOffsets before each show.
	 */
	int popupOffsetX;
	int popupOffsetY;
	public int viewWidth;
	public int viewHeight;

	// ---- states
	public int choice = 0;
	public int winCount = 0;
	public ShowCardHandler showCardHandler = new ShowCardHandler(this);
	public WinCheckHandler winCheckHandler = new WinCheckHandler(this);
	int cardIndex = 0;
	public WinCountHandler winCountHandler = new WinCountHandler(this);
	int countdownValue = 0;
	public LoseHandler loseHandler = new LoseHandler(this);
	public CountdownHandler countdownHandler = new CountdownHandler(this);
	public View.OnClickListener pauseToggleListener = new PauseToggleListener(this);
	public View.OnClickListener leaderboardsListener = new HighChoiceListener(this);

	public View.OnClickListener openWebListener = new OpenWebListener(this);
	
	public int holdLimit = 3;
	
	
	
	/**
	 * The LinearLayout centres its single child, so the root layout sits in the middle of whatever
	 * space the view is given; the popup offsets rely on that centring.
	 */
	public VideoPokerView( Context c ) {
		super( c );		
		context = c;
		
		setGravity( Gravity.CENTER );

		rootLayout = new AbsoluteLayout(context);

		// The root has a fixed size of Config.screenWidth by Config.screenHeight instead of
		// matching the parent, so every child can use absolute coordinates.
		AbsoluteLayout.LayoutParams rootParam = new AbsoluteLayout.LayoutParams(Config.screenWidth, Config.screenHeight, 0, 0);
		addView( rootLayout, rootParam );		
	}
	
	
	/**
	 * Computes half of the spare space on each axis, which is the top-left corner of the centred
	 * root layout. Example: a 1080-wide view with screenWidth 480 gives (1080-480)/2 = 300. Before
	 * the first layout pass getWidth() returns 0, which gives a negative offset.
	 */
	private void updatePopupOffsets( ) {
		viewWidth = getWidth( );
		viewHeight = getHeight( );

		popupOffsetX = (viewWidth-Config.screenWidth)/2;
		popupOffsetY = (viewHeight-Config.screenHeight)/2;
	}

	/**
	 * Returns quietly unless adReady is true and init has already built adView and adPopup.
	 */
	public final void showAdPopup( ) {
		if( !adReady ) return;
		if( adView == null ) return;
		if( adPopup == null ) return;

		updatePopupOffsets( );
		// The ad popup is anchored to rootLayout at the root's top-left corner; its height is only
		// 75 design units, so it covers the top strip.
		adPopup.showAtLocation( rootLayout, Gravity.NO_GRAVITY, popupOffsetX, popupOffsetY );
		adPopup.update( );
	}
	
	
	

	/**
	 * Only values 1 to 4 select their own tile; any other value falls back to tile 1. The raw
	 * number is still stored in tileMode and saved, e.g. 7 shows tile 1 but saves 7.
	 */
	public final void setTileMode( final int num ) {

		if( num == 1 ) {			
			rootLayout.setBackgroundResource( DrawableIds.backgroundTile1 );			
		}
		else if( num == 2 ) {
			rootLayout.setBackgroundResource( DrawableIds.backgroundTile2 );			
		}
		else if( num == 3 ) {
			rootLayout.setBackgroundResource( DrawableIds.backgroundTile3 );			
		}
		else if( num == 4 ) {	
			rootLayout.setBackgroundResource( DrawableIds.backgroundTile4 );			
		}
		else {
			rootLayout.setBackgroundResource( DrawableIds.backgroundTile1 );			
		}
		tileMode = num;
		// Needs game to be set, so this method can only be called after init has assigned it.
		game.saveTileModeSetting( );
	}

	/**
	 * Must be called once, after construction and before any show or hide method; it reads the
	 * stored settings, builds every widget and popup, and starts the ad load.
	 */
	public final void init(final ZVideoPoker game_) {

		// ---- loads settings
		game = game_;
		displayMetrics = getResources( ).getDisplayMetrics( );

		// The preference defaults apply on first run: sound and vibration on, tile 1, bet 1 and a
		// bank of 100000.
		SharedPreferences setting_store = game.getSharedPreferences( Config.optionPackageName, Context.MODE_PRIVATE  );

		soundOn = setting_store.getBoolean( "SOUND", true );
		vibrationOn = setting_store.getBoolean( "VIBRATION", true );
		tileMode = setting_store.getInt( "TILE_MODE", 1 );
		betMoney = setting_store.getInt( "BET_MONEY", 1 );
		bankMoney = setting_store.getInt( "BANK_MONEY", 100000 );

		// The file name is appended directly to the files-directory path string.
		String optionFilePath_ = game.getFilesDir( ).getAbsolutePath( )+"option.txt";
		
		BufferedReader reader = null;
		String line = "";
		// Any failure to open or read the file is swallowed. line then keeps its starting value,
		// or becomes null when the file is empty, and the parse below then fails.
		try {
			reader = new BufferedReader( new InputStreamReader( new FileInputStream( optionFilePath_ ), "UTF8" ) );
			line = reader.readLine( );			
		} catch( Exception e ) {			
		} finally {
			if( reader != null ) {
				try {
					reader.close( );
				} catch( IOException e ) {
				}
			}
		}

		// a bank amount stored in the option file overrides the preference
		try {
			// Only a line holding nothing but an integer replaces the stored bank, e.g. "2500"
			// sets 2500; a missing file, an empty file or text with spaces throws here, and the
			// preference value stays.
			bankMoney = Integer.parseInt( line );
		} catch( Exception e ) {			
		}		

		soundManager = new SoundManager( getContext( ) );
		vibrator = (Vibrator)game.getSystemService( Context.VIBRATOR_SERVICE );

		// Temporary background; setTileMode near the end of init replaces it with the stored tile.
		rootLayout.setBackgroundResource( DrawableIds.backgroundTile1 );			

		topBanner = new ImageView( getContext( ) );
		topBanner.setBackgroundResource( DrawableIds.topBanner );
		rootLayout.addView( topBanner, new AbsoluteLayout.LayoutParams( (int)( 480*scale ), (int)( 70*scale ), (int)( 0*scale ), (int)( 5*scale ) ) );

		DisplayMetrics metrics = getResources( ).getDisplayMetrics( );
		// Multiplies before dividing so the integer result keeps precision. Example: 33 * 240 /
		// 480 = 16 on a 480 dpi screen, while a 240 dpi screen keeps 33.
		textSize = textSize*DisplayMetrics.DENSITY_HIGH/metrics.densityDpi;

		// the about button is created but never added to the layout
		SpriteButton aboutButton = new SpriteButton( context );
		aboutButton.setOnClickListener( aboutListener );

		// gameView is not added to rootLayout here. It receives this view through attach and is
		// stored as game.engine, and its show call comes later, after the popups exist.
		gameView = new VideoPokerView2( getContext( ) );		
		gameView.attach( this );
		game.engine = gameView;

		scrollView = new ScrollView( getContext( ) );
		scrollView.setSmoothScrollingEnabled( true );
		// The scroll view and its frame share the same y and height. The frame is added
		// afterwards, so it is drawn over the scrolling image.
		rootLayout.addView( scrollView, new AbsoluteLayout.LayoutParams( (int)( 430*scale ), (int)( 100*scale ), (int)( 24*scale ), (int)( 86*scale ) ) );

		ImageView scrollTextView = new ImageView( getContext( ) );		
		scrollTextView.setBackgroundResource( DrawableIds.scrollContent );
		scrollView.addView( scrollTextView );

		ImageView scrollFrame = new ImageView( getContext( ) );		
		scrollFrame.setBackgroundResource( DrawableIds.scrollFrame );
		rootLayout.addView( scrollFrame, new AbsoluteLayout.LayoutParams( (int)( 460*scale ), (int)( 100*scale ), (int)( 11*scale ), (int)( 86*scale ) ) );

		highlightImage = new ImageView( getContext( ) );		
		highlightImage.setBackgroundResource( DrawableIds.highlight );
		rootLayout.addView( highlightImage, new AbsoluteLayout.LayoutParams( (int)( 38*scale ), (int)( 52*scale ), (int)( 221*scale ), (int)( 150*scale ) ) );
		// Added to the layout but hidden until other code makes it visible.
		highlightImage.setVisibility( INVISIBLE );

		
		ImageView card0 = new ImageView( getContext( ) );		
		card0.setBackgroundResource( DrawableIds.bankLabel );
		rootLayout.addView( card0, new AbsoluteLayout.LayoutParams( (int)( 154*scale ), (int)( 94*scale ), (int)( 38*scale ), (int)( 457*scale ) ) );

		ImageView card1 = new ImageView( getContext( ) );		
		card1.setBackgroundResource( DrawableIds.winLabel );
		rootLayout.addView( card1, new AbsoluteLayout.LayoutParams( (int)( 154*scale ), (int)( 94*scale ), (int)( 200*scale ), (int)( 457*scale ) ) );

		ImageView card2 = new ImageView( getContext( ) );		
		card2.setBackgroundResource( DrawableIds.betLabel );
		rootLayout.addView( card2, new AbsoluteLayout.LayoutParams( (int)( 96*scale ), (int)( 94*scale ), (int)( 354*scale ), (int)( 457*scale ) ) );

		
		// digitCount is set to 7, 6 and 3 for the bank, win and bet counters respectively.
		bankCounter = new CounterView( getContext( ) );
		bankCounter.digitCount = 7;
		rootLayout.addView( bankCounter, new AbsoluteLayout.LayoutParams( (int)( 140*scale ), (int)( 30*scale ), (int)( 45*scale ), (int)( 501*scale ) ) );

		winCounter = new CounterView( getContext( ) );
		winCounter.digitCount = 6;
		rootLayout.addView( winCounter, new AbsoluteLayout.LayoutParams( (int)( 120*scale ), (int)( 30*scale ), (int)( 217*scale ), (int)( 501*scale ) ) );

		betCounter = new CounterView( getContext( ) );
		betCounter.digitCount = 3;
		rootLayout.addView( betCounter, new AbsoluteLayout.LayoutParams( (int)( 60*scale ), (int)( 30*scale ), (int)( 372*scale ), (int)( 501*scale ) ) );

		


		// The four bet buttons share one row at y 567; init later passes true to setActive only
		// for the button that matches betMoney.
		bet1Button = new PlainSpriteButton( getContext( ) );
		bet1Button.setNormalPressedDisabled( DrawableIds.bet1Normal, DrawableIds.bet1Pressed, DrawableIds.bet1Disabled );
		bet1Button.setOnClickListener( betOneListener );
		rootLayout.addView( bet1Button, new AbsoluteLayout.LayoutParams( (int)( 104*scale ), (int)( 54*scale ), (int)( 80*scale ), (int)( 567*scale ) ) );

		bet5Button = new PlainSpriteButton( getContext( ) );
		bet5Button.setNormalPressedDisabled( DrawableIds.bet5Normal, DrawableIds.bet5Pressed, DrawableIds.bet5Disabled );		
		bet5Button.setOnClickListener( betFiveListener );
		rootLayout.addView( bet5Button, new AbsoluteLayout.LayoutParams( (int)( 104*scale ), (int)( 54*scale ), (int)( 151*scale ), (int)( 567*scale ) ) );

		bet10Button = new PlainSpriteButton( getContext( ) );
		bet10Button.setNormalPressedDisabled( DrawableIds.bet10Normal, DrawableIds.bet10Pressed, DrawableIds.bet10Disabled );
		bet10Button.setOnClickListener( betTenListener );
		rootLayout.addView( bet10Button, new AbsoluteLayout.LayoutParams( (int)( 104*scale ), (int)( 54*scale ), (int)( 243*scale ), (int)( 567*scale ) ) );

		bet25Button = new PlainSpriteButton( getContext( ) );
		bet25Button.setNormalPressedDisabled( DrawableIds.bet25Normal, DrawableIds.bet25Pressed, DrawableIds.bet25Disabled );
		bet25Button.setOnClickListener( betTwentyFiveListener );
		rootLayout.addView( bet25Button, new AbsoluteLayout.LayoutParams( (int)( 104*scale ), (int)( 54*scale ), (int)( 345*scale ), (int)( 567*scale ) ) );

		
		
		

		
		
		// Action row at y 675: hit uses newGameListener, deal uses pauseToggleListener and stand
		// uses drawListener.
		hitButton = new ClickableSpriteButton( getContext( ) );
		hitButton.setNormalPressedDisabled( DrawableIds.hitNormal, DrawableIds.hitPressed, DrawableIds.hitNormal );
		hitButton.setOnClickListener( newGameListener );
		rootLayout.addView( hitButton, new AbsoluteLayout.LayoutParams( (int)( 96*scale ), (int)( 96*scale ), (int)( 150*scale ), (int)( 675*scale ) ) );
		
		dealButton = new PlainSpriteButton( getContext( ) );
		dealButton.setNormalPressedDisabled( DrawableIds.dealNormal, DrawableIds.dealPressed, DrawableIds.dealDisabled );
		dealButton.setOnClickListener( pauseToggleListener );
		rootLayout.addView( dealButton, new AbsoluteLayout.LayoutParams( (int)( 96*scale ), (int)( 96*scale ), (int)( 252*scale ), (int)( 675*scale ) ) );
		
		standButton = new ClickableSpriteButton( getContext( ) );
		standButton.setNormalPressedDisabled( DrawableIds.standNormal, DrawableIds.standPressed, DrawableIds.standNormal );
		standButton.setOnClickListener( drawListener );
		rootLayout.addView( standButton, new AbsoluteLayout.LayoutParams( (int)( 96*scale ), (int)( 96*scale ), (int)( 354*scale ), (int)( 675*scale ) ) );

		// Five hold buttons spaced along y 406, each starting with setActive(false). Buttons 0 to
		// 2 use the holdCard listeners; buttons 3 and 4 are wired to betThreeListener and
		// betFourListener.
		holdButton0 = new SpriteButton( getContext( ) );
		holdButton0.setNormalPressedDisabled( DrawableIds.holdNormal, DrawableIds.holdPressed, DrawableIds.holdPressed );
		holdButton0.setOnClickListener( holdCard0Listener );
		holdButton0.setActive( false );
		rootLayout.addView( holdButton0, new AbsoluteLayout.LayoutParams( (int)( 86*scale ), (int)( 40*scale ), (int)( 20*scale ), (int)( 406*scale ) ) );

		holdButton1 = new SpriteButton( getContext( ) );
		holdButton1.setNormalPressedDisabled( DrawableIds.holdNormal, DrawableIds.holdPressed, DrawableIds.holdPressed );
		holdButton1.setOnClickListener( holdCard1Listener );
		holdButton1.setActive( false );
		rootLayout.addView( holdButton1, new AbsoluteLayout.LayoutParams( (int)( 86*scale ), (int)( 40*scale ), (int)( 110*scale ), (int)( 406*scale ) ) );

		holdButton2 = new SpriteButton( getContext( ) );
		holdButton2.setNormalPressedDisabled( DrawableIds.holdNormal, DrawableIds.holdPressed, DrawableIds.holdPressed );
		holdButton2.setOnClickListener( holdCard2Listener );
		holdButton2.setActive( false );
		rootLayout.addView( holdButton2, new AbsoluteLayout.LayoutParams( (int)( 86*scale ), (int)( 40*scale ), (int)( 198*scale ), (int)( 406*scale ) ) );

		holdButton3 = new SpriteButton( getContext( ) );
		holdButton3.setNormalPressedDisabled( DrawableIds.holdNormal, DrawableIds.holdPressed, DrawableIds.holdPressed );
		holdButton3.setOnClickListener( betThreeListener );
		holdButton3.setActive( false );
		rootLayout.addView( holdButton3, new AbsoluteLayout.LayoutParams( (int)( 86*scale ), (int)( 40*scale ), (int)( 286*scale ), (int)( 406*scale ) ) );

		holdButton4 = new SpriteButton( getContext( ) );
		holdButton4.setNormalPressedDisabled( DrawableIds.holdNormal, DrawableIds.holdPressed, DrawableIds.holdPressed );
		holdButton4.setOnClickListener( betFourListener );
		holdButton4.setActive( false );
		rootLayout.addView( holdButton4, new AbsoluteLayout.LayoutParams( (int)( 86*scale ), (int)( 40*scale ), (int)( 374*scale ), (int)( 406*scale ) ) );

		// ---------- rule ----------

		rulesLayout = new AbsoluteLayout( getContext( ) );
		rulesLayout.setBackgroundResource( DrawableIds.rulesBackground );
		
		// The rules layout is a separate tree shown only through rulesPopup; none of these
		// children are added to rootLayout.
		rulesImage = new ImageView( getContext( ) );
		rulesImage.setBackgroundResource( DrawableIds.rulesImage );
		rulesLayout.addView( rulesImage, new AbsoluteLayout.LayoutParams( (int)( 110*scale ), (int)( 116*scale ), (int)( 185*scale ), (int)( 187*scale ) ) );

		rulesSideImage = new ImageView( getContext( ) );
		// No background is set here, so this image stays empty until other code assigns one.
		rulesLayout.addView( rulesSideImage, new AbsoluteLayout.LayoutParams( (int)( 86*scale ), (int)( 116*scale ), (int)( 197*scale ), (int)( 187*scale ) ) );

		message1Text = new TextView( getContext( ) );
		// Uses textSize after the density rescaling above, because this line runs after that
		// rescaling.
		message1Text.setTextSize( textSize );
		rulesLayout.addView( message1Text, new AbsoluteLayout.LayoutParams( (int)( 480*scale ), (int)( 100*scale ), (int)( 30*scale ), (int)( 620*scale ) ) );

		message2Text = new TextView( getContext( ) );
		message2Text.setTextSize( textSize );
		rulesLayout.addView( message2Text, new AbsoluteLayout.LayoutParams( (int)( 480*scale ), (int)( 100*scale ), (int)( 30*scale ), (int)( 690*scale ) ) );

		ruleButton1 = new SpriteButton( getContext( ) );		
		ruleButton1.setNormalPressedDisabled( DrawableIds.closeNormal, DrawableIds.closePressed, DrawableIds.closeDisabled );		
		ruleButton1.setOnClickListener( playListener );
		rulesLayout.addView( ruleButton1, new AbsoluteLayout.LayoutParams( (int)( 90*scale ), (int)( 90*scale ), (int)( 370*scale ), (int)( 620*scale ) ) );

		ruleButton2 = new SpriteButton( getContext( ) );
		ruleButton2.setNormalPressedDisabled( DrawableIds.openWebNormal, DrawableIds.openWebPressed, DrawableIds.openWebDisabled );
		ruleButton2.setOnClickListener( lowChoiceListener );
		rulesLayout.addView( ruleButton2, new AbsoluteLayout.LayoutParams( (int)( 140*scale ), (int)( 80*scale ), (int)( 86*scale ), (int)( 338*scale ) ) );

		ruleButton3 = new SpriteButton( getContext( ) );		
		ruleButton3.setNormalPressedDisabled( DrawableIds.confirmNormal, DrawableIds.confirmPressed, DrawableIds.confirmDisabled );
		ruleButton3.setOnClickListener( leaderboardsListener );
		rulesLayout.addView( ruleButton3, new AbsoluteLayout.LayoutParams( (int)( 140*scale ), (int)( 80*scale ), (int)( 255*scale ), (int)( 338*scale ) ) );

		// Full-screen and created with focusable set to false, the same as the bottom, upper and
		// lower popups below.
		rulesPopup = new PopupWindow( rulesLayout, Config.screenWidth, Config.screenHeight, false );
		rulesPopup.setAnimationStyle( android.R.style.Animation_Translucent );

		SpriteButton restartButton = new SpriteButton( getContext( ) );
		restartButton.setNormalPressedDisabled( DrawableIds.restartNormal, DrawableIds.restartPressed, DrawableIds.restartNormal );		
		rootLayout.addView( restartButton, new AbsoluteLayout.LayoutParams( (int)( 80*scale ), (int)( 80*scale ), (int)( 22*scale ), (int)( 686*scale ) ) );
		restartButton.setOnClickListener( restartListener );
		
		bottomLayout = new AbsoluteLayout( getContext( ) );
		bottomLayout.setBackgroundResource( DrawableIds.dialogBackground );

		// The dismissButton variable is reused for three different layouts, with
		// closeDialogListener, dismissListener and dialogDismissListener respectively; every new
		// instance is added to its own layout before the variable is reassigned.
		SpriteButton dismissButton = new SpriteButton( getContext( ) );
		dismissButton.setNormalAndPressed( DrawableIds.closeNormal, DrawableIds.closePressed );
		dismissButton.setOnClickListener( closeDialogListener );
		bottomLayout.addView( dismissButton, new AbsoluteLayout.LayoutParams( (int)( 90*scale ), (int)( 90*scale ), (int)( 357*scale ), (int)( 178*scale ) ) );

		// setActive is called on the sound and vibration toggles near the end of init, once they
		// exist and the settings are loaded.
		soundToggle = new PlainSpriteButton( getContext( ) );
		soundToggle.setNormalPressedDisabled( DrawableIds.soundNormal, DrawableIds.soundPressed, DrawableIds.soundDisabled );
		soundToggle.setOnClickListener( soundToggleListener );
		bottomLayout.addView( soundToggle, new AbsoluteLayout.LayoutParams( (int)( 285*scale ), (int)( 68*scale ), (int)( 95*scale ), (int)( 240*scale ) ) );

		vibrationToggle = new PlainSpriteButton( getContext( ) );
		vibrationToggle.setNormalPressedDisabled( DrawableIds.vibrationNormal, DrawableIds.vibrationPressed, DrawableIds.vibrationDisabled );
		vibrationToggle.setOnClickListener( vibrateToggleListener );
		bottomLayout.addView( vibrationToggle, new AbsoluteLayout.LayoutParams( (int)( 285*scale ), (int)( 68*scale ), (int)( 95*scale ), (int)( 305*scale ) ) );

		SpriteButton achievementsButton = new SpriteButton( getContext( ) );
		achievementsButton.setNormalAndPressed( DrawableIds.achievementsNormal, DrawableIds.achievementsPressed );
		achievementsButton.setOnClickListener( optionsDialogListener );
		bottomLayout.addView( achievementsButton, new AbsoluteLayout.LayoutParams( (int)( 285*scale ), (int)( 68*scale ), (int)( 95*scale ), (int)( 365*scale ) ) );

		SpriteButton leaderboardsButton = new SpriteButton( getContext( ) );
		leaderboardsButton.setNormalAndPressed( DrawableIds.leaderboardsNormal, DrawableIds.leaderboardsPressed );
		leaderboardsButton.setOnClickListener( openWebListener );
		bottomLayout.addView( leaderboardsButton, new AbsoluteLayout.LayoutParams( (int)( 285*scale ), (int)( 68*scale ), (int)( 95*scale ), (int)( 425*scale ) ) );

		SpriteButton betResetButton = new SpriteButton( getContext( ) );
		betResetButton.setNormalAndPressed( DrawableIds.newGameNormal, DrawableIds.newGamePressed );
		betResetButton.setOnClickListener( confirmListener );
		bottomLayout.addView( betResetButton, new AbsoluteLayout.LayoutParams( (int)( 285*scale ), (int)( 68*scale ), (int)( 98*scale ), (int)( 485*scale ) ) );

		bottomPopup = new PopupWindow( bottomLayout, Config.screenWidth, Config.screenHeight, false );
		bottomPopup.setAnimationStyle( android.R.style.Animation_Translucent );

		
		// -------------- upper popup layout
		upperLayout = new AbsoluteLayout( context );
		upperLayout.setBackgroundResource( DrawableIds.dialogBackground );

		dismissButton = new SpriteButton( context );
		dismissButton.setNormalAndPressed( DrawableIds.closeNormal, DrawableIds.closePressed );
		dismissButton.setOnClickListener( dismissListener );
		upperLayout.addView( dismissButton, new AbsoluteLayout.LayoutParams( (int)( 90*scale ), (int)( 90*scale ), (int)( 357*scale ), (int)( 178*scale ) ) );

		
		ImageView upperImage = new ImageView( context );
		// When launchedFromPack is false, the image is still added to the layout but gets no
		// background.
		if( game.launchedFromPack ) {
			upperImage.setBackgroundResource( DrawableIds.packBadge );	
		}
		upperLayout.addView( upperImage, new AbsoluteLayout.LayoutParams( (int)( 280*scale ), (int)( 147*scale ), (int)( 100*scale ), (int)( 320*scale ) ) );		

		upperPopup = new PopupWindow( upperLayout, Config.screenWidth, Config.screenHeight, false );
		upperPopup.setAnimationStyle( android.R.style.Animation_Translucent );		
		
		// ------------- lower popup layout
		lowerLayout = new AbsoluteLayout( getContext( ) );
		lowerLayout.setBackgroundResource( DrawableIds.dialogBackground );

		dismissButton = new SpriteButton( getContext( ) );
		dismissButton.setNormalAndPressed( DrawableIds.closeNormal, DrawableIds.closePressed );
		dismissButton.setOnClickListener( dialogDismissListener );
		lowerLayout.addView( dismissButton, new AbsoluteLayout.LayoutParams( (int)( 90*scale ), (int)( 90*scale ), (int)( 357*scale ), (int)( 178*scale ) ) );

		// Each of the four choice buttons uses the same drawable for both its normal and pressed
		// states.
		SpriteButton lowerButton1 = new SpriteButton( getContext( ) );
		lowerButton1.setNormalAndPressed( DrawableIds.choice1, DrawableIds.choice1 );
		lowerButton1.setOnClickListener( choice1Listener );
		lowerLayout.addView( lowerButton1, new AbsoluteLayout.LayoutParams( (int)( 120*scale ), (int)( 140*scale ), (int)( 110*scale ), (int)( 250*scale ) ) );

		SpriteButton lowerButton2 = new SpriteButton( getContext( ) );
		lowerButton2.setNormalAndPressed( DrawableIds.choice2, DrawableIds.choice2 );
		lowerButton2.setOnClickListener( choice2Listener );
		lowerLayout.addView( lowerButton2, new AbsoluteLayout.LayoutParams( (int)( 120*scale ), (int)( 140*scale ), (int)( 250*scale ), (int)( 250*scale ) ) );

		SpriteButton lowerButton3 = new SpriteButton( getContext( ) );
		lowerButton3.setNormalAndPressed( DrawableIds.choice3, DrawableIds.choice3 );
		lowerButton3.setOnClickListener( choice3Listener );
		lowerLayout.addView( lowerButton3, new AbsoluteLayout.LayoutParams( (int)( 120*scale ), (int)( 140*scale ), (int)( 110*scale ), (int)( 400*scale ) ) );

		SpriteButton lowerButton4 = new SpriteButton( getContext( ) );
		lowerButton4.setNormalAndPressed( DrawableIds.choice4, DrawableIds.choice4 );
		lowerButton4.setOnClickListener( choice4Listener );
		lowerLayout.addView( lowerButton4, new AbsoluteLayout.LayoutParams( (int)( 120*scale ), (int)( 140*scale ), (int)( 250*scale ), (int)( 400*scale ) ) );

		lowerPopup = new PopupWindow( lowerLayout, Config.screenWidth, Config.screenHeight, false );
		lowerPopup.setAnimationStyle( android.R.style.Animation_Translucent );		

		// Called after every popup has been created.
		gameView.show( );

		
		// Added after gameView.show(), so it is later in child order and is drawn above the
		// children added before it.
		ImageView label = new ImageView( getContext( ) );			
		
		label.setBackgroundResource( DrawableIds.centerLabel );
		rootLayout.addView( label, new AbsoluteLayout.LayoutParams( (int)( 440*scale ), (int)( 176*scale ), (int)( 22*scale ), (int)( 220*scale ) ) );

		soundToggle.setActive( soundOn );
		vibrationToggle.setActive( vibrationOn );

		// A stored bet other than 1, 5, 10 or 25 is reset to 1 in memory, e.g. 3 becomes 1. This
		// method does not save that reset value.
		if( betMoney == 1 ) {
			bet1Button.setActive( true );
			bet5Button.setActive( false );
			bet10Button.setActive( false );
			bet25Button.setActive( false );
		}
		else if( betMoney == 5 ) { 
			bet1Button.setActive( false );
			bet5Button.setActive( true );
			bet10Button.setActive( false );
			bet25Button.setActive( false );
		}
		else if( betMoney == 10 ) {
			bet1Button.setActive( false );
			bet5Button.setActive( false );
			bet10Button.setActive( true );
			bet25Button.setActive( false );
		}
		else if( betMoney == 25 ) {
			bet1Button.setActive( false );
			bet5Button.setActive( false );
			bet10Button.setActive( false );
			bet25Button.setActive( true );
		}
		else {
			betMoney = 1;
			bet1Button.setActive( true );
			bet5Button.setActive( false );
			bet10Button.setActive( false );
			bet25Button.setActive( false );
		}

		// Applies the stored tile and also writes it back through game.saveTileModeSetting.
		setTileMode( tileMode );

		popupLayout = new LinearLayout( getContext( ) );
		popupLayout.setGravity( Gravity.CENTER );
		// The ad popup spans the full screen width and is 75 design units tall, e.g. 112 pixels at
		// scale 1.5.
		adPopup = new PopupWindow( popupLayout, Config.screenWidth, (int)( 75*scale ), false );
		adPopup.setAnimationStyle( android.R.style.Animation_Translucent );		
		adView = new AdView( game );
		adView.setAdSize( AdSize.BANNER );
		adView.setAdUnitId( "ca-app-pub-0000000000000000/0000000000" );
		adView.setAdListener( adListener );
		// The ad request is asynchronous, so adView can be added to the popup after loadAd is
		// called.
		adView.loadAd( new AdRequest.Builder().build( ) );		
		// The two -2 values are ViewGroup.LayoutParams.WRAP_CONTENT, so the ad keeps its own
		// banner size and the popup layout centres it.
		popupLayout.addView( adView, new AbsoluteLayout.LayoutParams( -2, -2, 0, 0 ) );			

	}

	/**
	 * adPopup is created in init, so calling this before init throws a NullPointerException.
	 */
	public final void hideAdPopup( ) {
		if( adPopup.isShowing( ) )
			adPopup.dismiss( );
	}	

	/**
	 * Unlike showAdPopup, this popup and the ones below are anchored to this view, but they use
	 * the same centred offsets.
	 */
	public final void showUpperPopup( ) {
		updatePopupOffsets( );
		upperPopup.showAtLocation( this, Gravity.NO_GRAVITY, popupOffsetX, popupOffsetY );
		upperPopup.update( );		
	}

	public final void showBottomPopup( ) {
		popupShowing = true;
		
		updatePopupOffsets( );
		bottomPopup.showAtLocation( this, Gravity.NO_GRAVITY, popupOffsetX, popupOffsetY );
		bottomPopup.update( );		
	}

	public final void showLowerPopup( ) {
		updatePopupOffsets( );
		lowerPopup.showAtLocation( this, Gravity.NO_GRAVITY, popupOffsetX, popupOffsetY );
		lowerPopup.update( );		
	}
	
	/**
	 * Only the bet is saved on pause, and only the bank is saved on resume.
	 */
	public final void onGamePause( ) {
		game.saveBetMoney( );
	}
	
	public final void onGameResume( ) {
		game.saveBankMoney( );
	}
	
	/**
	 * Shows the popup first, then posts an empty message with what 0 to uiHandler, to be delivered
	 * 10 ms later on that handler's thread.
	 */
	public final void showRulesPopup( ) {
		updatePopupOffsets( );
		rulesPopup.showAtLocation( this, Gravity.NO_GRAVITY, popupOffsetX, popupOffsetY );
		rulesPopup.update( );
		
		uiHandler.sendEmptyMessageDelayed( 0, 10 );
	}
	
	/**
	 * The sound is played only when soundOn is true, and the popup is dismissed in either case.
	 */
	public final void hideRulesPopup( ) {
		if( soundOn ) {
			SoundManager.play( SoundManager.SOUND_4 );
		}
		rulesPopup.dismiss( );	
	}

	
	
	
}
