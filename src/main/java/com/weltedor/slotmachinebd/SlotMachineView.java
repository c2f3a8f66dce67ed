/*
 * Builds and runs the slot machine's main screen. The constructor only adds a screen-sized
 * AbsoluteLayout. initialize(ZSlotMachine) then loads the saved options, creates the sound player
 * and vibrator, and calls buildLayout to create every widget and popup. After that it restores the
 * toggle and bet-button states, applies the background tile and starts a banner ad load. Popups
 * are created in buildLayout and shown over the root layout at offsets from computeOffsets, so
 * initialize must run before any show or hide method. The handlers and listeners are made at
 * construction with a reference back to this view.
 */
package com.weltedor.slotmachinebd;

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

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import com.weltedor.widgetbd.BitmapLoader;
import com.weltedor.widgetbd.DigitView;
import com.weltedor.widgetbd.PressButton;
import com.weltedor.widgetbd.ScaleConfig;
import com.weltedor.widgetbd.StateButton;
import com.weltedor.widgetbd.ToggleButton;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Random;

/**
 * A LinearLayout with one child, rootLayout, which is centred by gravity; every on-screen element
 * is placed on that child or inside one of the popups.
 */
public final class SlotMachineView extends LinearLayout {

	/**
	 * Kept so that widgets built later in buildLayout can be created with it; some use this field
	 * and others use getContext().
	 */
	Context context;
	/**
	 * A fixed canvas of ScaleConfig.screenWidth by ScaleConfig.screenHeight pixels; every
	 * main-screen widget is placed on it at absolute scaled coordinates.
	 */
	AbsoluteLayout rootLayout;

	/**
	 * Static, so code anywhere sees the instances from the latest initialize call; both stay null
	 * until initialize assigns them.
	 */
	public static SoundPlayer soundManager = null;
	public static Vibrator vibrator = null;

	/**
	 * AbsoluteLayout and its LayoutParams are deprecated in the Android SDK, which is why the
	 * warning is suppressed.
	 */
	@SuppressWarnings("deprecation")
	public SlotMachineView(Context context_arg) {

		super(context_arg);
		context = context_arg;

		// Centres rootLayout when this view is larger than the configured screen size;
		// computeOffsets works out the same margin so popups line up with it.
		setGravity(Gravity.CENTER);

		rootLayout = new AbsoluteLayout(context_arg);
		AbsoluteLayout.LayoutParams slotLayoutParams = new AbsoluteLayout.LayoutParams(
				ScaleConfig.screenWidth, ScaleConfig.screenHeight, 0, 0);
		// The layout params are AbsoluteLayout params at (0,0), but the parent is this
		// LinearLayout, so only the width and height take effect here.
		this.addView(rootLayout, slotLayoutParams);

	}

	/**
	 * Values 1 and 2 match the first two branches of applyTileMode.
	 */
	public static int defaultTileMode = 1;
	public static int alternateTileMode = 2;

	/**
	 * Top-left corner of rootLayout inside this view, recomputed by computeOffsets just before
	 * each popup is shown.
	 */
	int offsetX, offsetY;

	// position adjust
	public int viewWidth, viewHeight;

	/**
	 * Halves the spare space on each axis. For a 720x1280 view and a 480x800 configured screen it
	 * gives offsets (120, 240). Before the view has been laid out, getWidth and getHeight return 0
	 * and the offsets come out negative.
	 */
	private void computeOffsets() {

		viewWidth = getWidth();
		viewHeight = getHeight();

		offsetX = (viewWidth - ScaleConfig.screenWidth) / 2;
		offsetY = (viewHeight - ScaleConfig.screenHeight) / 2;

	}

	// game layout
	public ImageView reelOneMainIcon, reelOneLight1, reelOneLight2,
			reelOneLight3, reelOneLight4, reelOneLight5, reelOneLight6,
			reelOneLight7, reelOneLight8, reelOneLight9;
	/**
	 * Each reel group has one 40x40 main icon and nine 10x10 lights in a 3x3 grid, at base x 58,
	 * 73, 88 and y 5, 20, 35 inside a 104x50 reel layout; buildLayout creates and places them.
	 */
	public ImageView reelTwoMainIcon, reelTwoLight1, reelTwoLight2,
			reelTwoLight3, reelTwoLight4, reelTwoLight5, reelTwoLight6,
			reelTwoLight7, reelTwoLight8, reelTwoLight9;
	public ImageView reelThreeMainIcon, reelThreeLight1, reelThreeLight2,
			reelThreeLight3, reelThreeLight4, reelThreeLight5, reelThreeLight6,
			reelThreeLight7, reelThreeLight8, reelThreeLight9;

	/**
	 * Content view of gamePopup, filled in buildLayout.
	 */
	public AbsoluteLayout gameLayout;
	/**
	 * Copied once when the object is built, so ScaleConfig.scale must already be set by then.
	 * Every base coordinate in buildLayout is multiplied by it and truncated; with scale 1.5, a
	 * base y of 526 becomes 789.
	 */
	double scale = ScaleConfig.scale;
	/**
	 * Starts at 20 times scale and is rescaled by screen density in buildLayout; with scale 1.5 it
	 * starts at 30.
	 */
	public int pixelSize = (int) (20.0 * scale);
	public AbsoluteLayout rateLayout;
	public ImageView lowerPanelArt, lowerPanelImage;
	public ToggleButton infoButton, shopButton, exitButton;
	public AbsoluteLayout reelOneLayout, reelTwoLayout, reelThreeLayout;

	// popup
	public AbsoluteLayout optionsLayout, helpLayout, tileLayout;
	public ImageView titleImage, helpImage;
	public PressButton prevButton, nextButton;
	public StateButton hintButton, resetButton, confirmButton, spinButton;
	public StateButton bet1Button, bet2Button, bet3Button, bet5Button;
	/**
	 * Digit widths are set in buildLayout: 7 for money, 6 for win and 3 for bet.
	 */
	public DigitView moneyDisplay, winDisplay, betDisplay;

	/**
	 * This popup and the three below are null until buildLayout creates them; each one covers the
	 * full configured screen size.
	 */
	public PopupWindow gamePopup;
	PopupWindow optionsPopup, helpPopup, tilePopup;

	/**
	 * Created in buildLayout and given slotRenderer as its game.
	 */
	public ReelFlags payoutCalculator;

	/**
	 * Assigned by initialize; buildLayout reads packMode from it and writes gameEngine into it, so
	 * it must be non-null before buildLayout runs.
	 */
	public ZSlotMachine slotMachine = null;
	public SlotView slotRenderer = null;

	boolean initialized = true;
	/**
	 * showAd returns early while this is false; nothing in this class sets it to true.
	 */
	public boolean adLoaded = false;
	public AdView adView = null;
	public PopupWindow adPopup = null, ratePopup = null;
	public LinearLayout adContainer;

	/**
	 * These defaults are replaced in initialize by the saved SOUND and VIBRATION preferences.
	 */
	public boolean optionsOpen = false, soundEnabled = true,
			vibrationEnabled = false;

	/**
	 * Replaced in initialize by the saved TILE_MODE, BET_MONEY and BANK_MONEY values, and
	 * bankMoney may then be replaced again from the option file.
	 */
	public int tileMode = 1, betAmount = 1, bankMoney = 10000;

	/**
	 * Created only for the KR locale outside pack mode, so it can stay null.
	 */
	ImageView koreanBanner;

	DisplayMetrics displayMetrics;
	StateButton soundToggle, vibrationToggle;

	public boolean bonusMode = false;
	public int bonusStep = 2;
	public int winCount = 0;
	public int winIndex = 0;
	int coinCount = 0;
	int payCount = 0;

	/**
	 * Seeded with the current time, so the sequence differs on each run.
	 */
	Random random = new Random(System.currentTimeMillis());

