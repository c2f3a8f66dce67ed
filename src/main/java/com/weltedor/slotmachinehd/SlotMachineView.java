/*
 * Builds and runs the slot machine screen. A fixed-size board is centered in this view, and almost
 * every widget sits at a hard-coded position that is multiplied by ScaleConfig.scale. Beside the
 * board there are full-screen PopupWindows for the spin, options, info, help and bet dialogs, plus
 * a shorter popup that holds the ad banner. The owning ZSlotMachine must call initialize first. It
 * reads the saved settings, then buildLayout creates the widgets and starts the GameLoopTask, and
 * only then are the saved bet and tile choices applied to the controls. Listeners and handlers are
 * created as fields when the view is built, each given this view, so they exist before any widget
 * that uses them.
 */
package com.weltedor.slotmachinehd;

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

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.weltedor.widgethd.BitmapLoader;
import com.weltedor.widgethd.DigitView;
import com.weltedor.widgethd.PressButton;
import com.weltedor.widgethd.ScaleConfig;
import com.weltedor.widgethd.StateButton;
import com.weltedor.widgethd.ToggleButton;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Random;

/**
 * A LinearLayout whose only child is the board AbsoluteLayout. The popups are shown against this
 * view or the board at offsets that center them over the board.
 */
public final class SlotMachineView extends LinearLayout {
	/**
	 * Static, so every instance shares these two fields. Each call to initialize replaces both,
	 * and finishSpin reaches the sound player through its static playSound method.
	 */
	public static SoundPlayer soundPlayer = null;
	public static Vibrator vibrator = null;
	public static int modeOne = 1;
	public static int modeTwo = 2;
	/**
	 * Holds the AdView inside adPopup; it is created in initialize, after buildLayout.
	 */
	public LinearLayout adContainer;
	DisplayMetrics metrics;
	public ImageView panelOneIcon;
	public ImageView panelOneCell1;
	public ImageView panelOneCell2;
	public ImageView panelOneCell3;
	public ImageView panelOneCell4;
	public ImageView panelOneCell5;
	public ImageView panelOneCell6;
	public ImageView panelOneCell7;
	public ImageView panelOneCell8;
	public ImageView panelOneCell9;
	public ImageView panelTwoIcon;
	public ImageView panelTwoCell1;
	public ImageView panelTwoCell2;
	public ImageView panelTwoCell3;
	public ImageView panelTwoCell4;
	public ImageView panelTwoCell5;
	public ImageView panelTwoCell6;
	public ImageView panelTwoCell7;
	public AbsoluteLayout spinPopupLayout;
	public AbsoluteLayout infoPopupLayout;
	public ImageView spinPopupBackground;
	public ImageView spinPopupImage;
	public ToggleButton spinPopupButton1;
	public ToggleButton spinPopupButton2;
	public ToggleButton spinPopupButton3;
	PopupWindow optionsPopup;
	public AbsoluteLayout optionsLayout;
	PopupWindow helpPopup;
	public AbsoluteLayout helpLayout;
	PopupWindow betPopup;
	public AbsoluteLayout betLayout;
	StateButton soundToggle;
	StateButton vibrationToggle;
	public ImageView panelTwoCell8;
	public ImageView panelTwoCell9;
	public ImageView panelThreeIcon;
	public ImageView panelThreeCell1;
	public ImageView panelThreeCell2;
	public ImageView panelThreeCell3;
	public ImageView panelThreeCell4;
	public ImageView panelThreeCell5;
	public ImageView panelThreeCell6;
	public ImageView panelThreeCell7;
	public ImageView panelThreeCell8;
	public ImageView panelThreeCell9;
	public StateButton bottomButtonLeft;
	public StateButton bottomButtonMiddle;
	public StateButton bottomButtonRight;
	public AbsoluteLayout panelOne;
	public AbsoluteLayout panelTwo;
	public AbsoluteLayout panelThree;
	public ImageView headerImage;
	public ImageView helpImage;
	ImageView krBannerImage;
	public PopupWindow spinPopup;
	public ReelStopFlags spinController;
	public PressButton betUpButton;
	public StateButton maxBetButton;
	public PressButton betDownButton;
	public DigitView lineDisplay;
	public DigitView winDisplay;
	public DigitView coinDisplay;
	public StateButton betOneButton;
	public StateButton betTwoButton;
	public StateButton betThreeButton;
	public StateButton betFiveButton;
	/**
	 * Set by updateOffsets just before a popup is shown: half the gap between this view's current
	 * size and the fixed board size, so popups line up with the centered board.
	 */
	int offsetX;
	int offsetY;
	public int viewWidth;
	public int viewHeight;
	/**
	 * Copied from ScaleConfig.scale when the instance is created. A later change to
	 * ScaleConfig.scale does not move widgets that are already built. Each position below is a
	 * design coordinate multiplied by this value and cast to int, which truncates.
	 */
	double scale = ScaleConfig.scale;
	AdListener adListener = new AdLoadListener(this);
	/**
	 * Null until initialize assigns it. buildLayout dereferences it (engine, fromPack), so
	 * buildLayout must not run before that assignment.
	 */
	public ZSlotMachine gameActivity = null;
	/**
	 * Created in buildLayout. setTileMode writes its background bitmap and redraws it, so
	 * setTileMode needs buildLayout to have run.
	 */
	public GameLoopTask gameView = null;
	boolean ready = true;
	public HideOverlayHandler reelHandler = new HideOverlayHandler(this);
	public ResetHandler startHandler = new ResetHandler(this);
	public boolean adVisible = false;
	public AdView adView = null;
	public PopupWindow adPopup = null;
	public View.OnClickListener menuClickListener = new MenuClickListener(this);
	/**
	 * Starts as 20 design pixels times scale. buildLayout rescales it once more by display
	 * density.
	 */
	public int spacing = (int) (20.0d * scale);
	public ClearBackgroundHandler adHandler = new ClearBackgroundHandler(this);
	public View.OnClickListener koreanClickListener = new DialogConfirmClickListener(this);
	public View.OnClickListener infoCloseListener = new DialogCloseListener(this);
	public PopupWindow infoPopup = null;
	public boolean optionsShown = false;
	/**
	 * These defaults hold only until initialize overwrites them from shared preferences.
	 */
	public boolean soundEnabled = true;
	public boolean vibrationEnabled = false;
	public int tileMode = 1;
	/**
	 * initialize accepts only 1, 2, 3 or 5 and turns any other stored value into 1, so exactly one
	 * of the four bet buttons shows as selected.
	 */
	public int betMoney = 1;
	public int bankMoney = 10000;
	public View.OnClickListener optionsCloseListener = new MenuClickListener(this);
	public View.OnClickListener soundToggleListener = new SoundEffectToggleListener(this);
	public View.OnClickListener vibrationToggleListener = new VibrationToggleListener(this);
	public View.OnClickListener menuButtonListener = new StartSpinClickListener(this);
	public View.OnClickListener optionsBackListener = new DialogCancelClickListener(this);
	public View.OnClickListener optionsItem5Listener = new DialogRestartClickListener(this);
	public View.OnClickListener helpCloseListener = new DialogDismissClickListener(this);
	public View.OnClickListener optionsItem3Listener = new DialogRetryClickListener(this);
	public View.OnClickListener betCloseListener = new BetDialogDismissListener(this);
	public View.OnClickListener betOption1Listener = new SelectBet1ClickListener(this);
	public View.OnClickListener betOption2Listener = new SelectBet2ClickListener(this);
	public View.OnClickListener betOption3Listener = new SelectBet3ClickListener(this);
	public View.OnClickListener betOption4Listener = new SelectBet4ClickListener(this);
	public View.OnClickListener betOption5Listener = new SelectBet5ClickListener(this);
	public View.OnClickListener betOption6Listener = new SelectBet6ClickListener(this);
	public View.OnClickListener betOneListener = new SetBet1Listener(this);
	public View.OnClickListener betTwoListener = new SetBet2Listener(this);
	public View.OnClickListener betThreeListener = new SetBet3Listener(this);
	public View.OnClickListener betFiveListener = new SetBet5Listener(this);
	public View.OnClickListener auxClickListener = new SetBet10Listener(this);
	public View.OnClickListener betDownListener = new SpinClickListener(this);
	public View.OnClickListener betUpListener = new StopClickListener(this);
	public boolean isSpinning = false;
	public int layoutMode = 2;
	public CountdownHandler spinRunner = new CountdownHandler(this);
	public View.OnClickListener spinClickListener = new SpinClickListener(this);
	public View.OnClickListener spinPopupListener1 = new ShowInfoClickListener(this);
	public View.OnClickListener spinPopupListener2 = new PauseClickListener(this);
	public View.OnClickListener spinPopupListener3 = new ResumeClickListener(this);
	/**
	 * Seeded from the clock at construction, so two instances built in the same millisecond
	 * produce the same sequence.
	 */
	Random random = new Random(System.currentTimeMillis());
	public SymbolRefreshHandler animHandler = new SymbolRefreshHandler(this);
	public int winStreak = 0;
	public int spinCount = 0;
	public SpinStateHandler flashHandler = new SpinStateHandler(this);
	public BlinkHandler winHandler = new BlinkHandler(this);
	int flashIndex = 0;
	public WinCycleHandler coinHandler = new WinCycleHandler(this);
	int coinIndex = 0;
	public WinResetHandler reelAnimator = new WinResetHandler(this);
	public TimerHandler soundHandler = new TimerHandler(this);
	public View.OnClickListener maxBetListener = new AutoPlayToggleListener(this);
	public View.OnClickListener optionsItem4Listener = new HelpLinkClickListener(this);
	public View.OnClickListener bottomLeftListener = new ToggleOption1Listener(this);
	public View.OnClickListener bottomMiddleListener = new ToggleOption2Listener(this);
	public View.OnClickListener bottomRightListener = new ToggleOption3Listener(this);
	Context context;
	AbsoluteLayout boardLayout;

