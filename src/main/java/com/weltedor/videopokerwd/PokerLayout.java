/*
 * Builds and runs the video poker screen: a fixed-size AbsoluteLayout centered inside this
 * LinearLayout holds the title bar, result list, card panels, counters and the bet, hold and
 * action buttons, and four full-size popups (help, menu, options, paytable) plus an ad banner sit
 * on top of it. The constructor only creates the root container; init must run next, because it
 * stores the game, loads the saved settings and creates every child view and popup that the other
 * methods use. Settings such as bet, bank, tile mode, sound and vibration live in public fields
 * that the listener and handler objects share, since each of them is built with a reference to
 * this layout. Every show method first recomputes the centering offsets and then places its popup
 * at them, so popups line up with the centered board.
 */
package com.weltedor.videopokerwd;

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
import com.weltedor.ui3.ClickButton;
import com.weltedor.ui3.CounterView;
import com.weltedor.ui3.DisplayConfig;
import com.weltedor.ui3.StateButton;
import com.weltedor.ui3.SwitchButton;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Random;

/**
 * A LinearLayout whose only direct child is rootLayout; game views are added to rootLayout or to
 * the popup layouts, and click listeners and handlers are public fields so other classes can reach
 * them through this object.
 */
public final class PokerLayout extends LinearLayout 
{
	/**
	 * Static, so one sound manager and one vibrator are shared by every instance; both stay null
	 * until init assigns them.
	 */
	public static SoundManager soundPlayer = null;
	public static Vibrator vibrator = null;
	
	/**
	 * These match the first two cases handled by setTileMode, where 1 and 2 select the first and
	 * second background tiles.
	 */
	public static int tileModeOne = 1;
	public static int tileModeTwo = 2;
	
	public LinearLayout	popupLayout;
 	
	/**
	 * Filled in init; init also reads a second local copy of the metrics for the text-size
	 * calculation.
	 */
	DisplayMetrics displayMetrics;
	
	public StateButton 	betOneButton;
	public StateButton 	betFiveButton;
	public StateButton 	betTenButton;
	public StateButton 	betTwentyFiveButton;
	
	public ImageView	highlightImage;
	public ScrollView	scrollView;
	public ImageView 	backgroundImage;
	
	public PopupWindow 	helpPopup;
	public AbsoluteLayout  helpLayout;
	public AbsoluteLayout  optionsLayout;
	public ImageView	payImage;
	public ImageView	symbolImage;
     
	public SwitchButton	cashOutButton;
	public SwitchButton	dealButton;
	public SwitchButton	drawButton;
	
	public TextView messageText;
	public TextView statusText;
	
	public PopupWindow	menuPopup;
	public AbsoluteLayout  menuLayout;
	
	public PopupWindow 	paytablePopup;
	public AbsoluteLayout  paytableLayout;
	
	StateButton 	firstOptionButton;
	StateButton 	secondOptionButton;
      
	public ClickButton 	cardButtonOne;
	public ClickButton 	cardButtonTwo;
	public StateButton 	spinButton;
    
	public SwitchButton	choiceButtonA;
	public SwitchButton	choiceButtonB;
	public SwitchButton	choiceButtonC;
	public SwitchButton	choiceButtonD;
	public SwitchButton	choiceButtonE;
    
	public CounterView	bankCounter;
	public CounterView	betCounter;
	public CounterView	winCounter;
	    
	/**
	 * Pixel offsets of the centered design area inside this view, written by updateOffsets and
	 * read by every popup show call; they are negative when the view is smaller than the design
	 * size.
	 */
	int		offsetX;
	int 	offsetY;
	
	/**
	 * Last measured size of this view; only updateOffsets writes these, just before a popup is
	 * shown.
	 */
	public int 		width;	
	public int 		height;
	
	/**
	 * Read once when the object is built; every coordinate and size below is a design value
	 * multiplied by this factor and truncated by the int cast, e.g. 457 * scale for the panel row.
	 */
	double 	scale = DisplayConfig.DENSITY_SCALE;
	
	/**
	 * This listener and the ones below are created during field initialization with a reference to
	 * this layout, so they exist before init runs; init is where they are attached to buttons.
	 */
	AdListener adListener = new GameAdListener(this);
    
	public ZVideoPoker game = null;
	public PokerView  controller = null;
    
	public boolean  busy = false;
	
	boolean 	ready = true;
	
	public HideViewHandler 	touchListener = new HideViewHandler(this);
	public ResultHandler 	animator = new ResultHandler(this);
	
	public int 		playState = 0;
       
	public boolean 	isVisible = false;
	
	public AdView 		adView = null;
	public PopupWindow 	adPopup = null;
	
	public View.OnClickListener infoClickListener = new VersionClickListener(this);
	
	/**
	 * Starts as 22 design units times scale; init then rescales it by 240 / densityDpi before
	 * setting it on the help texts.
	 */
	public int 		textSize = (int)(22 * scale);
	
	public View.OnClickListener refreshClickListener = new ClosePopupListener(this);
		 
	public View.OnClickListener dismissClickListener = new DismissOptionsListener(this);
			  
	public PopupWindow optionsPopup = null;
	
	public int		menuSelection = 0;	
	public boolean  menuShown = false;
     
	public boolean soundEnabled = true;
	public boolean	vibrationEnabled = true;
	
	/**
	 * Defaults to 1, is overwritten from preferences in init, and is then reapplied and saved
	 * through setTileMode.
	 */
	public int 				tileMode = 1; 
	    
	/**
	 * After init this is one of 1, 5, 10 or 25; any other stored value is reset to 1 there, and
	 * exactly one bet button is shown as selected to match.
	 */
	public int 				betAmount = 1;

	/**
	 * init replaces this first with the saved preference and then, if it parses, with the first
	 * line of the options file.
	 */
	public int				bankAmount = 10000;
	
	public View.OnClickListener callAListener = new ShowExitDialogListener(this);
	
	public View.OnClickListener toggleSoundListener = new ToggleSoundListener(this);
	  
	public View.OnClickListener toggleVibrateListener = new ToggleVibrateListener(this);
	
	public View.OnClickListener startAutoListener = new StartAutoListener(this);
	 
	public View.OnClickListener dismissPopupListener = new DismissPopupListener(this);
			  
