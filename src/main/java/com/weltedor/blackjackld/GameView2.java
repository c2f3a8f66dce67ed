/*
 * Builds the blackjack screen: a design-sized absolute layout holding the bet buttons, chip
 * buttons, deal button and banner image, plus full-screen options, info and help popups and a
 * banner ad popup. The constructor only creates the empty carrier, and initialize must then run
 * once with the owning activity before setTileMode or any show or hide method, because it creates
 * the table, every widget and every popup those methods use. initialize loads the settings from
 * shared preferences and an older text file, then builds the widgets and wires each one to a
 * listener field that holds this view. The show methods re-measure the view on each call and
 * offset each popup so it lines up with the centred design frame. The sound manager and vibrator
 * are static, so all instances share whatever the last initialize call set.
 */
package com.weltedor.blackjackld;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.weltedor.uikit.BitmapLoader;
import com.weltedor.uikit.ImageButton;
import com.weltedor.uikit.NumberDisplayView;
import com.weltedor.uikit.SwitchImageButton;
import com.weltedor.uikit.ToggleImageButton;
import com.weltedor.uikit.UiConstants;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

// Layout surface for the other views: the game table
// and the options/info/help popups.
public final class GameView2 extends LinearLayout {
	// Toolbox for user
	public SwitchImageButton soundToggle;
	/**
	 * Both toggles live on optionsLayout and take their starting state from soundEnabled and
	 * vibrationEnabled at the end of initialize.
	 */
	public SwitchImageButton vibrationToggle;
	
	/**
	 * Loaded once in initialize and started on whichever bet button matches betMoney.
	 */
	Animation flashAnimation;

	// User interface elements
	public ImageView bannerImage;
	/**
	 * Content of adPopup; it holds the AdView at wrap_content size, centred horizontally at the
	 * top.
	 */
	public LinearLayout adContainer;

	/**
	 * Background views of the three full-screen popups, each the size of the design screen.
	 */
	public AbsoluteLayout optionsLayout;
	public AbsoluteLayout helpLayout;
	public AbsoluteLayout infoLayout;
	
	/**
	 * Context given to the constructor; the ad container is later built from it.
	 */
	Context context;
	/**
	 * Carrier with fixed design size at 0,0; the banner image, bet buttons, chips and deal button
	 * are placed on it at scaled absolute positions, and it anchors adPopup.
	 */
	AbsoluteLayout mainLayout;

	/**
	 * Created in initialize in one row at y 374 (scaled), each 95 by 107; chipOne to chipFour
	 * start inactive and chipFive starts active.
	 */
	public ToggleImageButton chipOne;
	public ToggleImageButton chipTwo;
	public ToggleImageButton chipThree;
	public ToggleImageButton chipFour;
	public ToggleImageButton chipFive;

	/**
	 * Created in initialize in one column at x 45, each 62 by 58, stacked 58 apart so they touch.
	 */
	public ToggleImageButton bet1Button;
    public ToggleImageButton bet5Button;
    public ToggleImageButton bet10Button;
    public ToggleImageButton bet50Button;
    public ToggleImageButton bet100Button;

    /**
     * Created in initialize with value 0 and digit counts 2, 2, 3, 2, 3 and 6 in declaration
     * order.
     */
    public NumberDisplayView leftStack;
    public NumberDisplayView centerStack;
    public NumberDisplayView rightStack;
    public NumberDisplayView topStack;
    public NumberDisplayView bottomStack;
    public NumberDisplayView extraStack;
	
	// Screen metrics
	DisplayMetrics metrics;
	
	/**
	 * Current size of this view, refreshed by updateOffsets before each popup is shown; both stay
	 * 0 until the first call.
	 */
	public int viewWidth;
	public int viewHeight;
	
	/**
	 * Half the gap between the real view size and the design screen size; negative when the view
	 * is smaller than the design size.
	 */
	int offsetX;
	int offsetY;
	
	// Layout resolution correction
	double scale = UiConstants.DENSITY_SCALE;

    // Audio/video-related checkbox states
    public boolean soundEnabled = true;
    /**
     * initialize overwrites this from preferences, where the default is true rather than this
     * field's false.
     */
    public boolean vibrationEnabled = false;

    // Tileset selection
    public int tileMode = 0;

    // Preferences
    public int betMoney = 100;
    /**
     * initialize overwrites this, first from preferences and then from the option file when its
     * first line parses as an int.
     */
    public int bankMoney = 100000;

