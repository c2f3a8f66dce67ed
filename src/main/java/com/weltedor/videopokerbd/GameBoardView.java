/*
 * Builds and owns the main video poker screen: a fixed-size AbsoluteLayout root centered inside
 * this LinearLayout, holding bet, hold and action buttons, digit counters, a paytable scroll area,
 * four full-screen popup panels and an ad banner popup. The constructor only creates handlers,
 * click listeners and the empty root. initialize must then be called once with the activity to
 * load saved options, build every child view, give a VideoPokerView to the activity and start an
 * ad request. Every listener and handler is constructed with this instance, so they share its
 * public fields such as bankMoney, betMoney, soundOn and the popups.
 */
package com.weltedor.videopokerbd;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.weltedor.uilarge.AppConfig;
import com.weltedor.uilarge.ClickStateButton;
import com.weltedor.uilarge.DigitView;
import com.weltedor.uilarge.SimpleStateButton;
import com.weltedor.uilarge.StateButton;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Random;

/**
 * Gravity is centered and root has a fixed size of AppConfig.screenWidth by screenHeight, so any
 * extra device space is split evenly around root. popupX and popupY reproduce that same offset so
 * each popup lines up exactly over root.
 */
public final class GameBoardView extends LinearLayout {

	/**
	 * Context passed to the constructor; it is the same object given to super, so using it or
	 * getContext() for child views gives the same context.
	 */
	Context con;
	/**
	 * Copied from AppConfig.scale at construction. Every size and position in initialize is a
	 * design value multiplied by it and truncated to int; for example 86 at scale 1.5 gives 129
	 * pixels.
	 */
	double mainScale;
	AdListener adListener;

	/**
	 * Static, so it is shared by every instance; it is null until initialize creates a
	 * SoundManager, and each later initialize replaces it.
	 */
	public static SoundManager sound;
	/**
	 * Static like sound; filled in initialize from the activity's vibrator system service.
	 */
	public static Vibrator vibrator;

	/**
	 * width and height are filled only by updateOffsets, so they read 0 until the first popup is
	 * shown.
	 */
	public int width;
	public int height;
	DisplayMetrics metrics;

	/**
	 * Holds the AdView and is itself the content of adPopup.
	 */
	public LinearLayout adContainer;

	public static int tileModeOne;
	public static int tileModeTwo;

	public ZVideoPoker activity;
	public boolean paused;
	public VideoPokerView game;
	boolean started;
	public PanelHideHandler resultHandler;
	public RedrawHandler timerHandler;
	public int pendingCount;
	/**
	 * False at construction, and nothing in this class sets it to true; showAdPopup does nothing
	 * while it is false.
	 */
	public boolean adLoaded;
	public AdView adView;
	public PopupWindow adPopup;
	public View.OnClickListener infoClickListener;
	/**
	 * Starts as 22 design units times mainScale in the constructor, and is rescaled by screen
	 * density in initialize before any TextView uses it.
	 */
	public int textSize;
	public View.OnClickListener cancelClickListener;
	public View.OnClickListener bonusCloseListener;
	public View.OnClickListener resetWinListener;
	/**
	 * Wraps bonusLayout; it stays null until initialize builds it.
	 */
	public PopupWindow winPopup;
	public int selectedIndex;
	/**
	 * Set to true by showBonusPopup; this class never clears it.
	 */
	public boolean bonusShowing;
	public boolean soundOn;
	public boolean vibrationOn;
	/**
	 * Values 1 to 4 each select a background. Any other value shows background one but is still
	 * stored as given.
	 */
	public int tileMode;
	/**
	 * Restricted in initialize to one of 1, 5, 10 or 25; any other saved value becomes 1.
	 */
	public int betMoney;
	public View.OnClickListener dealListener;
	/**
	 * Starts at 10000 here, but initialize always overwrites it, first from preferences and then
	 * from the option file if that parses.
	 */
	public int bankMoney;
	/**
	 * popupX and popupY are the top-left offsets used by every showAtLocation call here; they are
	 * negative when the view is smaller than the screen size in AppConfig.
	 */
	int popupX;
	int popupY;
	public View.OnClickListener showMenuListener;
	public View.OnClickListener soundToggleListener;
	public View.OnClickListener vibrationToggleListener;
	public View.OnClickListener autoPlayListener;
	public View.OnClickListener dismissAlertListener;
	public View.OnClickListener optionsCloseListener;
	public View.OnClickListener panelCloseListener;
	public View.OnClickListener selectTileMode1Listener;
	public View.OnClickListener selectTileMode2Listener;
	public View.OnClickListener selectTileMode3Listener;
	public View.OnClickListener selectTileMode4Listener;
	public View.OnClickListener drawListener;
	public View.OnClickListener resetListener;
	public View.OnClickListener holdCard0Listener;
	public View.OnClickListener holdCard1Listener;
	public View.OnClickListener holdCard2Listener;
	public View.OnClickListener holdCard3Listener;
	public View.OnClickListener drawButtonListener;
	public View.OnClickListener bet1Listener;
	public View.OnClickListener bet5Listener;
	public View.OnClickListener bet10Listener;
	public View.OnClickListener bet25Listener;
	public View.OnClickListener newGameListener;
	public View.OnClickListener chooseHighListener;
	public View.OnClickListener chooseLowListener;
	/**
	 * Seeded from the current time, so each new instance produces a different sequence.
	 */
	Random random;
	public DealHandler uiHandler;
	public int spinCount;
	public int winCount;
	public ShowCardHandler exitHandler;
	public PayoutCheckHandler timerListener;
	int pendingDelay;
	public WinHandler restartHandler;
	int moneyDelay;
	public LoseHandler moneyHandler;
	public View.OnClickListener holdClickListener;
	public int cardsToHold;
	public CountdownHandler bonusHandler;
	public View.OnClickListener centerClickListener;

	AbsoluteLayout root;

	/**
	 * Scratch layout params, reassigned with a new object before each addView. addView keeps the
	 * params object it receives, so changing an old one instead of creating a new one would also
	 * move the view it was already given to.
	 */
	private AbsoluteLayout.LayoutParams atmpParam;