	public View.OnClickListener dismissSoundClickListener = new DismissSoundClickListener(this);
	
	public View.OnClickListener openWebListener = new OpenWebListener(this);
	
	public View.OnClickListener setModeAListener = new SetModeAListener(this);
			  
	public View.OnClickListener setModeBListener = new SetModeBListener(this);
	
	public View.OnClickListener startGameListener = new StartGameListener(this);
	
	public View.OnClickListener resetWinListener = new ResetWinListener(this);
	
	public View.OnClickListener selectFourClickListener = new SelectFourClickListener(this);
	
	public View.OnClickListener betClickListener = new BetClickListener(this);
	
	public View.OnClickListener bet3Listener = new Bet3Listener(this);
	        
	public View.OnClickListener holdClickListener = new HoldClickListener(this);
		 
	public View.OnClickListener holdSecondClickListener = new HoldSecondClickListener(this);
		 
	public View.OnClickListener holdThirdClickListener = new HoldThirdClickListener(this);
	
	public View.OnClickListener selectThreeClickListener = new SelectThreeClickListener(this);
	  
	public View.OnClickListener bet4Listener = new Bet4Listener(this);
		  
	public View.OnClickListener bet1Listener = new Bet1Listener(this); 
		  
	public View.OnClickListener bet5Listener = new Bet5Listener(this);
		 
	public View.OnClickListener bet10Listener = new Bet10Listener(this);
		  
	public View.OnClickListener bet25Listener = new Bet25Listener(this);
	
	public View.OnClickListener selectOneClickListener = new SelectOneClickListener(this);
		   
	public View.OnClickListener selectTwoClickListener = new SelectTwoClickListener(this);
	
	public View.OnClickListener dealClickListener = new DealClickListener(this);
			  
	public View.OnClickListener drawClickListener = new DrawClickListener(this);
	      
	/**
	 * Seeded with the current time, so each instance draws a different sequence.
	 */
	Random 	random = new Random(System.currentTimeMillis());
	
	/**
	 * Receives the delayed empty message that showHelp posts after the help popup appears.
	 */
	public  DealHandler handler = new DealHandler(this);
	
	public  int		 counterX = 0;
	public  int		 counterY = 0;
		
	public ShowCardHandler 	showCardHandler = new ShowCardHandler(this);
	public RoundCheckHandler roundCheckHandler = new RoundCheckHandler(this);
	
	int		winCount = 0;
	
	public WinHandler 	winHandler = new WinHandler(this);
	
	int 	frameCount = 0;
	
	public LoseHandler  loseHandler = new LoseHandler(this);
	
	/**
	 * A separate ToggleAutoListener instance from toggleAutoListener; init attaches this one to
	 * the spin button.
	 */
	public View.OnClickListener spinClickListener = new ToggleAutoListener(this);
	 
	public int				maxHold = 3; 
	    
	public  CountdownHandler countdownHandler = new CountdownHandler(this);
	  
	public View.OnClickListener toggleAutoListener = new ToggleAutoListener(this);
    
	Context 		context;
	
	/**
	 * Fixed-size container for the whole board; all absolute coordinates in init are relative to
	 * its top-left corner.
	 */
	AbsoluteLayout 	rootLayout;

	/**
	 * Only sets up the centered root container; no game views exist until init is called.
	 */
	public PokerLayout(Context context) 
	{
		
		super(context);
		
		this.context = context;		
		
		// Centering the single child means rootLayout sits (width - SCREEN_WIDTH) / 2 from the
		// left, which is the same offset updateOffsets computes for the popups.
		this.setGravity(Gravity.CENTER);
		
		rootLayout = new AbsoluteLayout(context); 
				
		// The root always has the design size SCREEN_WIDTH x SCREEN_HEIGHT, whatever the real
		// screen size; the surrounding LinearLayout supplies the centering.
		AbsoluteLayout.LayoutParams layoutParams = 
			new AbsoluteLayout.LayoutParams(DisplayConfig.SCREEN_WIDTH, DisplayConfig.SCREEN_HEIGHT, 0, 0);		
		this.addView(rootLayout, layoutParams);	
			
	}

	/**
	 * Shows the banner popup over the centered board, but does nothing until this layout is marked
	 * visible and init has created both the ad view and its popup.
	 */
	public final void showAdBanner() 
	{				
		if (!isVisible)
			return;
		
		if ((adView == null) || (adPopup == null))
			return;
		
		// Offsets are refreshed on every call because the view size can change between calls;
		// gravity 0 places the popup at the raw offsets.
		updateOffsets();
		adPopup.showAtLocation(rootLayout, 0, offsetX, offsetY);	
		adPopup.update();
	}
	
	/**
	 * Recomputes the centering offsets from the current view size; e.g. a 1080-pixel-wide view
	 * with a SCREEN_WIDTH of 480 gives offsetX = (1080 - 480) / 2 = 300. Before the first layout
	 * pass getWidth and getHeight return 0, so the offsets come out negative.
	 */
	private void updateOffsets()
	{
		width = this.getWidth();
		height = this.getHeight();
		
		offsetX = (width - DisplayConfig.SCREEN_WIDTH) / 2;
		offsetY = (height - DisplayConfig.SCREEN_HEIGHT) / 2;		
	}
	
	/**
	 * Dismisses the banner only if it is showing, so repeated calls do nothing; adPopup is created
	 * in init, so this needs init to have run.
	 */
	public final void hideAdBanner() 
	{
		if (adPopup.isShowing())
		{
			adPopup.dismiss();
		}
	}
	
	/**
	 * Values 1 to 4 select the matching tile drawable for the board background, and any other
	 * value falls back to the first tile.
	 */
	public final void setTileMode(int tile) 
	{		
		if (tile == 1) 	
		{
			rootLayout.setBackgroundResource(DrawableIds.TILE_1);
		}
		else if (tile == 2) 
		{
			rootLayout.setBackgroundResource(DrawableIds.TILE_2);
		} 
		else if (tile == 3)
		{
			rootLayout.setBackgroundResource(DrawableIds.TILE_3);
		}
		else if (tile == 4)
		{
			rootLayout.setBackgroundResource(DrawableIds.TILE_4);
		}
		else
		{
			rootLayout.setBackgroundResource(DrawableIds.TILE_1);
		}
		
		// The raw argument is stored even when it fell into the default branch, so an out-of-range
		// value is kept and saved as given.
		tileMode = tile;
		
		// save tile
		
		game.saveTileModeOption();
	}
	