	// handlers
	public HideResultHandler spinHandler = new HideResultHandler(this);
	/**
	 * Like the handler above and those below, it is built during field initialisation with this
	 * view, before initialize has created any widget. The widgets it may touch are null until
	 * buildLayout has run.
	 */
	public ReelTickHandler reelHandler = new ReelTickHandler(this);
	public ClearBackgroundHandler delayHandler = new ClearBackgroundHandler(this);
	public TickHandler bonusHandler = new TickHandler(this);
	public ReelUpdateHandler animationHandler = new ReelUpdateHandler(this);
	public ReelShowHandler winBlinkHandler = new ReelShowHandler(this);
	public DoubleUpHandler winShowHandler = new DoubleUpHandler(this);
	public DoubleUpResetHandler coinHandler = new DoubleUpResetHandler(this);
	public ActionHandler payHandler = new ActionHandler(this);
	public CountdownHandler finishHandler = new CountdownHandler(this);

	// listeners
	public View.OnClickListener koreanButtonListener = new DialogDismissRetryListener(this);
	/**
	 * Built with this view during field initialisation and attached to buttons in buildLayout. In
	 * that method menuListener goes on the menu button, shareListener on the options close button,
	 * optionsListener on the background button, bonusListener on the bonus button and helpListener
	 * on the help button. infoListener, shopListener and exitListener go on the three game-popup
	 * buttons.
	 */
	public View.OnClickListener rateListener = new DialogCloseListener(this);
	public View.OnClickListener quitListener = new MenuOpenListener(this);
	public View.OnClickListener soundToggleListener = new SoundToggleListener(this);
	public View.OnClickListener vibrationToggleListener = new VibrateToggleListener(this);
	public View.OnClickListener menuListener = new SpinButtonListener(this);
	public View.OnClickListener shareListener = new DialogCancelListener(this);
	public View.OnClickListener helpListener = new ResultDialogDismissListener(this);
	public View.OnClickListener helpCloseListener = new ResultDialogCloseListener(this);
	public View.OnClickListener optionsListener = new DialogDismissSpinListener(this);
	public View.OnClickListener tileCloseListener = new DialogDismissListener(this);
	public View.OnClickListener tile1Listener = new BetOneListener(this);
	public View.OnClickListener tile2Listener = new BetTwoListener(this);
	public View.OnClickListener tile3Listener = new BetThreeListener(this);
	public View.OnClickListener tile4Listener = new BetFourListener(this);
	public View.OnClickListener tile5Listener = new BetFiveListener(this);
	public View.OnClickListener tile6Listener = new BetSixListener(this);
	public View.OnClickListener bet1Listener = new SpinBetOneListener(this);
	public View.OnClickListener bet2Listener = new SpinBetTwoListener(this);
	public View.OnClickListener bet3Listener = new SpinBetThreeListener(this);
	public View.OnClickListener bet5Listener = new SpinBetFiveListener(this);
	public View.OnClickListener extraListener = new SpinBetTenListener(this);
	public View.OnClickListener nextListener = new ReelStartListener(this);
	public View.OnClickListener prevListener = new ReelStopListener(this);
	public View.OnClickListener secondaryListener = new AutoPlayStopListener(this);
	public View.OnClickListener infoListener = new StartGameListener(this);
	public View.OnClickListener shopListener = new ReelStartListenerA(this);
	public View.OnClickListener exitListener = new ReelStartListenerB(this);
	public View.OnClickListener spinListener = new AutoPlayToggleListener(this);
	public View.OnClickListener bonusListener = new HelpLauncherListener(this);
	public View.OnClickListener hintListener = new OptionToggleOneListener(this);
	public View.OnClickListener resetListener = new OptionToggleTwoListener(this);
	public View.OnClickListener confirmListener = new OptionToggleThreeListener(this);

	/**
	 * Shows the game popup over rootLayout. Messages to reelHandler, spinHandler and
	 * animationHandler are queued with a 10 ms delay rather than handled inline.
	 */
	public final void showGamePopup() {

		computeOffsets();

		reelHandler.sendEmptyMessageDelayed(0, 10);
		// Gravity 0 means no gravity, so the offsets are measured from the window's top-left
		// corner and the popup lands exactly on rootLayout.
		gamePopup.showAtLocation(this, 0, offsetX, offsetY);
		gamePopup.update();
		spinHandler.sendEmptyMessageDelayed(0, 10);
		animationHandler.sendEmptyMessageDelayed(0, 10);

	}

	/**
	 * Plays the close sound only when sound is enabled. It then shows reel one again, clears the
	 * renderer's bonusActive flag and dismisses the game popup.
	 */
	public final void closeGamePopup() {

		if (soundEnabled) {
			SoundPlayer.playSound(SoundPlayer.SOUND_SLOT_4);
		}

		reelOneLayout.setVisibility(View.VISIBLE);
		slotRenderer.bonusActive = false;
		gamePopup.dismiss();

	}

	public View.OnClickListener adListener = new VersionInfoListener(this);

