/*
 * Builds the main video poker screen. A fixed-size AbsoluteLayout with the design dimensions is
 * centered inside this LinearLayout, and each widget sits at design coordinates multiplied by
 * Config.scale. The constructor creates only that root. initialize must then be called with the
 * game activity: it loads saved settings, lets the first line of option.txt override the bank
 * amount, builds the counters and the bet, pay and action buttons, and prepares the result,
 * options, confirm, menu and ad popups. The listener and handler fields are built with this view
 * and share its public state, such as betAmount, bankAmount, soundOn and the popups, while each
 * show method recomputes the centering offsets so full-screen popups line up with the root.
 */
package com.weltedor.videopokerhd;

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
import com.weltedor.hdwidgets.ClickableSpriteButton;
import com.weltedor.hdwidgets.Config;
import com.weltedor.hdwidgets.CounterView;
import com.weltedor.hdwidgets.PlainSpriteButton;
import com.weltedor.hdwidgets.SpriteButton;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Random;

/**
 * Exposes widgets, popups and game state as fields so the listener and handler objects constructed
 * with this view can reach them; apart from absoluteRoot and the listener and handler objects, the
 * object fields stay null until initialize runs.
 */
public final class HomeView extends LinearLayout {

	/**
	 * Static, so one sound player and one vibrator are shared by every instance; each call to
	 * initialize replaces both rather than reusing them.
	 */
	public static SoundManager soundPlayer = null;
	public static Vibrator vibrator = null;

	public static int stateReady = 1;
	public static int stateHold = 2;

	/**
	 * Holds the ad banner; initialize wraps it in adPopup, a window Config.screenWidth wide and 75
	 * scaled units tall.
	 */
	public LinearLayout popupLayout;
	DisplayMetrics displayMetrics;

	public PlainSpriteButton betOneButton;

	public PlainSpriteButton betFiveButton;
	public PlainSpriteButton betTenButton;

	public PlainSpriteButton betTwentyFiveButton;

	public ImageView highlight;
	public ScrollView scroller;
	public ImageView header;

	public PopupWindow resultPopup;
	public AbsoluteLayout resultLayout;

	public AbsoluteLayout confirmLayout;

	public ImageView resultBackdrop;

	public ImageView resultIcon;

	public SpriteButton resultActionButton;
	public SpriteButton resultFirstButton;
	public SpriteButton resultSecondButton;

	public TextView resultTextTop;
	public TextView resultTextBottom;

	public PopupWindow optionsPopup;
	public AbsoluteLayout optionsLayout;

	public PopupWindow menuPopup;

	public AbsoluteLayout menuLayout;

	PlainSpriteButton soundToggleButton;

	PlainSpriteButton vibrationToggleButton;

	public ClickableSpriteButton doubleButton;

	public ClickableSpriteButton dealButton;
	public PlainSpriteButton holdButton;
	
	public SpriteButton payButton1;

	public SpriteButton payButton2;

	public SpriteButton payButton3;

	public SpriteButton payButton4;

	public SpriteButton payButton5;

	/**
	 * Placed side by side in the bottom strip; initialize gives them 7, 6 and 3 digits for win,
	 * bank and bet.
	 */
	public CounterView counterBet;
	public CounterView counterBank;
	public CounterView counterWin;

	/**
	 * Gap between this view's edge and the centered design area, recomputed by updateOffsets
	 * before each popup is shown so windows land exactly over the root.
	 */
	int offsetX;

	int offsetY;

	public int width;

	public int height;

	/**
	 * Read once when the instance is created, so later changes to Config.scale do not move
	 * anything this view has already laid out.
	 */
	double scale = Config.scale;

	AdListener adListener = new AdLoadListener(this);

	public ZVideoPoker game = null;

	public PokerGameView renderer = null;

	public boolean adsEnabled = false;

	boolean firstLayout = true;

	/**
	 * Like the listeners above, each handler receives this view in its constructor, so it is tied
	 * to this one instance and exists before the constructor body runs.
	 */
	public HideViewHandler gestureHandler = new HideViewHandler(this);

	public ShowResultHandler timerHandler = new ShowResultHandler(this);

	public int adRetries = 0;

	/**
	 * Gates showAdPopup together with adView and adPopup being non-null; nothing in this class
	 * sets it to true.
	 */
	public boolean adReady = false;

	public AdView adView = null;

	public PopupWindow adPopup = null;

	public View.OnClickListener versionDialogListener = new VersionDialogListener(this);

	/**
	 * Starts as 22 design units; initialize then rescales the field itself by 240 / densityDpi, so
	 * the adjustment is meant to happen once per instance.
	 */
	public int textSize = (int) (22D * scale);

	public View.OnClickListener dialogDismissListener = new DialogDismissListener(this);

	public View.OnClickListener closeDialogListener = new CloseDialogListener(this);

	public PopupWindow confirmPopup = null;

	public int selectedIndex = 0;

	public boolean resultShowing = false;

	public boolean soundOn = true;