	/**
	 * Every listener receives this view; field initialisers run after the LinearLayout constructor
	 * and before the constructor body, so context and mainLayout are still null when these objects
	 * are created.
	 */
	public View.OnClickListener dealListener = new OptionsOpenListener(this);
	public View.OnClickListener koreanListener = new BetSaveListener(this);

	/**
	 * Attached to the close button of the info popup.
	 */
	public View.OnClickListener infoCloseListener = new AdDismissListener(this);

	/**
	 * The help popup's close button and its four tutorial items use these five listeners.
	 */
	public View.OnClickListener helpCloseListener = new ConfirmCancelListener(this);
	public View.OnClickListener helpItem8Listener = new ChipOneListener(this);
	public View.OnClickListener helpItem9Listener = new ChipTwoListener(this);
	public View.OnClickListener helpItem10Listener= new ChipThreeListener(this);
	public View.OnClickListener helpItem11Listener= new ChipFourListener(this);

	/**
	 * Attached in order to the close, sound, vibration, table design, soft reset and hard reset
	 * buttons of the options popup.
	 */
	public View.OnClickListener optionsCloseListener = new DialogDismissListener(this);
	public View.OnClickListener soundToggleListener = new SoundToggleListener(this);
	public View.OnClickListener vibrationToggleListener = new VibrationToggleListener(this);
	public View.OnClickListener optionsItem3Listener = new DismissAndAdvanceListener(this);
	public View.OnClickListener optionsItem4Listener = new WebHelpListener(this);
	public View.OnClickListener optionsItem5Listener = new ExitPromptListener(this);
	
	/**
	 * One listener per bet denomination button, wired in initialize.
	 */
	public View.OnClickListener bet100Listener = new Bet100Listener(this);
	public View.OnClickListener bet50Listener  = new Bet50Listener(this);
	public View.OnClickListener bet10Listener  = new Bet10Listener(this);
	public View.OnClickListener bet5Listener   = new Bet5Listener(this);
	public View.OnClickListener bet1Listener   = new Bet1Listener(this);

	/**
	 * chipOne to chipFour take the first four, chipFive takes chipFiveListener.
	 */
	public View.OnClickListener chipOneListener   = new SplitListener(this);
	public View.OnClickListener chipTwoListener   = new DoubleDownListener(this);
	public View.OnClickListener chipThreeListener  = new StandListener(this);
	public View.OnClickListener chipFiveListener     = new DealListener(this);
	public View.OnClickListener chipFourListener    = new HitListener(this);
	
	// Handlers for delayed tasks
	public DelayedCheckHandler timerTask = new DelayedCheckHandler(this);
	/**
	 * Built with this view like the listeners; this class never posts anything to either handler.
	 */
	public DelayedSaveHandler dealTask = new DelayedSaveHandler(this);
	
	// Direct-access special effects
	public static SoundManager sound = null;
	/**
	 * Static, so a later initialize on another instance replaces the vibrator for all; null until
	 * initialize runs.
	 */
	public static Vibrator vibrator = null;
	
	// Ad loading state
	boolean active = true;
	/**
	 * showBanner shows the ad popup only while this is true; nothing in this class sets it.
	 */
	public boolean adReady = false;
	public int pending = 0;

	// Banner ad
	public AdView adView = null;
	/**
	 * Passed to adView in initialize so ad load events reach this view.
	 */
	AdListener adListener = new AdStateListener(this);

	// Ad popup
	public PopupWindow adPopup = null;
	
	// Popups for currently visible views
	public PopupWindow optionsPopup = null;
	/**
	 * Created in initialize, so any show method called before then dereferences null.
	 */
	public PopupWindow helpPopup = null;
	public PopupWindow infoPopup = null;

	// Topmost Popup State
	public boolean optionsShown = false;
	
	// Owning activity
	public ZBlackjack game = null;
	
	// Direct access to game view
	public GameView table = null;

	/**
	 * Only creates the empty carrier; initialize must follow before any widget or popup exists.
	 */
	public GameView2(Context _context) {
		super(_context);

		// Kept for building the ad container later in initialize.
		context = _context;

		// When this view is larger than the design size, CENTER places the carrier in the middle,
		// leaving the margins that updateOffsets computes.
		setGravity(Gravity.CENTER);

		// View are already loaded; this is only a carrier
		mainLayout = new AbsoluteLayout(_context);

		// Design-sized frame at the origin; every absolute position used in initialize is measured
		// inside this frame.
		AbsoluteLayout.LayoutParams detailFrame_params = new AbsoluteLayout.LayoutParams(
				UiConstants.screenWidth, UiConstants.screenHeight, 0, 0);

		addView(mainLayout, detailFrame_params);
	}
	