	/**
	 * Creates every widget and popup. It needs slotMachine to be set and is called from
	 * initialize. Coordinates use a base space 480 units wide, scaled by scale. Inside an
	 * AbsoluteLayout, later children draw over earlier ones, so the order of the addView calls
	 * sets the stacking order.
	 */
	private void buildLayout() {

		// Starting background; applyTileMode later replaces it with the saved tile.
		rootLayout.setBackgroundResource(DrawableIds.tile1Background);

		// scale the pixel size to the screen density
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		// Scales the size against 240 dpi with integer division. For example, 30 at a densityDpi
		// of 480 becomes 30 * 240 / 480 = 15.
		pixelSize = pixelSize * 240 / metrics.densityDpi;

		ToggleButton downPressLocal = new ToggleButton(context);
		downPressLocal.setOnClickListener(adListener);

		// The renderer must exist before attachTo and before slotMachine.gameEngine refers to it;
		// applyTileMode and startGame use it later.
		slotRenderer = new SlotView(getContext());

		slotRenderer.attachTo(this);
		slotMachine.gameEngine = slotRenderer;

		// title image

		titleImage = new ImageView(getContext());
		titleImage.setBackgroundResource(DrawableIds.title);
		AbsoluteLayout.LayoutParams titleImagePositionInfo = new AbsoluteLayout.LayoutParams(
				(int) (480 * scale), (int) (70 * scale), (int) (0 * scale),
				(int) (5 * scale));
		// The title spans the full 480-unit base width, 5 units below the top.
		rootLayout.addView(titleImage, titleImagePositionInfo);

		ImageView leftFillLocal = new ImageView(getContext());
		leftFillLocal.setBackgroundResource(DrawableIds.leftPanel);
		// The three lower panels sit at base y 526: left at x 38 (width 154), centre at x 196
		// (width 154) and right at x 345 (width 96). The right panel is added last, so it draws
		// over the centre panel between x 345 and 350.
		AbsoluteLayout.LayoutParams leftFillLocalPositionData = new AbsoluteLayout.LayoutParams(
				(int) (154 * scale), (int) (94 * scale), (int) (38 * scale),
				(int) (526 * scale));

		rootLayout.addView(leftFillLocal, leftFillLocalPositionData);

		ImageView centerFillLocal = new ImageView(getContext());
		centerFillLocal.setBackgroundResource(DrawableIds.centerPanel);
		AbsoluteLayout.LayoutParams centerFillLocalPositionData = new AbsoluteLayout.LayoutParams(
				(int) (154 * scale), (int) (94 * scale), (int) (196 * scale),
				(int) (526 * scale));

		rootLayout.addView(centerFillLocal, centerFillLocalPositionData);

		ImageView rightFillLocal = new ImageView(getContext());
		rightFillLocal.setBackgroundResource(DrawableIds.rightPanel);
		AbsoluteLayout.LayoutParams rightFillLocalPositionData = new AbsoluteLayout.LayoutParams(
				(int) (96 * scale), (int) (94 * scale), (int) (345 * scale),
				(int) (526 * scale));

		rootLayout.addView(rightFillLocal, rightFillLocalPositionData);

		moneyDisplay = new DigitView(getContext());
		moneyDisplay.digitCount = 7;
		AbsoluteLayout.LayoutParams moneyDisplayPositionData = new AbsoluteLayout.LayoutParams(
				(int) (140 * scale), (int) (30 * scale), (int) (45 * scale),
				(int) (570 * scale));

		// The money, win and bet counters sit in one row at base y 570, each over its panel.
		rootLayout.addView(moneyDisplay, moneyDisplayPositionData);

		winDisplay = new DigitView(getContext());
		winDisplay.digitCount = 6;
		AbsoluteLayout.LayoutParams winDisplayPositionData = new AbsoluteLayout.LayoutParams(
				(int) (120 * scale), (int) (30 * scale), (int) (213 * scale),
				(int) (570 * scale));

		rootLayout.addView(winDisplay, winDisplayPositionData);

		betDisplay = new DigitView(getContext());
		betDisplay.digitCount = 3;
		AbsoluteLayout.LayoutParams betDisplayPositionData = new AbsoluteLayout.LayoutParams(
				(int) (60 * scale), (int) (30 * scale), (int) (363 * scale),
				(int) (570 * scale));

		rootLayout.addView(betDisplay, betDisplayPositionData);

		spinButton = new StateButton(getContext());
		spinButton.setImages(DrawableIds.spin, DrawableIds.spinPressed, DrawableIds.spinSelected);
		// Spin, prev and next are 86x86 buttons in a row at base y 696, at x 160, 260 and 360.
		spinButton.setOnClickListener(spinListener);
		AbsoluteLayout.LayoutParams spinButtonPositionData = new AbsoluteLayout.LayoutParams(
				(int) (86 * scale), (int) (86 * scale), (int) (160 * scale),
				(int) (696 * scale));

		rootLayout.addView(spinButton, spinButtonPositionData);

		prevButton = new PressButton(getContext());
		prevButton.setImages(DrawableIds.prev, DrawableIds.prevPressed, DrawableIds.prev);
		prevButton.setOnClickListener(prevListener);
		AbsoluteLayout.LayoutParams prevButtonPositionData = new AbsoluteLayout.LayoutParams(
				(int) (86 * scale), (int) (86 * scale), (int) (260 * scale),
				(int) (696 * scale));

		rootLayout.addView(prevButton, prevButtonPositionData);

		nextButton = new PressButton(getContext());
		nextButton.setImages(DrawableIds.next, DrawableIds.nextPressed, DrawableIds.next);
		nextButton.setOnClickListener(nextListener);
		AbsoluteLayout.LayoutParams nextButtonPositionData = new AbsoluteLayout.LayoutParams(
				(int) (86 * scale), (int) (86 * scale), (int) (360 * scale),
				(int) (696 * scale));

		rootLayout.addView(nextButton, nextButtonPositionData);

		bet1Button = new StateButton(getContext());
		bet1Button.setImages(DrawableIds.bet1, DrawableIds.bet1Pressed, DrawableIds.bet1Pressed);
		// The four bet buttons are 104x54 in a row at base y 632, at x 95, 180, 265 and 350. Each
		// uses its pressed image as its third image.
		bet1Button.setOnClickListener(bet1Listener);
		AbsoluteLayout.LayoutParams bet1ButtonPositionData = new AbsoluteLayout.LayoutParams(
				(int) (104 * scale), (int) (54 * scale), (int) (95 * scale),
				(int) (632 * scale));
		rootLayout.addView(bet1Button, bet1ButtonPositionData);

		bet2Button = new StateButton(getContext());
		bet2Button.setImages(DrawableIds.bet2, DrawableIds.bet2Pressed, DrawableIds.bet2Pressed);
		bet2Button.setOnClickListener(bet2Listener);
		AbsoluteLayout.LayoutParams bet2ButtonPositionData = new AbsoluteLayout.LayoutParams(
				(int) (104 * scale), (int) (54 * scale), (int) (180 * scale),
				(int) (632 * scale));
		rootLayout.addView(bet2Button, bet2ButtonPositionData);

		bet3Button = new StateButton(getContext());
		bet3Button.setImages(DrawableIds.bet3, DrawableIds.bet3Pressed, DrawableIds.bet3Pressed);
		bet3Button.setOnClickListener(bet3Listener);
		AbsoluteLayout.LayoutParams bet3ButtonPositionData = new AbsoluteLayout.LayoutParams(
				(int) (104 * scale), (int) (54 * scale), (int) (265 * scale),
				(int) (632 * scale));
		rootLayout.addView(bet3Button, bet3ButtonPositionData);

		bet5Button = new StateButton(getContext());
		bet5Button.setImages(DrawableIds.bet5, DrawableIds.bet5Pressed, DrawableIds.bet5Pressed);
		bet5Button.setOnClickListener(bet5Listener);
		AbsoluteLayout.LayoutParams bet5ButtonPositionData = new AbsoluteLayout.LayoutParams(
				(int) (104 * scale), (int) (54 * scale), (int) (350 * scale),
				(int) (632 * scale));
		rootLayout.addView(bet5Button, bet5ButtonPositionData);

		hintButton = new StateButton(getContext());
		// Hint, reset and confirm sit at base y 508, close to the three reel layouts at x 57, 189
		// and 321. They are added before those layouts, so the reels draw on top of them.
		hintButton.setImages(DrawableIds.reelSelect, DrawableIds.reelSelect, DrawableIds.reelSelectSelected);
		hintButton.setOnClickListener(hintListener);
		AbsoluteLayout.LayoutParams hintButtonPositionData = new AbsoluteLayout.LayoutParams(
				(int) (120 * scale), (int) (48 * scale), (int) (49 * scale),
				(int) (508 * scale));
		rootLayout.addView(hintButton, hintButtonPositionData);
		// Hidden here; nothing in this method makes these three buttons visible again.
		hintButton.setVisibility(View.INVISIBLE);

		resetButton = new StateButton(getContext());
		resetButton.setImages(DrawableIds.reelSelect, DrawableIds.reelSelect, DrawableIds.reelSelectSelected);
		resetButton.setOnClickListener(resetListener);
		AbsoluteLayout.LayoutParams resetButtonPositionData = new AbsoluteLayout.LayoutParams(
				(int) (120 * scale), (int) (48 * scale), (int) (180 * scale),
				(int) (508 * scale));
		rootLayout.addView(resetButton, resetButtonPositionData);
		resetButton.setVisibility(View.INVISIBLE);

		confirmButton = new StateButton(getContext());
		confirmButton.setImages(DrawableIds.reelSelect, DrawableIds.reelSelect, DrawableIds.reelSelectSelected);
		confirmButton.setOnClickListener(confirmListener);
		AbsoluteLayout.LayoutParams confirmButtonPositionData = new AbsoluteLayout.LayoutParams(
				(int) (120 * scale), (int) (48 * scale), (int) (312 * scale),
				(int) (508 * scale));
		rootLayout.addView(confirmButton, confirmButtonPositionData);
		confirmButton.setVisibility(View.INVISIBLE);

		payoutCalculator = new ReelFlags();
		payoutCalculator.game = slotRenderer;

		// reel one layout
		reelOneLayout = new AbsoluteLayout(getContext());
		// Reel one's box is 104x50 at base (57, 508). Positions of its children are relative to
		// this box.
		AbsoluteLayout.LayoutParams reelOneLayoutPositionData = new AbsoluteLayout.LayoutParams(
				(int) (104 * scale), (int) (50 * scale), (int) (57 * scale),
				(int) (508 * scale));
		rootLayout.addView(reelOneLayout, reelOneLayoutPositionData);

		ImageView reelOneScreen = new ImageView(getContext());
		reelOneScreen.setBackgroundResource(DrawableIds.reelOneScreen);
		AbsoluteLayout.LayoutParams reelOneScreenPositionData = new AbsoluteLayout.LayoutParams(
				(int) (104 * scale), (int) (50 * scale), (int) (0 * scale),
				(int) (0 * scale));
		// Added first so the icon and the lights draw over this screen image.
		reelOneLayout.addView(reelOneScreen, reelOneScreenPositionData);

		// No drawable is set here, so the icon shows nothing until an image is assigned.
		reelOneMainIcon = new ImageView(getContext());
		AbsoluteLayout.LayoutParams reelOneMainIconPositionData = new AbsoluteLayout.LayoutParams(
				(int) (40 * scale), (int) (40 * scale), (int) (7 * scale),
				(int) (5 * scale));
		reelOneLayout.addView(reelOneMainIcon, reelOneMainIconPositionData);

		reelOneLight1 = new ImageView(getContext());
		AbsoluteLayout.LayoutParams reelOneLight1PositionData = new AbsoluteLayout.LayoutParams(
				(int) (10 * scale), (int) (10 * scale), (int) (58 * scale),
				(int) (5 * scale));
		// The first light in the 3x3 grid; the middle one, light 5, sits at (73, 20).
		reelOneLayout.addView(reelOneLight1, reelOneLight1PositionData);

		reelOneLight2 = new ImageView(getContext());
		AbsoluteLayout.LayoutParams reelOneLight2PositionData = new AbsoluteLayout.LayoutParams(
				(int) (10 * scale), (int) (10 * scale), (int) (73 * scale),
				(int) (5 * scale));
		reelOneLayout.addView(reelOneLight2, reelOneLight2PositionData);

		reelOneLight3 = new ImageView(getContext());
		AbsoluteLayout.LayoutParams reelOneLight3PositionData = new AbsoluteLayout.LayoutParams(
				(int) (10 * scale), (int) (10 * scale), (int) (88 * scale),
				(int) (5 * scale));
		reelOneLayout.addView(reelOneLight3, reelOneLight3PositionData);

		reelOneLight4 = new ImageView(getContext());
		AbsoluteLayout.LayoutParams reelOneLight4PositionData = new AbsoluteLayout.LayoutParams(
				(int) (10 * scale), (int) (10 * scale), (int) (58 * scale),
				(int) (20 * scale));
		reelOneLayout.addView(reelOneLight4, reelOneLight4PositionData);

		reelOneLight5 = new ImageView(getContext());
		AbsoluteLayout.LayoutParams reelOneLight5PositionData = new AbsoluteLayout.LayoutParams(
				(int) (10 * scale), (int) (10 * scale), (int) (73 * scale),
				(int) (20 * scale));
		reelOneLayout.addView(reelOneLight5, reelOneLight5PositionData);

		reelOneLight6 = new ImageView(getContext());
		AbsoluteLayout.LayoutParams reelOneLight6PositionData = new AbsoluteLayout.LayoutParams(
				(int) (10 * scale), (int) (10 * scale), (int) (88 * scale),
				(int) (20 * scale));
		reelOneLayout.addView(reelOneLight6, reelOneLight6PositionData);

		reelOneLight7 = new ImageView(getContext());
		AbsoluteLayout.LayoutParams reelOneLight7PositionData = new AbsoluteLayout.LayoutParams(
				(int) (10 * scale), (int) (10 * scale), (int) (58 * scale),
				(int) (35 * scale));
		reelOneLayout.addView(reelOneLight7, reelOneLight7PositionData);

		reelOneLight8 = new ImageView(getContext());
		AbsoluteLayout.LayoutParams reelOneLight8PositionData = new AbsoluteLayout.LayoutParams(
				(int) (10 * scale), (int) (10 * scale), (int) (73 * scale),
				(int) (35 * scale));
		reelOneLayout.addView(reelOneLight8, reelOneLight8PositionData);

		reelOneLight9 = new ImageView(getContext());
		AbsoluteLayout.LayoutParams reelOneLight9PositionData = new AbsoluteLayout.LayoutParams(
				(int) (10 * scale), (int) (10 * scale), (int) (88 * scale),
				(int) (35 * scale));
		reelOneLayout.addView(reelOneLight9, reelOneLight9PositionData);

		// second window

		reelTwoLayout = new AbsoluteLayout(getContext());
		// Same structure as reel one, moved 132 units to the right; reel three sits a further 132
		// units right, at x 321.
		AbsoluteLayout.LayoutParams reelTwoLayoutPositionData = new AbsoluteLayout.LayoutParams(
				(int) (104 * scale), (int) (50 * scale), (int) (189 * scale),
				(int) (508 * scale));
		rootLayout.addView(reelTwoLayout, reelTwoLayoutPositionData);

		ImageView reelTwoScreen = new ImageView(getContext());
		reelTwoScreen.setBackgroundResource(DrawableIds.reelTwoScreen);
		AbsoluteLayout.LayoutParams reelTwoScreenPositionData = new AbsoluteLayout.LayoutParams(
				(int) (104 * scale), (int) (50 * scale), (int) (0 * scale),
				(int) (0 * scale));
		reelTwoLayout.addView(reelTwoScreen, reelTwoScreenPositionData);

		reelTwoMainIcon = new ImageView(getContext());
		AbsoluteLayout.LayoutParams reelTwoMainIconPositionData = new AbsoluteLayout.LayoutParams(
				(int) (40 * scale), (int) (40 * scale), (int) (7 * scale),
				(int) (5 * scale));
		reelTwoLayout.addView(reelTwoMainIcon, reelTwoMainIconPositionData);

		reelTwoLight1 = new ImageView(getContext());
		AbsoluteLayout.LayoutParams reelTwoLight1PositionData = new AbsoluteLayout.LayoutParams(
				(int) (10 * scale), (int) (10 * scale), (int) (58 * scale),
				(int) (5 * scale));
		reelTwoLayout.addView(reelTwoLight1, reelTwoLight1PositionData);

		reelTwoLight2 = new ImageView(getContext());
		AbsoluteLayout.LayoutParams reelTwoLight2PositionData = new AbsoluteLayout.LayoutParams(
				(int) (10 * scale), (int) (10 * scale), (int) (73 * scale),
				(int) (5 * scale));
		reelTwoLayout.addView(reelTwoLight2, reelTwoLight2PositionData);

		reelTwoLight3 = new ImageView(getContext());
		AbsoluteLayout.LayoutParams reelTwoLight3PositionData = new AbsoluteLayout.LayoutParams(
				(int) (10 * scale), (int) (10 * scale), (int) (88 * scale),
				(int) (5 * scale));
		reelTwoLayout.addView(reelTwoLight3, reelTwoLight3PositionData);

		reelTwoLight4 = new ImageView(getContext());
		AbsoluteLayout.LayoutParams reelTwoLight4PositionData = new AbsoluteLayout.LayoutParams(
				(int) (10 * scale), (int) (10 * scale), (int) (58 * scale),
				(int) (20 * scale));
		reelTwoLayout.addView(reelTwoLight4, reelTwoLight4PositionData);

		reelTwoLight5 = new ImageView(getContext());
		AbsoluteLayout.LayoutParams reelTwoLight5PositionData = new AbsoluteLayout.LayoutParams(
				(int) (10 * scale), (int) (10 * scale), (int) (73 * scale),
				(int) (20 * scale));
		reelTwoLayout.addView(reelTwoLight5, reelTwoLight5PositionData);

		reelTwoLight6 = new ImageView(getContext());
		AbsoluteLayout.LayoutParams reelTwoLight6PositionData = new AbsoluteLayout.LayoutParams(
				(int) (10 * scale), (int) (10 * scale), (int) (88 * scale),
				(int) (20 * scale));
		reelTwoLayout.addView(reelTwoLight6, reelTwoLight6PositionData);

		reelTwoLight7 = new ImageView(getContext());
		AbsoluteLayout.LayoutParams reelTwoLight7PositionData = new AbsoluteLayout.LayoutParams(
				(int) (10 * scale), (int) (10 * scale), (int) (58 * scale),
				(int) (35 * scale));
		reelTwoLayout.addView(reelTwoLight7, reelTwoLight7PositionData);

		reelTwoLight8 = new ImageView(getContext());
		AbsoluteLayout.LayoutParams reelTwoLight8PositionData = new AbsoluteLayout.LayoutParams(
				(int) (10 * scale), (int) (10 * scale), (int) (73 * scale),
				(int) (35 * scale));
		reelTwoLayout.addView(reelTwoLight8, reelTwoLight8PositionData);

		reelTwoLight9 = new ImageView(getContext());
		AbsoluteLayout.LayoutParams reelTwoLight9PositionData = new AbsoluteLayout.LayoutParams(
				(int) (10 * scale), (int) (10 * scale), (int) (88 * scale),
				(int) (35 * scale));
		reelTwoLayout.addView(reelTwoLight9, reelTwoLight9PositionData);

		// third window
		reelThreeLayout = new AbsoluteLayout(getContext());
		AbsoluteLayout.LayoutParams reelThreeLayoutPositionData = new AbsoluteLayout.LayoutParams(
				(int) (104 * scale), (int) (50 * scale), (int) (321 * scale),
				(int) (508 * scale));
		rootLayout.addView(reelThreeLayout, reelThreeLayoutPositionData);

		ImageView reelThreeScreen = new ImageView(getContext());
		reelThreeScreen.setBackgroundResource(DrawableIds.reelThreeScreen);
		AbsoluteLayout.LayoutParams reelThreeScreenPositionData = new AbsoluteLayout.LayoutParams(
				(int) (104 * scale), (int) (50 * scale), (int) (0 * scale),
				(int) (0 * scale));
		reelThreeLayout.addView(reelThreeScreen, reelThreeScreenPositionData);

		reelThreeMainIcon = new ImageView(getContext());
		AbsoluteLayout.LayoutParams reelThreeMainIconPositionData = new AbsoluteLayout.LayoutParams(
				(int) (40 * scale), (int) (40 * scale), (int) (7 * scale),
				(int) (5 * scale));
		reelThreeLayout.addView(reelThreeMainIcon, reelThreeMainIconPositionData);

		reelThreeLight1 = new ImageView(getContext());
		AbsoluteLayout.LayoutParams reelThreeLight1PositionData = new AbsoluteLayout.LayoutParams(
				(int) (10 * scale), (int) (10 * scale), (int) (58 * scale),
				(int) (5 * scale));
		reelThreeLayout.addView(reelThreeLight1, reelThreeLight1PositionData);

		reelThreeLight2 = new ImageView(getContext());
		AbsoluteLayout.LayoutParams reelThreeLight2PositionData = new AbsoluteLayout.LayoutParams(
				(int) (10 * scale), (int) (10 * scale), (int) (73 * scale),
				(int) (5 * scale));
		reelThreeLayout.addView(reelThreeLight2, reelThreeLight2PositionData);

		reelThreeLight3 = new ImageView(getContext());
		AbsoluteLayout.LayoutParams reelThreeLight3PositionData = new AbsoluteLayout.LayoutParams(
				(int) (10 * scale), (int) (10 * scale), (int) (88 * scale),
				(int) (5 * scale));
		reelThreeLayout.addView(reelThreeLight3, reelThreeLight3PositionData);

		reelThreeLight4 = new ImageView(getContext());
		AbsoluteLayout.LayoutParams reelThreeLight4PositionData = new AbsoluteLayout.LayoutParams(
				(int) (10 * scale), (int) (10 * scale), (int) (58 * scale),
				(int) (20 * scale));
		reelThreeLayout.addView(reelThreeLight4, reelThreeLight4PositionData);

		reelThreeLight5 = new ImageView(getContext());
		AbsoluteLayout.LayoutParams reelThreeLight5PositionData = new AbsoluteLayout.LayoutParams(
				(int) (10 * scale), (int) (10 * scale), (int) (73 * scale),
				(int) (20 * scale));
		reelThreeLayout.addView(reelThreeLight5, reelThreeLight5PositionData);

		reelThreeLight6 = new ImageView(getContext());
		AbsoluteLayout.LayoutParams reelThreeLight6PositionData = new AbsoluteLayout.LayoutParams(
				(int) (10 * scale), (int) (10 * scale), (int) (88 * scale),
				(int) (20 * scale));
		reelThreeLayout.addView(reelThreeLight6, reelThreeLight6PositionData);

		reelThreeLight7 = new ImageView(getContext());
		AbsoluteLayout.LayoutParams reelThreeLight7PositionData = new AbsoluteLayout.LayoutParams(
				(int) (10 * scale), (int) (10 * scale), (int) (58 * scale),
				(int) (35 * scale));
		reelThreeLayout.addView(reelThreeLight7, reelThreeLight7PositionData);

		reelThreeLight8 = new ImageView(getContext());
		AbsoluteLayout.LayoutParams reelThreeLight8PositionData = new AbsoluteLayout.LayoutParams(
				(int) (10 * scale), (int) (10 * scale), (int) (73 * scale),
				(int) (35 * scale));
		reelThreeLayout.addView(reelThreeLight8, reelThreeLight8PositionData);

		reelThreeLight9 = new ImageView(getContext());
		AbsoluteLayout.LayoutParams reelThreeLight9PositionData = new AbsoluteLayout.LayoutParams(
				(int) (10 * scale), (int) (10 * scale), (int) (88 * scale),
				(int) (35 * scale));
		reelThreeLayout.addView(reelThreeLight9, reelThreeLight9PositionData);

		// game popup
		gameLayout = new AbsoluteLayout(getContext());
		// Everything added below, up to gamePopup, belongs to the game popup rather than
		// rootLayout.
		gameLayout.setBackgroundResource(DrawableIds.gameBackground);

		lowerPanelArt = new ImageView(getContext());
		lowerPanelArt.setBackgroundResource(DrawableIds.lowerPanelArt);
		AbsoluteLayout.LayoutParams lowerPanelArtPositionInfo = new AbsoluteLayout.LayoutParams(
				(int) (110 * scale), (int) (110 * scale), (int) (185 * scale),
				(int) (231 * scale));
		gameLayout.addView(lowerPanelArt, lowerPanelArtPositionInfo);

		lowerPanelImage = new ImageView(getContext());
		AbsoluteLayout.LayoutParams lowerPanelImagePositionInfo = new AbsoluteLayout.LayoutParams(
				(int) (110 * scale), (int) (84 * scale), (int) (185 * scale),
				(int) (244 * scale));
		// Added after lowerPanelArt and placed 13 units lower, so it draws over the art; no
		// drawable is set here.
		gameLayout.addView(lowerPanelImage, lowerPanelImagePositionInfo);

		infoButton = new ToggleButton(getContext());
		infoButton.setImages(DrawableIds.close, DrawableIds.closePressed, DrawableIds.closeSelected);
		// The close images are used for the info button.
		infoButton.setOnClickListener(infoListener);

		AbsoluteLayout.LayoutParams infoButtonPositionInfo = new AbsoluteLayout.LayoutParams(
				(int) (90 * scale), (int) (90 * scale), (int) (270 * scale),
				(int) (680 * scale));
		gameLayout.addView(infoButton, infoButtonPositionInfo);

		shopButton = new ToggleButton(getContext());
		shopButton.setImages(DrawableIds.shop, DrawableIds.shopPressed, DrawableIds.shopSelected);
		shopButton.setOnClickListener(shopListener);
		AbsoluteLayout.LayoutParams shopButtonPositionInfo = new AbsoluteLayout.LayoutParams(
				(int) (140 * scale), (int) (80 * scale), (int) (86 * scale),
				(int) (390 * scale));
		// Shop and exit are 140x80 and sit side by side at base y 390, at x 86 and 255.
		gameLayout.addView(shopButton, shopButtonPositionInfo);

		exitButton = new ToggleButton(getContext());
		exitButton.setImages(DrawableIds.exit, DrawableIds.exitPressed, DrawableIds.exitSelected);
		exitButton.setOnClickListener(exitListener);
		AbsoluteLayout.LayoutParams exitButtonPositionInfo = new AbsoluteLayout.LayoutParams(
				(int) (140 * scale), (int) (80 * scale), (int) (255 * scale),
				(int) (390 * scale));
		gameLayout.addView(exitButton, exitButtonPositionInfo);

		// Not focusable, and the same size as rootLayout; showGamePopup places it at the centring
		// offsets.
		gamePopup = new PopupWindow(gameLayout, ScaleConfig.screenWidth,
				ScaleConfig.screenHeight, false);
		gamePopup.setAnimationStyle(android.R.style.Animation_Translucent);

		// menu button

		ToggleButton menuButton = new ToggleButton(getContext());
		menuButton.setImages(DrawableIds.menu, DrawableIds.menuPressed, DrawableIds.menu);
		AbsoluteLayout.LayoutParams menuButtonPositionInfo = new AbsoluteLayout.LayoutParams(
				(int) (80 * scale), (int) (80 * scale), (int) (23 * scale),
				(int) (702 * scale));

		rootLayout.addView(menuButton, menuButtonPositionInfo);
		// The menu button is placed on rootLayout rather than in a popup, so it stays on the main
		// screen.
		menuButton.setOnClickListener(menuListener);

		// options

		optionsLayout = new AbsoluteLayout(getContext());
		// The options popup holds a close button and a column of 285x68 buttons at base y 200,
		// 265, 330, 395, 460 and 525, spaced 65 apart.
		optionsLayout.setBackgroundResource(DrawableIds.popupBackground);

		ToggleButton infoCloseButton = new ToggleButton(getContext());
		infoCloseButton.setImages(DrawableIds.close, DrawableIds.closePressed);
		infoCloseButton.setOnClickListener(shareListener);
		AbsoluteLayout.LayoutParams infoCloseButtonPositionInfo = new AbsoluteLayout.LayoutParams(
				(int) (90 * scale), (int) (90 * scale), (int) (356 * scale),
				(int) (130 * scale));
		optionsLayout.addView(infoCloseButton, infoCloseButtonPositionInfo);

		// Its state is set from soundEnabled in initialize after this method returns.
		soundToggle = new StateButton(getContext()); // 사운드
		soundToggle.setImages(DrawableIds.sound, DrawableIds.soundPressed, DrawableIds.soundSelected);
		soundToggle.setOnClickListener(soundToggleListener);
		AbsoluteLayout.LayoutParams soundTogglePositionInfo = new AbsoluteLayout.LayoutParams(
				(int) (285 * scale), (int) (68 * scale), (int) (95 * scale),
				(int) (200 * scale));
		optionsLayout.addView(soundToggle, soundTogglePositionInfo);

		// Its state is set from vibrationEnabled in initialize after this method returns.
		vibrationToggle = new StateButton(getContext()); // 진동
		vibrationToggle
				.setImages(DrawableIds.vibration, DrawableIds.vibrationPressed, DrawableIds.vibrationSelected);
		vibrationToggle.setOnClickListener(vibrationToggleListener);
		AbsoluteLayout.LayoutParams vibrationTogglePositionInfo = new AbsoluteLayout.LayoutParams(
				(int) (285 * scale), (int) (68 * scale), (int) (95 * scale),
				(int) (265 * scale));
		optionsLayout.addView(vibrationToggle, vibrationTogglePositionInfo);

		// tile selection

		ToggleButton backgroundSelectButton = new ToggleButton(getContext());
		backgroundSelectButton.setImages(DrawableIds.background, DrawableIds.backgroundPressed);
		backgroundSelectButton.setOnClickListener(optionsListener);
		AbsoluteLayout.LayoutParams backgroundSelectButtonPositionInfo = new AbsoluteLayout.LayoutParams(
				(int) (285 * scale), (int) (68 * scale), (int) (95 * scale),
				(int) (330 * scale));
		optionsLayout.addView(backgroundSelectButton,
				backgroundSelectButtonPositionInfo);

		ToggleButton bonusButton = new ToggleButton(getContext());
		bonusButton.setImages(DrawableIds.bonus, DrawableIds.bonusPressed);
		bonusButton.setOnClickListener(bonusListener);
		AbsoluteLayout.LayoutParams bonusButtonPositionInfo = new AbsoluteLayout.LayoutParams(
				(int) (285 * scale), (int) (68 * scale), (int) (95 * scale),
				(int) (395 * scale));
		optionsLayout.addView(bonusButton, bonusButtonPositionInfo);

		ToggleButton helpButton = new ToggleButton(getContext());
		helpButton.setImages(DrawableIds.help, DrawableIds.helpPressed);
		helpButton.setOnClickListener(helpListener);
		AbsoluteLayout.LayoutParams helpButtonPositionInfo = new AbsoluteLayout.LayoutParams(
				(int) (285 * scale), (int) (68 * scale), (int) (95 * scale),
				(int) (460 * scale));
		optionsLayout.addView(helpButton, helpButtonPositionInfo);

		// Checks the locale's ISO country code; the same check is made again near the end of this
		// method for the banner.
		if (getResources().getConfiguration().locale.getCountry()
				.equals("KR")) {

			ToggleButton koreanButton = new ToggleButton(context);
			koreanButton.setImages(DrawableIds.koreanButton, DrawableIds.koreanButtonPressed);
			koreanButton.setOnClickListener(koreanButtonListener);
			AbsoluteLayout.LayoutParams koreanButtonPositionData = new AbsoluteLayout.LayoutParams(
					(int) (100 * scale), (int) (70 * scale), (int) (270 * scale),
					(int) (463 * scale));

			optionsLayout.addView(koreanButton, koreanButtonPositionData);

		}

		ToggleButton quitButton = new ToggleButton(getContext());
		quitButton.setImages(DrawableIds.quit, DrawableIds.quitPressed);
		quitButton.setOnClickListener(quitListener);
		// The quit button sits at x 100, while the other buttons in the column sit at x 95.
		AbsoluteLayout.LayoutParams toggleButton7PositionInfo = new AbsoluteLayout.LayoutParams(
				(int) (285 * scale), (int) (68 * scale), (int) (100 * scale),
				(int) (525 * scale));
		optionsLayout.addView(quitButton, toggleButton7PositionInfo);

		optionsPopup = new PopupWindow(optionsLayout, ScaleConfig.screenWidth,
				ScaleConfig.screenHeight, false);
		optionsPopup.setAnimationStyle(android.R.style.Animation_Translucent);

		// The rate popup has a close button and one text image, chosen by slotMachine.packMode.
		rateLayout = new AbsoluteLayout(context);
		rateLayout.setBackgroundResource(DrawableIds.popupBackground);

		ToggleButton hideRateButton = new ToggleButton(context);
		hideRateButton.setImages(DrawableIds.close, DrawableIds.closePressed);
		hideRateButton.setOnClickListener(rateListener);
		AbsoluteLayout.LayoutParams hideRateButtonPositionData = new AbsoluteLayout.LayoutParams(
				(int) (90 * scale), (int) (90 * scale), (int) (356 * scale),
				(int) (130 * scale));

		rateLayout.addView(hideRateButton, hideRateButtonPositionData);

		// text art

		ImageView upgradeInfoArt = new ImageView(context);

		if (slotMachine.packMode) {
			upgradeInfoArt.setBackgroundResource(DrawableIds.packInfo);
		} else {
			upgradeInfoArt.setBackgroundResource(DrawableIds.upgradeInfo);
		}

		AbsoluteLayout.LayoutParams upgradeInfoArtPositionData = new AbsoluteLayout.LayoutParams(
				(int) (280 * scale), (int) (147 * scale), (int) (100 * scale),
				(int) (320 * scale));

		rateLayout.addView(upgradeInfoArt, upgradeInfoArtPositionData);

		ratePopup = new PopupWindow(rateLayout, ScaleConfig.screenWidth,
				ScaleConfig.screenHeight, false);
		ratePopup.setAnimationStyle(android.R.style.Animation_Translucent);

		// help popup
		helpLayout = new AbsoluteLayout(getContext());
		helpLayout.setBackgroundResource(DrawableIds.popupBackground);

		ToggleButton hideHelpButton = new ToggleButton(getContext());
		hideHelpButton.setImages(DrawableIds.close, DrawableIds.closePressed);
		hideHelpButton.setOnClickListener(helpCloseListener);
		AbsoluteLayout.LayoutParams hideHelpButtonPositionData = new AbsoluteLayout.LayoutParams(
				(int) (90 * scale), (int) (90 * scale), (int) (356 * scale),
				(int) (130 * scale));

		helpLayout.addView(hideHelpButton, hideHelpButtonPositionData);

		// help

		ScrollView helpScroll = new ScrollView(getContext());
		AbsoluteLayout.LayoutParams helpScrollPositionInfo = new AbsoluteLayout.LayoutParams(
				(int) (270 * scale), (int) (410 * scale), (int) (100 * scale),
				(int) (195 * scale));
		// The help text is one bitmap inside a 270x410 ScrollView, which takes a single child, so
		// text taller than 410 units scrolls.
		helpLayout.addView(helpScroll, helpScrollPositionInfo);

		helpImage = new ImageView(getContext());

		helpImage.setImageBitmap(BitmapLoader.loadBitmap(getResources(),
				DrawableIds.helpText));

		helpScroll.addView(helpImage);

		helpPopup = new PopupWindow(helpLayout, ScaleConfig.screenWidth,
				ScaleConfig.screenHeight, false);
		helpPopup.setAnimationStyle(android.R.style.Animation_Translucent);

		// 배경
		tileLayout = new AbsoluteLayout(getContext());
		tileLayout.setBackgroundResource(DrawableIds.popupBackground);

		ToggleButton hideTileButton = new ToggleButton(getContext());
		hideTileButton.setImages(DrawableIds.close, DrawableIds.closePressed);
		hideTileButton.setOnClickListener(tileCloseListener);
		AbsoluteLayout.LayoutParams tileButtonPositionInfo = new AbsoluteLayout.LayoutParams(
				(int) (90 * scale), (int) (90 * scale), (int) (356 * scale),
				(int) (130 * scale));
		tileLayout.addView(hideTileButton, tileButtonPositionInfo);

		// tiles

		ToggleButton tile1Button = new ToggleButton(getContext());
		tile1Button.setImages(DrawableIds.tileThumb1, DrawableIds.tileThumb1);
		tile1Button.setOnClickListener(tile1Listener);
		AbsoluteLayout.LayoutParams tile1ButtonPositionInfo = new AbsoluteLayout.LayoutParams(
				(int) (90 * scale), (int) (106 * scale), (int) (100 * scale),
				(int) (260 * scale));
		tileLayout.addView(tile1Button, tile1ButtonPositionInfo);

		ToggleButton tile2Button = new ToggleButton(getContext());
		tile2Button.setImages(DrawableIds.tileThumb2, DrawableIds.tileThumb2);
		tile2Button.setOnClickListener(tile2Listener);
		AbsoluteLayout.LayoutParams tile2ButtonPositionInfo = new AbsoluteLayout.LayoutParams(
				(int) (90 * scale), (int) (106 * scale), (int) (195 * scale),
				(int) (260 * scale));
		tileLayout.addView(tile2Button, tile2ButtonPositionInfo);

		ToggleButton tile3Button = new ToggleButton(getContext());
		tile3Button.setImages(DrawableIds.tileThumb3, DrawableIds.tileThumb3);
		tile3Button.setOnClickListener(tile3Listener);
		AbsoluteLayout.LayoutParams tile3ButtonPositionInfo = new AbsoluteLayout.LayoutParams(
				(int) (90 * scale), (int) (106 * scale), (int) (290 * scale),
				(int) (260 * scale));
		tileLayout.addView(tile3Button, tile3ButtonPositionInfo);

		ToggleButton tile4Button = new ToggleButton(getContext());
		tile4Button.setImages(DrawableIds.tileThumb4, DrawableIds.tileThumb4);
		tile4Button.setOnClickListener(tile4Listener);
		AbsoluteLayout.LayoutParams tile4ButtonPositionInfo = new AbsoluteLayout.LayoutParams(
				(int) (90 * scale), (int) (106 * scale), (int) (100 * scale),
				(int) (430 * scale));
		tileLayout.addView(tile4Button, tile4ButtonPositionInfo);

		ToggleButton tile5Button = new ToggleButton(getContext());
		tile5Button.setImages(DrawableIds.tileThumb5, DrawableIds.tileThumb5);
		tile5Button.setOnClickListener(tile5Listener);
		AbsoluteLayout.LayoutParams tile5ButtonPositionInfo = new AbsoluteLayout.LayoutParams(
				(int) (90 * scale), (int) (106 * scale), (int) (195 * scale),
				(int) (430 * scale));
		tileLayout.addView(tile5Button, tile5ButtonPositionInfo);

		ToggleButton tile6Button = new ToggleButton(getContext());
		tile6Button.setImages(DrawableIds.tileThumb6, DrawableIds.tileThumb6);
		tile6Button.setOnClickListener(tile6Listener);
		AbsoluteLayout.LayoutParams tile6ButtonPositionInfo = new AbsoluteLayout.LayoutParams(
				(int) (90 * scale), (int) (106 * scale), (int) (290 * scale),
				(int) (430 * scale));
		tileLayout.addView(tile6Button, tile6ButtonPositionInfo);

		tilePopup = new PopupWindow(tileLayout, ScaleConfig.screenWidth,
				ScaleConfig.screenHeight, false);
		tilePopup.setAnimationStyle(android.R.style.Animation_Translucent);

		// Called only after every widget and popup exists, so the renderer can reach all of them.
		slotRenderer.startGame();

		// The banner is added last, so it covers the top 195 base units over the title. A
		// delayHandler message is queued for 3000 ms later.
		if (!slotMachine.packMode
				&& (getResources().getConfiguration().locale.getCountry()
						.equals("KR"))) {
			koreanBanner = new ImageView(context);
			koreanBanner.setBackgroundResource(DrawableIds.koreanBanner);
			AbsoluteLayout.LayoutParams koreanBannerPositionData = new AbsoluteLayout.LayoutParams(
					(int) (480 * scale), (int) (195 * scale), 0, 0);
			rootLayout.addView(koreanBanner, koreanBannerPositionData);
			delayHandler.sendEmptyMessageDelayed(0, 3000);
		}

	}