	public boolean vibrationOn = true;

	public int tileMode = 1;

	/**
	 * Startup defaults only; initialize overwrites these from the stored preferences, where the
	 * bank falls back to 100000 rather than this 10000.
	 */
	public int betAmount = 1;

	public int bankAmount = 10000;

	public View.OnClickListener confirmClickListener = new ConfirmClickListener(this);

	public View.OnClickListener soundToggleListener = new SoundToggleListener(this);

	public View.OnClickListener vibrateToggleListener = new VibrateToggleListener(this);

	public View.OnClickListener dealClickListener = new DealClickListener(this);

	public View.OnClickListener dialogCancelListener2 = new DialogCancelListener2(this);

	public View.OnClickListener dialogCloseListener = new DialogCloseListener(this);

	public View.OnClickListener dialogCancelListener = new DialogCancelListener(this);

	public View.OnClickListener betOneListener = new BetOneListener(this);
	public View.OnClickListener betTwoListener = new BetTwoListener(this);
	public View.OnClickListener betThreeListener = new BetThreeListener(this);
	public View.OnClickListener betFourListener = new BetFourListener(this);
	public View.OnClickListener dealListener = new DealListener(this);
	public View.OnClickListener collectListener = new CollectListener(this);
	public View.OnClickListener playListener = new PlayListener(this);
	public View.OnClickListener cardOneToggleListener = new CardOneToggleListener(this);
	public View.OnClickListener cardTwoToggleListener = new CardTwoToggleListener(this);
	public View.OnClickListener cardThreeToggleListener = new CardThreeToggleListener(this);
	public View.OnClickListener bet3ClickListener = new Bet3ClickListener(this);
	public View.OnClickListener bet4ClickListener = new Bet4ClickListener(this);
	public View.OnClickListener bet1ClickListener = new Bet1ClickListener(this);
	public View.OnClickListener bet5ClickListener = new Bet5ClickListener(this);
	public View.OnClickListener bet10ClickListener = new Bet10ClickListener(this);
	public View.OnClickListener bet25ClickListener = new Bet25ClickListener(this);
	public View.OnClickListener resetWinClickListener = new ResetWinClickListener(this);
	public View.OnClickListener actionClickListener = new ActionClickListener(this);
	public View.OnClickListener selectFirstClickListener = new SelectFirstClickListener(
			this);
	public View.OnClickListener selectSecondClickListener = new SelectSecondClickListener(
			this);

	/**
	 * Seeded with the current time in milliseconds, so sequences differ between launches.
	 */
	Random random = new Random(System.currentTimeMillis());

	public DealHandler delayHandler = new DealHandler(this);

	public int pendingCount = 0;

	public int pendingFlag = 0;

	public ShowCardHandler touchHandler = new ShowCardHandler(this);

	public EvaluateHandler flingHandler = new EvaluateHandler(this);

	int tickCounter = 0;

	public WinHandler scrollHandler = new WinHandler(this);

	int tickFlag = 0;

	public LoseHandler longPressHandler = new LoseHandler(this);

	public View.OnClickListener autoPlayToggleListener = new AutoPlayToggleListener(this);

	public int maxHolds = 3;

	public CountdownHandler clickGuard = new CountdownHandler(this);

	public View.OnClickListener openWebListener = new OpenWebListener(this);

	Context context;

	/**
	 * Fixed design-size canvas; every widget is placed at absolute coordinates inside it, and the
	 * outer LinearLayout centers it in whatever space this view receives.
	 */
	AbsoluteLayout absoluteRoot;

	/**
	 * Creates only the centered root; game, renderer, the counters and all popups stay null until
	 * initialize is called.
	 */
	public HomeView(Context context) {
		super(context);
		this.context = context;
		// Centering is what makes offsetX and offsetY equal half the leftover space on each side
		// of the root.
		setGravity(Gravity.CENTER);
		absoluteRoot = new AbsoluteLayout(context);
		AbsoluteLayout.LayoutParams param = new AbsoluteLayout.LayoutParams(Config.screenWidth,
				Config.screenHeight, 0, 0);
		addView(absoluteRoot, param);
	}

	/**
	 * Reads the current size, so it only gives real values after layout; before that getWidth
	 * returns 0 and the offsets come out negative. Example: a 720x1280 view around a 480x800
	 * design area gives offsetX (720-480)/2 = 120 and offsetY (1280-800)/2 = 240; an odd leftover
	 * such as 481 truncates to 240.
	 */
	private void updateOffsets() {
		width = getWidth();
		height = getHeight();

		offsetX = (width - Config.screenWidth) / 2;
		offsetY = (height - Config.screenHeight) / 2;
	}

	/**
	 * Does nothing until the ad is flagged ready and initialize has built adView and adPopup;
	 * otherwise places the banner window at the top-left corner of the design area, with
	 * absoluteRoot supplying only the window token.
	 */
	public final void showAdPopup() {
		if (adReady && adView != null && adPopup != null) {
			updateOffsets();
			adPopup.showAtLocation(absoluteRoot, Gravity.NO_GRAVITY, offsetX, offsetY);
			adPopup.update();
		}
	}