	public ImageView titleImage;
	public ScrollView paytableScroll;
	/**
	 * Added hidden in initialize; it keeps its place in the layout but is not drawn until
	 * something makes it visible.
	 */
	public ImageView highlightImage;
	public TextView messageText;
	public TextView subMessageText;
	public ImageView resultImage;
	public ImageView resultIcon;
	/**
	 * Content of optionsPopup: a close button, sound and vibration toggles, and three more action
	 * buttons.
	 */
	public AbsoluteLayout optionsLayout;
	public PopupWindow optionsPopup;

	public ClickStateButton leftActionButton;
	public SimpleStateButton centerActionButton;
	public ClickStateButton rightActionButton;

	public StateButton cardButton1;
	public StateButton cardButton2;
	public StateButton cardButton3;
	public StateButton cardButton4;
	public StateButton cardButton5;

	public DigitView statusLabel;
	public DigitView moneyLabel;
	public DigitView betLabel;

	public SimpleStateButton bet1Button;
	public SimpleStateButton bet5Button;
	public SimpleStateButton bet10Button;
	public SimpleStateButton bet25Button;

	/**
	 * Content of statsPopup, which shows a result image, an icon, two text lines and three
	 * buttons.
	 */
	public AbsoluteLayout resultLayout;
	public PopupWindow statsPopup;
	public StateButton resultCancelButton;
	public StateButton resultOkButton;
	public StateButton resultShareButton;

	/**
	 * Content of helpPopup: a close button and four tile-background choosers in a two-by-two grid.
	 */
	public AbsoluteLayout helpLayout;
	public PopupWindow helpPopup;

	SimpleStateButton soundToggle;
	SimpleStateButton vibrationToggle;

	/**
	 * Content of winPopup: a close button and one image.
	 */
	public AbsoluteLayout bonusLayout;

	static {
		// Runs once when the class loads; sound and vibrator stay null until the first initialize
		// call.
		sound = null;
		vibrator = null;
		tileModeOne = 1;
		tileModeTwo = 2;
	}

	/**
	 * Creates only non-view state and the empty root. Popups, buttons and labels stay null until
	 * initialize runs, so the show, hide and setTileMode methods must not be called before it.
	 */
	public GameBoardView(final Context con) {
		super(con);
		this.paused = false;
		this.started = true;
		this.resultHandler = new PanelHideHandler(this);
		this.timerHandler = new RedrawHandler(this);
		this.pendingCount = 0;
		this.adLoaded = false;
		this.adView = null;
		this.adPopup = null;
		this.infoClickListener = (View.OnClickListener) new VersionDialogListener(this);
		this.cancelClickListener = (View.OnClickListener) new DialogOkListener(this);
		this.bonusCloseListener = (View.OnClickListener) new CloseHelpListener(this);
		this.winPopup = null;
		this.selectedIndex = 0;
		this.bonusShowing = false;
		this.soundOn = true;
		this.vibrationOn = true;
		this.tileMode = 1;
		this.betMoney = 1;
		this.bankMoney = 10000;
		this.showMenuListener = (View.OnClickListener) new ShowMenuListener(this);
		this.soundToggleListener = (View.OnClickListener) new SoundToggleListener(this);
		this.vibrationToggleListener = (View.OnClickListener) new VibrationToggleListener(this);
		this.autoPlayListener = (View.OnClickListener) new AutoPlayListener(this);
		this.dismissAlertListener = (View.OnClickListener) new DismissAlertListener(this);
		this.optionsCloseListener = (View.OnClickListener) new OptionsCloseListener(this);
		this.panelCloseListener = (View.OnClickListener) new PanelCloseListener(this);
		this.selectTileMode1Listener = (View.OnClickListener) new SelectTileMode1Listener(this);
		this.selectTileMode2Listener = (View.OnClickListener) new SelectTileMode2Listener(this);
		this.selectTileMode3Listener = (View.OnClickListener) new SelectTileMode3Listener(this);
		this.selectTileMode4Listener = (View.OnClickListener) new SelectTileMode4Listener(this);
		this.drawListener = (View.OnClickListener) new DrawListener(this);
		this.resetListener = (View.OnClickListener) new ResetListener(this);
		this.dealListener = (View.OnClickListener) new DealListener(this);
		this.holdCard0Listener = (View.OnClickListener) new HoldCard0Listener(this);
		this.holdCard1Listener = (View.OnClickListener) new HoldCard1Listener(this);
		this.holdCard2Listener = (View.OnClickListener) new HoldCard2Listener(this);
		this.holdCard3Listener = (View.OnClickListener) new HoldCard3Listener(this);
		this.drawButtonListener = (View.OnClickListener) new DrawButtonListener(this);
		this.bet1Listener = (View.OnClickListener) new BetOneListener(this);
		this.bet5Listener = (View.OnClickListener) new BetFiveListener(this);
		this.bet10Listener = (View.OnClickListener) new BetTenListener(this);
		this.bet25Listener = (View.OnClickListener) new BetTwentyFiveListener(this);
		this.resetWinListener = (View.OnClickListener) new ResetWinListener(this);
		this.newGameListener = (View.OnClickListener) new NewGameListener(this);
		this.chooseHighListener = (View.OnClickListener) new ChooseHighListener(this);
		this.chooseLowListener = (View.OnClickListener) new ChooseLowListener(this);
		// Seeded with the current time in milliseconds.
		this.random = new Random(System.currentTimeMillis());
		this.uiHandler = new DealHandler(this);
		this.spinCount = 0;
		this.winCount = 0;
		this.exitHandler = new ShowCardHandler(this);
		this.timerListener = new PayoutCheckHandler(this);
		this.pendingDelay = 0;
		this.restartHandler = new WinHandler(this);
		this.moneyDelay = 0;
		this.moneyHandler = new LoseHandler(this);
		this.holdClickListener = (View.OnClickListener) new PauseToggleListener(this);
		this.cardsToHold = 3;
		this.bonusHandler = new CountdownHandler(this);
		this.centerClickListener = (View.OnClickListener) new OpenWebListener(this);
		this.adListener = new AdStateListener(this);
		// Read once here, so AppConfig.scale must already be set before this view is constructed.
		this.mainScale = AppConfig.scale;
		// Cast truncates; for example, scale 1.5 gives 33, which initialize later adjusts for
		// density.
		this.textSize = (int) (22.0 * this.mainScale);
		this.con = con;
		// 17 is Gravity.CENTER, which centers root inside this layout.
		this.setGravity(17);
		this.root = new AbsoluteLayout(con);
		// LinearLayout turns these AbsoluteLayout params into its own type, keeping only width and
		// height, so the x and y of 0 have no effect here.
		final AbsoluteLayout.LayoutParams param = new AbsoluteLayout.LayoutParams(
				AppConfig.screenWidth, AppConfig.screenHeight, 0, 0);
		this.addView(this.root, param);
	}