	/**
	 * Does nothing unless an ad has loaded and both the AdView and its popup exist; those two are
	 * created only in initialize.
	 */
	public final void showAd() {

		if (!adLoaded || adView == null || adPopup == null)
			return;

		computeOffsets();
		// Anchored on rootLayout at the centring offsets. The popup is 75 units tall, so it covers
		// the top strip of the game area.
		adPopup.showAtLocation(rootLayout, 0, offsetX, offsetY);
		adPopup.update();

	}

	/**
	 * Values 1 to 6 pick the matching background. Any other value falls back to tile 1's
	 * background, but the value given is still stored and passed on; for example, 9 shows tile 1
	 * yet leaves tileMode at 9.
	 */
	public final void applyTileMode(int tileMode) {

		if (tileMode == 1) {
			rootLayout.setBackgroundResource(DrawableIds.tile1Background);
			// Each branch sets both the root background and the renderer's bitmap so the two
			// match; the bitmap is loaded again on every call.
			slotRenderer.backgroundBitmap = BitmapLoader.loadBitmap(getResources(), DrawableIds.tile1Background);
		} else if (tileMode == 2) {
			rootLayout.setBackgroundResource(DrawableIds.tile2Background);
			slotRenderer.backgroundBitmap = BitmapLoader.loadBitmap(getResources(), DrawableIds.tile2Background);
		}

		else if (tileMode == 3) {
			rootLayout.setBackgroundResource(DrawableIds.tile3Background);
			slotRenderer.backgroundBitmap = BitmapLoader.loadBitmap(getResources(), DrawableIds.tile3Background);
		}

		else if (tileMode == 4) {
			rootLayout.setBackgroundResource(DrawableIds.tile4Background);
			slotRenderer.backgroundBitmap = BitmapLoader.loadBitmap(getResources(), DrawableIds.tile4Background);
		}

		else if (tileMode == 5) {
			rootLayout.setBackgroundResource(DrawableIds.tile5Background);
			slotRenderer.backgroundBitmap = BitmapLoader.loadBitmap(getResources(), DrawableIds.tile5Background);
		}

		else if (tileMode == 6) {
			rootLayout.setBackgroundResource(DrawableIds.tile6Background);
			slotRenderer.backgroundBitmap = BitmapLoader.loadBitmap(getResources(), DrawableIds.tile6Background);
		}

		else {
			rootLayout.setBackgroundResource(DrawableIds.tile1Background);
			slotRenderer.backgroundBitmap = BitmapLoader.loadBitmap(getResources(), DrawableIds.tile1Background);
		}
		
		// Redraws with the new bitmap before the mode is stored.
		slotRenderer.drawFrame();

		// Assigned before saveTileMode runs.
		this.tileMode = tileMode;
		slotMachine.saveTileMode();
	}