	/**
	 * Uses getWidth and getHeight, which are only non-zero after layout, so popups should not be
	 * shown before the view has been measured.
	 */
	private void updateOffsets() {
		((WindowManager) this.getContext().getSystemService(
		    Context.WINDOW_SERVICE)).getDefaultDisplay();

		// Sets offsets so popups align to full screen
		viewWidth = this.getWidth();
		viewHeight = this.getHeight();
		
		// With a design width of 800 and a view 1280 wide, offsetX = (1280 - 800) / 2 = 240, the
		// left edge of the centred carrier.
		offsetX = (viewWidth - UiConstants.screenWidth) / 2;
		offsetY = (viewHeight - UiConstants.screenHeight) / 2;
	}
	
	/**
	 * Shows the ad only after an ad is ready and initialize has created adView and adPopup;
	 * otherwise nothing changes, including the banner image.
	 */
	public final void showBanner() {
        // Open ad popup if ready and willing
		if(adReady && adView != null && adPopup != null) {
			// Hide drawn ad to prevent ghost images
			bannerImage.setVisibility(View.INVISIBLE);

			// Align popup to full screen
			updateOffsets();

			// Show/refresh popup
			adPopup.showAtLocation(mainLayout, Gravity.NO_GRAVITY
					, offsetX + (int)(160.0 * scale), offsetY);
			// showAtLocation has no effect on a popup that is already showing, so update refreshes
			// the visible popup instead.
			adPopup.update();
		}
	}
	
	/**
	 * Maps 1 to table_base, 2 to table_1, 3 to table_2, 4 to table_3 and any other value to
	 * table_base; it needs table and game, so it works only after initialize.
	 */
	public final void setTileMode(int _tile) {
		// Set background to selected tile
		if (_tile == 1) {
			// The bitmap is assigned straight onto the table's field, and table.draw below is what
			// makes the change visible.
			table.background = BitmapLoader.loadScaledBitmap(
					table.getResources(), 
	                R.drawable.table_base
	                );
		} else if (_tile == 2) {
			table.background = BitmapLoader.loadScaledBitmap(
					table.getResources(), 
	                R.drawable.table_1
	                );
		} else if (_tile == 3) {
			table.background = BitmapLoader.loadScaledBitmap(
					table.getResources(), 
	                R.drawable.table_2
	                );
		} else if (_tile == 4) {
			table.background = BitmapLoader.loadScaledBitmap(
					table.getResources(), 
	                R.drawable.table_3
	                );
		} else {
			// Out-of-range values such as 0 or 7 also show the base table, but tileMode below
			// keeps the raw value.
			table.background = BitmapLoader.loadScaledBitmap(
					table.getResources(), 
	                R.drawable.table_base
	                );
		}
		
		// Redraw view to show change
		table.draw();

		// Record for reference & game save
		tileMode = _tile;
		// Called after tileMode is set, so it saves the value passed in even when that value fell
		// back to the base table.
		game.saveTileMode();
	}