	/**
	 * Recomputed before each popup is shown, because getWidth and getHeight are 0 before layout
	 * and can change later. Example: width 1080 and screenWidth 960 give popupX = (1080 - 960) / 2
	 * = 60. An odd gap such as 61 truncates to 30.
	 */
	private void updateOffsets() {
		width = getWidth();
		height = getHeight();
		popupX = (width - AppConfig.screenWidth) / 2;
		popupY = (height - AppConfig.screenHeight) / 2;
	}

	// Shows the ad popup once an ad has loaded
	public final void showAdPopup() {
		// adView and adPopup are created near the end of initialize, and adLoaded is never set
		// here, so every one of these must be set elsewhere before the banner can appear.
		if ((!adLoaded) || (adView == null) || (adPopup == null)) {
			return;
		}
		updateOffsets();
		// Gravity 0 means no gravity, so popupX and popupY are taken from the window's top-left
		// corner. This puts the banner at root's top-left.
		this.adPopup.showAtLocation(this.root, 0, popupX, popupY);
		this.adPopup.update();
	}

	/**
	 * Cases 1 to 4 map to four backgrounds, and default also uses background one. For example, 7
	 * shows background one, but tileMode is stored as 7 and saved. The activity must already be
	 * set by initialize because saveTileMode is called on it.
	 */
	public final void setTileMode(final int tileMode) {
		switch (tileMode) {
		default: {
			this.root.setBackgroundResource(DrawableIds.tileBackgroundOne);
			break;
		}
		case 2: {
			this.root.setBackgroundResource(DrawableIds.tileBackgroundTwo);
			break;
		}
		case 3: {
			this.root.setBackgroundResource(DrawableIds.tileBackgroundThree);
			break;
		}
		case 4: {
			this.root.setBackgroundResource(DrawableIds.tileBackgroundFour);
			break;
		}
		case 1: {
			this.root.setBackgroundResource(DrawableIds.tileBackgroundOne);
			break;
		}
		}
		// The value is stored and saved after the background changes, so the saved value always
		// matches the last call.
		this.tileMode = tileMode;
		activity.saveTileMode();
	}