	/**
	 * Only creates the empty board, sized to ScaleConfig.screenWidth by screenHeight at (0,0).
	 * Gravity 17 is CENTER_VERTICAL combined with CENTER_HORIZONTAL, which centers the board when
	 * this view is larger. No widgets exist until initialize calls buildLayout.
	 */
	public SlotMachineView(Context context) {
		super(context);
		this.context = context;
		setGravity(17);
		boardLayout = new AbsoluteLayout(context);
		addView(boardLayout, new AbsoluteLayout.LayoutParams(ScaleConfig.screenWidth, ScaleConfig.screenHeight, 0, 0));
	}

	/**
	 * Reads the current size, so the result is only meaningful after layout. Example: a width of
	 * 540 with a board width of 480 gives offsetX (540-480)/2 = 30. Before layout, getWidth
	 * returns 0 and the offsets come out negative.
	 */
	private void updateOffsets() {
		viewWidth = getWidth();
		viewHeight = getHeight();
		offsetX = (viewWidth - ScaleConfig.screenWidth) / 2;
		offsetY = (viewHeight - ScaleConfig.screenHeight) / 2;
	}

	/**
	 * Creates every board widget and popup, wires each one to a listener field, and starts the
	 * game loop last. It relies on gameActivity already being set. It runs from initialize, and
	 * each run adds a new set of children to the board.
	 */
	private void buildLayout() {
		ImageView frame1;
		// Temporary background; initialize calls setTileMode right after this method and replaces
		// it with the saved tile.
		boardLayout.setBackgroundResource(DrawableIds.bgTile1);
		DisplayMetrics displaymetrics = getResources().getDisplayMetrics();
		// Integer rescale by density. Example: with scale 1.0, spacing is 20, and on a 480 dpi
		// screen this gives 20*240/480 = 10. On a 240 dpi screen it stays 20. Each extra run of
		// buildLayout rescales the value again.
		spacing = spacing * 240 / displaymetrics.densityDpi;
		// Created with its listener but never added to the layout.
		new ToggleButton(context).setOnClickListener(menuClickListener);
		// The game loop is created and attached first so that spinController and setTileMode can
		// reference it. gameActivity.engine is given the same object so the activity reaches it
		// directly.
		gameView = new GameLoopTask(getContext());
		gameView.attachTo(this);
		gameActivity.engine = gameView;
		headerImage = new ImageView(getContext());
		headerImage.setBackgroundResource(DrawableIds.header);
		// Worked example of the scaling: at scale 1.5 the header is (int)(480*1.5)=720 wide and
		// (int)(70*1.5)=105 tall, placed at x 0 and y (int)(5*1.5)=7, since the cast truncates
		// 7.5.
		boardLayout.addView(headerImage, new AbsoluteLayout.LayoutParams((int) (480.0d * scale), (int) (70.0d * scale), (int) (0.0d * scale), (int) (5.0d * scale)));
		frame1 = new ImageView(getContext());
		frame1.setBackgroundResource(DrawableIds.coinFrame);
		// The same local variable is reused for each decorative frame; once a frame is added, the
		// board keeps the only needed reference to it.
		boardLayout.addView(frame1, new AbsoluteLayout.LayoutParams((int) (154.0d * scale), (int) (94.0d * scale), (int) (38.0d * scale), (int) (526.0d * scale)));
		frame1 = new ImageView(getContext());
		frame1.setBackgroundResource(DrawableIds.winFrame);
		boardLayout.addView(frame1, new AbsoluteLayout.LayoutParams((int) (154.0d * scale), (int) (94.0d * scale), (int) (196.0d * scale), (int) (526.0d * scale)));
		frame1 = new ImageView(getContext());
		frame1.setBackgroundResource(DrawableIds.lineFrame);
		boardLayout.addView(frame1, new AbsoluteLayout.LayoutParams((int) (96.0d * scale), (int) (94.0d * scale), (int) (345.0d * scale), (int) (526.0d * scale)));
		// Each DigitView gets its digit count before it is added. The coin, win and line readouts
		// take 7, 6 and 3 digits, and their boxes sit inside the three frames placed just above.
		coinDisplay = new DigitView(getContext());
		coinDisplay.digitCount = 7;
		boardLayout.addView(coinDisplay, new AbsoluteLayout.LayoutParams((int) (140.0d * scale), (int) (30.0d * scale), (int) (45.0d * scale), (int) (570.0d * scale)));
		winDisplay = new DigitView(getContext());
		winDisplay.digitCount = 6;
		boardLayout.addView(winDisplay, new AbsoluteLayout.LayoutParams((int) (120.0d * scale), (int) (30.0d * scale), (int) (213.0d * scale), (int) (570.0d * scale)));
		lineDisplay = new DigitView(getContext());
		lineDisplay.digitCount = 3;
		boardLayout.addView(lineDisplay, new AbsoluteLayout.LayoutParams((int) (60.0d * scale), (int) (30.0d * scale), (int) (363.0d * scale), (int) (570.0d * scale)));
		// StateButton receives a normal, a pressed and a selected image; maxBetButton is the only
		// one of the three round buttons built as a StateButton.
		maxBetButton = new StateButton(getContext());
		maxBetButton.setImages(DrawableIds.maxBet, DrawableIds.maxBetPressed, DrawableIds.maxBetSelected);
		maxBetButton.setOnClickListener(maxBetListener);
		boardLayout.addView(maxBetButton, new AbsoluteLayout.LayoutParams((int) (86.0d * scale), (int) (86.0d * scale), (int) (160.0d * scale), (int) (696.0d * scale)));
		// PressButton gets its normal image again as its third image, so it has no separate
		// selected look. betUpButton is bound to betUpListener and betDownButton to
		// betDownListener; the listener classes are named in the field declarations.
		betUpButton = new PressButton(getContext());
		betUpButton.setImages(DrawableIds.betUp, DrawableIds.betUpPressed, DrawableIds.betUp);
		betUpButton.setOnClickListener(betUpListener);
		boardLayout.addView(betUpButton, new AbsoluteLayout.LayoutParams((int) (86.0d * scale), (int) (86.0d * scale), (int) (260.0d * scale), (int) (696.0d * scale)));
		betDownButton = new PressButton(getContext());
		betDownButton.setImages(DrawableIds.betDown, DrawableIds.betDownPressed, DrawableIds.betDown);
		betDownButton.setOnClickListener(betDownListener);
		boardLayout.addView(betDownButton, new AbsoluteLayout.LayoutParams((int) (86.0d * scale), (int) (86.0d * scale), (int) (360.0d * scale), (int) (696.0d * scale)));
		// The four bet buttons share one row at y 632, 85 design pixels apart. Their state is set
		// only in initialize, after this method returns.
		betOneButton = new StateButton(getContext());
		betOneButton.setImages(DrawableIds.betOne, DrawableIds.betOneSelected, DrawableIds.betOneSelected);
		betOneButton.setOnClickListener(betOneListener);
		boardLayout.addView(betOneButton, new AbsoluteLayout.LayoutParams((int) (104.0d * scale), (int) (54.0d * scale), (int) (95.0d * scale), (int) (632.0d * scale)));
		betTwoButton = new StateButton(getContext());
		betTwoButton.setImages(DrawableIds.betTwo, DrawableIds.betTwoSelected, DrawableIds.betTwoSelected);
		betTwoButton.setOnClickListener(betTwoListener);
		boardLayout.addView(betTwoButton, new AbsoluteLayout.LayoutParams((int) (104.0d * scale), (int) (54.0d * scale), (int) (180.0d * scale), (int) (632.0d * scale)));
		betThreeButton = new StateButton(getContext());
		betThreeButton.setImages(DrawableIds.betThree, DrawableIds.betThreeSelected, DrawableIds.betThreeSelected);
		betThreeButton.setOnClickListener(betThreeListener);
		boardLayout.addView(betThreeButton, new AbsoluteLayout.LayoutParams((int) (104.0d * scale), (int) (54.0d * scale), (int) (265.0d * scale), (int) (632.0d * scale)));
		betFiveButton = new StateButton(getContext());
		betFiveButton.setImages(DrawableIds.betFive, DrawableIds.betFiveSelected, DrawableIds.betFiveSelected);
		betFiveButton.setOnClickListener(betFiveListener);
		boardLayout.addView(betFiveButton, new AbsoluteLayout.LayoutParams((int) (104.0d * scale), (int) (54.0d * scale), (int) (350.0d * scale), (int) (632.0d * scale)));
		// The three bottom buttons share the row at y 508 with the three panels below.
		// setVisibility(4) is View.INVISIBLE, so they are hidden but still take up their space;
		// their listeners are bound even while hidden.
		bottomButtonLeft = new StateButton(getContext());
		bottomButtonLeft.setImages(DrawableIds.bottomButton, DrawableIds.bottomButton, DrawableIds.bottomButtonSelected);
		bottomButtonLeft.setOnClickListener(bottomLeftListener);
		boardLayout.addView(bottomButtonLeft, new AbsoluteLayout.LayoutParams((int) (120.0d * scale), (int) (48.0d * scale), (int) (49.0d * scale), (int) (508.0d * scale)));
		bottomButtonLeft.setVisibility(4);
		bottomButtonMiddle = new StateButton(getContext());
		bottomButtonMiddle.setImages(DrawableIds.bottomButton, DrawableIds.bottomButton, DrawableIds.bottomButtonSelected);
		bottomButtonMiddle.setOnClickListener(bottomMiddleListener);
		boardLayout.addView(bottomButtonMiddle, new AbsoluteLayout.LayoutParams((int) (120.0d * scale), (int) (48.0d * scale), (int) (180.0d * scale), (int) (508.0d * scale)));
		bottomButtonMiddle.setVisibility(4);
		bottomButtonRight = new StateButton(getContext());
		bottomButtonRight.setImages(DrawableIds.bottomButton, DrawableIds.bottomButton, DrawableIds.bottomButtonSelected);
		bottomButtonRight.setOnClickListener(bottomRightListener);
		boardLayout.addView(bottomButtonRight, new AbsoluteLayout.LayoutParams((int) (120.0d * scale), (int) (48.0d * scale), (int) (312.0d * scale), (int) (508.0d * scale)));
		bottomButtonRight.setVisibility(4);
		// Its owner is set to the game loop right after the loop is created.
		spinController = new ReelStopFlags();
		spinController.owner = gameView;
		// Each panel is a 104x50 AbsoluteLayout holding a frame image, a 40x40 icon and a 3x3 grid
		// of 10x10 cells. Cell x positions are 58, 73 and 88 and y positions are 5, 20 and 35, so
		// neighbouring cells are 15 design pixels apart. The panel itself sits at x 57, 189 and
		// 321, so the panels are 132 apart.
		panelOne = new AbsoluteLayout(getContext());
		boardLayout.addView(panelOne, new AbsoluteLayout.LayoutParams((int) (104.0d * scale), (int) (50.0d * scale), (int) (57.0d * scale), (int) (508.0d * scale)));
		frame1 = new ImageView(getContext());
		frame1.setBackgroundResource(DrawableIds.panelOneFrame);
		// Child positions inside a panel are relative to the panel, so the frame is placed at
		// (0,0).
		panelOne.addView(frame1, new AbsoluteLayout.LayoutParams((int) (104.0d * scale), (int) (50.0d * scale), 0, 0));
		panelOneIcon = new ImageView(getContext());
		panelOne.addView(panelOneIcon, new AbsoluteLayout.LayoutParams((int) (40.0d * scale), (int) (40.0d * scale), (int) (7.0d * scale), (int) (5.0d * scale)));
		panelOneCell1 = new ImageView(getContext());
		panelOne.addView(panelOneCell1, new AbsoluteLayout.LayoutParams((int) (10.0d * scale), (int) (10.0d * scale), (int) (58.0d * scale), (int) (5.0d * scale)));
		panelOneCell2 = new ImageView(getContext());
		panelOne.addView(panelOneCell2, new AbsoluteLayout.LayoutParams((int) (10.0d * scale), (int) (10.0d * scale), (int) (73.0d * scale), (int) (5.0d * scale)));
		panelOneCell3 = new ImageView(getContext());
		panelOne.addView(panelOneCell3, new AbsoluteLayout.LayoutParams((int) (10.0d * scale), (int) (10.0d * scale), (int) (88.0d * scale), (int) (5.0d * scale)));
		panelOneCell4 = new ImageView(getContext());
		panelOne.addView(panelOneCell4, new AbsoluteLayout.LayoutParams((int) (10.0d * scale), (int) (10.0d * scale), (int) (58.0d * scale), (int) (20.0d * scale)));
		panelOneCell5 = new ImageView(getContext());
		panelOne.addView(panelOneCell5, new AbsoluteLayout.LayoutParams((int) (10.0d * scale), (int) (10.0d * scale), (int) (73.0d * scale), (int) (20.0d * scale)));
		panelOneCell6 = new ImageView(getContext());
		panelOne.addView(panelOneCell6, new AbsoluteLayout.LayoutParams((int) (10.0d * scale), (int) (10.0d * scale), (int) (88.0d * scale), (int) (20.0d * scale)));
		panelOneCell7 = new ImageView(getContext());
		panelOne.addView(panelOneCell7, new AbsoluteLayout.LayoutParams((int) (10.0d * scale), (int) (10.0d * scale), (int) (58.0d * scale), (int) (35.0d * scale)));
		panelOneCell8 = new ImageView(getContext());
		panelOne.addView(panelOneCell8, new AbsoluteLayout.LayoutParams((int) (10.0d * scale), (int) (10.0d * scale), (int) (73.0d * scale), (int) (35.0d * scale)));
		panelOneCell9 = new ImageView(getContext());
		panelOne.addView(panelOneCell9, new AbsoluteLayout.LayoutParams((int) (10.0d * scale), (int) (10.0d * scale), (int) (88.0d * scale), (int) (35.0d * scale)));
		panelTwo = new AbsoluteLayout(getContext());
		boardLayout.addView(panelTwo, new AbsoluteLayout.LayoutParams((int) (104.0d * scale), (int) (50.0d * scale), (int) (189.0d * scale), (int) (508.0d * scale)));
		frame1 = new ImageView(getContext());
		frame1.setBackgroundResource(DrawableIds.panelTwoFrame);
		panelTwo.addView(frame1, new AbsoluteLayout.LayoutParams((int) (104.0d * scale), (int) (50.0d * scale), 0, 0));
		panelTwoIcon = new ImageView(getContext());
		panelTwo.addView(panelTwoIcon, new AbsoluteLayout.LayoutParams((int) (40.0d * scale), (int) (40.0d * scale), (int) (7.0d * scale), (int) (5.0d * scale)));
		panelTwoCell1 = new ImageView(getContext());
		panelTwo.addView(panelTwoCell1, new AbsoluteLayout.LayoutParams((int) (10.0d * scale), (int) (10.0d * scale), (int) (58.0d * scale), (int) (5.0d * scale)));
		panelTwoCell2 = new ImageView(getContext());
		panelTwo.addView(panelTwoCell2, new AbsoluteLayout.LayoutParams((int) (10.0d * scale), (int) (10.0d * scale), (int) (73.0d * scale), (int) (5.0d * scale)));
		panelTwoCell3 = new ImageView(getContext());
		panelTwo.addView(panelTwoCell3, new AbsoluteLayout.LayoutParams((int) (10.0d * scale), (int) (10.0d * scale), (int) (88.0d * scale), (int) (5.0d * scale)));
		panelTwoCell4 = new ImageView(getContext());
		panelTwo.addView(panelTwoCell4, new AbsoluteLayout.LayoutParams((int) (10.0d * scale), (int) (10.0d * scale), (int) (58.0d * scale), (int) (20.0d * scale)));
		panelTwoCell5 = new ImageView(getContext());
		panelTwo.addView(panelTwoCell5, new AbsoluteLayout.LayoutParams((int) (10.0d * scale), (int) (10.0d * scale), (int) (73.0d * scale), (int) (20.0d * scale)));
		panelTwoCell6 = new ImageView(getContext());
		panelTwo.addView(panelTwoCell6, new AbsoluteLayout.LayoutParams((int) (10.0d * scale), (int) (10.0d * scale), (int) (88.0d * scale), (int) (20.0d * scale)));
		panelTwoCell7 = new ImageView(getContext());
		panelTwo.addView(panelTwoCell7, new AbsoluteLayout.LayoutParams((int) (10.0d * scale), (int) (10.0d * scale), (int) (58.0d * scale), (int) (35.0d * scale)));
		panelTwoCell8 = new ImageView(getContext());
		panelTwo.addView(panelTwoCell8, new AbsoluteLayout.LayoutParams((int) (10.0d * scale), (int) (10.0d * scale), (int) (73.0d * scale), (int) (35.0d * scale)));
		panelTwoCell9 = new ImageView(getContext());
		panelTwo.addView(panelTwoCell9, new AbsoluteLayout.LayoutParams((int) (10.0d * scale), (int) (10.0d * scale), (int) (88.0d * scale), (int) (35.0d * scale)));
		panelThree = new AbsoluteLayout(getContext());
		boardLayout.addView(panelThree, new AbsoluteLayout.LayoutParams((int) (104.0d * scale), (int) (50.0d * scale), (int) (321.0d * scale), (int) (508.0d * scale)));
		frame1 = new ImageView(getContext());
		frame1.setBackgroundResource(DrawableIds.panelThreeFrame);
		panelThree.addView(frame1, new AbsoluteLayout.LayoutParams((int) (104.0d * scale), (int) (50.0d * scale), 0, 0));
		panelThreeIcon = new ImageView(getContext());
		panelThree.addView(panelThreeIcon, new AbsoluteLayout.LayoutParams((int) (40.0d * scale), (int) (40.0d * scale), (int) (7.0d * scale), (int) (5.0d * scale)));
		panelThreeCell1 = new ImageView(getContext());
		panelThree.addView(panelThreeCell1, new AbsoluteLayout.LayoutParams((int) (10.0d * scale), (int) (10.0d * scale), (int) (58.0d * scale), (int) (5.0d * scale)));
		panelThreeCell2 = new ImageView(getContext());
		panelThree.addView(panelThreeCell2, new AbsoluteLayout.LayoutParams((int) (10.0d * scale), (int) (10.0d * scale), (int) (73.0d * scale), (int) (5.0d * scale)));
		panelThreeCell3 = new ImageView(getContext());
		panelThree.addView(panelThreeCell3, new AbsoluteLayout.LayoutParams((int) (10.0d * scale), (int) (10.0d * scale), (int) (88.0d * scale), (int) (5.0d * scale)));
		panelThreeCell4 = new ImageView(getContext());
		panelThree.addView(panelThreeCell4, new AbsoluteLayout.LayoutParams((int) (10.0d * scale), (int) (10.0d * scale), (int) (58.0d * scale), (int) (20.0d * scale)));
		panelThreeCell5 = new ImageView(getContext());
		panelThree.addView(panelThreeCell5, new AbsoluteLayout.LayoutParams((int) (10.0d * scale), (int) (10.0d * scale), (int) (73.0d * scale), (int) (20.0d * scale)));
		panelThreeCell6 = new ImageView(getContext());
		panelThree.addView(panelThreeCell6, new AbsoluteLayout.LayoutParams((int) (10.0d * scale), (int) (10.0d * scale), (int) (88.0d * scale), (int) (20.0d * scale)));
		panelThreeCell7 = new ImageView(getContext());
		panelThree.addView(panelThreeCell7, new AbsoluteLayout.LayoutParams((int) (10.0d * scale), (int) (10.0d * scale), (int) (58.0d * scale), (int) (35.0d * scale)));
		panelThreeCell8 = new ImageView(getContext());
		panelThree.addView(panelThreeCell8, new AbsoluteLayout.LayoutParams((int) (10.0d * scale), (int) (10.0d * scale), (int) (73.0d * scale), (int) (35.0d * scale)));
		panelThreeCell9 = new ImageView(getContext());
		panelThree.addView(panelThreeCell9, new AbsoluteLayout.LayoutParams((int) (10.0d * scale), (int) (10.0d * scale), (int) (88.0d * scale), (int) (35.0d * scale)));
		// The spin popup's content: a framed image area plus three ToggleButtons. Its layout
		// exists only inside spinPopup and is never added to the board.
		spinPopupLayout = new AbsoluteLayout(getContext());
		spinPopupLayout.setBackgroundResource(DrawableIds.spinPopupPanel);
		spinPopupBackground = new ImageView(getContext());
		spinPopupBackground.setBackgroundResource(DrawableIds.spinPopupFrame);
		spinPopupLayout.addView(spinPopupBackground, new AbsoluteLayout.LayoutParams((int) (110.0d * scale), (int) (110.0d * scale), (int) (185.0d * scale), (int) (231.0d * scale)));
		spinPopupImage = new ImageView(getContext());
		spinPopupLayout.addView(spinPopupImage, new AbsoluteLayout.LayoutParams((int) (110.0d * scale), (int) (84.0d * scale), (int) (185.0d * scale), (int) (244.0d * scale)));
		spinPopupButton1 = new ToggleButton(getContext());
		spinPopupButton1.setImages(DrawableIds.closeButton, DrawableIds.closeButtonPressed, DrawableIds.closeButtonSelected);
		spinPopupButton1.setOnClickListener(spinPopupListener1);
		spinPopupLayout.addView(spinPopupButton1, new AbsoluteLayout.LayoutParams((int) (90.0d * scale), (int) (90.0d * scale), (int) (270.0d * scale), (int) (680.0d * scale)));
		spinPopupButton2 = new ToggleButton(getContext());
		spinPopupButton2.setImages(DrawableIds.popupLeftButton, DrawableIds.popupLeftButtonPressed, DrawableIds.popupLeftButtonSelected);
		spinPopupButton2.setOnClickListener(spinPopupListener2);
		spinPopupLayout.addView(spinPopupButton2, new AbsoluteLayout.LayoutParams((int) (140.0d * scale), (int) (80.0d * scale), (int) (86.0d * scale), (int) (390.0d * scale)));
		spinPopupButton3 = new ToggleButton(getContext());
		spinPopupButton3.setImages(DrawableIds.popupRightButton, DrawableIds.popupRightButtonPressed, DrawableIds.popupRightButtonSelected);
		spinPopupButton3.setOnClickListener(spinPopupListener3);
		spinPopupLayout.addView(spinPopupButton3, new AbsoluteLayout.LayoutParams((int) (140.0d * scale), (int) (80.0d * scale), (int) (255.0d * scale), (int) (390.0d * scale)));
		// The last argument is focusable=false, so the popup does not take key focus. It is as
		// large as the board and appears only through startSpinAnimation.
		spinPopup = new PopupWindow(spinPopupLayout, ScaleConfig.screenWidth, ScaleConfig.screenHeight, false);
		spinPopup.setAnimationStyle(android.R.style.Animation_Translucent);
		// The menu button on the board. The local variable is then reused for every dialog button
		// built below; after each one is added, its layout owns it.
		ToggleButton item = new ToggleButton(getContext());
		item.setImages(DrawableIds.menuButton, DrawableIds.menuButtonPressed, DrawableIds.menuButton);
		boardLayout.addView(item, new AbsoluteLayout.LayoutParams((int) (80.0d * scale), (int) (80.0d * scale), (int) (23.0d * scale), (int) (702.0d * scale)));
		item.setOnClickListener(menuButtonListener);
		// The options dialog layout holds a close button, the sound and vibration toggles, three
		// menu items and a bottom close button, spaced 65 design pixels apart from y 200 to 460.
		optionsLayout = new AbsoluteLayout(getContext());
		optionsLayout.setBackgroundResource(DrawableIds.popupPanel);
		item = new ToggleButton(getContext());
		// The two-image setImages overload is used for plain dialog buttons that need no selected
		// image.
		item.setImages(DrawableIds.closeButton, DrawableIds.closeButtonPressed);
		item.setOnClickListener(optionsBackListener);
		optionsLayout.addView(item, new AbsoluteLayout.LayoutParams((int) (90.0d * scale), (int) (90.0d * scale), (int) (356.0d * scale), (int) (130.0d * scale)));
		// The sound and vibration toggles are kept as fields because initialize sets their state
		// after the layout is built.
		soundToggle = new StateButton(getContext());
		soundToggle.setImages(DrawableIds.soundOption, DrawableIds.soundOptionPressed, DrawableIds.soundOptionSelected);
		soundToggle.setOnClickListener(soundToggleListener);
		optionsLayout.addView(soundToggle, new AbsoluteLayout.LayoutParams((int) (285.0d * scale), (int) (68.0d * scale), (int) (95.0d * scale), (int) (200.0d * scale)));
		vibrationToggle = new StateButton(getContext());
		vibrationToggle.setImages(DrawableIds.vibrationOption, DrawableIds.vibrationOptionPressed, DrawableIds.vibrationOptionSelected);
		vibrationToggle.setOnClickListener(vibrationToggleListener);
		optionsLayout.addView(vibrationToggle, new AbsoluteLayout.LayoutParams((int) (285.0d * scale), (int) (68.0d * scale), (int) (95.0d * scale), (int) (265.0d * scale)));
		item = new ToggleButton(getContext());
		item.setImages(DrawableIds.optionsItem3, DrawableIds.optionsItem3Pressed);
		item.setOnClickListener(optionsItem3Listener);
		optionsLayout.addView(item, new AbsoluteLayout.LayoutParams((int) (285.0d * scale), (int) (68.0d * scale), (int) (95.0d * scale), (int) (330.0d * scale)));
		item = new ToggleButton(getContext());
		item.setImages(DrawableIds.optionsItem4, DrawableIds.optionsItem4Pressed);
		item.setOnClickListener(optionsItem4Listener);
		optionsLayout.addView(item, new AbsoluteLayout.LayoutParams((int) (285.0d * scale), (int) (68.0d * scale), (int) (95.0d * scale), (int) (395.0d * scale)));
		item = new ToggleButton(getContext());
		item.setImages(DrawableIds.optionsItem5, DrawableIds.optionsItem5Pressed);
		item.setOnClickListener(optionsItem5Listener);
		optionsLayout.addView(item, new AbsoluteLayout.LayoutParams((int) (285.0d * scale), (int) (68.0d * scale), (int) (95.0d * scale), (int) (460.0d * scale)));
		// The extra button is added only when the device locale's country code is "KR". It sits at
		// y 463, beside the fifth options item at y 460.
		if (getResources().getConfiguration().locale.getCountry().equals("KR")) {
			item = new ToggleButton(context);
			item.setImages(DrawableIds.koreanButton, DrawableIds.koreanButtonPressed);
			item.setOnClickListener(koreanClickListener);
			optionsLayout.addView(item, new AbsoluteLayout.LayoutParams((int) (100.0d * scale), (int) (70.0d * scale), (int) (270.0d * scale), (int) (463.0d * scale)));
		}
		item = new ToggleButton(getContext());
		item.setImages(DrawableIds.optionsClose, DrawableIds.optionsClosePressed);
		item.setOnClickListener(optionsCloseListener);
		optionsLayout.addView(item, new AbsoluteLayout.LayoutParams((int) (285.0d * scale), (int) (68.0d * scale), (int) (100.0d * scale), (int) (525.0d * scale)));
		optionsPopup = new PopupWindow(optionsLayout, ScaleConfig.screenWidth, ScaleConfig.screenHeight, false);
		optionsPopup.setAnimationStyle(android.R.style.Animation_Translucent);
		// The info dialog's image depends on gameActivity.fromPack, read once here. A later change
		// to that flag does not change the image.
		infoPopupLayout = new AbsoluteLayout(context);
		infoPopupLayout.setBackgroundResource(DrawableIds.popupPanel);
		item = new ToggleButton(context);
		item.setImages(DrawableIds.closeButton, DrawableIds.closeButtonPressed);
		item.setOnClickListener(infoCloseListener);
		infoPopupLayout.addView(item, new AbsoluteLayout.LayoutParams((int) (90.0d * scale), (int) (90.0d * scale), (int) (356.0d * scale), (int) (130.0d * scale)));
		ImageView infoImage = new ImageView(context);
		if (gameActivity.fromPack) {
			infoImage.setBackgroundResource(DrawableIds.infoPack);
		} else {
			infoImage.setBackgroundResource(DrawableIds.infoStandalone);
		}
		infoPopupLayout.addView(infoImage, new AbsoluteLayout.LayoutParams((int) (280.0d * scale), (int) (147.0d * scale), (int) (100.0d * scale), (int) (320.0d * scale)));
		infoPopup = new PopupWindow(infoPopupLayout, ScaleConfig.screenWidth, ScaleConfig.screenHeight, false);
		infoPopup.setAnimationStyle(android.R.style.Animation_Translucent);
		helpLayout = new AbsoluteLayout(getContext());
		helpLayout.setBackgroundResource(DrawableIds.popupPanel);
		item = new ToggleButton(getContext());
		item.setImages(DrawableIds.closeButton, DrawableIds.closeButtonPressed);
		item.setOnClickListener(helpCloseListener);
		helpLayout.addView(item, new AbsoluteLayout.LayoutParams((int) (90.0d * scale), (int) (90.0d * scale), (int) (356.0d * scale), (int) (130.0d * scale)));
		// The help image sits in a 270x410 ScrollView, so help content taller than that window can
		// be scrolled inside the dialog.
		ScrollView scrollView = new ScrollView(getContext());
		helpLayout.addView(scrollView, new AbsoluteLayout.LayoutParams((int) (270.0d * scale), (int) (410.0d * scale), (int) (100.0d * scale), (int) (195.0d * scale)));
		helpImage = new ImageView(getContext());
		helpImage.setImageBitmap(BitmapLoader.loadBitmap(getResources(), DrawableIds.helpContent));
		scrollView.addView(helpImage);
		helpPopup = new PopupWindow(helpLayout, ScaleConfig.screenWidth, ScaleConfig.screenHeight, false);
		helpPopup.setAnimationStyle(android.R.style.Animation_Translucent);
		// The bet dialog places six option buttons in two rows of three at y 260 and 430, with x
		// 100, 195 and 290. Each button gets the same image twice, so pressing it does not change
		// its look.
		betLayout = new AbsoluteLayout(getContext());
		betLayout.setBackgroundResource(DrawableIds.popupPanel);
		item = new ToggleButton(getContext());
		item.setImages(DrawableIds.closeButton, DrawableIds.closeButtonPressed);
		item.setOnClickListener(betCloseListener);
		betLayout.addView(item, new AbsoluteLayout.LayoutParams((int) (90.0d * scale), (int) (90.0d * scale), (int) (356.0d * scale), (int) (130.0d * scale)));
		item = new ToggleButton(getContext());
		item.setImages(DrawableIds.betOption1, DrawableIds.betOption1);
		item.setOnClickListener(betOption1Listener);
		betLayout.addView(item, new AbsoluteLayout.LayoutParams((int) (90.0d * scale), (int) (106.0d * scale), (int) (100.0d * scale), (int) (260.0d * scale)));
		item = new ToggleButton(getContext());
		item.setImages(DrawableIds.betOption2, DrawableIds.betOption2);
		item.setOnClickListener(betOption2Listener);
		betLayout.addView(item, new AbsoluteLayout.LayoutParams((int) (90.0d * scale), (int) (106.0d * scale), (int) (195.0d * scale), (int) (260.0d * scale)));
		item = new ToggleButton(getContext());
		item.setImages(DrawableIds.betOption3, DrawableIds.betOption3);
		item.setOnClickListener(betOption3Listener);
		betLayout.addView(item, new AbsoluteLayout.LayoutParams((int) (90.0d * scale), (int) (106.0d * scale), (int) (290.0d * scale), (int) (260.0d * scale)));
		item = new ToggleButton(getContext());
		item.setImages(DrawableIds.betOption4, DrawableIds.betOption4);
		item.setOnClickListener(betOption4Listener);
		betLayout.addView(item, new AbsoluteLayout.LayoutParams((int) (90.0d * scale), (int) (106.0d * scale), (int) (100.0d * scale), (int) (430.0d * scale)));
		item = new ToggleButton(getContext());
		item.setImages(DrawableIds.betOption5, DrawableIds.betOption5);
		item.setOnClickListener(betOption5Listener);
		betLayout.addView(item, new AbsoluteLayout.LayoutParams((int) (90.0d * scale), (int) (106.0d * scale), (int) (195.0d * scale), (int) (430.0d * scale)));
		item = new ToggleButton(getContext());
		item.setImages(DrawableIds.betOption6, DrawableIds.betOption6);
		item.setOnClickListener(betOption6Listener);
		betLayout.addView(item, new AbsoluteLayout.LayoutParams((int) (90.0d * scale), (int) (106.0d * scale), (int) (290.0d * scale), (int) (430.0d * scale)));
		betPopup = new PopupWindow(betLayout, ScaleConfig.screenWidth, ScaleConfig.screenHeight, false);
		betPopup.setAnimationStyle(android.R.style.Animation_Translucent);
		// The game loop starts only after every widget and popup it or the listeners might touch
		// has been built.
		gameView.start();
		// Shown only for a standalone install with the device locale's country code "KR". The
		// 195-tall banner covers the top of the board, and adHandler receives an empty message
		// 3000 ms later.
		if (!gameActivity.fromPack && getResources().getConfiguration().locale.getCountry().equals("KR")) {
			krBannerImage = new ImageView(context);
			krBannerImage.setBackgroundResource(DrawableIds.krBanner);
			boardLayout.addView(krBannerImage, new AbsoluteLayout.LayoutParams((int) (480.0d * scale), (int) (195.0d * scale), 0, 0));
			adHandler.sendEmptyMessageDelayed(0, 3000L);
		}
	}