	/**
	 * Calling this twice adds a second copy of every widget to mainLayout and replaces the popups,
	 * so it should run once.
	 */
	public final void initialize(ZBlackjack _game) {
		// Synchs views to game
		game = _game;
		
		// Set up sound effects
		sound = new SoundManager(this.getContext());

		// Set up vibration
		vibrator = (Vibrator) game.getSystemService(Context.VIBRATOR_SERVICE);

		// Get metrics for screen decode
		metrics = this.getResources().getDisplayMetrics();

		// Load settings
		SharedPreferences options =  game.getSharedPreferences(UiConstants.packageOptionName, 0);

		// Defaults when a key is missing: sound on, vibration on, tile 1, bet 100 and bank 100000.
		soundEnabled = options.getBoolean("SOUND", true);
		vibrationEnabled = options.getBoolean("VIBRATION", true);
		tileMode = options.getInt("TILE_MODE", 1);
		betMoney = options.getInt("BET_MONEY", 100);
		bankMoney = options.getInt("BANK_MOMEY", 100000);

		// Load old-style saves onto shared preferences
		String filePath = game.getFilesDir().getAbsolutePath() + "option.txt";
		// Stays empty when the file cannot be opened, and parsing an empty string throws, so the
		// bank from preferences is kept.
		String config = "";

		// Declared outside the try so the finally block can close it.
		BufferedReader br = null;
		try {
			// Only the first line is read; on an empty file readLine returns null, and
			// parseInt(null) throws NumberFormatException.
			br = new BufferedReader(
					new InputStreamReader(new FileInputStream(filePath), "UTF8"));
			config = br.readLine();
			// The result is thrown away; this only checks the line, and config keeps the text read
			// even when the check fails.
			Integer.parseInt(config);

			// The finally block closes the reader a second time, which BufferedReader treats as a
			// no-op.
			br.close();

		} catch (IOException e) {
			// Exception thrown = missing file or unable to read
			//   either way, clean start
		} catch (NumberFormatException e) {
			// First line is not a number; the bank from the preferences stays
		} finally {
			// br stays null when opening the file fails, so only a reader that was opened gets
			// closed.
			if (br != null) {
				try {
					br.close();
				} catch (IOException e) {
					// Nothing more to do
				}
			}
		}

		// Catches Exception because config may be empty, null or non-numeric; a first line of 2500
		// sets the bank to 2500, overriding the preference.
		try {
			bankMoney = Integer.parseInt(config);
		} catch (Exception e) {
			// Keep the bank from the preferences
		}

		// Create table view
		table = new GameView(this.getContext ());
		// The table is created and attached before game.gameState is set, so the activity only
		// ever sees an attached table.
		table.attach(this);
		game.gameState = table;

		// Banner is now temporary popup
		bannerImage = new ImageView(this.getContext ());

		// Set standby graphic
		bannerImage.setBackgroundResource(R.drawable.ad_bar_v);
		
		// Place image view at correct position
		mainLayout.addView(bannerImage, 
				new AbsoluteLayout.LayoutParams((int)(800.0 * scale)
						, (int)(70.0 * scale)
						, (int)(0.0 * scale)
						, (int)(0.0 * scale))
				);

		// Setup
		final Context context = this.getContext();
		this.getResources();

        // First-line number array
        leftStack = new NumberDisplayView(context);
        // digitCount is set before setValue so the value is rendered with its final width.
        leftStack.digitCount = 2;
        leftStack.setValue (0);
        centerStack = new NumberDisplayView(context);
        centerStack.digitCount = 2;
        centerStack.setValue (0);
        
        rightStack = new NumberDisplayView(context);
        rightStack.digitCount = 3;
        rightStack.setValue (0);

        // Second-line number array
        topStack = new NumberDisplayView(context);
        topStack.digitCount = 2;
        topStack.setValue (0);
        bottomStack = new NumberDisplayView(context);
        bottomStack.digitCount = 3;
        bottomStack.setValue (0);
        
        // Digital display(s), label not included
        extraStack = new NumberDisplayView(context);
        extraStack.digitCount = 6;
        extraStack.setValue(0);
		
		// Hundred-dollar denomination button
        bet100Button = new ToggleImageButton(context);
        // Two images per bet button, a normal one and a highlighted one.
        bet100Button.setImages(R.drawable.at_button_100
        		             , R.drawable.at_button_100_hi);
        bet100Button.setOnClickListener(bet100Listener);

		// Rows are placed at y 10, 68, 126, 184 and 242, each 58 below the last, matching the
		// 58-unit button height.
		mainLayout.addView(bet100Button,
			new AbsoluteLayout.LayoutParams(
				(int)(62.0 * scale)
				, (int)(58.0 * scale)
				, (int)(45.0 * scale)
				, (int)(10.0 * scale))
		);

		// Fifty-dollar denomination button
        bet50Button = new ToggleImageButton(context);
        bet50Button.setImages(R.drawable.at_button_50
                           , R.drawable.at_button_50_hi);
        bet50Button.setOnClickListener(bet50Listener);

		mainLayout.addView(bet50Button,
			new AbsoluteLayout.LayoutParams(
				(int)(62.0 * scale)
				, (int)(58.0 * scale)
				, (int)(45.0 * scale)
				, (int)(68.0 * scale))
		);
		
		// Ten-dollar denomination button
        bet10Button = new ToggleImageButton(context);
        bet10Button.setImages(R.drawable.at_button_10
                           , R.drawable.at_button_10_hi);
        bet10Button.setOnClickListener(bet10Listener);

		mainLayout.addView(bet10Button,
			new AbsoluteLayout.LayoutParams(
				(int)(62.0 * scale)
				, (int)(58.0 * scale)
				, (int)(45.0 * scale)
				, (int)(126.0 * scale))
		);
		
		// Five-dollar denomination button
        bet5Button = new ToggleImageButton(context);
        bet5Button.setImages(R.drawable.at_button_5
                           , R.drawable.at_button_5_hi);
        bet5Button.setOnClickListener(bet5Listener);

		mainLayout.addView(bet5Button,
			new AbsoluteLayout.LayoutParams(
				(int)(62.0 * scale)
				, (int)(58.0 * scale)
				, (int)(45.0 * scale)
				, (int)(184.0 * scale))
		);

		// One-dollar denomination button
        bet1Button = new ToggleImageButton(context);
        bet1Button.setImages(R.drawable.at_button_1
                           , R.drawable.at_button_1_hi);
        bet1Button.setOnClickListener(bet1Listener);

		mainLayout.addView(bet1Button,
			new AbsoluteLayout.LayoutParams(
				(int)(62.0 * scale)
				, (int)(58.0 * scale)
				, (int)(45.0 * scale)
				, (int)(242.0 * scale))
		);

		// First chip
        chipOne = new ToggleImageButton(context);
        // Chips take three images, with the third used for the inactive state.
        chipOne.setImagesWithDisabled(R.drawable.ct_chip_one_up
        		                   , R.drawable.ct_chip_one_hi
        		                   , R.drawable.ct_chip_one_no);

		// Chips sit at x 112, 213, 494, 594 and 694; chipTwo ends at 308, leaving a 186-unit gap
		// before chipThree.
		mainLayout.addView(chipOne,
			new AbsoluteLayout.LayoutParams(
				(int)(95.0 * scale)
				, (int)(107.0 * scale)
				, (int)(112.0 * scale)
				, (int)(374.0 * scale))
		);

		// The first four chips start inactive, and only chipFive below starts active.
		chipOne.setActive(false);
		chipOne.setOnClickListener(chipOneListener);

		// Second chip
        chipTwo = new ToggleImageButton(context);
        chipTwo.setImagesWithDisabled(R.drawable.ct_chip_two_up
                           				, R.drawable.ct_chip_two_hi
                           				, R.drawable.ct_chip_two_no);

		mainLayout.addView(chipTwo,
			new AbsoluteLayout.LayoutParams(
				(int)(95.0 * scale)
				, (int)(107.0 * scale)
				, (int)(213.0 * scale)
				, (int)(374.0 * scale))
		);

		chipTwo.setActive(false);
		chipTwo.setOnClickListener(chipTwoListener);
		
		// Third chip
        chipThree = new ToggleImageButton(context);
        chipThree.setImagesWithDisabled(R.drawable.ct_chip_three_up
                           				, R.drawable.ct_chip_three_hi
                           				, R.drawable.ct_chip_three_no);

		mainLayout.addView(chipThree,
			new AbsoluteLayout.LayoutParams(
				(int)(95.0 * scale)
				, (int)(107.0 * scale)
				, (int)(494.0 * scale)
				, (int)(374.0 * scale))
		);

		chipThree.setActive(false);
		chipThree.setOnClickListener(chipThreeListener);
	
		// Fourth chip
        chipFour = new ToggleImageButton(context);
        chipFour.setImagesWithDisabled(R.drawable.ct_chip_four_up
                           				, R.drawable.ct_chip_four_hi
                           				, R.drawable.ct_chip_four_no);

		mainLayout.addView(chipFour,
			new AbsoluteLayout.LayoutParams(
				(int)(95.0 * scale)
				, (int)(107.0 * scale)
				, (int)(594.0 * scale)
				, (int)(374.0 * scale))
		);

		chipFour.setActive(false);
		chipFour.setOnClickListener(chipFourListener);

		// Fifth chip
        chipFive = new ToggleImageButton(context);
        chipFive.setImagesWithDisabled(R.drawable.ct_chip_five_up
                           				, R.drawable.ct_chip_five_hi
                           				, R.drawable.ct_chip_five_no);

		mainLayout.addView(chipFive,
			new AbsoluteLayout.LayoutParams(
				(int)(95.0 * scale)
				, (int)(107.0 * scale)
				, (int)(694.0 * scale)
				, (int)(374.0 * scale))
		);

		chipFive.setActive(true);
		chipFive.setOnClickListener(chipFiveListener);
		
		// Deal button
        ImageButton dealButton = new ImageButton(context);
        // Uses bt_deal for both the normal and disabled images, so the button looks the same when
        // disabled.
        dealButton.setImagesWithDisabled(R.drawable.bt_deal
                           				, R.drawable.bt_deal_down
                           				, R.drawable.bt_deal);

		mainLayout.addView(dealButton,
			new AbsoluteLayout.LayoutParams(
				(int)(95.0 * scale)
				, (int)(107.0 * scale)
				, (int)(10.0 * scale)
				, (int)(374.0 * scale))
		);

		// The deal button gets dealListener, which holds an OptionsOpenListener.
		dealButton.setOnClickListener(dealListener);

		// Configure options view
		optionsLayout = new AbsoluteLayout(context);
		// The options, info and help layouts all share the it_popup background and a close button
		// at 614,32.
		optionsLayout.setBackgroundResource(R.drawable.it_popup);

		// Add close button
        ImageButton closeButton = new ImageButton(context);
        closeButton.setImages(R.drawable.pb_finish,
        					  R.drawable.pb_finish_down);
        closeButton.setOnClickListener(optionsCloseListener);

        optionsLayout.addView(closeButton,
        	new AbsoluteLayout.LayoutParams
        		((int)(72.0 * scale)
           	    , (int)(72.0 * scale)
           	    , (int)(614.0 * scale)
           	    , (int)(32.0 * scale))
        );

		// Add sound toggle
        soundToggle = new SwitchImageButton(context);
        soundToggle.setImages(R.drawable.ch_sound_check,
                				R.drawable.ch_sound_on,
        						R.drawable.ch_sound_off);
        soundToggle.setOnClickListener(soundToggleListener);

        // Option rows are 370 by 70 at y 85, 150, 215, 280 and 345, spaced 65 apart.
        optionsLayout.addView(soundToggle,
        	new AbsoluteLayout.LayoutParams
        		((int)(370.0 * scale)
           	    , (int)(70.0 * scale)
           	    , (int)(200.0 * scale)
           	    , (int)(85.0 * scale))
        );

		// Add vibration toggle
        vibrationToggle = new SwitchImageButton(context);
        vibrationToggle.setImages(R.drawable.ch_vibrate_check,
                					R.drawable.ch_vibrate_on,
        							R.drawable.ch_vibrate_off);
        vibrationToggle.setOnClickListener(vibrationToggleListener);

        optionsLayout.addView(vibrationToggle,
        	new AbsoluteLayout.LayoutParams
        		((int)(370.0 * scale)
           	    , (int)(70.0 * scale)
           	    , (int)(200.0 * scale)
           	    , (int)(150.0 * scale))
        );

		// Add table design button
        ImageButton designButton = new ImageButton(context);
        // The second image is the pressed image; the design button uses bt_table_colorx when idle.
        designButton.setImages(R.drawable.bt_table_colorx,
        					  R.drawable.bt_table_color);
        designButton.setOnClickListener(optionsItem3Listener);

        optionsLayout.addView(designButton,
        	new AbsoluteLayout.LayoutParams
        		((int)(370.0 * scale)
           	    , (int)(70.0 * scale)
           	    , (int)(198.0 * scale)
           	    , (int)(215.0 * scale))
        );

		// Add soft reset button
        ImageButton resetButton = new ImageButton(context);
        resetButton.setImages(R.drawable.bt_soft_reset,
        					  R.drawable.bt_soft_reset_1);
        resetButton.setOnClickListener(optionsItem4Listener);

        optionsLayout.addView(resetButton,
        	new AbsoluteLayout.LayoutParams
        		((int)(370.0 * scale)
           	    , (int)(70.0 * scale)
           	    , (int)(198.0 * scale)
           	    , (int)(280.0 * scale))
        );

		// Add hard reset button
        ImageButton killButton = new ImageButton(context);
        killButton.setImages(R.drawable.bt_hard_reset,
        					  R.drawable.bt_hard_reset_1);
        killButton.setOnClickListener(optionsItem5Listener);

        optionsLayout.addView(killButton,
        	new AbsoluteLayout.LayoutParams
        		((int)(370.0 * scale)
           	    , (int)(70.0 * scale)
           	    , (int)(200.0 * scale)
           	    , (int)(345.0 * scale))
        );

        // Add Korean button
        String region = this.getResources()
        		.getConfiguration().locale.getCountry();
        // The extra button is added only when the locale's country code is exactly KR; other
        // regions get no button at 424,346.
        if (region.equals("KR")) {
			ImageButton karButton = new ImageButton(context);
			karButton.setImages(R.drawable.bt_kr,
			                                R.drawable.bt_kr_1);
			karButton.setOnClickListener(koreanListener);
			
			optionsLayout.addView(karButton,
				new AbsoluteLayout.LayoutParams
					((int)(140.0 * scale)
					       , (int)(70.0 * scale)
					       , (int)(424.0 * scale)
					       , (int)(346.0 * scale))
			);
        }

		// Initialize with closed box
		optionsPopup  = new PopupWindow(optionsLayout
				, UiConstants.screenWidth 
				, UiConstants.screenHeight, false);
		// Translucent animation style for opening and closing; the info and help popups use the
		// same style.
		optionsPopup.setAnimationStyle(android.R.style.Animation_Translucent);
		
		// Same, but for info
		infoLayout = new AbsoluteLayout(context);
		infoLayout.setBackgroundResource(R.drawable.it_popup);

		// Add close button
        closeButton = new ImageButton(context);
        closeButton.setImages(R.drawable.pb_finish,
        					  R.drawable.pb_finish_down);
        closeButton.setOnClickListener(infoCloseListener);

        infoLayout.addView(closeButton,
        	new AbsoluteLayout.LayoutParams
        		((int)(72.0 * scale)
           	    , (int)(72.0 * scale)
           	    , (int)(614.0 * scale)
           	    , (int)(32.0 * scale))
        );

        ImageView kongImage = new ImageView(context);
		
		// kongImage is added in every case. Without finishOnExit it has no background and leaves an
		// empty 280 by 147 area.
		if( game.finishOnExit ) {
			kongImage.setBackgroundResource(R.drawable.kong_small);
		}

		infoLayout.addView(kongImage, 
				new AbsoluteLayout.LayoutParams(
				(int)(280.0 * scale) 
				, (int)(147.0 * scale) 
				, (int)(260.0 * scale)
				, (int)(180.0 * scale))
		);
 
		// The popup is not focusable (last argument false), so touches outside it still reach the
		// views below.
		infoPopup  = new PopupWindow(infoLayout
				, UiConstants.screenWidth 
				, UiConstants.screenHeight
				, false);
		infoPopup.setAnimationStyle(android.R.style.Animation_Translucent);

		// Same thing, but for help view
		helpLayout = new AbsoluteLayout(context);
		helpLayout.setBackgroundResource(R.drawable.it_popup);

		// Add close button
        closeButton = new ImageButton(context);
        closeButton.setImages(R.drawable.pb_finish,
        					  R.drawable.pb_finish_down);
        closeButton.setOnClickListener(helpCloseListener);

		helpLayout.addView(closeButton,
			new AbsoluteLayout.LayoutParams
				((int)(72.0 * scale)
		           	    , (int)(72.0 * scale)
		           	    , (int)(614.0 * scale)
		           	    , (int)(32.0 * scale))
		);

		// Add tutorial item #8
        ImageButton tutorialButton = new ImageButton(context);
        // The same image is passed twice, so these tutorial items show no pressed-state change.
        tutorialButton.setImages(R.drawable.dl_item_8, R.drawable.dl_item_8);
        tutorialButton.setOnClickListener(helpItem8Listener);

		// The four tutorial items form a two-by-two grid, with columns near x 190 and 405 and rows
		// at y 125 and 255.
		helpLayout.addView(tutorialButton,
			new AbsoluteLayout.LayoutParams
				((int)(200.0 * scale)
		           	    , (int)(120.0 * scale)
		           	    , (int)(193.0 * scale)
		           	    , (int)(125.0 * scale))
		);
		
		// Add tutorial item #9
        tutorialButton = new ImageButton(context);
        tutorialButton.setImages(R.drawable.dl_item_9, R.drawable.dl_item_9);
        tutorialButton.setOnClickListener(helpItem9Listener);

		helpLayout.addView(tutorialButton,
			new AbsoluteLayout.LayoutParams
				((int)(200.0 * scale)
		           	    , (int)(120.0 * scale)
		           	    , (int)(405.0 * scale)
		           	    , (int)(125.0 * scale))
		);
		
		// Add tutorial item #10
        tutorialButton = new ImageButton(context);
        tutorialButton.setImages(R.drawable.dl_item_10, R.drawable.dl_item_10);
        tutorialButton.setOnClickListener(helpItem10Listener);

		helpLayout.addView(tutorialButton,
			new AbsoluteLayout.LayoutParams
				((int)(200.0 * scale)
		           	    , (int)(120.0 * scale)
		           	    , (int)(188.0 * scale)
		           	    , (int)(255.0 * scale))
		);
		
		// Add tutorial item #11
        tutorialButton = new ImageButton(context);
        tutorialButton.setImages(R.drawable.dl_item_11, R.drawable.dl_item_11);
        tutorialButton.setOnClickListener(helpItem11Listener);

		helpLayout.addView(tutorialButton,
			new AbsoluteLayout.LayoutParams
				((int)(200.0 * scale)
		           	    , (int)(120.0 * scale)
		           	    , (int)(405.0 * scale)
		           	    , (int)(255.0 * scale))
		);

		// Help popup
		helpPopup  = new PopupWindow(helpLayout
				, UiConstants.screenWidth 
				, UiConstants.screenHeight
				, false);
		helpPopup.setAnimationStyle(android.R.style.Animation_Translucent);

		// Animation marking the selected bet
		flashAnimation = AnimationUtils.loadAnimation(this.getContext (), R.anim.flash);

		// Set states of toggle buttons
		soundToggle.setActive(soundEnabled);
		vibrationToggle.setActive(vibrationEnabled);
		
		// Any stored bet other than 1, 5, 10 or 50, such as 25 or 0, is reset to 100 and flashes
		// the 100 button.
		if (betMoney == 1) {
			bet1Button.startAnimation(flashAnimation);
		} else if (betMoney ==5) {
			bet5Button.startAnimation(flashAnimation);
		} else if (betMoney == 10) {
			bet10Button.startAnimation(flashAnimation);
		} else if (betMoney == 50) {
			bet50Button.startAnimation(flashAnimation);
		} else {
			betMoney = 100;
			bet100Button.startAnimation(flashAnimation);
		}

		// Prepare table
		table.init();
		// Needs the table and game set earlier in this method, and saves tileMode back through
		// game each time initialize runs.
		setTileMode(tileMode);

		// Ad popup container
		adContainer = new LinearLayout(this.context);
		// The ad keeps its own size and is centred horizontally at the top of the 480 by 80 popup.
		adContainer.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
		
		// The popup is 480 by 80 scaled units, and showBanner places it 160 units from the frame's
		// left edge.
		adPopup  = new PopupWindow(adContainer
				, (int)(480.0 * scale)
				, (int)(80.0 * scale)
				, false);
		adPopup.setAnimationStyle(android.R.style.Animation_Translucent);
		
		// Built with the activity as its context and loaded right away; it shows only after
		// showBanner finds adReady true.
		adView = new AdView(game);
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		// The listener is attached before loadAd, so no load event is missed.
		adView.setAdListener(adListener);

	    AdRequest adRequest = new AdRequest.Builder().build();

	    // Start loading the ad in the background.
	    adView.loadAd(adRequest);

	    // Add the AdView to the popup container.
	    adContainer.addView(adView, new LinearLayout.LayoutParams(
	        LinearLayout.LayoutParams.WRAP_CONTENT,
	        LinearLayout.LayoutParams.WRAP_CONTENT));
	}