	/**
	 * Order matters. It reads preferences, then the option file, creates sound and the views, then
	 * applies the saved toggle, bet and tile states to views that must already exist, and finally
	 * starts the ad request.
	 */
	public final void initialize(final ZVideoPoker activity) {
		this.activity = activity;
		metrics = getResources().getDisplayMetrics();
		// The preference file is named by AppConfig.optionsPackage; mode 0 is private to the app.
		final SharedPreferences preferences = activity
				.getSharedPreferences(AppConfig.optionsPackage, 0);
		this.soundOn = preferences.getBoolean("SOUND", true);
		this.vibrationOn = preferences.getBoolean("VIBRATION", true);
		this.tileMode = preferences.getInt("TILE_MODE", 1);
		this.betMoney = preferences.getInt("BET_MONEY", 1);
		// The default of 100000 is used only when the key has never been written.
		this.bankMoney = preferences.getInt("BANK_MONEY", 100000);
		// The bank amount stored in option.txt takes precedence over the preference
		final String v = String.valueOf(activity.getFilesDir()
				.getAbsolutePath()) + "option.txt";
		// Only the first line is read, decoded as UTF-8. Any exception, such as a missing file, is
		// ignored and leaves s as it was.
		String s = "";
		BufferedReader b = null;
		try {
			b = new BufferedReader(
					new InputStreamReader(new FileInputStream(v), "UTF8"));
			s = b.readLine();
		} catch (Exception ex) {
		} finally {
			// Closing the reader in finally releases the file even when readLine throws; a failure
			// to close is ignored.
			if (b != null) {
				try {
					b.close();
				} catch (IOException ex) {
				}
			}
		}

		// parseInt throws on null (an empty file), on non-digits, on surrounding spaces and on
		// values outside int range. The catch then keeps the preference value. For example, a line
		// "2500" sets 2500, while "2,500" leaves the preference amount.
		try {
			this.bankMoney = Integer.parseInt(s);
		} catch (Exception ex2) {
		}

		sound = new SoundManager(this.getContext());
		// "vibrator" is the Context.VIBRATOR_SERVICE name.
		vibrator = (Vibrator) activity.getSystemService("vibrator");
		// Temporary background; setTileMode near the end of initialize replaces it with the saved
		// choice.
		this.root.setBackgroundResource(DrawableIds.tileBackgroundOne);
		final ImageView imageView = new ImageView(this.getContext());
		this.titleImage = imageView;
		this.titleImage.setBackgroundResource(DrawableIds.titleBackground);
		// Title strip across the top, 480 by 70 design units at x 0, y 5.
		this.atmpParam = new AbsoluteLayout.LayoutParams(
				(int) (480.0 * this.mainScale), (int) (70.0 * this.mainScale),
				(int) (0.0 * this.mainScale), (int) (5.0 * this.mainScale));
		this.root.addView(this.titleImage, this.atmpParam);
		final DisplayMetrics displayMetrics = this.getResources().getDisplayMetrics();
		// Scale the text size by screen density
		this.textSize = this.textSize * 240 / displayMetrics.densityDpi;

		final StateButton button = new StateButton(con);
		button.setOnClickListener(this.infoClickListener);
		
		// The game view gets a back reference and is given to the activity before any other board
		// views exist. Its attachToLayout call comes later, after the popups are built.
		this.game = new VideoPokerView(this.getContext());
		this.game.setGame(this);
		this.activity.table = this.game;
		// A ScrollView takes a single child, so the paytable is one tall image added below.
		this.paytableScroll = new ScrollView(this.getContext());
		this.paytableScroll.setSmoothScrollingEnabled(true);
		this.atmpParam = new AbsoluteLayout.LayoutParams(
				(int) (430.0 * this.mainScale), (int) (100.0 * this.mainScale),
				(int) (24.0 * this.mainScale), (int) (86.0 * this.mainScale));
		this.root.addView((View) this.paytableScroll, this.atmpParam);
		
		
		final ImageView imageView2 = new ImageView(this.getContext());
		imageView2
				.setBackgroundResource(DrawableIds.paytableScrollBackground);
		this.paytableScroll.addView((View) imageView2);
		final ImageView imageView3 = new ImageView(this.getContext());
		imageView3.setBackgroundResource(DrawableIds.paytableFrame);
		this.atmpParam = new AbsoluteLayout.LayoutParams(
				(int) (460.0 * this.mainScale), (int) (100.0 * this.mainScale),
				(int) (11.0 * this.mainScale), (int) (86.0 * this.mainScale));
		// Added after the scroll view, so it is drawn on top. At 460 wide from x 11, it extends
		// past the 430-wide scroll area from x 24 by 13 units on the left and 17 on the right.
		this.root.addView(imageView3, this.atmpParam);
		
		
		
		
		(this.highlightImage = new ImageView(this.getContext()))
				.setBackgroundResource(DrawableIds.highlightDrawable);
		this.atmpParam = new AbsoluteLayout.LayoutParams(
				(int) (38.0 * this.mainScale), (int) (52.0 * this.mainScale),
				(int) (221.0 * this.mainScale), (int) (150.0 * this.mainScale));
		this.root.addView((View) this.highlightImage, this.atmpParam);
		// 4 is View.INVISIBLE.
		this.highlightImage.setVisibility(4);
		final ImageView imageView4 = new ImageView(this.getContext());
		// Three slot backgrounds share the row at y 457: x 38 to 192, x 200 to 354, and x 354 to
		// 450. The digit labels below sit inside them in the same order.
		imageView4.setBackgroundResource(DrawableIds.slot1Background);
		this.atmpParam = new AbsoluteLayout.LayoutParams(
				(int) (154.0 * this.mainScale), (int) (94.0 * this.mainScale),
				(int) (38.0 * this.mainScale), (int) (457.0 * this.mainScale));
		this.root.addView(imageView4, this.atmpParam);

		final ImageView imageView5 = new ImageView(this.getContext());
		imageView5.setBackgroundResource(DrawableIds.slot2Background);
		this.atmpParam = new AbsoluteLayout.LayoutParams(
				(int) (154.0 * this.mainScale), (int) (94.0 * this.mainScale),
				(int) (200.0 * this.mainScale), (int) (457.0 * this.mainScale));
		this.root.addView(imageView5, this.atmpParam);
		
		
		final ImageView imageView6 = new ImageView(this.getContext());
		imageView6.setBackgroundResource(DrawableIds.slot3Background);
		this.atmpParam = new AbsoluteLayout.LayoutParams(
				(int) (96.0 * this.mainScale), (int) (94.0 * this.mainScale),
				(int) (354.0 * this.mainScale), (int) (457.0 * this.mainScale));
		this.root.addView(imageView6, this.atmpParam);
		this.betLabel = new DigitView(this.getContext());
		// betLabel at x 45 and 140 wide fits inside the first slot, which ends at 192.
		this.betLabel.digitCount = 7;
		this.atmpParam = new AbsoluteLayout.LayoutParams(
				(int) (140.0 * this.mainScale), (int) (30.0 * this.mainScale),
				(int) (45.0 * this.mainScale), (int) (501.0 * this.mainScale));
		this.root.addView((View) this.betLabel, this.atmpParam);
		this.moneyLabel = new DigitView(this.getContext());
		// moneyLabel at x 217 and 120 wide ends at 337, inside the second slot that ends at 354.
		this.moneyLabel.digitCount = 6;
		this.atmpParam = new AbsoluteLayout.LayoutParams(
				(int) (120.0 * this.mainScale), (int) (30.0 * this.mainScale),
				(int) (217.0 * this.mainScale), (int) (501.0 * this.mainScale));
		this.root.addView((View) this.moneyLabel, this.atmpParam);
		this.statusLabel = new DigitView(this.getContext());
		// statusLabel at x 372 and 60 wide ends at 432, inside the third slot that ends at 450.
		this.statusLabel.digitCount = 3;
		this.atmpParam = new AbsoluteLayout.LayoutParams(
				(int) (60.0 * this.mainScale), (int) (30.0 * this.mainScale),
				(int) (372.0 * this.mainScale), (int) (501.0 * this.mainScale));
		this.root.addView((View) this.statusLabel, this.atmpParam);
		(this.bet1Button = new SimpleStateButton(this.getContext()))
				.setBackgrounds(DrawableIds.bet1Normal,
						DrawableIds.bet1Pressed, DrawableIds.bet1Selected);
		this.bet1Button.setOnClickListener(this.bet1Listener);
		this.atmpParam = new AbsoluteLayout.LayoutParams(
				(int) (104.0 * this.mainScale), (int) (54.0 * this.mainScale),
				(int) (80.0 * this.mainScale), (int) (567.0 * this.mainScale));
		this.root.addView((View) this.bet1Button, this.atmpParam);
		(this.bet5Button = new SimpleStateButton(this.getContext()))
				.setBackgrounds(DrawableIds.bet5Normal,
						DrawableIds.bet5Pressed, DrawableIds.bet5Selected);
		this.bet5Button.setOnClickListener(this.bet5Listener);
		this.atmpParam = new AbsoluteLayout.LayoutParams(
				(int) (104.0 * this.mainScale), (int) (54.0 * this.mainScale),
				(int) (151.0 * this.mainScale), (int) (567.0 * this.mainScale));
		this.root.addView((View) this.bet5Button, this.atmpParam);
		(this.bet10Button = new SimpleStateButton(this.getContext()))
				.setBackgrounds(DrawableIds.bet10Normal,
						DrawableIds.bet10Pressed, DrawableIds.bet10Selected);
		this.bet10Button.setOnClickListener(this.bet10Listener);
		this.atmpParam = new AbsoluteLayout.LayoutParams(
				(int) (104.0 * this.mainScale), (int) (54.0 * this.mainScale),
				(int) (243.0 * this.mainScale), (int) (567.0 * this.mainScale));
		this.root.addView((View) this.bet10Button, this.atmpParam);
		(this.bet25Button = new SimpleStateButton(this.getContext()))
				.setBackgrounds(DrawableIds.bet25Normal,
						DrawableIds.bet25Pressed, DrawableIds.bet25Selected);
		this.bet25Button.setOnClickListener(this.bet25Listener);
		this.atmpParam = new AbsoluteLayout.LayoutParams(
				(int) (104.0 * this.mainScale), (int) (54.0 * this.mainScale),
				(int) (345.0 * this.mainScale), (int) (567.0 * this.mainScale));
		this.root.addView((View) this.bet25Button, this.atmpParam);
		(this.leftActionButton = new ClickStateButton(this.getContext()))
				.setBackgrounds(DrawableIds.leftActionNormal,
						DrawableIds.leftActionPressed,
						DrawableIds.leftActionNormal);
		this.leftActionButton.setOnClickListener(this.resetWinListener);
		this.atmpParam = new AbsoluteLayout.LayoutParams(
				(int) (96.0 * this.mainScale), (int) (96.0 * this.mainScale),
				(int) (150.0 * this.mainScale), (int) (675.0 * this.mainScale));
		this.root.addView((View) this.leftActionButton, this.atmpParam);
		(this.centerActionButton = new SimpleStateButton(this.getContext()))
				.setBackgrounds(DrawableIds.centerActionNormal,
						DrawableIds.centerActionPressed,
						DrawableIds.centerActionSelected);
		this.centerActionButton.setOnClickListener(this.holdClickListener);
		this.atmpParam = new AbsoluteLayout.LayoutParams(
				(int) (96.0 * this.mainScale), (int) (96.0 * this.mainScale),
				(int) (252.0 * this.mainScale), (int) (675.0 * this.mainScale));
		this.root.addView((View) this.centerActionButton, this.atmpParam);
		(this.rightActionButton = new ClickStateButton(this.getContext()))
				.setBackgrounds(DrawableIds.rightActionNormal,
						DrawableIds.rightActionPressed,
						DrawableIds.rightActionNormal);
		this.rightActionButton.setOnClickListener(this.drawListener);
		this.atmpParam = new AbsoluteLayout.LayoutParams(
				(int) (96.0 * this.mainScale), (int) (96.0 * this.mainScale),
				(int) (354.0 * this.mainScale), (int) (675.0 * this.mainScale));
		this.root.addView((View) this.rightActionButton, this.atmpParam);
		(this.cardButton1 = new StateButton(this.getContext()))
				.setAllBackgrounds(DrawableIds.cardHoldNormal,
						DrawableIds.cardHoldPressed, DrawableIds.cardHoldPressed);
		this.cardButton1.setOnClickListener(this.holdCard0Listener);
		this.cardButton1.setState(false);
		this.atmpParam = new AbsoluteLayout.LayoutParams(
				(int) (86.0 * this.mainScale), (int) (40.0 * this.mainScale),
				(int) (20.0 * this.mainScale), (int) (406.0 * this.mainScale));
		this.root.addView((View) this.cardButton1, this.atmpParam);
		(this.cardButton2 = new StateButton(this.getContext()))
				.setAllBackgrounds(DrawableIds.cardHoldNormal,
						DrawableIds.cardHoldPressed, DrawableIds.cardHoldPressed);
		this.cardButton2.setOnClickListener(this.holdCard1Listener);
		this.cardButton2.setState(false);
		this.atmpParam = new AbsoluteLayout.LayoutParams(
				(int) (86.0 * this.mainScale), (int) (40.0 * this.mainScale),
				(int) (110.0 * this.mainScale), (int) (406.0 * this.mainScale));
		this.root.addView((View) this.cardButton2, this.atmpParam);
		(this.cardButton3 = new StateButton(this.getContext()))
				.setAllBackgrounds(DrawableIds.cardHoldNormal,
						DrawableIds.cardHoldPressed, DrawableIds.cardHoldPressed);
		this.cardButton3.setOnClickListener(this.holdCard2Listener);
		this.cardButton3.setState(false);
		this.atmpParam = new AbsoluteLayout.LayoutParams(
				(int) (86.0 * this.mainScale), (int) (40.0 * this.mainScale),
				(int) (198.0 * this.mainScale), (int) (406.0 * this.mainScale));
		this.root.addView((View) this.cardButton3, this.atmpParam);
		(this.cardButton4 = new StateButton(this.getContext()))
				.setAllBackgrounds(DrawableIds.cardHoldNormal,
						DrawableIds.cardHoldPressed, DrawableIds.cardHoldPressed);
		this.cardButton4.setOnClickListener(this.holdCard3Listener);
		this.cardButton4.setState(false);
		this.atmpParam = new AbsoluteLayout.LayoutParams(
				(int) (86.0 * this.mainScale), (int) (40.0 * this.mainScale),
				(int) (286.0 * this.mainScale), (int) (406.0 * this.mainScale));
		this.root.addView((View) this.cardButton4, this.atmpParam);
		(this.cardButton5 = new StateButton(this.getContext()))
				.setAllBackgrounds(DrawableIds.cardHoldNormal,
						DrawableIds.cardHoldPressed, DrawableIds.cardHoldPressed);
		this.cardButton5.setOnClickListener(this.drawButtonListener);
		this.cardButton5.setState(false);
		this.atmpParam = new AbsoluteLayout.LayoutParams(
				(int) (86.0 * this.mainScale), (int) (40.0 * this.mainScale),
				(int) (374.0 * this.mainScale), (int) (406.0 * this.mainScale));
		this.root.addView((View) this.cardButton5, this.atmpParam);
		
		
		// Built here but shown only through statsPopup. resultIcon is added after resultImage in
		// an overlapping area, so it draws on top of it.
		this.resultLayout = new AbsoluteLayout(this.getContext());
		this.resultLayout.setBackgroundResource(DrawableIds.resultBackground);
		this.resultImage = new ImageView(this.getContext());
		
		this.resultImage.setBackgroundResource(DrawableIds.winImage);
		this.atmpParam = new AbsoluteLayout.LayoutParams(
				(int) (110.0 * this.mainScale), (int) (116.0 * this.mainScale),
				(int) (185.0 * this.mainScale), (int) (187.0 * this.mainScale));
		this.resultLayout.addView((View) this.resultImage, this.atmpParam);

		this.resultIcon = new ImageView(this.getContext());
		this.atmpParam = new AbsoluteLayout.LayoutParams(
				(int) (86.0 * this.mainScale), (int) (116.0 * this.mainScale),
				(int) (197.0 * this.mainScale), (int) (187.0 * this.mainScale));
		this.resultLayout.addView((View) this.resultIcon, this.atmpParam);
		
		this.messageText = new TextView(this.getContext());
		// setTextSize with a float takes scaled pixels. This must run after the density adjustment
		// above, or the text would use the unadjusted size.
		this.messageText.setTextSize((float) this.textSize);
		this.atmpParam = new AbsoluteLayout.LayoutParams((int) (480.0 * this.mainScale), (int) (100.0 * this.mainScale),
				(int) (30.0 * this.mainScale), (int) (620.0 * this.mainScale));
		this.resultLayout.addView((View) this.messageText, this.atmpParam);
		
		this.subMessageText = new TextView(this.getContext());
		this.subMessageText.setTextSize((float) this.textSize);
		this.atmpParam = new AbsoluteLayout.LayoutParams(
				(int) (480.0 * this.mainScale), (int) (100.0 * this.mainScale),
				(int) (30.0 * this.mainScale), (int) (690.0 * this.mainScale));
		this.resultLayout.addView((View) this.subMessageText, this.atmpParam);
		(this.resultOkButton = new StateButton(this.getContext()))
				.setAllBackgrounds(DrawableIds.closeNormal,
						DrawableIds.closePressed, DrawableIds.closeSelected);
		this.resultOkButton.setOnClickListener(this.newGameListener);
		this.atmpParam = new AbsoluteLayout.LayoutParams(
				(int) (90.0 * this.mainScale), (int) (90.0 * this.mainScale),
				(int) (370.0 * this.mainScale), (int) (620.0 * this.mainScale));
		this.resultLayout.addView((View) this.resultOkButton, this.atmpParam);
		(this.resultCancelButton = new StateButton(this.getContext()))
				.setAllBackgrounds(DrawableIds.resultCancelNormal,
						DrawableIds.resultCancelPressed,
						DrawableIds.resultCancelSelected);
		this.resultCancelButton.setOnClickListener(this.chooseLowListener);
		this.atmpParam = new AbsoluteLayout.LayoutParams(
				(int) (140.0 * this.mainScale), (int) (80.0 * this.mainScale),
				(int) (86.0 * this.mainScale), (int) (338.0 * this.mainScale));
		this.resultLayout.addView((View) this.resultCancelButton,
				this.atmpParam);
		(this.resultShareButton = new StateButton(this.getContext()))
				.setAllBackgrounds(DrawableIds.resultShareNormal,
						DrawableIds.resultSharePressed,
						DrawableIds.resultShareSelected);
		this.resultShareButton.setOnClickListener(this.chooseHighListener);
		this.atmpParam = new AbsoluteLayout.LayoutParams(
				(int) (140.0 * this.mainScale), (int) (80.0 * this.mainScale),
				(int) (255.0 * this.mainScale), (int) (338.0 * this.mainScale));
		this.resultLayout.addView((View) this.resultShareButton,
				this.atmpParam);
		// Focusable is false, so the popup does not take input focus from the board. It covers the
		// same screenWidth by screenHeight area as root.
		this.statsPopup = new PopupWindow((View) this.resultLayout,
				AppConfig.screenWidth, AppConfig.screenHeight, false);
		this.statsPopup.setAnimationStyle(android.R.style.Animation_Translucent);
		// The auto-play button sits directly on the board at the bottom left, outside any popup.
		final StateButton button2 = new StateButton(this.getContext());
		button2.setAllBackgrounds(DrawableIds.autoPlayNormal,
				DrawableIds.autoPlayPressed, DrawableIds.autoPlayNormal);
		this.atmpParam = new AbsoluteLayout.LayoutParams(
				(int) (80.0 * this.mainScale), (int) (80.0 * this.mainScale),
				(int) (22.0 * this.mainScale), (int) (686.0 * this.mainScale));
		this.root.addView((View) button2, this.atmpParam);
		button2.setOnClickListener(this.autoPlayListener);
		
		// Shown by showBonusPopup through optionsPopup.
		this.optionsLayout = new AbsoluteLayout(this.getContext());
		this.optionsLayout.setBackgroundResource(DrawableIds.popupBackground);
		final StateButton button3 = new StateButton(this.getContext());
		button3.setStateBackgrounds(DrawableIds.closeNormal,
				DrawableIds.closePressed);
		button3.setOnClickListener(this.dismissAlertListener);
		// The close button at design position (357, 178) is placed the same way on the options,
		// bonus and help panels.
		this.atmpParam = new AbsoluteLayout.LayoutParams(
				(int) (90.0 * this.mainScale), (int) (90.0 * this.mainScale),
				(int) (357.0 * this.mainScale), (int) (178.0 * this.mainScale));
		this.optionsLayout.addView((View) button3, this.atmpParam);
		(this.soundToggle = new SimpleStateButton(this.getContext()))
				.setBackgrounds(DrawableIds.soundToggleNormal,
						DrawableIds.soundTogglePressed,
						DrawableIds.soundToggleSelected);
		this.soundToggle.setOnClickListener(this.soundToggleListener);
		this.atmpParam = new AbsoluteLayout.LayoutParams(
				(int) (285.0 * this.mainScale), (int) (68.0 * this.mainScale),
				(int) (95.0 * this.mainScale), (int) (240.0 * this.mainScale));
		this.optionsLayout.addView((View) this.soundToggle, this.atmpParam);
		(this.vibrationToggle = new SimpleStateButton(this.getContext()))
				.setBackgrounds(DrawableIds.vibrationToggleNormal,
						DrawableIds.vibrationTogglePressed,
						DrawableIds.vibrationToggleSelected);
		this.vibrationToggle
				.setOnClickListener(this.vibrationToggleListener);
		this.atmpParam = new AbsoluteLayout.LayoutParams(
				(int) (285.0 * this.mainScale), (int) (68.0 * this.mainScale),
				(int) (95.0 * this.mainScale), (int) (305.0 * this.mainScale));
		this.optionsLayout.addView((View) this.vibrationToggle,
				this.atmpParam);
		final StateButton button4 = new StateButton(this.getContext());
		button4.setStateBackgrounds(DrawableIds.optionsCloseOn,
				DrawableIds.optionsCloseOff);
		button4.setOnClickListener(this.optionsCloseListener);
		this.atmpParam = new AbsoluteLayout.LayoutParams(
				(int) (285.0 * this.mainScale), (int) (68.0 * this.mainScale),
				(int) (95.0 * this.mainScale), (int) (365.0 * this.mainScale));
		this.optionsLayout.addView((View) button4, this.atmpParam);
		final StateButton button5 = new StateButton(this.getContext());
		button5.setStateBackgrounds(DrawableIds.openWebOn,
				DrawableIds.openWebOff);
		button5.setOnClickListener(this.centerClickListener);
		this.atmpParam = new AbsoluteLayout.LayoutParams(
				(int) (285.0 * this.mainScale), (int) (68.0 * this.mainScale),
				(int) (95.0 * this.mainScale), (int) (425.0 * this.mainScale));
		this.optionsLayout.addView((View) button5, this.atmpParam);
		final StateButton button6 = new StateButton(this.getContext());
		button6.setStateBackgrounds(DrawableIds.showMenuOn,
				DrawableIds.showMenuOff);
		button6.setOnClickListener(this.showMenuListener);
		this.atmpParam = new AbsoluteLayout.LayoutParams(
				(int) (285.0 * this.mainScale), (int) (68.0 * this.mainScale),
				(int) (98.0 * this.mainScale), (int) (485.0 * this.mainScale));
		this.optionsLayout.addView((View) button6, this.atmpParam);
		this.optionsPopup = new PopupWindow((View) this.optionsLayout,
				AppConfig.screenWidth, AppConfig.screenHeight, false);
		this.optionsPopup.setAnimationStyle(android.R.style.Animation_Translucent);
		
		
		
		// Uses con instead of getContext(); both are the same context because con was passed to
		// super.
		this.bonusLayout = new AbsoluteLayout(this.con);
		this.bonusLayout.setBackgroundResource(DrawableIds.popupBackground);
		
		final StateButton button7 = new StateButton(this.con);
		button7.setStateBackgrounds(DrawableIds.closeNormal, DrawableIds.closePressed);
		button7.setOnClickListener(this.bonusCloseListener);

		this.atmpParam = new AbsoluteLayout.LayoutParams(
				(int) (90.0 * this.mainScale), (int) (90.0 * this.mainScale),
				(int) (357.0 * this.mainScale), (int) (178.0 * this.mainScale));
		this.bonusLayout.addView((View) button7, this.atmpParam);
		
		
		
		final ImageView imageView7 = new ImageView(this.con);
		
		// The image gets a background only when isPackBuild is true. Otherwise the view is still
		// added, at the same size, but shows nothing.
		if (activity.isPackBuild) {
			imageView7.setBackgroundResource(DrawableIds.packBuildBonusImage);
		}

		

		
		this.atmpParam = new AbsoluteLayout.LayoutParams((int) (280.0 * this.mainScale), (int) (147.0 * this.mainScale),
				(int) (100.0 * this.mainScale), (int) (320.0 * this.mainScale));
		this.bonusLayout.addView((View) imageView7, this.atmpParam);
		// winPopup shows this bonus panel, not the result panel.
		this.winPopup = new PopupWindow((View) this.bonusLayout, AppConfig.screenWidth, AppConfig.screenHeight, false);
		this.winPopup.setAnimationStyle(android.R.style.Animation_Translucent);
		
		

		
		
		this.helpLayout = new AbsoluteLayout(this.getContext());
		this.helpLayout.setBackgroundResource(DrawableIds.popupBackground);
		final StateButton button11 = new StateButton(this.getContext());
		button11.setStateBackgrounds(DrawableIds.closeNormal,
				DrawableIds.closePressed);
		button11.setOnClickListener(this.panelCloseListener);

		
		
		
		this.atmpParam = new AbsoluteLayout.LayoutParams(
				(int) (90.0 * this.mainScale), (int) (90.0 * this.mainScale),
				(int) (357.0 * this.mainScale), (int) (178.0 * this.mainScale));
		this.helpLayout.addView((View) button11, this.atmpParam);
		final StateButton button12 = new StateButton(this.getContext());
		// Each tile chooser passes the same drawable for both states, so a press shows no visual
		// change.
		button12.setStateBackgrounds(DrawableIds.selectTile1Drawable,
				DrawableIds.selectTile1Drawable);
		button12.setOnClickListener(this.selectTileMode1Listener);
		this.atmpParam = new AbsoluteLayout.LayoutParams(
				(int) (120.0 * this.mainScale), (int) (140.0 * this.mainScale),
				(int) (110.0 * this.mainScale), (int) (250.0 * this.mainScale));
		this.helpLayout.addView((View) button12, this.atmpParam);
		final StateButton button13 = new StateButton(this.getContext());
		button13.setStateBackgrounds(DrawableIds.selectTile2Drawable,
				DrawableIds.selectTile2Drawable);
		button13.setOnClickListener(this.selectTileMode2Listener);
		this.atmpParam = new AbsoluteLayout.LayoutParams(
				(int) (120.0 * this.mainScale), (int) (140.0 * this.mainScale),
				(int) (250.0 * this.mainScale), (int) (250.0 * this.mainScale));
		this.helpLayout.addView((View) button13, this.atmpParam);
		final StateButton button14 = new StateButton(this.getContext());
		button14.setStateBackgrounds(DrawableIds.selectTile3Drawable, DrawableIds.selectTile3Drawable);

		button14.setOnClickListener(this.selectTileMode3Listener);
		this.atmpParam = new AbsoluteLayout.LayoutParams(
				(int) (120.0 * this.mainScale), (int) (140.0 * this.mainScale),
				(int) (110.0 * this.mainScale), (int) (400.0 * this.mainScale));
		this.helpLayout.addView((View) button14, this.atmpParam);
		final StateButton button15 = new StateButton(this.getContext());
		button15.setStateBackgrounds(DrawableIds.selectTile4Drawable,
				DrawableIds.selectTile4Drawable);
		button15.setOnClickListener(this.selectTileMode4Listener);
		this.atmpParam = new AbsoluteLayout.LayoutParams(
				(int) (120.0 * this.mainScale), (int) (140.0 * this.mainScale),
				(int) (250.0 * this.mainScale), (int) (400.0 * this.mainScale));
		this.helpLayout.addView((View) button15, this.atmpParam);
		this.helpPopup = new PopupWindow((View) this.helpLayout,
				AppConfig.screenWidth, AppConfig.screenHeight, false);
		this.helpPopup.setAnimationStyle(android.R.style.Animation_Translucent);
		// Runs after all popups exist, and before the table overlay below is added to root, so the
		// overlay stacks above any root child added earlier.
		this.game.attachToLayout();
		final ImageView imageView8 = new ImageView(this.getContext());
		imageView8.setBackgroundResource(DrawableIds.tableOverlay);
		this.atmpParam = new AbsoluteLayout.LayoutParams(
				(int) (440.0 * this.mainScale), (int) (176.0 * this.mainScale),
				(int) (22.0 * this.mainScale), (int) (220.0 * this.mainScale));
		this.root.addView((View) imageView8, this.atmpParam);
		// Restores the saved toggle states onto the switches created above.
		this.soundToggle.setState(this.soundOn);
		this.vibrationToggle.setState(this.vibrationOn);
		// Exactly one bet button ends up selected. A saved value such as 50 falls to the last
		// branch and resets betMoney to 1 in memory.
		if (this.betMoney == 1) {
			this.bet1Button.setState(true);
			this.bet5Button.setState(false);
			this.bet10Button.setState(false);
			this.bet25Button.setState(false);
		} else if (this.betMoney == 5) {
			this.bet1Button.setState(false);
			this.bet5Button.setState(true);
			this.bet10Button.setState(false);
			this.bet25Button.setState(false);
		} else if (this.betMoney == 10) {
			this.bet1Button.setState(false);
			this.bet5Button.setState(false);
			this.bet10Button.setState(true);
			this.bet25Button.setState(false);
		} else if (this.betMoney == 25) {
			this.bet1Button.setState(false);
			this.bet5Button.setState(false);
			this.bet10Button.setState(false);
			this.bet25Button.setState(true);
		} else {
			this.betMoney = 1;
			this.bet1Button.setState(true);
			this.bet5Button.setState(false);
			this.bet10Button.setState(false);
			this.bet25Button.setState(false);
		}
		// Applies the saved background. setTileMode also calls saveTileMode, so the value just
		// loaded is written back.
		this.setTileMode(this.tileMode);
		this.adContainer = new LinearLayout(this.getContext());
		this.adContainer.setGravity(17);
		// The banner popup spans the full screen width and is 75 design units tall; the container
		// centers the ad inside it.
		this.adPopup = new PopupWindow((View) this.adContainer,
				AppConfig.screenWidth, (int) (75.0 * this.mainScale), false);
		this.adPopup.setAnimationStyle(android.R.style.Animation_Translucent);
		
		// AdView is built with the activity context and a standard banner size. loadAd returns at
		// once, and the result is reported later to adListener.
		this.adView = new AdView(this.activity);
		this.adView.setAdSize(AdSize.BANNER);
		this.adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		this.adView.setAdListener(this.adListener);
		final com.google.android.gms.ads.AdRequest request = new com.google.android.gms.ads.AdRequest.Builder()
				.build();
		this.adView.loadAd(request);
		// -2 is WRAP_CONTENT for both sides; the LinearLayout container converts these params and
		// ignores the 0, 0 position.
		this.adContainer.addView((View) this.adView, new AbsoluteLayout.LayoutParams(
				-2, -2, 0, 0));
	}