	/**
	 * Does nothing unless all three are true: adVisible is set, adView exists and adPopup exists.
	 * The popup is anchored to the board, not to this view.
	 */
	public final void showAdPopup() {
		if (adVisible) {
			if (adView != null) {
				if (adPopup != null) {
					updateOffsets();
					adPopup.showAtLocation(boardLayout, 0, offsetX, offsetY);
					adPopup.update();
				}
			}
		}
	}

	/**
	 * Picks one of six tile backgrounds; any other value draws tile 1. tileMode still keeps the
	 * value passed in, so a call with 9 draws tile 1, stores 9 and hands it to
	 * saveTileModeSetting. The board background and the game loop's bitmap are changed together so
	 * they match.
	 */
	public final void setTileMode(int mode) {
		if (mode == 1) {
			boardLayout.setBackgroundResource(DrawableIds.bgTile1);
			gameView.backgroundBitmap = BitmapLoader.loadBitmap(getResources(), DrawableIds.bgTile1);
		} else if (mode == 2) {
			boardLayout.setBackgroundResource(DrawableIds.bgTile2);
			gameView.backgroundBitmap = BitmapLoader.loadBitmap(getResources(), DrawableIds.bgTile2);
		} else if (mode == 3) {
			boardLayout.setBackgroundResource(DrawableIds.bgTile3);
			gameView.backgroundBitmap = BitmapLoader.loadBitmap(getResources(), DrawableIds.bgTile3);
		} else if (mode == 4) {
			boardLayout.setBackgroundResource(DrawableIds.bgTile4);
			gameView.backgroundBitmap = BitmapLoader.loadBitmap(getResources(), DrawableIds.bgTile4);
		} else if (mode == 5) {
			boardLayout.setBackgroundResource(DrawableIds.bgTile5);
			gameView.backgroundBitmap = BitmapLoader.loadBitmap(getResources(), DrawableIds.bgTile5);
		} else if (mode == 6) {
			boardLayout.setBackgroundResource(DrawableIds.bgTile6);
			gameView.backgroundBitmap = BitmapLoader.loadBitmap(getResources(), DrawableIds.bgTile6);
		} else {
			boardLayout.setBackgroundResource(DrawableIds.bgTile1);
			gameView.backgroundBitmap = BitmapLoader.loadBitmap(getResources(), DrawableIds.bgTile1);
		}
		// Redraws with the new bitmap before the mode is recorded and saved.
		gameView.draw();
		tileMode = mode;
		gameActivity.saveTileModeSetting();
	}