	/**
	 * Builds the entire screen in a fixed order: it stores the game, loads settings, creates the
	 * views on rootLayout from back to front, creates the four popup layouts and the options
	 * screen, then syncs the button states with the loaded settings and starts the ad request.
	 * Children of an AbsoluteLayout are drawn in the order they are added, so later views cover
	 * earlier ones where they overlap.
	 */
	public final void init(ZVideoPoker entry) 
	{					
		game = entry;
		
		displayMetrics = this.getResources().getDisplayMetrics();
		
		// Each setting falls back to its default when the key is absent, e.g. BANK_MONEY defaults
		// to 100000.
		SharedPreferences prefs = entry.getSharedPreferences(DisplayConfig.PREFS_NAME, 0);
		
		soundEnabled = prefs.getBoolean("SOUND", true);
		vibrationEnabled = prefs.getBoolean("VIBRATION", true);
		
		tileMode = prefs.getInt("TILE_MODE", 1);
		betAmount = prefs.getInt("BET_MONEY", 1);
		bankAmount = prefs.getInt("BANK_MONEY", 100000);
				
		String path = entry.getFilesDir().getAbsolutePath();
	
		path += "option.txt";
		
		// data keeps its initial value if the file cannot be opened; readLine returns null on an
		// empty file.
		String data = "";
		
		BufferedReader in = null;
		try {
    		in = new BufferedReader(new InputStreamReader(new FileInputStream(path), "UTF8"));  
    		data = in.readLine();
    	} catch (Exception e) {
    		
    	} finally {
    		// The reader is closed in finally so it is released even when readLine throws; a close
    		// failure is ignored.
    		if (in != null) {
    			try {
    				in.close();
    			} catch (IOException e) {
    			}
    		}
    	}
		
		// If the file is missing or empty, or its first line is not a plain integer such as
		// "2500", parseInt throws, the exception is swallowed, and bankAmount keeps the preference
		// value.
		try {
			
			bankAmount = Integer.parseInt(data);
			
		} catch (Exception e) {
			
		}
			
		// Assigns the shared static sound manager and vibrator, replacing any set by an earlier
		// init.
		soundPlayer = new SoundManager(this.getContext());	
		vibrator = (Vibrator) entry.getSystemService(Context.VIBRATOR_SERVICE);		
		
		// A default background until setTileMode applies the saved tile near the end of init.
		rootLayout.setBackgroundResource(DrawableIds.TILE_1);
	
		// init background image
		
		backgroundImage = new ImageView(this.getContext());	    
	    backgroundImage.setBackgroundResource(DrawableIds.TITLE_BAR);
	    
	    // The title bar spans the full 480-unit design width, 5 units below the top.
	    AbsoluteLayout.LayoutParams backgroundLayout = new AbsoluteLayout.LayoutParams((int)(480 * scale), (int)(70 * scale), (int)(0 * scale), (int)(5 * scale));
	    rootLayout.addView(backgroundImage, backgroundLayout);  
	    
	    DisplayMetrics displayMetrics = this.getResources().getDisplayMetrics();
	    // Converts the size for the screen density, e.g. with scale 1.5 textSize starts at 33, and
	    // on a 480 dpi screen 33 * 240 / 480 = 16 after integer division; at 240 dpi it stays 33.
	    textSize = textSize * 240 / displayMetrics.densityDpi;	
	    	    
		// --------------------
	    // create logo button
	    
	    SwitchButton logoButton = new SwitchButton(context);	    
	    logoButton.setOnClickListener(infoClickListener);
	    
	    // ---------------------
	    // add game board view	      	    
	    
	    controller = new PokerView(this.getContext());
	    
	    // The board controller gets a back reference to this layout and is also registered with
	    // the game as its current state, so both objects can reach it.
	    controller.attach(this);	 
	    
	    entry.gameState = controller;	 	    	    
	    
	    // --------------------
	    // create result scroller
	    
	    scrollView = new ScrollView(this.getContext());	           
	    scrollView.setSmoothScrollingEnabled(true);
	    
	    // A 430 x 100 window at (24, 86) that scrolls the taller result-list image added to it
	    // below.
	    AbsoluteLayout.LayoutParams scrollLayout = new AbsoluteLayout.LayoutParams((int)(430 * scale), (int)(100 * scale), (int)(24 * scale), (int)(86 * scale));
	    rootLayout.addView(scrollView, scrollLayout);
	      	    
	    ImageView resultImage = new ImageView(this.getContext());           
	    resultImage.setBackgroundResource(DrawableIds.RESULT_LIST);	  		
	    scrollView.addView(resultImage);       
	    
	    // --------------------
	    // create result lable
	    
	    ImageView lableImage = new ImageView(this.getContext());           
	    lableImage.setBackgroundResource(DrawableIds.RESULT_FRAME);	    
	    
	    // The frame is added after the scroll view so it is drawn over it; at x 11 with width 460
	    // it reaches from 11 to 471, covering the scroll area from 24 to 454.
	    AbsoluteLayout.LayoutParams lableLayout = new AbsoluteLayout.LayoutParams((int)(460 * scale), (int)(100 * scale), (int)(11 * scale), (int)(86 * scale));
	    rootLayout.addView(lableImage, lableLayout);    
	    
	    // ----------------------
	    // add highlight image
	    
	    highlightImage = new ImageView(this.getContext());           
	    highlightImage.setBackgroundResource(DrawableIds.HIGHLIGHT);	    

	    // Starts hidden; only its visibility is set here.
	    AbsoluteLayout.LayoutParams highlightLayout = new AbsoluteLayout.LayoutParams((int)(38 * scale), (int)(52 * scale), (int)(221 * scale), (int)(150 * scale));	    
	    rootLayout.addView(highlightImage, highlightLayout);    
	    
	    highlightImage.setVisibility(View.INVISIBLE);
	    
	    // ---------------------
	    // add panel one
	    
	    ImageView reelOneImage = new ImageView(this.getContext());           
	    reelOneImage.setBackgroundResource(DrawableIds.PANEL_LEFT);	 
	    
	    // All three panels share y 457 and height 94; the middle one runs from 200 to 354, exactly
	    // where the right panel starts.
	    AbsoluteLayout.LayoutParams reelOneLayout = new AbsoluteLayout.LayoutParams((int)(154 * scale), (int)(94 * scale), (int)(38 * scale), (int)(457 * scale));	    
	    rootLayout.addView(reelOneImage, reelOneLayout);
	    
	    // ---------------------
	    // add panel two
	    
	    ImageView reelTwoImage = new ImageView(this.getContext());           
	    reelTwoImage.setBackgroundResource(DrawableIds.PANEL_MIDDLE);
	    
	    AbsoluteLayout.LayoutParams reelTwoLayout = new AbsoluteLayout.LayoutParams((int)(154 * scale), (int)(94 * scale), (int)(200 * scale), (int)(457 * scale));	   
	    rootLayout.addView(reelTwoImage, reelTwoLayout);
	    
	    // ---------------------
	    // add panel three
	    
	    ImageView reelThreeImage = new ImageView(this.getContext());           
	    reelThreeImage.setBackgroundResource(DrawableIds.PANEL_RIGHT);	    
	    
	    AbsoluteLayout.LayoutParams reelThreeLayout = new AbsoluteLayout.LayoutParams((int)(96 * scale), (int)(94 * scale), (int)(354 * scale), (int)(457 * scale));	   
	    rootLayout.addView(reelThreeImage, reelThreeLayout);
	    
	    // ------------------------
	    // add counters
	    
	    // win counter
	    
	    winCounter = new CounterView(this.getContext());
	    // Each counter gets 20 design units per digit: 7 digits in 140, 6 in 120, and 3 in 60.
	    winCounter.digitCount = 7;
	    
	    AbsoluteLayout.LayoutParams winLayout = new AbsoluteLayout.LayoutParams((int)(140 * scale), (int)(30 * scale), (int)(45 * scale), (int)(501 * scale));	   
	    rootLayout.addView(winCounter, winLayout);	           
	    
	    // bet counter
	    
	    betCounter = new CounterView(this.getContext());
	    betCounter.digitCount = 6;
	    
	    AbsoluteLayout.LayoutParams betLayout = new AbsoluteLayout.LayoutParams((int)(120 * scale), (int)(30 * scale), (int)(217 * scale), (int)(501 * scale));	   
	    rootLayout.addView(betCounter, betLayout);
	    
	    // bank counter
	    
	    bankCounter = new CounterView(this.getContext());
	    bankCounter.digitCount = 3;
	    
	    AbsoluteLayout.LayoutParams bankLayout = new AbsoluteLayout.LayoutParams((int)(60 * scale), (int)(30 * scale), (int)(372 * scale), (int)(501 * scale));	   
	    rootLayout.addView(bankCounter, bankLayout);	 
	    
	    // ----------------------
	    // create bet one button    
	    
	    betOneButton = new StateButton(this.getContext());                
	    // The three backgrounds are normal, pressed and selected; which bet button is selected is
	    // set after the settings are loaded, further down.
	    betOneButton.setBackgroundsWithSelected(DrawableIds.BET1_NORMAL, DrawableIds.BET1_PRESSED, DrawableIds.BET1_SELECTED);
	    betOneButton.setOnClickListener(bet1Listener);	      
	    
	    AbsoluteLayout.LayoutParams oneBetLayout = new AbsoluteLayout.LayoutParams((int)(104 * scale), (int)(54 * scale), (int)(80 * scale), (int)(567 * scale));	   
	    rootLayout.addView(betOneButton, oneBetLayout);	 
	    
	    // ----------------------
	    // create bet five button
	    
	    betFiveButton = new StateButton(this.getContext());                
	    betFiveButton.setBackgroundsWithSelected(DrawableIds.BET5_NORMAL, DrawableIds.BET5_PRESSED, DrawableIds.BET5_SELECTED);
	    betFiveButton.setOnClickListener(bet5Listener);	      
	    
	    AbsoluteLayout.LayoutParams fiveBetLayout = new AbsoluteLayout.LayoutParams((int)(104 * scale), (int)(54 * scale), (int)(151 * scale), (int)(567 * scale));	   
	    rootLayout.addView(betFiveButton, fiveBetLayout);
	    
	    // ----------------------
	    // create bet ten button
	    
	    betTenButton = new StateButton(this.getContext());                
	    betTenButton.setBackgroundsWithSelected(DrawableIds.BET10_NORMAL, DrawableIds.BET10_PRESSED, DrawableIds.BET10_SELECTED);
	    betTenButton.setOnClickListener(bet10Listener);	      
	    
	    AbsoluteLayout.LayoutParams tenBetLayout = new AbsoluteLayout.LayoutParams((int)(104 * scale), (int)(54 * scale), (int)(243 * scale), (int)(567 * scale));	   
	    rootLayout.addView(betTenButton, tenBetLayout);
	    
	    // ----------------------
	    // create bet twenty five button
	    
	    betTwentyFiveButton = new StateButton(this.getContext());                
	    betTwentyFiveButton.setBackgroundsWithSelected(DrawableIds.BET25_NORMAL, DrawableIds.BET25_PRESSED, DrawableIds.BET25_SELECTED);
	    betTwentyFiveButton.setOnClickListener(bet25Listener);	      
	    
	    AbsoluteLayout.LayoutParams twentyFiveBetLayout = new AbsoluteLayout.LayoutParams((int)(104 * scale), (int)(54 * scale), (int)(345 * scale), (int)(567 * scale));	   
	    rootLayout.addView(betTwentyFiveButton, twentyFiveBetLayout);
	    
	    // ------------------
	    // add card button one
	    
	    cardButtonOne = new ClickButton(this.getContext());
        // The normal drawable is reused as the selected image, so this button looks the same
        // selected or not.
        cardButtonOne.setBackgroundsWithSelected(DrawableIds.LEFT_BUTTON, DrawableIds.LEFT_BUTTON_PRESSED, DrawableIds.LEFT_BUTTON);
        cardButtonOne.setOnClickListener(resetWinListener);        
        
        AbsoluteLayout.LayoutParams cardOneLayout = new AbsoluteLayout.LayoutParams((int)(96 * scale), (int)(96 * scale), (int)(150 * scale), (int)(675 * scale));	   
	    rootLayout.addView(cardButtonOne, cardOneLayout);
	    
	    // ------------------
	    // add spin button
        
	    spinButton = new StateButton(this.getContext());
	    spinButton.setBackgroundsWithSelected(DrawableIds.SPIN_NORMAL, DrawableIds.SPIN_PRESSED, DrawableIds.SPIN_SELECTED);
	    spinButton.setOnClickListener(spinClickListener);
	      
        AbsoluteLayout.LayoutParams spinButtonLayout = new AbsoluteLayout.LayoutParams((int)(96 * scale), (int)(96 * scale), 
        		(int)(252 * scale), (int)(675 * scale));	   
	    rootLayout.addView(spinButton, spinButtonLayout);
	    
	    // ------------------
	    // add card button two	    
        
	    cardButtonTwo = new ClickButton(this.getContext());
        cardButtonTwo.setBackgroundsWithSelected(DrawableIds.RIGHT_BUTTON, DrawableIds.RIGHT_BUTTON_PRESSED, DrawableIds.RIGHT_BUTTON);
        cardButtonTwo.setOnClickListener(dealClickListener);        
	      
        AbsoluteLayout.LayoutParams cardTwoLayout = new AbsoluteLayout.LayoutParams(
        		(int)(96 * scale), (int)(96 * scale), (int)(354 * scale), (int)(675 * scale));	   
	    rootLayout.addView(cardButtonTwo, cardTwoLayout);

	    // ----------------------
	    // add button A
        
        choiceButtonA = new SwitchButton(context);
        // The five hold buttons sit on one row at y 406, with x positions 20, 110, 198, 286 and
        // 374 and a width of 86, and each starts inactive.
        choiceButtonA.setBackgroundsWithSelected(DrawableIds.HOLD_BUTTON, DrawableIds.HOLD_BUTTON_PRESSED, DrawableIds.HOLD_BUTTON_PRESSED);
        choiceButtonA.setOnClickListener(holdClickListener);
        choiceButtonA.setActive(false);
	      
        AbsoluteLayout.LayoutParams choiceButtonALayout = new AbsoluteLayout.LayoutParams(
        		(int)(86 * scale), (int)(40 * scale), (int)(20 * scale), (int)(406 * scale));	   
	    rootLayout.addView(choiceButtonA, choiceButtonALayout);
	    
	    // ----------------------
	    // add button B
	    
	    choiceButtonB = new SwitchButton(context);
        choiceButtonB.setBackgroundsWithSelected(DrawableIds.HOLD_BUTTON, DrawableIds.HOLD_BUTTON_PRESSED, DrawableIds.HOLD_BUTTON_PRESSED);
        choiceButtonB.setOnClickListener(holdSecondClickListener);
        choiceButtonB.setActive(false);
	       
        AbsoluteLayout.LayoutParams choiceButtonBLayout = new AbsoluteLayout.LayoutParams(
        		(int)(86 * scale), (int)(40 * scale), (int)(110 * scale), (int)(406 * scale));	   
	    rootLayout.addView(choiceButtonB, choiceButtonBLayout);
	    
	    // ----------------------
	    // add button C
	    
	    choiceButtonC = new SwitchButton(context);
        choiceButtonC.setBackgroundsWithSelected(DrawableIds.HOLD_BUTTON, DrawableIds.HOLD_BUTTON_PRESSED, DrawableIds.HOLD_BUTTON_PRESSED);
        choiceButtonC.setOnClickListener(holdThirdClickListener);
        choiceButtonC.setActive(false);
	      
        AbsoluteLayout.LayoutParams choiceButtonCLayout = new AbsoluteLayout.LayoutParams(
        		(int)(86 * scale), (int)(40 * scale), (int)(198 * scale), (int)(406 * scale));	   
	    rootLayout.addView(choiceButtonC, choiceButtonCLayout);
	    
	    // ----------------------
	    // add button D
	    
	    choiceButtonD = new SwitchButton(context);
        choiceButtonD.setBackgroundsWithSelected(DrawableIds.HOLD_BUTTON, DrawableIds.HOLD_BUTTON_PRESSED, DrawableIds.HOLD_BUTTON_PRESSED);
        choiceButtonD.setOnClickListener(bet3Listener);
        choiceButtonD.setActive(false);
	      
        AbsoluteLayout.LayoutParams choiceButtonDLayout = new AbsoluteLayout.LayoutParams(
        		(int)(86 * scale), (int)(40 * scale), (int)(286 * scale), (int)(406 * scale));	   
	    rootLayout.addView(choiceButtonD, choiceButtonDLayout);
	    
	    // ----------------------
	    // add button E
	    
	    choiceButtonE = new SwitchButton(context);
        choiceButtonE.setBackgroundsWithSelected(DrawableIds.HOLD_BUTTON, DrawableIds.HOLD_BUTTON_PRESSED, DrawableIds.HOLD_BUTTON_PRESSED);
        choiceButtonE.setOnClickListener(bet4Listener);
        choiceButtonE.setActive(false);
	      
        AbsoluteLayout.LayoutParams choiceButtonELayout = new AbsoluteLayout.LayoutParams(
        		(int)(86 * scale), (int)(40 * scale), (int)(374 * scale), (int)(406 * scale));	   
	    rootLayout.addView(choiceButtonE, choiceButtonELayout);	    	    
	    
	    // create help layout

	    helpLayout = new AbsoluteLayout(this.getContext());
	    helpLayout.setBackgroundResource(DrawableIds.HELP_BACKGROUND);
	    
	    payImage = new ImageView(this.getContext());             
	    payImage.setBackgroundResource(DrawableIds.PAY_IMAGE);	  
	          
	    AbsoluteLayout.LayoutParams payLayout = new AbsoluteLayout.LayoutParams((int)(110 * scale), (int)(116 * scale), (int)(185 * scale), (int)(187 * scale));	   
	    helpLayout.addView(payImage, payLayout);	
		      
	    symbolImage = new ImageView(this.getContext());                
	      
	    AbsoluteLayout.LayoutParams symbolLayout = new AbsoluteLayout.LayoutParams((int)(86 * scale), (int)(116 * scale), (int)(197 * scale), (int)(187 * scale));	   
	    helpLayout.addView(symbolImage, symbolLayout);	
	    
	    messageText = new TextView(this.getContext());
		// Uses the density-adjusted textSize computed above, so the text size must be computed
		// before this point.
		messageText.setTextSize(textSize);
	       
	    AbsoluteLayout.LayoutParams txtLayout = new AbsoluteLayout.LayoutParams((int)(480 * scale), (int)(100 * scale), (int)(30 * scale), (int)(620 * scale));	   
	    helpLayout.addView(messageText, txtLayout);		
	       
	    statusText = new TextView(this.getContext());
		statusText.setTextSize(textSize);
	      
        AbsoluteLayout.LayoutParams statusLayout = new AbsoluteLayout.LayoutParams((int)(480 * scale), (int)(100 * scale), (int)(30 * scale), (int)(690 * scale));	   
	    helpLayout.addView(statusText, statusLayout);
	    
	    // cash out button
	    
	    cashOutButton = new SwitchButton(this.getContext());                
	    cashOutButton.setBackgroundsWithSelected(DrawableIds.CLOSE_NORMAL, DrawableIds.CLOSE_PRESSED, DrawableIds.CLOSE_SELECTED);
	    // Like the deal and draw buttons below, this lives on the help layout and is reachable
	    // only while the help popup is shown.
	    cashOutButton.setOnClickListener(startGameListener);	      
	    
        AbsoluteLayout.LayoutParams cashLayout = new AbsoluteLayout.LayoutParams((int)(90 * scale), (int)(90 * scale), (int)(370 * scale), (int)(620 * scale));	   
	    helpLayout.addView(cashOutButton, cashLayout);
	    
	    // deal button
	    
        dealButton = new SwitchButton(this.getContext());                
        dealButton.setBackgroundsWithSelected(DrawableIds.DEAL_NORMAL, DrawableIds.DEAL_PRESSED, DrawableIds.DEAL_SELECTED);
        dealButton.setOnClickListener(setModeAListener);	      
	      
        AbsoluteLayout.LayoutParams dealLayout = new AbsoluteLayout.LayoutParams((int)(140 * scale), (int)(80 * scale), (int)(86 * scale), (int)(338 * scale));	   
	    helpLayout.addView(dealButton, dealLayout);
	    
	    // draw button
        
        drawButton = new SwitchButton(this.getContext());                
        drawButton.setBackgroundsWithSelected(DrawableIds.DRAW_NORMAL, DrawableIds.DRAW_PRESSED, DrawableIds.DRAW_SELECTED);
        drawButton.setOnClickListener(setModeBListener);	      
	      
        AbsoluteLayout.LayoutParams draw2Layout = new AbsoluteLayout.LayoutParams((int)(140 * scale), (int)(80 * scale), (int)(255 * scale), (int)(338 * scale));	   
	    helpLayout.addView(drawButton, draw2Layout);
	    
	    // create help popup
	    
	    helpPopup = new PopupWindow(helpLayout, DisplayConfig.SCREEN_WIDTH, DisplayConfig.SCREEN_HEIGHT, false);	
	    helpPopup.setAnimationStyle(android.R.style.Animation_Translucent);
	    
	    // ------------------------
	    // create call button
	    
	    SwitchButton callButton = new SwitchButton(this.getContext());
    	// Added directly to rootLayout, bottom left at (22, 686); its click starts the auto
    	// listener.
    	callButton.setBackgroundsWithSelected(DrawableIds.CALL_BUTTON, DrawableIds.CALL_BUTTON_PRESSED, DrawableIds.CALL_BUTTON);	          
    	
        AbsoluteLayout.LayoutParams callLayout = new AbsoluteLayout.LayoutParams((int)(80 * scale), (int)(80 * scale), (int)(22 * scale), (int)(686 * scale));	   
	    rootLayout.addView(callButton, callLayout);
	    
	    callButton.setOnClickListener(startAutoListener);
	    
	    // ----------------------
	    // create menu layout
	    
	    menuLayout = new AbsoluteLayout(this.getContext());
	    // The menu popup holds a close button and five option rows spaced about 60 to 65 units
	    // apart from y 240.
	    menuLayout.setBackgroundResource(DrawableIds.POPUP_BACKGROUND);
	    
	    SwitchButton buttonClose = new SwitchButton(this.getContext());
    	buttonClose.setBackgrounds(DrawableIds.CLOSE_NORMAL, DrawableIds.CLOSE_PRESSED);	
    	buttonClose.setOnClickListener(dismissPopupListener);
    	
        AbsoluteLayout.LayoutParams closeLayout = new AbsoluteLayout.LayoutParams((int)(90 * scale), (int)(90 * scale), (int)(357 * scale), (int)(178 * scale));	   
	    menuLayout.addView(buttonClose, closeLayout);
	    
	    // The sound and vibration rows are StateButtons so their selected image can show the
	    // loaded on or off setting; that state is applied after all views exist.
	    firstOptionButton = new StateButton(this.getContext());
	    firstOptionButton.setBackgroundsWithSelected(DrawableIds.SOUND_NORMAL, DrawableIds.SOUND_PRESSED, DrawableIds.SOUND_SELECTED);	          
	        
        AbsoluteLayout.LayoutParams firstLayout = new AbsoluteLayout.LayoutParams((int)(285 * scale), (int)(68 * scale), (int)(95 * scale), (int)(240 * scale));	   
	    menuLayout.addView(firstOptionButton, firstLayout);
	    
	    firstOptionButton.setOnClickListener(toggleSoundListener);
	    
	    secondOptionButton = new StateButton(this.getContext());
	    secondOptionButton.setBackgroundsWithSelected(DrawableIds.VIBRATION_NORMAL, DrawableIds.VIBRATION_PRESSED, DrawableIds.VIBRATION_SELECTED);	          
	    
      
        AbsoluteLayout.LayoutParams secondLayout = new AbsoluteLayout.LayoutParams((int)(285 * scale), (int)(68 * scale), (int)(95 * scale), (int)(305 * scale));	   
	    menuLayout.addView(secondOptionButton, secondLayout);
	    
	    secondOptionButton.setOnClickListener(toggleVibrateListener);
	    
	    SwitchButton buttonThree = new SwitchButton(this.getContext());
    	buttonThree.setBackgrounds(DrawableIds.MENU_THIRD, DrawableIds.MENU_THIRD_PRESSED);	          
       
        AbsoluteLayout.LayoutParams threeLayout = new AbsoluteLayout.LayoutParams((int)(285 * scale), (int)(68 * scale), (int)(95 * scale), (int)(365 * scale));	   
	    menuLayout.addView(buttonThree, threeLayout);
	    
	    buttonThree.setOnClickListener(dismissSoundClickListener);	 
	    
	    SwitchButton buttonFour = new SwitchButton(this.getContext());
	    buttonFour.setBackgrounds(DrawableIds.MENU_FOURTH, DrawableIds.MENU_FOURTH_PRESSED);	          
	      
        AbsoluteLayout.LayoutParams autoLayout = new AbsoluteLayout.LayoutParams((int)(285*scale), (int)(68*scale), (int)(95*scale), (int)(425*scale));	   
	    menuLayout.addView(buttonFour, autoLayout);
	     
	    buttonFour.setOnClickListener(openWebListener);
	    
	    SwitchButton buttonFive = new SwitchButton(this.getContext());
	    buttonFive.setBackgrounds(DrawableIds.MENU_FIFTH, DrawableIds.MENU_FIFTH_PRESSED);	          
	       
        AbsoluteLayout.LayoutParams reportLayout = new AbsoluteLayout.LayoutParams((int)(285 * scale), (int)(68 * scale), (int)(98 * scale), (int)(485 * scale));	   
	    menuLayout.addView(buttonFive, reportLayout);
	     
	    buttonFive.setOnClickListener(callAListener);
	 
	    // Full-size, not focusable, and shown at the centering offsets by showMenu.
	    menuPopup = new PopupWindow(menuLayout, DisplayConfig.SCREEN_WIDTH, DisplayConfig.SCREEN_HEIGHT, false);	
	    menuPopup.setAnimationStyle(android.R.style.Animation_Translucent);   
	    
	    // -----------------------
	    // create option layout 
	    
	    optionsLayout = new AbsoluteLayout(context);
	    optionsLayout.setBackgroundResource(DrawableIds.POPUP_BACKGROUND);
	    
	    SwitchButton optionsCloseButton = new SwitchButton(context);
	    optionsCloseButton.setBackgrounds(DrawableIds.CLOSE_NORMAL, DrawableIds.CLOSE_PRESSED);	
	    optionsCloseButton.setOnClickListener(dismissClickListener);
	    
        AbsoluteLayout.LayoutParams optionsCloseLayout = new AbsoluteLayout.LayoutParams((int)(90 * scale), (int)(90 * scale), (int)(357 * scale), (int)(178 * scale));	   
	    optionsLayout.addView(optionsCloseButton, optionsCloseLayout);
	    
	    ImageView optionsImage = new ImageView(context);
	    
	    // The options image gets a background only when the game reports fromPack; otherwise an
	    // empty image view still takes the same space.
	    if (entry.fromPack)
		{
		    optionsImage.setBackgroundResource(DrawableIds.OPTIONS_IMAGE);	  
		}
	    
	    AbsoluteLayout.LayoutParams optionsImageLayout = new AbsoluteLayout.LayoutParams((int)(280 * scale), (int)(147 * scale), (int)(100 * scale), (int)(320 * scale));	    
	    optionsLayout.addView(optionsImage, optionsImageLayout);
	    
	    optionsPopup = new PopupWindow(optionsLayout, DisplayConfig.SCREEN_WIDTH, DisplayConfig.SCREEN_HEIGHT, false);	
	    optionsPopup.setAnimationStyle(android.R.style.Animation_Translucent); 	    
	   
	    //------------------------
	    // create paytable layout
	    
	    paytableLayout = new AbsoluteLayout(this.getContext());
	    paytableLayout.setBackgroundResource(DrawableIds.POPUP_BACKGROUND);
	    
	    SwitchButton closeButton = new SwitchButton(this.getContext());
	    closeButton.setBackgrounds(DrawableIds.CLOSE_NORMAL, DrawableIds.CLOSE_PRESSED);	 
	    // The paytable close button gets its own listener instance created here instead of a
	    // shared field.
	    closeButton.setOnClickListener(new DismissClickListener(this));
	    
        AbsoluteLayout.LayoutParams closePayLayout = new AbsoluteLayout.LayoutParams((int)(90 * scale), (int)(90 * scale), (int)(357 * scale), (int)(178 * scale));	   
	    paytableLayout.addView(closeButton, closePayLayout);	  
	    
	    SwitchButton oneButton = new SwitchButton(this.getContext());
	    // Normal and pressed use the same drawable, so these four choice tiles show no press
	    // feedback; they form a 2 x 2 grid at x 110 and 250 and y 250 and 400.
	    oneButton.setBackgrounds(DrawableIds.CHOICE_1, DrawableIds.CHOICE_1);	 
	    oneButton.setOnClickListener(selectOneClickListener);
    	          
	    AbsoluteLayout.LayoutParams oneLayout = new AbsoluteLayout.LayoutParams((int)(120 * scale), (int)(140 * scale), (int)(110 * scale), (int)(250 * scale));	   
	    paytableLayout.addView(oneButton, oneLayout);
	    
	    SwitchButton twoButton = new SwitchButton(this.getContext());
	    twoButton.setBackgrounds(DrawableIds.CHOICE_2, DrawableIds.CHOICE_2);	 
	    twoButton.setOnClickListener(selectTwoClickListener);
  
        AbsoluteLayout.LayoutParams twoLayout = new AbsoluteLayout.LayoutParams((int)(120 * scale), (int)(140 * scale), (int)(250 * scale), (int)(250 * scale));	   
	    paytableLayout.addView(twoButton, twoLayout);
	    
	    SwitchButton threeButton = new SwitchButton(this.getContext());
	    threeButton.setBackgrounds(DrawableIds.CHOICE_3, DrawableIds.CHOICE_3);	 
	    threeButton.setOnClickListener(selectThreeClickListener);
	        
        AbsoluteLayout.LayoutParams threePayLayout = new AbsoluteLayout.LayoutParams((int)(120 * scale), (int)(140 * scale), (int)(110 * scale), (int)(400 * scale));	   
	    paytableLayout.addView(threeButton, threePayLayout);
	    
	    SwitchButton fourButton = new SwitchButton(this.getContext());
	    fourButton.setBackgrounds(DrawableIds.CHOICE_4, DrawableIds.CHOICE_4);	 
	    fourButton.setOnClickListener(selectFourClickListener);
	          
        AbsoluteLayout.LayoutParams fourLayout = new AbsoluteLayout.LayoutParams((int)(120 * scale), (int)(140 * scale), (int)(250 * scale), (int)(400 * scale));	   
	    paytableLayout.addView(fourButton, fourLayout);
	    
	    // Like the other popups it is full design size and not focusable, and showPaytable places
	    // it.
	    paytablePopup = new PopupWindow(paytableLayout, DisplayConfig.SCREEN_WIDTH, DisplayConfig.SCREEN_HEIGHT, false);	
	    paytablePopup.setAnimationStyle(android.R.style.Animation_Translucent); 
	    
	    // set up board view
	    
	    controller.showTable();
	    
	    // add board overlay image
	    
	    ImageView showButton = new ImageView(this.getContext());           
	    showButton.setBackgroundResource(DrawableIds.BOARD_OVERLAY);	    
	    
	    // Covers the 440 x 176 board area at (22, 220).
	    AbsoluteLayout.LayoutParams showButtonLayout = new AbsoluteLayout.LayoutParams((int)(440 * scale), (int)(176 * scale), (int)(22 * scale), (int)(220 * scale));	   
	    rootLayout.addView(showButton, showButtonLayout);
		
	    // --------------------
	    // setup sound and vibration state of popup menu
	    
	    firstOptionButton.setActive(soundEnabled);
	    secondOptionButton.setActive(vibrationEnabled);
	    
	    // -------------------
	    // setup bet amount
	    
	    if (betAmount == 1)
	    {
	    	betOneButton.setActive(true);
 		   	betFiveButton.setActive(false);
 		   	betTenButton.setActive(false);
 		   	betTwentyFiveButton.setActive(false);
	    }
	    else if (betAmount == 5)
	    {
	    	betOneButton.setActive(false);
 		   	betFiveButton.setActive(true);
 		   	betTenButton.setActive(false);
 		   	betTwentyFiveButton.setActive(false);	    	
	    }
	    else if (betAmount == 10)
	    {
	    	betOneButton.setActive(false);
 		   	betFiveButton.setActive(false);
 		   	betTenButton.setActive(true);
 		   	betTwentyFiveButton.setActive(false);	    	
	    }
	    else if (betAmount == 25)
	    {
	    	betOneButton.setActive(false);
 		   	betFiveButton.setActive(false);
 		   	betTenButton.setActive(false);
 		   	betTwentyFiveButton.setActive(true);	    	
	    }
	    else
	    {
	    	// Any unsupported stored bet, e.g. 7, is replaced by 1 so the buttons and the field
	    	// agree.
	    	betAmount = 1;
	    	
	    	betOneButton.setActive(true);
 		   	betFiveButton.setActive(false);
 		   	betTenButton.setActive(false);
 		   	betTwentyFiveButton.setActive(false);
	    }
	    
	    // ------------------------
	    // apply background tile
	    
	    setTileMode(tileMode);
	    
	    // setup ad popup
	   
	    popupLayout = new LinearLayout(this.getContext());
	    popupLayout.setGravity(Gravity.CENTER);
	    
	    // The banner popup spans the full design width and is 75 units tall; showAdBanner
	    // positions it.
	    adPopup = new PopupWindow(popupLayout, DisplayConfig.SCREEN_WIDTH, (int)(75 * scale), false);	
		adPopup.setAnimationStyle(android.R.style.Animation_Translucent);
		
		// create ad view
	    
	    adView = new AdView(entry);
	    adView.setAdSize(AdSize.BANNER);	    
	    adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");	     	      
	    adView.setAdListener(adListener);
	    	    	     
		// Initiate a generic request to load it with an ad
	    AdRequest adRequest = new AdRequest.Builder().build();
	    adView.loadAd(adRequest);
	  
	    // The banner is put into the popup's content layout, so showing or dismissing adPopup
	    // shows or hides the ad.
	    popupLayout.addView(adView, new AbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 0, 0));
	}
	
	/**
	 * Shows the options popup over the centered board at freshly computed offsets.
	 */
	public final void showOptionsPanel()
    {	        
        updateOffsets();
        optionsPopup.showAtLocation(PokerLayout.this, 0, offsetX, offsetY);	
	    optionsPopup.update();
    }
	
	/**
	 * Saving the bet is left to the game object.
	 */
	public final void onFirstAction()
    {	        
        game.saveBetMoney();
    }
	
    /**
     * Saving the bank is left to the game object.
     */
    public final void onSecondAction()
    {	        
        game.saveBankMoney();
    }
    
    /**
     * Marks the menu as shown before displaying it; nothing in this class clears menuShown.
     */
    public final void showMenu()
    {	        
        menuShown = true;
        
        updateOffsets();
        
        menuPopup.showAtLocation(PokerLayout.this, 0, offsetX, offsetY);	
	    menuPopup.update();
    }
    
    /**
     * Shows the paytable popup at the current centering offsets.
     */
    public final void showPaytable()
    {	        
        updateOffsets();
        paytablePopup.showAtLocation(PokerLayout.this, 0, offsetX, offsetY);	
	    paytablePopup.update();
    }
    
    /**
     * After the help popup is placed, an empty message (what = 0) is sent to the deal handler with
     * a 10 ms delay, so its work runs after the popup is on screen.
     */
    public final void showHelp()
    {
        updateOffsets();
        helpPopup.showAtLocation(PokerLayout.this, 0, offsetX, offsetY);	
	    helpPopup.update();
	    
	    handler.sendEmptyMessageDelayed(0, 10);
    }
    
    /**
     * Plays the select sound only when sound is enabled, then dismisses the help popup.
     */
    public final void hideHelp()
    {
    	 if (soundEnabled)
         	SoundManager.playSound(SoundManager.SOUND_SELECT);
         			
    	 helpPopup.dismiss();
    }
}