	/**
	 * Requires initialize to have run because adPopup is used without a null check. It dismisses
	 * only when the banner is currently showing.
	 */
	public final void hideAdPopup() {
		if (this.adPopup.isShowing()) {
			this.adPopup.dismiss();
		}
	}

	/**
	 * Anchored to this view instead of root. Both are in the same window, so the same offsets
	 * place the panel over root.
	 */
	public final void showWinPopup() {
		updateOffsets();
		this.winPopup.showAtLocation((View) this, 0, popupX, popupY);
		this.winPopup.update();
	}

	/**
	 * Sets bonusShowing, then shows optionsPopup, whose content is optionsLayout.
	 */
	public final void showBonusPopup() {
		this.bonusShowing = true;
		updateOffsets();
		this.optionsPopup.showAtLocation((View) this, 0, popupX, popupY);
		this.optionsPopup.update();
	}

	public final void showHelpPopup() {
		updateOffsets();
		this.helpPopup.showAtLocation((View) this, 0, popupX, popupY);
		this.helpPopup.update();
	}

	/**
	 * Only asks the activity to save betMoney; no game state changes here.
	 */
	public final void requestDeal() {
		activity.saveBetMoney();
	}

	/**
	 * Only asks the activity to save bankMoney.
	 */
	public final void requestDraw() {
		activity.saveBankMoney();
	}

	public final void showStatsPopup() {
		updateOffsets();
		this.statsPopup.showAtLocation((View) this, 0, popupX, popupY);
		this.statsPopup.update();
		// Message 0 is posted to uiHandler 10 ms later, so its work runs after the popup has been
		// shown.
		this.uiHandler.sendEmptyMessageDelayed(0, 10L);
	}

	public final void hideStatsPopup() {
		// Uses the static SoundManager.play instead of the sound field, and plays only when
		// soundOn. The popup is dismissed whether or not a sound plays.
		if (this.soundOn) {
			SoundManager.play(SoundManager.SOUND_SLOT_4);
		}
		this.statsPopup.dismiss();
	}
}