	    // Dismisses the banner ad popup.
	    public final void hideBanner() {
	      // adPopup must exist, so this works only after initialize; the banner image hidden by
	      // showBanner is not made visible again here.
	      if ( adPopup.isShowing() ) {
	    	  adPopup.dismiss();
	      }
	    }

	/**
	 * Only this show method sets a flag, and nothing in this class resets optionsShown to false.
	 */
	public final void showOptions() {
		optionsShown = true;
		
	    // Display at full-screen alignment
		updateOffsets();
		// Anchored to this view, with offsets that place the design-sized popup over the centred
		// carrier.
		optionsPopup.showAtLocation(this, Gravity.NO_GRAVITY, offsetX, offsetY);
		optionsPopup.update();
	}

	/**
	 * Same alignment as showOptions, but no shown flag is recorded.
	 */
	public final void showInfo() {
	    // Display at full-screen alignment
		updateOffsets();
		infoPopup.showAtLocation(this, Gravity.NO_GRAVITY, offsetX, offsetY);
		infoPopup.update();
	}
	
	/**
	 * Same alignment and anchoring as showInfo, applied to the help popup.
	 */
	public final void showHelp() {
	    // Display at full-screen alignment
		updateOffsets();
		helpPopup.showAtLocation(this, Gravity.NO_GRAVITY, offsetX, offsetY);
		helpPopup.update();
	}
}