	/**
	 * Loads saved settings, builds the layout, syncs the controls with those settings, then
	 * creates and loads the ad. The order matters: gameActivity must be set before buildLayout,
	 * and the toggles and bet buttons only exist once buildLayout has returned.
	 */
	public final void initialize(ZSlotMachine gameActivity) {
		this.gameActivity = gameActivity;
		String filePath;
		String fileContent;
		BufferedReader fileReader = null;
		// Mode 0 is Context.MODE_PRIVATE. The preference file name comes from
		// ScaleConfig.optionKey.
		SharedPreferences preferences = gameActivity.getSharedPreferences(ScaleConfig.optionKey, 0);
		soundEnabled = preferences.getBoolean("SOUND", true);
		vibrationEnabled = preferences.getBoolean("VIBRATION", true);
		tileMode = preferences.getInt("TILE_MODE", 1);
		betMoney = preferences.getInt("BET_MONEY", 1);
		// The key is read exactly as saveBankMoney writes it; a missing entry falls back to 100000.
		bankMoney = preferences.getInt("BANK_MONEY", 100000);
		// The file name is appended directly to the absolute path of the files directory, with no
		// separator added.
		filePath = new StringBuilder(String.valueOf(gameActivity.getFilesDir().getAbsolutePath())).append("option.txt").toString();
		fileContent = "";
		// A bank amount stored in option.txt takes precedence over the preference value.
		try {
			// Only the first line is read. If the file cannot be opened or read, the exception is
			// swallowed and the reader is closed in the finally block when it was opened.
			fileReader = new BufferedReader(new InputStreamReader(new FileInputStream(filePath), "UTF8"));
			fileContent = fileReader.readLine();
		} catch (Exception err) {
		} finally {
			if (fileReader != null) {
				try {
					fileReader.close();
				} catch (IOException err) {
				}
			}
		}
		// If the first line is not a plain integer, parseInt throws and bankMoney keeps its
		// preference value. Example: "250" yields 250, but " 250" throws because parseInt does not
		// trim, and a file with no lines gives readLine null, which also throws.
		try {
			bankMoney = Integer.parseInt(fileContent);
		} catch (Exception err2) {
		}
		// Both static services are created before buildLayout, so widgets and the game loop can
		// use them as soon as they exist.
		soundPlayer = new SoundPlayer(getContext());
		// "vibrator" is the value of Context.VIBRATOR_SERVICE.
		vibrator = (Vibrator) gameActivity.getSystemService("vibrator");
		buildLayout();
		// These run only after buildLayout, because the toggles are null before it.
		soundToggle.setState(soundEnabled);
		vibrationToggle.setState(vibrationEnabled);
		// Exactly one bet button ends up selected. An unsupported stored bet such as 4 falls to
		// the last branch and is reset to 1 in memory; this method does not save that reset.
		if (betMoney == 1) {
			betOneButton.setState(true);
			betTwoButton.setState(false);
			betThreeButton.setState(false);
			betFiveButton.setState(false);
		} else if (betMoney == 2) {
			betOneButton.setState(false);
			betTwoButton.setState(true);
			betThreeButton.setState(false);
			betFiveButton.setState(false);
		} else if (betMoney == 3) {
			betOneButton.setState(false);
			betTwoButton.setState(false);
			betThreeButton.setState(true);
			betFiveButton.setState(false);
		} else if (betMoney == 5) {
			betOneButton.setState(false);
			betTwoButton.setState(false);
			betThreeButton.setState(false);
			betFiveButton.setState(true);
		} else {
			betMoney = 1;
			betOneButton.setState(true);
			betTwoButton.setState(false);
			betThreeButton.setState(false);
			betFiveButton.setState(false);
		}
		// Applies the saved tile now that gameView exists. It also calls saveTileModeSetting, so
		// opening the screen writes the tile setting back.
		setTileMode(tileMode);
		metrics = getResources().getDisplayMetrics();
		adContainer = new LinearLayout(getContext());
		adContainer.setGravity(17);
		// The ad popup is as wide as the board and 75 design pixels tall. It stays hidden until
		// showAdPopup runs with adVisible set.
		adPopup = new PopupWindow(adContainer, ScaleConfig.screenWidth, (int) (75.0d * scale), false);
		adPopup.setAnimationStyle(android.R.style.Animation_Translucent);
		// loadAd returns before any ad arrives; results reach adListener, which was created with
		// this view as its argument.
		adView = new AdView(gameActivity);
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		adView.setAdListener(adListener);
		adView.loadAd(new AdRequest.Builder().build());
		adContainer.addView(adView, new AbsoluteLayout.LayoutParams(-2, -2, 0, 0));
	}