	/**
	 * Must run once, after construction and before any show or hide method. The order is
	 * preferences, option file, sound and vibrator, buildLayout, button states, tile, and then the
	 * ad.
	 */
	public final void initialize(ZSlotMachine a) {
		slotMachine = a;

		SharedPreferences psf = slotMachine.getSharedPreferences(
				ScaleConfig.optionKey, Context.MODE_PRIVATE);
		soundEnabled = psf.getBoolean("SOUND", true);
		// The vibration default when no preference is saved is true, unlike the field's initial
		// value.
		vibrationEnabled = psf.getBoolean("VIBRATION", true);
		tileMode = psf.getInt("TILE_MODE", 1);
		betAmount = psf.getInt("BET_MONEY", 1);
		// Same key as saveBankMoney writes; without a saved balance the read falls back to 100000.
		bankMoney = psf.getInt("BANK_MONEY", 100000);

		// Path of the option file whose first line can override the balance.
		String fName = slotMachine.getFilesDir().getAbsolutePath()
				+ "option.txt";

		// Any failure to open or read the file is swallowed, and str keeps its initial value.
		String str = "";
		BufferedReader r = null;
		try {
			r = new BufferedReader(new InputStreamReader(
					new FileInputStream(fName), "UTF8"));

			// Only the first line is read; readLine returns null for an empty file.
			str = r.readLine();
		} catch (Exception e) {
		} finally {
			// Closed in finally so the stream is released on both success and failure; a failure
			// while closing is ignored.
			if (r != null) {
				try {
					r.close();
				} catch (IOException e) {
				}
			}
		}

		// A first line of "2500" sets bankMoney to 2500. A missing file, an empty file or a line
		// that is not a decimal int throws here, the exception is caught, and the preference value
		// stays.
		try {
			bankMoney = Integer.parseInt(str);
		} catch (Exception e) {
		}

		// A new player is made on each initialize call and replaces the static instance.
		soundManager = new SoundPlayer(getContext());
		vibrator = (Vibrator) slotMachine.getSystemService(Context.VIBRATOR_SERVICE);

		buildLayout();

		// These must follow buildLayout, since that is where the toggles are created.
		soundToggle.setState(soundEnabled);
		vibrationToggle.setState(vibrationEnabled);

		// Exactly one bet button is selected. A saved value outside 1, 2, 3 and 5, such as 4,
		// resets betAmount to 1 in memory and selects the first button.
		if (betAmount == 1) {
			bet1Button.setState(true);
			bet2Button.setState(false);
			bet3Button.setState(false);
			bet5Button.setState(false);
		} else if (betAmount == 2) {
			bet1Button.setState(false);
			bet2Button.setState(true);
			bet3Button.setState(false);
			bet5Button.setState(false);
		} else if (betAmount == 3) {
			bet1Button.setState(false);
			bet2Button.setState(false);
			bet3Button.setState(true);
			bet5Button.setState(false);
		} else if (betAmount == 5) {
			bet1Button.setState(false);
			bet2Button.setState(false);
			bet3Button.setState(false);
			bet5Button.setState(true);
		} else {
			betAmount = 1;
			bet1Button.setState(true);
			bet2Button.setState(false);
			bet3Button.setState(false);
			bet5Button.setState(false);
		}

		// Needs slotRenderer from buildLayout. Because applyTileMode also calls saveTileMode, the
		// loaded value is saved again.
		applyTileMode(tileMode);

		displayMetrics = getResources().getDisplayMetrics();

		adContainer = new LinearLayout(getContext());

		adContainer.setGravity(Gravity.CENTER);

		// Full configured width and 75 scaled units tall; with scale 1.5 that is 112 pixels.
		adPopup = new PopupWindow(adContainer, ScaleConfig.screenWidth,
				(int) (75 * scale), false);

		adPopup.setAnimationStyle(android.R.style.Animation_Translucent);

		adView = new AdView(slotMachine);
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		// adListenerKo is declared at the end of the class, but as a field initializer it is set
		// during construction, so it is non-null here.
		adView.setAdListener(adListenerKo);

		// A plain request with no extra targeting. Loading starts before the AdView is added to
		// its container.
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		// The container centres the AdView, which is sized to wrap its content.
		adContainer.addView(adView, new AbsoluteLayout.LayoutParams(
				AbsoluteLayout.LayoutParams.WRAP_CONTENT,
				AbsoluteLayout.LayoutParams.WRAP_CONTENT, 0, 0));

	}