	/**
	 * Any value other than 2, 3 or 4 reaches the default label, which falls into case 1 and shows
	 * background 1, yet the value as given is still stored and saved. It dereferences game, so it
	 * must not run before initialize has assigned it.
	 */
	public final void setTileMode(int tileMode) {
		switch (tileMode) {
		default:
		case 1:
			absoluteRoot.setBackgroundResource(DrawableIds.tileBackground1);
			break;
		case 2:
			absoluteRoot.setBackgroundResource(DrawableIds.tileBackground2);
			break;
		case 3:
			absoluteRoot.setBackgroundResource(DrawableIds.tileBackground3);
			break;
		case 4:
			absoluteRoot.setBackgroundResource(DrawableIds.tileBackground4);
		}

		this.tileMode = tileMode;
		game.saveTileModeSetting();
	}

	/**
	 * Must be called once after construction with the activity. game is assigned first because the
	 * preference lookup, the packMode check and setTileMode near the end all read it. Widgets are
	 * built and added in a fixed order that also sets their drawing order.
	 */
	public final void initialize(final ZVideoPoker game) {
		this.game = game;
		displayMetrics = getResources().getDisplayMetrics();

		// Load our stored settings :)
		SharedPreferences settings = game.getSharedPreferences(Config.optionPackageName,
				Context.MODE_PRIVATE);
		// Keys that were never saved fall back to the defaults passed here.
		soundOn = settings.getBoolean("SOUND", true);
		vibrationOn = settings.getBoolean("VIBRATION", true);
		this.tileMode = settings.getInt("TILE_MODE", 1);
		betAmount = settings.getInt("BET_MONEY", 1);
		bankAmount = settings.getInt("BANK_MONEY", 100000);

		// A bank amount stored in option.txt overrides the preference value
		String optionPath = game.getFilesDir().getAbsolutePath() + "option.txt";
		String loanMoney = "";
		BufferedReader reader = null;
		// Only the first line is read; any failure to open or read the file is swallowed, leaving
		// loanMoney as the empty string it started with, and the reader is closed in finally
		// whether or not reading worked.
		try {
			reader = new BufferedReader(new InputStreamReader(new FileInputStream(
					optionPath), "UTF8"));
			loanMoney = reader.readLine();
		} catch (Exception e) {
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
				}
			}
		}

		// parseInt throws on an empty string, a null line from an empty file, or any non-integer
		// text, and the catch keeps the preference value. A first line such as 5000 makes
		// bankAmount 5000 whatever the preference holds.
		try {
			bankAmount = Integer.parseInt(loanMoney);
		} catch (Exception e) {
		}

		// Created after the settings load; both static fields are replaced by fresh objects on
		// every call.
		soundPlayer = new SoundManager(getContext());
		vibrator = (Vibrator) game.getSystemService(android.content.Context.VIBRATOR_SERVICE);

		// Temporary background; setTileMode near the end of this method applies the stored tile
		// choice.
		absoluteRoot.setBackgroundResource(DrawableIds.tileBackground1);

		header = new ImageView(getContext());
		header.setBackgroundResource(DrawableIds.headerImage);
		// Every position and size is a design-unit value times scale, truncated to int after
		// multiplying; at scale 1.5 the highlight x of 221 becomes 331.5 and then 331.
		absoluteRoot.addView(header, new AbsoluteLayout.LayoutParams((int) (480 * scale),
				(int) (70 * scale), (int) (0 * scale), (int) (5 * scale)));

		DisplayMetrics displayMetrics = getResources().getDisplayMetrics();

		// Integer math multiplies before dividing. At scale 1 textSize is 22; on a 480 dpi screen
		// it becomes 22 * 240 / 480 = 11, and on a 240 dpi screen it stays 22. Both result text
		// views below use this adjusted value.
		textSize = textSize * 240 / displayMetrics.densityDpi;

		SpriteButton versionButton = new SpriteButton(context);
		versionButton.setOnClickListener(versionDialogListener);

		// The renderer is attached to this view and also stored on game, so both refer to the same
		// PokerGameView; renderer.show is held back until every popup has been built.
		renderer = new PokerGameView(getContext());
		renderer.attachActivity(HomeView.this);
		game.gameState = renderer;

		// A 430 by 100 scroll window holding a single image, with smooth scrolling turned on.
		scroller = new ScrollView(getContext());
		scroller.setSmoothScrollingEnabled(true);
		absoluteRoot.addView(scroller, new AbsoluteLayout.LayoutParams((int) (430 * scale),
				(int) (100 * scale), (int) (24 * scale), (int) (86 * scale)));

		ImageView highScoreBackground = new ImageView(getContext());
		highScoreBackground.setBackgroundResource(DrawableIds.scrollerImage);
		scroller.addView(highScoreBackground);

		ImageView rankBackground = new ImageView(getContext());
		rankBackground.setBackgroundResource(DrawableIds.scrollerFrame);
		// Added after the scroller, so it draws on top of it; it is 30 units wider and starts 13
		// units further left, so it surrounds the scroll window.
		absoluteRoot.addView(rankBackground, new AbsoluteLayout.LayoutParams((int) (460 * scale),
				(int) (100 * scale), (int) (11 * scale), (int) (86 * scale)));

		highlight = new ImageView(getContext());
		highlight.setBackgroundResource(DrawableIds.highlightImage);
		// Added after the frame so it draws above it, and hidden until other code makes it
		// visible.
		absoluteRoot.addView(highlight, new AbsoluteLayout.LayoutParams((int) (38 * scale),
				(int) (52 * scale), (int) (221 * scale), (int) (150 * scale)));
		highlight.setVisibility(View.INVISIBLE);

		ImageView creditTitle = new ImageView(getContext());
		creditTitle.setBackgroundResource(DrawableIds.creditTitle);
		absoluteRoot.addView(creditTitle, new AbsoluteLayout.LayoutParams((int) (154 * scale),
				(int) (94 * scale), (int) (38 * scale), (int) (457 * scale)));

		ImageView bankTitle = new ImageView(getContext());
		bankTitle.setBackgroundResource(DrawableIds.bankTitle);
		absoluteRoot.addView(bankTitle, new AbsoluteLayout.LayoutParams((int) (154 * scale),
				(int) (94 * scale), (int) (200 * scale), (int) (457 * scale)));

		ImageView betTitle = new ImageView(getContext());
		betTitle.setBackgroundResource(DrawableIds.betTitle);
		absoluteRoot.addView(betTitle, new AbsoluteLayout.LayoutParams((int) (96 * scale),
				(int) (94 * scale), (int) (354 * scale), (int) (457 * scale)));

		// The win, bank and bet counters share row y 501, directly below their title images at y
		// 457.
		counterWin = new CounterView(getContext());
		counterWin.digitCount = 7;
		absoluteRoot.addView(counterWin, new AbsoluteLayout.LayoutParams((int) (140 * scale),
				(int) (30 * scale), (int) (45 * scale), (int) (501 * scale)));

		counterBank = new CounterView(getContext());
		counterBank.digitCount = 6;
		absoluteRoot.addView(counterBank, new AbsoluteLayout.LayoutParams((int) (120 * scale),
				(int) (30 * scale), (int) (217 * scale), (int) (501 * scale)));

		counterBet = new CounterView(getContext());
		counterBet.digitCount = 3;
		absoluteRoot.addView(counterBet, new AbsoluteLayout.LayoutParams((int) (60 * scale),
				(int) (30 * scale), (int) (372 * scale), (int) (501 * scale)));

		// The four bet buttons sit on row y 567; which one looks active is decided near the end of
		// this method from betAmount.
		betOneButton = new PlainSpriteButton(getContext());
		betOneButton.setNormalPressedDisabled(DrawableIds.betOneNormal, DrawableIds.betOnePressed,
				DrawableIds.betOneDisabled);
		betOneButton.setOnClickListener(bet1ClickListener);
		absoluteRoot.addView(betOneButton, new AbsoluteLayout.LayoutParams((int) (104 * scale),
				(int) (54 * scale), (int) (80 * scale), (int) (567 * scale)));

		betFiveButton = new PlainSpriteButton(getContext());
		betFiveButton.setNormalPressedDisabled(DrawableIds.betFiveNormal,
				DrawableIds.betFivePressed, DrawableIds.betFiveDisabled);
		betFiveButton.setOnClickListener(bet5ClickListener);
		absoluteRoot.addView(betFiveButton, new AbsoluteLayout.LayoutParams((int) (104 * scale),
				(int) (54 * scale), (int) (151 * scale), (int) (567 * scale)));

		betTenButton = new PlainSpriteButton(getContext());
		betTenButton.setNormalPressedDisabled(DrawableIds.betTenNormal, DrawableIds.betTenPressed,
				DrawableIds.betTenDisabled);
		betTenButton.setOnClickListener(bet10ClickListener);
		absoluteRoot.addView(betTenButton, new AbsoluteLayout.LayoutParams((int) (104 * scale),
				(int) (54 * scale), (int) (243 * scale), (int) (567 * scale)));

		betTwentyFiveButton = new PlainSpriteButton(getContext());
		betTwentyFiveButton.setNormalPressedDisabled(DrawableIds.betTwentyFiveNormal,
				DrawableIds.betTwentyFivePressed, DrawableIds.betTwentyFiveDisabled);
		betTwentyFiveButton.setOnClickListener(bet25ClickListener);
		absoluteRoot.addView(betTwentyFiveButton, new AbsoluteLayout.LayoutParams((int) (104 * scale),
				(int) (54 * scale), (int) (345 * scale), (int) (567 * scale)));

		// For the double and deal buttons the disabled drawable equals the normal one, so
		// disabling them leaves their look unchanged, unlike hold.
		doubleButton = new ClickableSpriteButton(getContext());
		doubleButton.setNormalPressedDisabled(DrawableIds.doubleNormal, DrawableIds.doublePressed,
				DrawableIds.doubleNormal);
		doubleButton.setOnClickListener(resetWinClickListener);
		absoluteRoot.addView(doubleButton, new AbsoluteLayout.LayoutParams((int) (96 * scale),
				(int) (96 * scale), (int) (150 * scale), (int) (675 * scale)));

		holdButton = new PlainSpriteButton(getContext());
		holdButton.setNormalPressedDisabled(DrawableIds.holdNormal, DrawableIds.holdPressed,
				DrawableIds.holdDisabled);
		holdButton.setOnClickListener(autoPlayToggleListener);
		absoluteRoot.addView(holdButton, new AbsoluteLayout.LayoutParams((int) (96 * scale),
				(int) (96 * scale), (int) (252 * scale), (int) (675 * scale)));

		dealButton = new ClickableSpriteButton(getContext());
		dealButton.setNormalPressedDisabled(DrawableIds.dealNormal, DrawableIds.dealPressed,
				DrawableIds.dealNormal);
		dealButton.setOnClickListener(dealListener);
		absoluteRoot.addView(dealButton, new AbsoluteLayout.LayoutParams((int) (96 * scale),
				(int) (96 * scale), (int) (354 * scale), (int) (675 * scale)));

		// Five buttons across row y 406, all inactive at start and sharing the same drawables; the
		// first three use the card toggle listeners, the last two bet3ClickListener and
		// bet4ClickListener.
		payButton1 = new SpriteButton(getContext());
		payButton1.setNormalPressedDisabled(DrawableIds.payNormal, DrawableIds.payPressed,
				DrawableIds.payPressed);
		payButton1.setOnClickListener(cardOneToggleListener);
		payButton1.setActive(false);
		absoluteRoot.addView(payButton1, new AbsoluteLayout.LayoutParams((int) (86 * scale),
				(int) (40 * scale), (int) (20 * scale), (int) (406 * scale)));

		payButton2 = new SpriteButton(getContext());
		payButton2.setNormalPressedDisabled(DrawableIds.payNormal, DrawableIds.payPressed,
				DrawableIds.payPressed);
		payButton2.setOnClickListener(cardTwoToggleListener);
		payButton2.setActive(false);
		absoluteRoot.addView(payButton2, new AbsoluteLayout.LayoutParams((int) (86 * scale),
				(int) (40 * scale), (int) (110 * scale), (int) (406 * scale)));

		payButton3 = new SpriteButton(getContext());
		payButton3.setNormalPressedDisabled(DrawableIds.payNormal, DrawableIds.payPressed,
				DrawableIds.payPressed);
		payButton3.setOnClickListener(cardThreeToggleListener);
		payButton3.setActive(false);
		absoluteRoot.addView(payButton3, new AbsoluteLayout.LayoutParams((int) (86 * scale),
				(int) (40 * scale), (int) (198 * scale), (int) (406 * scale)));

		payButton4 = new SpriteButton(getContext());
		payButton4.setNormalPressedDisabled(DrawableIds.payNormal, DrawableIds.payPressed,
				DrawableIds.payPressed);
		payButton4.setOnClickListener(bet3ClickListener);
		payButton4.setActive(false);
		absoluteRoot.addView(payButton4, new AbsoluteLayout.LayoutParams((int) (86 * scale),
				(int) (40 * scale), (int) (286 * scale), (int) (406 * scale)));

		payButton5 = new SpriteButton(getContext());
		payButton5.setNormalPressedDisabled(DrawableIds.payNormal, DrawableIds.payPressed,
				DrawableIds.payPressed);
		payButton5.setOnClickListener(bet4ClickListener);
		payButton5.setActive(false);
		absoluteRoot.addView(payButton5, new AbsoluteLayout.LayoutParams((int) (86 * scale),
				(int) (40 * scale), (int) (374 * scale), (int) (406 * scale)));

		// Built detached and only ever shown through resultPopup.
		resultLayout = new AbsoluteLayout(getContext());
		resultLayout.setBackgroundResource(DrawableIds.resultBackground);

		resultBackdrop = new ImageView(getContext());
		resultBackdrop.setBackgroundResource(DrawableIds.resultBackdrop);
		resultLayout.addView(resultBackdrop, new AbsoluteLayout.LayoutParams((int) (110 * scale),
				(int) (116 * scale), (int) (185 * scale), (int) (187 * scale)));

		resultIcon = new ImageView(getContext());
		// The 86-wide icon starts 12 units inside the 110-wide backdrop, leaving 12 units on each
		// side, so it is centered horizontally over it.
		resultLayout.addView(resultIcon, new AbsoluteLayout.LayoutParams((int) (86 * scale),
				(int) (116 * scale), (int) (197 * scale), (int) (187 * scale)));

		resultTextTop = new TextView(getContext());
		resultTextTop.setTextSize(textSize);
		resultLayout.addView(resultTextTop, new AbsoluteLayout.LayoutParams((int) (480 * scale),
				(int) (100 * scale), (int) (30 * scale), (int) (620 * scale)));

		// Uses the same density-adjusted text size as the top line and sits 70 units below it.
		resultTextBottom = new TextView(getContext());
		resultTextBottom.setTextSize(textSize);
		resultLayout.addView(resultTextBottom, new AbsoluteLayout.LayoutParams((int) (480 * scale),
				(int) (100 * scale), (int) (30 * scale), (int) (690 * scale)));

		resultActionButton = new SpriteButton(getContext());
		resultActionButton
				.setNormalPressedDisabled(DrawableIds.closeNormal, DrawableIds.closePressed,
						DrawableIds.closeDisabled);
		resultActionButton.setOnClickListener(actionClickListener);
		resultLayout.addView(resultActionButton, new AbsoluteLayout.LayoutParams((int) (90 * scale),
				(int) (90 * scale), (int) (370 * scale), (int) (620 * scale)));

		resultFirstButton = new SpriteButton(getContext());
		resultFirstButton.setNormalPressedDisabled(DrawableIds.firstChoiceNormal,
				DrawableIds.firstChoicePressed, DrawableIds.firstChoiceDisabled);
		resultFirstButton.setOnClickListener(selectFirstClickListener);
		resultLayout.addView(resultFirstButton, new AbsoluteLayout.LayoutParams((int) (140 * scale),
				(int) (80 * scale), (int) (86 * scale), (int) (338 * scale)));

		resultSecondButton = new SpriteButton(getContext());
		resultSecondButton.setNormalPressedDisabled(DrawableIds.secondChoiceNormal,
				DrawableIds.secondChoicePressed, DrawableIds.secondChoiceDisabled);
		resultSecondButton.setOnClickListener(selectSecondClickListener);
		resultLayout.addView(resultSecondButton, new AbsoluteLayout.LayoutParams((int) (140 * scale),
				(int) (80 * scale), (int) (255 * scale), (int) (338 * scale)));

		// Non-focusable window covering the whole design area; the show method positions it at the
		// current offsets.
		resultPopup = new PopupWindow(resultLayout, Config.screenWidth, Config.screenHeight, false);
		resultPopup.setAnimationStyle(android.R.style.Animation_Translucent);

		SpriteButton menuButton = new SpriteButton(getContext());
		menuButton.setNormalPressedDisabled(DrawableIds.menuNormal, DrawableIds.menuPressed,
				DrawableIds.menuNormal);
		absoluteRoot.addView(menuButton, new AbsoluteLayout.LayoutParams((int) (80 * scale),
				(int) (80 * scale), (int) (22 * scale), (int) (686 * scale)));
		menuButton.setOnClickListener(dealClickListener);

		optionsLayout = new AbsoluteLayout(getContext());
		optionsLayout.setBackgroundResource(DrawableIds.dialogBackground);

		// The close button at 357,178 appears at the same spot in the options, confirm and menu
		// dialogs, each wired to its own listener.
		SpriteButton closeButton = new SpriteButton(getContext());
		closeButton.setNormalAndPressed(DrawableIds.closeNormal, DrawableIds.closePressed);
		closeButton.setOnClickListener(dialogCancelListener2);
		optionsLayout.addView(closeButton, new AbsoluteLayout.LayoutParams((int) (90 * scale),
				(int) (90 * scale), (int) (357 * scale), (int) (178 * scale)));

		// Its active state is set from soundOn after all widgets are built, like the vibration
		// toggle below.
		soundToggleButton = new PlainSpriteButton(getContext());
		soundToggleButton.setNormalPressedDisabled(DrawableIds.soundNormal,
				DrawableIds.soundPressed, DrawableIds.soundDisabled);
		soundToggleButton.setOnClickListener(soundToggleListener);
		optionsLayout.addView(soundToggleButton, new AbsoluteLayout.LayoutParams((int) (285 * scale),
				(int) (68 * scale), (int) (95 * scale), (int) (240 * scale)));

		vibrationToggleButton = new PlainSpriteButton(getContext());
		vibrationToggleButton.setNormalPressedDisabled(DrawableIds.vibrationNormal,
				DrawableIds.vibrationPressed, DrawableIds.vibrationDisabled);
		vibrationToggleButton.setOnClickListener(vibrateToggleListener);
		optionsLayout.addView(vibrationToggleButton, new AbsoluteLayout.LayoutParams(
				(int) (285 * scale), (int) (68 * scale), (int) (95 * scale), (int) (305 * scale)));

		SpriteButton howToPlayButton = new SpriteButton(getContext());
		howToPlayButton.setNormalAndPressed(DrawableIds.howToPlayNormal,
				DrawableIds.howToPlayPressed);
		howToPlayButton.setOnClickListener(dialogCloseListener);
		optionsLayout.addView(howToPlayButton, new AbsoluteLayout.LayoutParams((int) (285 * scale),
				(int) (68 * scale), (int) (95 * scale), (int) (365 * scale)));

		SpriteButton moreAppsButton = new SpriteButton(getContext());
		moreAppsButton.setNormalAndPressed(DrawableIds.moreAppsNormal, DrawableIds.moreAppsPressed);
		moreAppsButton.setOnClickListener(openWebListener);
		optionsLayout.addView(moreAppsButton, new AbsoluteLayout.LayoutParams((int) (285 * scale),
				(int) (68 * scale), (int) (95 * scale), (int) (425 * scale)));

		SpriteButton creditButton = new SpriteButton(getContext());
		creditButton.setNormalAndPressed(DrawableIds.creditNormal, DrawableIds.creditPressed);
		creditButton.setOnClickListener(confirmClickListener);
		optionsLayout.addView(creditButton, new AbsoluteLayout.LayoutParams((int) (285 * scale),
				(int) (68 * scale), (int) (98 * scale), (int) (485 * scale)));

		optionsPopup = new PopupWindow(optionsLayout, Config.screenWidth, Config.screenHeight, false);
		optionsPopup.setAnimationStyle(android.R.style.Animation_Translucent);

		confirmLayout = new AbsoluteLayout(context);
		confirmLayout.setBackgroundResource(DrawableIds.dialogBackground);

		SpriteButton cancelButton = new SpriteButton(context);
		cancelButton.setNormalAndPressed(DrawableIds.closeNormal, DrawableIds.closePressed);
		cancelButton.setOnClickListener(closeDialogListener);
		confirmLayout.addView(cancelButton, new AbsoluteLayout.LayoutParams((int) (90 * scale),
				(int) (90 * scale), (int) (357 * scale), (int) (178 * scale)));

		ImageView dialogMessage = new ImageView(context);
		// The message image is added either way; without packMode it has no background and only
		// occupies its slot.
		if (game.packMode) {
			dialogMessage.setBackgroundResource(DrawableIds.dialogMessage);
		}
		confirmLayout.addView(dialogMessage, new AbsoluteLayout.LayoutParams((int) (280 * scale),
				(int) (147 * scale), (int) (100 * scale), (int) (320 * scale)));

		confirmPopup = new PopupWindow(confirmLayout, Config.screenWidth, Config.screenHeight, false);
		confirmPopup.setAnimationStyle(android.R.style.Animation_Translucent);

		menuLayout = new AbsoluteLayout(getContext());
		menuLayout.setBackgroundResource(DrawableIds.dialogBackground);

		SpriteButton menuCloseButton = new SpriteButton(getContext());
		menuCloseButton.setNormalAndPressed(DrawableIds.closeNormal, DrawableIds.closePressed);
		menuCloseButton.setOnClickListener(dialogCancelListener);
		menuLayout.addView(menuCloseButton, new AbsoluteLayout.LayoutParams((int) (90 * scale),
				(int) (90 * scale), (int) (357 * scale), (int) (178 * scale)));

		// The four menu options form a two by two grid at x 110 and 250, y 250 and 400; pressed
		// and normal drawables are the same image.
		SpriteButton betButton1 = new SpriteButton(getContext());
		betButton1.setNormalAndPressed(DrawableIds.menuOption1, DrawableIds.menuOption1);
		betButton1.setOnClickListener(HomeView.this.betOneListener);
		menuLayout.addView(betButton1, new AbsoluteLayout.LayoutParams((int) (120 * scale),
				(int) (140 * scale), (int) (110 * scale), (int) (250 * scale)));

		SpriteButton betButton2 = new SpriteButton(getContext());
		betButton2.setNormalAndPressed(DrawableIds.menuOption2, DrawableIds.menuOption2);
		betButton2.setOnClickListener(HomeView.this.betTwoListener);
		menuLayout.addView(betButton2, new AbsoluteLayout.LayoutParams((int) (120 * scale),
				(int) (140 * scale), (int) (250 * scale), (int) (250 * scale)));

		SpriteButton betButton3 = new SpriteButton(getContext());
		betButton3.setNormalAndPressed(DrawableIds.menuOption3, DrawableIds.menuOption3);
		betButton3.setOnClickListener(HomeView.this.betThreeListener);
		menuLayout.addView(betButton3, new AbsoluteLayout.LayoutParams((int) (120 * scale),
				(int) (140 * scale), (int) (110 * scale), (int) (400 * scale)));

		SpriteButton betButton4 = new SpriteButton(getContext());
		betButton4.setNormalAndPressed(DrawableIds.menuOption4, DrawableIds.menuOption4);
		betButton4.setOnClickListener(HomeView.this.betFourListener);
		menuLayout.addView(betButton4, new AbsoluteLayout.LayoutParams((int) (120 * scale),
				(int) (140 * scale), (int) (250 * scale), (int) (400 * scale)));

		menuPopup = new PopupWindow(menuLayout, Config.screenWidth, Config.screenHeight, false);
		menuPopup.setAnimationStyle(android.R.style.Animation_Translucent);

		// Called only after every popup exists.
		renderer.show();

		// Added after all other root children built so far, so it draws above them.
		ImageView splash = new ImageView(getContext());
		splash.setBackgroundResource(DrawableIds.splashImage);
		absoluteRoot.addView(splash, new AbsoluteLayout.LayoutParams((int) (440 * scale),
				(int) (176 * scale), (int) (22 * scale), (int) (220 * scale)));

		// Applied now that the buttons exist, so they reflect the loaded preference values.
		soundToggleButton.setActive(soundOn);
		vibrationToggleButton.setActive(vibrationOn);

		// Only 1, 5, 10 and 25 are accepted; any other stored value, such as 3, resets betAmount
		// to 1 and marks the one button active. The reset is not saved here.
		if (betAmount == 1) {
			betOneButton.setActive(true);
			betFiveButton.setActive(false);
			betTenButton.setActive(false);
			betTwentyFiveButton.setActive(false);
		} else if (betAmount == 5) {
			betOneButton.setActive(false);
			betFiveButton.setActive(true);
			betTenButton.setActive(false);
			betTwentyFiveButton.setActive(false);
		} else if (betAmount == 10) {
			betOneButton.setActive(false);
			betFiveButton.setActive(false);
			betTenButton.setActive(true);
			betTwentyFiveButton.setActive(false);
		} else if (betAmount == 25) {
			betOneButton.setActive(false);
			betFiveButton.setActive(false);
			betTenButton.setActive(false);
			betTwentyFiveButton.setActive(true);
		} else {
			betAmount = 1;
			betOneButton.setActive(true);
			betFiveButton.setActive(false);
			betTenButton.setActive(false);
			betTwentyFiveButton.setActive(false);
		}

		// Runs after game is set, which it needs, and also replaces the temporary background set
		// earlier.
		setTileMode(tileMode);

		popupLayout = new LinearLayout(getContext());
		popupLayout.setGravity(Gravity.CENTER);
		// Non-focusable strip Config.screenWidth wide and 75 scaled units tall; it appears only
		// through showAdPopup.
		adPopup = new PopupWindow(popupLayout, Config.screenWidth, (int) (75 * scale), false);
		adPopup.setAnimationStyle(android.R.style.Animation_Translucent);

		// The banner is built against the activity, given its size, unit id and listener before
		// loadAd, so load events reach adListener.
		adView = new AdView(game);
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/NNNNNNNNNN");
		adView.setAdListener(adListener);
		AdRequest request = new AdRequest.Builder().build();
		adView.loadAd(request);

		// Added after the load request, using AbsoluteLayout params with wrap_content (-2) width
		// and height at position 0,0.
		popupLayout.addView(adView, new AbsoluteLayout.LayoutParams(-2, -2, 0, 0));
	}

	/**
	 * Needs adPopup from initialize; dismisses only while the window is showing, so repeated calls
	 * are harmless.
	 */
	public final void hideAdPopup() {
		if (adPopup.isShowing())
			adPopup.dismiss();
	}

	/**
	 * Anchored on this view only to obtain its window; the offsets place the full-size dialog over
	 * the design area.
	 */
	public final void showConfirmPopup() {
		updateOffsets();
		confirmPopup.showAtLocation(this, Gravity.NO_GRAVITY, offsetX, offsetY);
		confirmPopup.update();
	}

	/**
	 * The only show method that sets resultShowing; nothing in this class clears it again.
	 */
	public final void showOptionsPopup() {
		resultShowing = true;
		updateOffsets();
		optionsPopup.showAtLocation(this, Gravity.NO_GRAVITY, offsetX, offsetY);
		optionsPopup.update();
	}

	public final void showMenuPopup() {
		updateOffsets();
		menuPopup.showAtLocation(this, Gravity.NO_GRAVITY, offsetX, offsetY);
		menuPopup.update();
	}

	/**
	 * Leaves persistence of the bet to game.saveBetMoney.
	 */
	public final void onDeal() {
		game.saveBetMoney();
	}

	/**
	 * Leaves persistence of the bank to game.saveBankMoney.
	 */
	public final void onHold() {
		game.saveBankMoney();
	}

	/**
	 * Shows the window first, then posts empty message 0 to delayHandler with a 10 ms delay, so
	 * the handler runs after this call has returned.
	 */
	public final void showResultPopup() {
		updateOffsets();
		resultPopup.showAtLocation(this, Gravity.NO_GRAVITY, offsetX, offsetY);
		resultPopup.update();
		delayHandler.sendEmptyMessageDelayed(0, 10);
	}

	/**
	 * Plays the sound only while soundOn is true, then dismisses the result window.
	 */
	public final void hideResultPopup() {
		if (soundOn) {
			SoundManager.play(SoundManager.SOUND_4);
		}

		resultPopup.dismiss();
	}
}