	/**
	 * adPopup is created only in initialize, so this must not be called before initialize has run.
	 */
	public final void hideAdPopup() {
		if (adPopup.isShowing()) {
			adPopup.dismiss();
		}
	}

	/**
	 * Each dialog popup is shown at the centering offsets worked out just before it, so it covers
	 * the board even if this view has been resized since the last popup.
	 */
	public final void showInfoPopup() {
		updateOffsets();
		infoPopup.showAtLocation(this, 0, offsetX, offsetY);
		infoPopup.update();
	}

	/**
	 * optionsShown is set before the popup appears, so a listener can tell the options dialog is
	 * open.
	 */
	public final void showOptionsPopup() {
		optionsShown = true;
		updateOffsets();
		optionsPopup.showAtLocation(this, 0, offsetX, offsetY);
		optionsPopup.update();
	}

	public final void showHelpPopup() {
		updateOffsets();
		helpPopup.showAtLocation(this, 0, offsetX, offsetY);
		helpPopup.update();
	}

	public final void showBetPopup() {
		updateOffsets();
		betPopup.showAtLocation(this, 0, offsetX, offsetY);
		betPopup.update();
	}

	/**
	 * Only asks the activity to save the current bet; it changes no view state.
	 */
	public final void goToGameScreen() {
		gameActivity.saveBetMoney();
	}

	/**
	 * Only asks the activity to save the current bank amount.
	 */
	public final void goToMainMenu() {
		gameActivity.saveBankMoney();
	}

	/**
	 * Messages for startHandler, reelHandler and animHandler are sent with a 10 ms delay, so none
	 * of them is handled inside this call. By the time they are delivered, spinPopup has already
	 * been shown.
	 */
	public final void startSpinAnimation() {
		updateOffsets();
		startHandler.sendEmptyMessageDelayed(0, 10L);
		spinPopup.showAtLocation(this, 0, offsetX, offsetY);
		spinPopup.update();
		reelHandler.sendEmptyMessageDelayed(0, 10L);
		animHandler.sendEmptyMessageDelayed(0, 10L);
	}

	/**
	 * Plays SOUND_SLOT_4 only when sound is enabled. It then makes panelOne visible (0 is
	 * View.VISIBLE), clears the game loop's bonusActive flag and dismisses the spin popup.
	 */
	public final void finishSpin() {
		if (soundEnabled) {
			SoundPlayer.playSound(SoundPlayer.SOUND_SLOT_4);
		}
		panelOne.setVisibility(0);
		gameView.bonusActive = false;
		spinPopup.dismiss();
	}
}