	/**
	 * adPopup is created in initialize, so this must not be called before initialize has run.
	 */
	public final void hideAd() {
		if (adPopup.isShowing()) {
			adPopup.dismiss();
		}
	}

	/**
	 * Shown at the same centring offsets as the other full-screen popups.
	 */
	public final void showRatePopup() {
		computeOffsets();
		ratePopup.showAtLocation(this, 0, offsetX, offsetY);
		ratePopup.update();

	}

	/**
	 * Sets optionsOpen before showing; nothing in this class clears it again.
	 */
	public final void showOptionsPopup() {
		optionsOpen = true;
		computeOffsets();
		optionsPopup.showAtLocation(this, 0, offsetX, offsetY);
		optionsPopup.update();

	}

	public final void showHelpPopup() {
		computeOffsets();
		helpPopup.showAtLocation(this, 0, offsetX, offsetY);
		helpPopup.update();

	}

	public final void showTilePopup() {
		computeOffsets();

		tilePopup.showAtLocation(this, 0, offsetX, offsetY);
		tilePopup.update();

	}

	/**
	 * Saving the bet is left entirely to slotMachine.saveBetMoney.
	 */
	public final void resumeGame() {

		slotMachine.saveBetMoney();

	}

	/**
	 * Saving the balance is left entirely to slotMachine.saveBankMoney.
	 */
	public final void exitGame() {

		slotMachine.saveBankMoney();

	}

	/**
	 * Passed to the AdView in initialize to receive its load callbacks.
	 */
	AdListener adListenerKo = new AdLoadedListener(this);
}
