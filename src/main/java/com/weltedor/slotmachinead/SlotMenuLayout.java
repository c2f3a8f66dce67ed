/*
 * Builds and runs the screen of a slot-machine game: a fixed-size AbsoluteLayout root centered in
 * this LinearLayout holds three reel-status panels, three number counters, the bet and control
 * buttons, five full-screen PopupWindows and a separate banner-ad popup. initialize must run
 * first. It stores the ZSlotMachine, restores sound, vibration, tile, bet and bank settings from
 * SharedPreferences and an option file, then calls buildLayout, which creates the SlotMachineView
 * and links it back to the machine. Each click listener and message handler is created at field
 * initialization with a reference to this layout. Popups are placed at centerX/centerY, which are
 * recomputed from the current view size before each show, so they sit over the centered root.
 */
package com.weltedor.slotmachinead;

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

import com.weltedor.slotmachineui.ClickableImageButton;
import com.weltedor.slotmachineui.GameSettings;
import com.weltedor.slotmachineui.ImageButton;
import com.weltedor.slotmachineui.NumberView;
import com.weltedor.slotmachineui.ScaledBitmapLoader;
import com.weltedor.slotmachineui.ToggleImageButton;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Random;

/**
 * Positions every child in absolute design coordinates multiplied by scale. Each value is cast to
 * int, which truncates. With a scale of 0.75, the panel row y of 526 becomes 394 (394.5
 * truncated), and a height of 94 becomes 70.
 */
public final class SlotMenuLayout extends LinearLayout {

	/**
	 * Read once, when the instance is created. Every position and size in buildLayout, and the ad
	 * popup height in initialize, is multiplied by this value.
	 */
	double scale = GameSettings.SCALE;

	/**
	 * Left and top offsets of the SCREEN_WIDTH by SCREEN_HEIGHT root inside this view. Only
	 * updateCenterOffsets writes them, and each show method calls it right before placing a popup.
	 */
	int centerX;
	int centerY;
	/**
	 * View size as of the last updateCenterOffsets call. It stays 0 until one of the show methods
	 * runs.
	 */
	public int width;
	public int height;

	/**
	 * Fixed-size container for all in-game views. The constructor adds it with CENTER gravity, so
	 * the offsets computed in updateCenterOffsets line up with where it is drawn.
	 */
	AbsoluteLayout root;
	/**
	 * Like the handlers and listeners below, this is built during field initialization with a
	 * reference to this layout. It exists before initialize runs and is attached to the AdView
	 * there.
	 */
	AdListener adListener = new AdLoadListener(this);
	public ZSlotMachine slotMachine = null;
	public SlotMachineView gameState = null;
	public ImageView topBanner;
	public ImageView leftPanelIcon;
	public ImageView leftPanelCell1;
	public ImageView leftPanelCell2;
	public ImageView leftPanelCell3;
	public ImageView leftPanelCell4;
	public ImageView leftPanelCell5;
	public ImageView leftPanelCell6;
	public ImageView leftPanelCell7;
	public ImageView leftPanelCell8;
	public ImageView leftPanelCell9;
	public ImageView middlePanelIcon;
	public ImageView middlePanelCell1;
	public ImageView middlePanelCell2;
	public ImageView middlePanelCell3;
	public ImageView middlePanelCell4;
	public ImageView middlePanelCell5;
	public ImageView middlePanelCell6;
	public ImageView middlePanelCell7;
	public ImageView middlePanelCell8;
	public ImageView middlePanelCell9;
	public ImageView rightPanelIcon;
	public ImageView rightPanelCell1;
	public ImageView rightPanelCell2;
	public ImageView rightPanelCell3;
	public ImageView rightPanelCell4;
	public ImageView rightPanelCell5;
	public ImageView rightPanelCell6;
	public ImageView rightPanelCell7;
	public ImageView rightPanelCell8;
	public ImageView rightPanelCell9;

	public AbsoluteLayout infoPopupLayout;
	PopupWindow infoPopup;
	public AbsoluteLayout helpPopupLayout;
	public ImageView shopImage;
	public PopupWindow helpPopup = null;
	public AbsoluteLayout shopPopupLayout;
	PopupWindow shopPopup;
	public AbsoluteLayout rankPopupLayout;
	PopupWindow rankPopup;
	public AbsoluteLayout leftPanel;
	public AbsoluteLayout middlePanel;
	public AbsoluteLayout rightPanel;	
	boolean firstLayout = true;	
	/**
	 * Each handler gets this layout at construction. showBetPopup posts empty messages to
	 * reelTickHandler, spinStartHandler and symbolRefreshHandler, and buildLayout posts one to
	 * clearBackgroundHandler.
	 */
	public SpinStartHandler spinStartHandler = new SpinStartHandler(SlotMenuLayout.this);
	public ReelTickHandler reelTickHandler = new ReelTickHandler(SlotMenuLayout.this);

	/**
	 * Static, so a later layout instance replaces these for all code that reads them. initialize
	 * assigns both before buildLayout runs.
	 */
	public static SoundManager soundPlayer = null;
	public static Vibrator vibrator = null;
	public static int modeOne = 1;
	public static int modeTwo = 2;
	public boolean adShown = false;
	public AdView adView = null;
	public PopupWindow adPopup = null;
	public View.OnClickListener versionDialogListener = new VersionDialogClickListener(SlotMenuLayout.this);
	/**
	 * Starts as 20 design units times scale. buildLayout then rescales it by 240/densityDpi.
	 */
	public int iconSize = (int)(20*scale);
	public ClearBackgroundHandler clearBackgroundHandler = new ClearBackgroundHandler(SlotMenuLayout.this);
	public View.OnClickListener dialogDismissRetryListener = new DialogDismissRetryClickListener(SlotMenuLayout.this);
	public View.OnClickListener dismissListener = new DismissClickListener(SlotMenuLayout.this);
	public boolean infoPopupShown = false;
	public boolean soundEnabled = true;
	public boolean vibrationEnabled = false;
	/**
	 * Restored from preferences in initialize. applyTileMode overwrites it with whatever mode it
	 * is given.
	 */
	public int tileMode = 1;
	/**
	 * After initialize this is 1, 2, 3 or 5. Any other stored value is forced back to 1 there.
	 */
	public int betMoney = 1;
	/**
	 * Holds this value only until initialize reads the BANK_MONEY preference, whose default is
	 * 100000. The first line of the option file can then override that.
	 */
	public int bankMoney = 10000;
	public View.OnClickListener panelOpenListener = new PanelOpenClickListener(SlotMenuLayout.this);
	public View.OnClickListener muteToggleListener = new MuteToggleClickListener(SlotMenuLayout.this);
	public View.OnClickListener vibrateToggleListener = new VibrateToggleClickListener(SlotMenuLayout.this);
	public View.OnClickListener spinListener = new SpinClickListener(SlotMenuLayout.this);
	public View.OnClickListener dialogCancelListener = new DialogCancelClickListener(SlotMenuLayout.this);
	public View.OnClickListener dialogOkListener = new DialogOkClickListener(SlotMenuLayout.this);
	public View.OnClickListener dismissDialogListener = new DismissDialogClickListener(SlotMenuLayout.this);
	public View.OnClickListener dialogOkRedrawListener = new DialogOkRedrawClickListener(SlotMenuLayout.this);
	public View.OnClickListener dismissAltDialogListener = new DismissAltDialogClickListener(SlotMenuLayout.this);
	public View.OnClickListener betSelect1Listener = new BetSelect1ClickListener(SlotMenuLayout.this);
	public View.OnClickListener betSelect2Listener = new BetSelect2ClickListener(SlotMenuLayout.this);
	public View.OnClickListener betSelect3Listener = new BetSelect3ClickListener(SlotMenuLayout.this);
	public View.OnClickListener betSelect4Listener = new BetSelect4ClickListener(SlotMenuLayout.this);
	public View.OnClickListener betSelect5Listener = new BetSelect5ClickListener(SlotMenuLayout.this);
	public View.OnClickListener betSelect6Listener = new BetSelect6ClickListener(SlotMenuLayout.this);
	public View.OnClickListener bet1Listener = new Bet1ClickListener(SlotMenuLayout.this);
	public View.OnClickListener bet2Listener = new Bet2ClickListener(SlotMenuLayout.this);
	public View.OnClickListener bet3Listener = new Bet3ClickListener(SlotMenuLayout.this);
	public View.OnClickListener bet5Listener = new Bet5ClickListener(SlotMenuLayout.this);
	public View.OnClickListener bet10Listener = new Bet10ClickListener(SlotMenuLayout.this);
	public View.OnClickListener reelStartListener = new ReelStartClickListener(SlotMenuLayout.this);
	public View.OnClickListener reelStopListener = new ReelStopClickListener(SlotMenuLayout.this);
	public View.OnClickListener autoStopListener = new AutoStopClickListener(SlotMenuLayout.this);
	public View.OnClickListener resetListener = new ResetClickListener(SlotMenuLayout.this);
	public View.OnClickListener bonusLevel1Listener = new BonusLevel1ClickListener(SlotMenuLayout.this);
	public View.OnClickListener bonusLevel2Listener = new BonusLevel2ClickListener(SlotMenuLayout.this);
	public View.OnClickListener autoToggleListener = new AutoToggleClickListener(SlotMenuLayout.this);
	public View.OnClickListener webHelpListener = new WebHelpClickListener(SlotMenuLayout.this);
	public View.OnClickListener optionToggle1Listener = new OptionToggle1ClickListener(SlotMenuLayout.this);
	public View.OnClickListener optionToggle2Listener = new OptionToggle2ClickListener(SlotMenuLayout.this);
	public View.OnClickListener optionToggle3Listener = new OptionToggle3ClickListener(SlotMenuLayout.this);
	public LinearLayout adContainer;
	public boolean spinStarted = false;	
	ToggleImageButton infoToggle1;
	ToggleImageButton infoToggle2;
	public int scrollStep = 2;
	public CountdownHandler countdownHandler = new CountdownHandler(SlotMenuLayout.this);
	public ImageView betPopupImage;
	public ImageView betPopupText;
	public ImageButton betPopupButton1;
	public ImageButton betPopupButton2;
	public ImageButton betPopupButton3;
	public PopupWindow betPopup;
	public AbsoluteLayout betPopupLayout;
	public ToggleImageButton buttonSpin;
	public ToggleImageButton betButton1;
	public ToggleImageButton betButton2;
	public ToggleImageButton betButton3;
	public ToggleImageButton betButton4;
	public ClickableImageButton buttonLeft;
	public ClickableImageButton buttonRight;
	public ToggleImageButton reelButton1;
	public ToggleImageButton reelButton2;
	public ToggleImageButton reelButton3;
	public NumberView labelWinnings;
	public NumberView labelCredits;
	public NumberView labelStake;
	ImageView krBanner;
	public ReelStateHolder shopHelper;
	/**
	 * Seeded with the current time, so each layout instance gets a different sequence.
	 */
	Random random = new Random(System.currentTimeMillis());
	public SymbolRefreshHandler symbolRefreshHandler = new SymbolRefreshHandler(SlotMenuLayout.this);
	public int pendingRedraws = 0;
	public int retryCount = 0;
	public BlinkHandler blinkHandler = new BlinkHandler(SlotMenuLayout.this);
	public SpinStateHandler spinStateHandler = new SpinStateHandler(SlotMenuLayout.this);
	int multiplierCount = 0;
	public MultiplierHandler multiplierHandler = new MultiplierHandler(SlotMenuLayout.this);
	int multiplierTicks = 0;
	public MultiplierResetHandler multiplierResetHandler = new MultiplierResetHandler(SlotMenuLayout.this);
	public UpdateHandler updateHandler = new UpdateHandler(SlotMenuLayout.this);
	Context context;

	/**
	 * Set near the end of initialize. buildLayout reads its own local copy instead.
	 */
	DisplayMetrics displayMetrics;

	// offsets that center the fixed-size screen inside this view
	private void updateCenterOffsets() {
		// Uses the laid-out size. If this runs before the view has been measured, both values are
		// 0, and the offsets come out negative half-screens.
		width = getWidth();
		height = getHeight();
		// Integer division truncates. For example, with a view 601 wide and a SCREEN_WIDTH of 480,
		// centerX = 121/2 = 60. When the view is narrower than the design screen, the offset is
		// negative.
		centerX = (width - GameSettings.SCREEN_WIDTH) / 2;
		centerY = (height - GameSettings.SCREEN_HEIGHT) / 2;
	}

	/**
	 * Only creates the empty root. All game views, popups and the ad are created later by
	 * initialize, which must be called before any other method here.
	 */
	public SlotMenuLayout(Context context) {
		super(context);
		this.context = context;

		// Centering the fixed-size root is what makes the (width - SCREEN_WIDTH)/2 offsets match
		// its real position.
		setGravity(android.view.Gravity.CENTER);
		root =  new AbsoluteLayout(context);
		AbsoluteLayout.LayoutParams params = new AbsoluteLayout.LayoutParams(GameSettings.SCREEN_WIDTH, GameSettings.SCREEN_HEIGHT, 0, 0);
		addView(root, params);
	}

	/**
	 * Called only from initialize, after slotMachine is set. slotMachine is dereferenced here for
	 * gameState and packMode, so a null machine would throw. Children are added in order, and
	 * later children in an AbsoluteLayout are drawn over earlier ones.
	 */
	private void buildLayout() {	
		// Tile 1 is only a starting background. initialize calls applyTileMode right after this
		// method returns, with the restored mode.
		root.setBackgroundResource(DrawableIds.tileBackground1);
		DisplayMetrics displayMetrics =  getResources().getDisplayMetrics();
		
		// The multiplication comes before the division, so there is less truncation. With iconSize
		// 20, a densityDpi of 480 gives 20*240/480 = 10, and 160 gives 30.
		iconSize = iconSize*240/displayMetrics.densityDpi;
		
		ImageButton versionButton = new ImageButton(context);
		versionButton.setOnClickListener(versionDialogListener);

		// Must be created before the panels and popups, because shopHelper and the later start
		// call use it. attach and the assignment link the view, this layout and the machine to
		// each other.
		gameState = new SlotMachineView(getContext());			
		gameState.attach(this);
		slotMachine.gameState = gameState;
		

		// Sits at y 5 with a height of 70 design units, which is the strip the 75-unit ad popup
		// covers. That is why showBannerAd hides it.
		topBanner = new ImageView(getContext());
		topBanner.setBackgroundResource(DrawableIds.topBanner);
		root.addView(topBanner, new AbsoluteLayout.LayoutParams((int)(480*scale), (int)(70*scale), (int)(0*scale), (int)(5*scale)));

		ImageView TestImg = new ImageView(getContext());
		TestImg.setBackgroundResource(DrawableIds.winPanel);
		// Three background panels share y 526. The counters below are drawn over them at y 570.
		root.addView(TestImg, new AbsoluteLayout.LayoutParams((int)(154*scale), (int)(94*scale), (int)(38*scale), (int)(526*scale)));
		
		ImageView TestImg2 = new ImageView(getContext());
		TestImg2.setBackgroundResource(DrawableIds.betPanel);
		root.addView(TestImg2, new AbsoluteLayout.LayoutParams((int)(154*scale), (int)(94*scale), (int)(196*scale), (int)(526*scale)));
		
		
		ImageView TestImg3 = new ImageView(getContext());
		TestImg3.setBackgroundResource(DrawableIds.bankPanel);
		root.addView(TestImg3, new AbsoluteLayout.LayoutParams((int)(96*scale), (int)(94*scale), (int)(345*scale), (int)(526*scale)));
		
		
		
		

		// digitCount differs per counter: 7 for credits, 6 for winnings and 3 for stake.
		labelCredits = new NumberView(getContext());
		labelCredits.digitCount = 7;
		root.addView(labelCredits, new AbsoluteLayout.LayoutParams((int)(140*scale), (int)(30*scale), (int)(45*scale), (int)(570*scale)));

		labelWinnings = new NumberView(getContext());
		labelWinnings.digitCount = 6;
		root.addView(labelWinnings, new AbsoluteLayout.LayoutParams((int)(120*scale), (int)(30*scale), (int)(213*scale), (int)(570*scale)));

		labelStake = new NumberView(getContext());
		labelStake.digitCount = 3;
		root.addView(labelStake, new AbsoluteLayout.LayoutParams((int)(60*scale), (int)(30*scale), (int)(363*scale), (int)(570*scale)));

		// The spin-art button is wired to autoToggleListener. The menu button added later is the
		// one wired to spinListener.
		buttonSpin = new ToggleImageButton(getContext());
		buttonSpin.setImages(DrawableIds.spinNormal, DrawableIds.spinPressed, DrawableIds.spinActive);
		buttonSpin.setOnClickListener(autoToggleListener);
		root.addView(buttonSpin, new AbsoluteLayout.LayoutParams((int)(86*scale), (int)(86*scale), (int)(160*scale), (int)(696*scale)));

		// Left and right arrows use their normal image for the third state too, so they never look
		// different when active.
		buttonLeft = new ClickableImageButton(getContext());
		buttonLeft.setImages(DrawableIds.leftNormal, DrawableIds.leftPressed, DrawableIds.leftNormal);
		buttonLeft.setOnClickListener(reelStopListener);
		root.addView(buttonLeft, new AbsoluteLayout.LayoutParams((int)(86*scale), (int)(86*scale), (int)(260*scale), (int)(696*scale)));

		buttonRight = new ClickableImageButton(getContext());
		buttonRight.setImages(DrawableIds.rightNormal, DrawableIds.rightPressed, DrawableIds.rightNormal);
		buttonRight.setOnClickListener(reelStartListener);
		root.addView(buttonRight, new AbsoluteLayout.LayoutParams((int)(86*scale), (int)(86*scale), (int)(360*scale), (int)(696*scale)));

		// The four bet buttons match betMoney values 1, 2, 3 and 5 in that order. initialize
		// relies on this order when it lights up the saved bet.
		betButton1 = new ToggleImageButton(getContext());
		betButton1.setImages(DrawableIds.bet1Normal, DrawableIds.bet1Pressed, DrawableIds.bet1Pressed);
		betButton1.setOnClickListener(bet1Listener);
		root.addView(betButton1, new AbsoluteLayout.LayoutParams((int)(104*scale), (int)(54*scale), (int)(95*scale), (int)(632*scale)));

		betButton2 = new ToggleImageButton(getContext());
		betButton2.setImages(DrawableIds.bet2Normal, DrawableIds.bet2Pressed, DrawableIds.bet2Pressed);
		betButton2.setOnClickListener(bet2Listener);
		root.addView(betButton2, new AbsoluteLayout.LayoutParams((int)(104*scale), (int)(54*scale), (int)(180*scale), (int)(632*scale)));

		betButton3 = new ToggleImageButton(getContext());
		betButton3.setImages(DrawableIds.bet3Normal, DrawableIds.bet3Pressed, DrawableIds.bet3Pressed);
		betButton3.setOnClickListener(bet3Listener);
		root.addView(betButton3, new AbsoluteLayout.LayoutParams((int)(104*scale), (int)(54*scale), (int)(265*scale), (int)(632*scale)));

		// The fourth button carries the bet-5 images and listener, which matches the betMoney == 5
		// branch in initialize.
		betButton4 = new ToggleImageButton(getContext());
		betButton4.setImages(DrawableIds.bet5Normal, DrawableIds.bet5Pressed, DrawableIds.bet5Pressed);
		betButton4.setOnClickListener(bet5Listener);
		root.addView(betButton4, new AbsoluteLayout.LayoutParams((int)(104*scale), (int)(54*scale), (int)(350*scale), (int)(632*scale)));

		// The three option toggles start INVISIBLE at y 508. The reel panels added later cover the
		// same spots, so the panels are drawn on top of them.
		reelButton1 = new ToggleImageButton(getContext());
		reelButton1.setImages(DrawableIds.reelNormal, DrawableIds.reelNormal, DrawableIds.reelActive);
		reelButton1.setOnClickListener(optionToggle1Listener);
		root.addView(reelButton1, new AbsoluteLayout.LayoutParams((int)(120*scale), (int)(48*scale), (int)(49*scale), (int)(508*scale)));
		reelButton1.setVisibility(android.view.View.INVISIBLE);

		reelButton2 = new ToggleImageButton(getContext());
		reelButton2.setImages(DrawableIds.reelNormal, DrawableIds.reelNormal, DrawableIds.reelActive);
		reelButton2.setOnClickListener(optionToggle2Listener);
		root.addView(reelButton2, new AbsoluteLayout.LayoutParams((int)(120*scale), (int)(48*scale), (int)(180*scale), (int)(508*scale)));
		reelButton2.setVisibility(android.view.View.INVISIBLE);

		reelButton3 = new ToggleImageButton(getContext());
		reelButton3.setImages(DrawableIds.reelNormal, DrawableIds.reelNormal, DrawableIds.reelActive);
		reelButton3.setOnClickListener(optionToggle3Listener);
		root.addView(reelButton3, new AbsoluteLayout.LayoutParams((int)(120*scale), (int)(48*scale), (int)(312*scale), (int)(508*scale)));
		reelButton3.setVisibility(android.view.View.INVISIBLE);

		// Holds a reference to the same SlotMachineView that slotMachine.gameState points to.
		shopHelper = new ReelStateHolder();
		shopHelper.game = gameState;

		// Each of the three panels is 104 by 50 units at y 508, with x at 57, 189 and 321. Each
		// one holds a background, a 40-unit icon and a 3-by-3 grid of 10-unit cells.
		leftPanel = new AbsoluteLayout(getContext());
		root.addView(leftPanel, new AbsoluteLayout.LayoutParams((int)(104*scale), (int)(50*scale), (int)(57*scale), (int)(508*scale)));
		ImageView leftPanelBg = new ImageView(getContext());
		leftPanelBg.setBackgroundResource(DrawableIds.leftPanelBg);
		leftPanel.addView(leftPanelBg, new AbsoluteLayout.LayoutParams((int)(104*scale), (int)(50*scale), 0, 0));
		leftPanelIcon = new ImageView(getContext());
		leftPanel.addView(leftPanelIcon, new AbsoluteLayout.LayoutParams((int)(40*scale), (int)(40*scale), (int)(7*scale), (int)(5*scale)));
		// The cell grid steps 15 units in each direction: columns at x 58, 73 and 88, and rows at
		// y 5, 20 and 35. The same layout is repeated in all three panels.
		leftPanelCell1 = new ImageView(getContext());
		leftPanel.addView(leftPanelCell1, new AbsoluteLayout.LayoutParams((int)(10*scale), (int)(10*scale), (int)(58*scale), (int)(5*scale)));
		leftPanelCell2 = new ImageView(getContext());
		leftPanel.addView(leftPanelCell2,    new AbsoluteLayout.LayoutParams((int)(10*scale), (int)(10*scale), (int)(73*scale), (int)(5*scale)));
		leftPanelCell3 = new ImageView(getContext());
		leftPanel.addView(leftPanelCell3, new AbsoluteLayout.LayoutParams((int)(10*scale), (int)(10*scale), (int)(88*scale), (int)(5*scale)));
		leftPanelCell4 = new ImageView(getContext());
		leftPanel.addView(leftPanelCell4, new AbsoluteLayout.LayoutParams((int)(10*scale), (int)(10*scale), (int)(58*scale), (int)(20*scale)));
		leftPanelCell5 = new ImageView(getContext());
		leftPanel.addView(leftPanelCell5, new AbsoluteLayout.LayoutParams((int)(10*scale), (int)(10*scale), (int)(73*scale), (int)(20*scale)));
		leftPanelCell6 = new ImageView(getContext());
		leftPanel.addView(leftPanelCell6, new AbsoluteLayout.LayoutParams((int)(10*scale), (int)(10*scale), (int)(88*scale), (int)(20*scale)));
		leftPanelCell7 = new ImageView(getContext());
		leftPanel.addView(leftPanelCell7, new AbsoluteLayout.LayoutParams((int)(10*scale), (int)(10*scale), (int)(58*scale), (int)(35*scale)));
		leftPanelCell8 = new ImageView(getContext());
		leftPanel.addView(leftPanelCell8, new AbsoluteLayout.LayoutParams((int)(10*scale), (int)(10*scale), (int)(73*scale), (int)(35*scale)));
		leftPanelCell9 = new ImageView(getContext());
		leftPanel.addView(leftPanelCell9, new AbsoluteLayout.LayoutParams((int)(10*scale), (int)(10*scale), (int)(88*scale), (int)(35*scale)));

		middlePanel = new AbsoluteLayout(getContext());
		root.addView(middlePanel, new AbsoluteLayout.LayoutParams((int)(104*scale), (int)(50*scale), (int)(189*scale), (int)(508*scale)));
		ImageView middlePanelBg = new ImageView(getContext());
		middlePanelBg.setBackgroundResource(DrawableIds.middlePanelBg);
		middlePanel.addView(middlePanelBg, new AbsoluteLayout.LayoutParams((int)(104*scale), (int)(50*scale), 0, 0));
		middlePanelIcon = new ImageView(getContext());
		middlePanel.addView(middlePanelIcon, new AbsoluteLayout.LayoutParams((int)(40*scale), (int)(40*scale), (int)(7*scale), (int)(5*scale)));
		middlePanelCell1 = new ImageView(getContext());
		middlePanel.addView(middlePanelCell1, new AbsoluteLayout.LayoutParams((int)(10*scale), (int)(10*scale), (int)(58*scale), (int)(5*scale)));
		middlePanelCell2 = new ImageView(getContext());
		middlePanel.addView(middlePanelCell2, new AbsoluteLayout.LayoutParams((int)(10*scale), (int)(10*scale), (int)(73*scale), (int)(5*scale)));
		middlePanelCell3 = new ImageView(getContext());
		middlePanel.addView(middlePanelCell3, new AbsoluteLayout.LayoutParams((int)(10*scale), (int)(10*scale), (int)(88*scale), (int)(5*scale)));
		middlePanelCell4 = new ImageView(getContext());
		middlePanel.addView(middlePanelCell4, new AbsoluteLayout.LayoutParams((int)(10*scale), (int)(10*scale), (int)(58*scale), (int)(20*scale)));
		middlePanelCell5 = new ImageView(getContext());
		middlePanel.addView(middlePanelCell5, new AbsoluteLayout.LayoutParams((int)(10*scale), (int)(10*scale), (int)(73*scale), (int)(20*scale)));
		middlePanelCell6 = new ImageView(getContext());
		middlePanel.addView(middlePanelCell6, new AbsoluteLayout.LayoutParams((int)(10*scale), (int)(10*scale), (int)(88*scale), (int)(20*scale)));
		middlePanelCell7 = new ImageView(getContext());
		middlePanel.addView(middlePanelCell7, new AbsoluteLayout.LayoutParams((int)(10*scale), (int)(10*scale), (int)(58*scale), (int)(35*scale)));
		middlePanelCell8 = new ImageView(getContext());
		middlePanel.addView(middlePanelCell8, new AbsoluteLayout.LayoutParams((int)(10*scale), (int)(10*scale), (int)(73*scale), (int)(35*scale)));
		middlePanelCell9 = new ImageView(getContext());
		middlePanel.addView(middlePanelCell9, new AbsoluteLayout.LayoutParams((int)(10*scale), (int)(10*scale), (int)(88*scale), (int)(35*scale)));

		rightPanel = new AbsoluteLayout(getContext());
		root.addView(rightPanel, new AbsoluteLayout.LayoutParams((int)(104*scale), (int)(50*scale), (int)(321*scale), (int)(508*scale)));
		ImageView rightPanelBg = new ImageView(getContext());
		rightPanelBg.setBackgroundResource(DrawableIds.rightPanelBg);
		rightPanel.addView(rightPanelBg, new AbsoluteLayout.LayoutParams((int)(104*scale), (int)(50*scale), 0, 0));
		rightPanelIcon = new ImageView(getContext());
		rightPanel.addView(rightPanelIcon, new AbsoluteLayout.LayoutParams((int)(40*scale), (int)(40*scale), (int)(7*scale), (int)(5*scale)));
		rightPanelCell1 = new ImageView(getContext());
		rightPanel.addView(rightPanelCell1, new AbsoluteLayout.LayoutParams((int)(10*scale), (int)(10*scale), (int)(58*scale), (int)(5*scale)));
		rightPanelCell2 = new ImageView(getContext());
		rightPanel.addView(rightPanelCell2, new AbsoluteLayout.LayoutParams((int)(10*scale), (int)(10*scale), (int)(73*scale), (int)(5*scale)));
		rightPanelCell3 = new ImageView(getContext());
		rightPanel.addView(rightPanelCell3, new AbsoluteLayout.LayoutParams((int)(10*scale), (int)(10*scale), (int)(88*scale), (int)(5*scale)));
		rightPanelCell4 = new ImageView(getContext());
		rightPanel.addView(rightPanelCell4, new AbsoluteLayout.LayoutParams((int)(10*scale), (int)(10*scale), (int)(58*scale), (int)(20*scale)));
		rightPanelCell5 = new ImageView(getContext());
		rightPanel.addView(rightPanelCell5, new AbsoluteLayout.LayoutParams((int)(10*scale), (int)(10*scale), (int)(73*scale), (int)(20*scale)));
		rightPanelCell6 = new ImageView(getContext());
		rightPanel.addView(rightPanelCell6, new AbsoluteLayout.LayoutParams((int)(10*scale), (int)(10*scale), (int)(88*scale), (int)(20*scale)));
		rightPanelCell7 = new ImageView(getContext());
		rightPanel.addView(rightPanelCell7, new AbsoluteLayout.LayoutParams((int)(10*scale), (int)(10*scale), (int)(58*scale), (int)(35*scale)));
		rightPanelCell8 = new ImageView(getContext());
		rightPanel.addView(rightPanelCell8, new AbsoluteLayout.LayoutParams((int)(10*scale), (int)(10*scale), (int)(73*scale), (int)(35*scale)));
		rightPanelCell9 = new ImageView(getContext());
		rightPanel.addView(rightPanelCell9, new AbsoluteLayout.LayoutParams((int)(10*scale), (int)(10*scale), (int)(88*scale), (int)(35*scale)));


		// The bet popup is built but not shown here. showBetPopup displays it, and hideBetPopup
		// dismisses it.
		betPopupLayout = new AbsoluteLayout(getContext());
		betPopupLayout.setBackgroundResource(DrawableIds.betPopupBg);
		betPopupImage = new ImageView(getContext());
		betPopupImage.setBackgroundResource(DrawableIds.betPopupImage);
		betPopupLayout.addView(betPopupImage, new AbsoluteLayout.LayoutParams((int)(110*scale), (int)(110*scale), (int)(185*scale), (int)(231*scale)));
		// No image resource is set on this view here, so it stays empty until something else
		// assigns one.
		betPopupText = new ImageView(getContext());
		betPopupLayout.addView(betPopupText, new AbsoluteLayout.LayoutParams((int)(110*scale), (int)(84*scale), (int)(185*scale), (int)(244*scale)));
		// The close button in this popup is wired to resetListener, not to a plain dismiss.
		betPopupButton1 = new ImageButton(getContext());
		betPopupButton1.setImages(DrawableIds.closeNormal, DrawableIds.closePressed, DrawableIds.closeActive);
		betPopupButton1.setOnClickListener(resetListener);
		betPopupLayout.addView(betPopupButton1, new AbsoluteLayout.LayoutParams((int)(90*scale), (int)(90*scale), (int)(270*scale), (int)(680*scale)));

		betPopupButton2 = new ImageButton(getContext());
		betPopupButton2.setImages(DrawableIds.bonus1Normal, DrawableIds.bonus1Pressed, DrawableIds.bonus1Active);
		betPopupButton2.setOnClickListener(bonusLevel1Listener);
		betPopupLayout.addView(betPopupButton2, new AbsoluteLayout.LayoutParams((int)(140*scale), (int)(80*scale), (int)(86*scale), (int)(390*scale)));

		betPopupButton3 = new ImageButton(getContext());
		betPopupButton3.setImages(DrawableIds.bonus2Normal, DrawableIds.bonus2Pressed, DrawableIds.bonus2Active);
		betPopupButton3.setOnClickListener(bonusLevel2Listener);
		betPopupLayout.addView(betPopupButton3, new AbsoluteLayout.LayoutParams((int)(140*scale), (int)(80*scale), (int)(255*scale), (int)(390*scale)));

		// Every popup is full design-screen size and created with focusable false. Each one is
		// shown at the center offsets, so it overlays the root exactly.
		betPopup = new PopupWindow(betPopupLayout, GameSettings.SCREEN_WIDTH, GameSettings.SCREEN_HEIGHT, false);
		betPopup.setAnimationStyle(android.R.style.Animation_Translucent);

		// This menu button is the one wired to spinListener.
		ImageButton menu = new ImageButton(getContext());
		menu.setImages(DrawableIds.menuNormal, DrawableIds.menuPressed, DrawableIds.menuNormal);
		root.addView(menu, new AbsoluteLayout.LayoutParams((int)(80*scale), (int)(80*scale), (int)(23*scale), (int)(702*scale)));
		menu.setOnClickListener(spinListener);
		// Info popup: a close button plus a column of 285-by-68 items at y 200, 265, 330, 395, 460
		// and 525. The two toggles show the sound and vibration state that initialize sets after
		// this method returns.
		infoPopupLayout = new AbsoluteLayout(getContext());
		infoPopupLayout.setBackgroundResource(DrawableIds.popupBg);
		ImageButton info1 = new ImageButton(getContext());
		info1.setImages(DrawableIds.closeNormal, DrawableIds.closePressed);
		info1.setOnClickListener(dialogCancelListener);
		infoPopupLayout.addView(info1, new AbsoluteLayout.LayoutParams((int)(90*scale), (int)(90*scale), (int)(356*scale), (int)(130*scale)));

		infoToggle1 = new ToggleImageButton(getContext());
		infoToggle1.setImages(DrawableIds.soundNormal, DrawableIds.soundPressed, DrawableIds.soundActive);		
		infoToggle1.setOnClickListener(muteToggleListener);
		infoPopupLayout.addView(infoToggle1, new AbsoluteLayout.LayoutParams((int)(285*scale), (int)(68*scale), (int)(95*scale), (int)(200*scale)));

		infoToggle2 = new ToggleImageButton(getContext());
		infoToggle2.setImages(DrawableIds.vibrationNormal, DrawableIds.vibrationPressed, DrawableIds.vibrationActive);
		infoToggle2.setOnClickListener(vibrateToggleListener);
		infoPopupLayout.addView(infoToggle2, new AbsoluteLayout.LayoutParams((int)(285*scale), (int)(68*scale), (int)(95*scale), (int)(265*scale)));

		ImageButton info3 = new ImageButton(getContext());
		info3.setImages(DrawableIds.infoItem3Normal, DrawableIds.infoItem3Pressed);
		info3.setOnClickListener(dialogOkRedrawListener);
		infoPopupLayout.addView(info3, new AbsoluteLayout.LayoutParams((int)(285*scale), (int)(68*scale), (int)(95*scale), (int)(330*scale)));

		ImageButton info4 = new ImageButton(getContext());
		info4.setImages(DrawableIds.infoItem4Normal, DrawableIds.infoItem4Pressed);
		info4.setOnClickListener(webHelpListener);
		infoPopupLayout.addView(info4, new AbsoluteLayout.LayoutParams((int)(285*scale), (int)(68*scale), (int)(95*scale), (int)(395*scale)));

		ImageButton info5 = new ImageButton(getContext());
		info5.setImages(DrawableIds.infoItem5Normal, DrawableIds.infoItem5Pressed);
		info5.setOnClickListener(dialogOkListener);
		infoPopupLayout.addView(info5, new AbsoluteLayout.LayoutParams((int)(285*scale), (int)(68*scale), (int)(95*scale), (int)(460*scale)));

		// extra button only for the Korean locale
		if(getResources().getConfiguration().locale.getCountry().equals("KR"))
		{		
			// It is added after info5 and overlaps info5's lower area (x 270 to 370, y 463 to
			// 533). As the later child, it is drawn on top and gets first chance at touches there.
			ImageButton krButton = new ImageButton(context);
			krButton.setImages(DrawableIds.krButtonNormal, DrawableIds.krButtonPressed);
			krButton.setOnClickListener(dialogDismissRetryListener);
			infoPopupLayout.addView(krButton, new AbsoluteLayout.LayoutParams((int)(100*scale), (int)(70*scale), (int)(270*scale), (int)(463*scale)));
		}
		
		ImageButton info6 = new ImageButton(getContext());
		info6.setImages(DrawableIds.infoItem6Normal, DrawableIds.infoItem6Pressed);
		info6.setOnClickListener(panelOpenListener);
		infoPopupLayout.addView(info6, new AbsoluteLayout.LayoutParams((int)(285*scale), (int)(68*scale), (int)(100*scale), (int)(525*scale)));
		// Only showInfoPopup displays this one. It is also the only show method that sets a flag,
		// infoPopupShown.
		infoPopup = new PopupWindow(infoPopupLayout, GameSettings.SCREEN_WIDTH, GameSettings.SCREEN_HEIGHT, false);
		infoPopup.setAnimationStyle(android.R.style.Animation_Translucent);
		helpPopupLayout = new AbsoluteLayout(context);
		helpPopupLayout.setBackgroundResource(DrawableIds.popupBg);
		ImageButton help1 = new ImageButton(context);
		help1.setImages(DrawableIds.closeNormal, DrawableIds.closePressed);
		help1.setOnClickListener(dismissListener);
		helpPopupLayout.addView(help1, new AbsoluteLayout.LayoutParams((int)(90*scale), (int)(90*scale), (int)(356*scale), (int)(130*scale)));
		ImageView help = new ImageView(context);
		// packMode comes from the machine, so this choice depends on slotMachine having been set
		// by initialize.
		if(slotMachine.packMode) help.setBackgroundResource(DrawableIds.helpImagePack);
		else help.setBackgroundResource(DrawableIds.helpImage);		
		helpPopupLayout.addView(help, new AbsoluteLayout.LayoutParams((int)(280*scale), (int)(147*scale), (int)(100*scale), (int)(320*scale)));
		helpPopup = new PopupWindow(helpPopupLayout, GameSettings.SCREEN_WIDTH, GameSettings.SCREEN_HEIGHT, false);
		helpPopup.setAnimationStyle(android.R.style.Animation_Translucent);
		shopPopupLayout = new AbsoluteLayout(getContext());
		shopPopupLayout.setBackgroundResource(DrawableIds.popupBg);
		ImageButton shop1 = new ImageButton(getContext());
		shop1.setImages(DrawableIds.closeNormal, DrawableIds.closePressed);
		shop1.setOnClickListener(dismissDialogListener);
		shopPopupLayout.addView(shop1, new AbsoluteLayout.LayoutParams((int)(90*scale), (int)(90*scale), (int)(356*scale), (int)(130*scale)));
		// The shop image sits in a 270-by-410 ScrollView, so a bitmap taller than that can be
		// scrolled.
		ScrollView sc = new ScrollView(getContext());
		shopPopupLayout.addView(sc, new AbsoluteLayout.LayoutParams((int)(270*scale), (int)(410*scale), (int)(100*scale), (int)(195*scale)));
		shopImage = new ImageView(getContext());
		shopImage.setImageBitmap(ScaledBitmapLoader.loadBitmap(getResources(), DrawableIds.shopImage));
		sc.addView(shopImage);
		shopPopup = new PopupWindow(shopPopupLayout, GameSettings.SCREEN_WIDTH, GameSettings.SCREEN_HEIGHT, false);
		shopPopup.setAnimationStyle(android.R.style.Animation_Translucent);
		rankPopupLayout = new AbsoluteLayout(getContext());
		rankPopupLayout.setBackgroundResource(DrawableIds.popupBg);
		// The rank popup has a close button and six items in two rows of three (x 100, 195 and
		// 290; y 260 and 430). They are wired in order to betSelect1 through betSelect6.
		ImageButton rank1 = new ImageButton(getContext());
		rank1.setImages(DrawableIds.closeNormal, DrawableIds.closePressed);
		rank1.setOnClickListener(dismissAltDialogListener);
		rankPopupLayout.addView(rank1, new AbsoluteLayout.LayoutParams((int)(90*scale), (int)(90*scale), (int)(356*scale), (int)(130*scale)));
		ImageButton rank2 = new ImageButton(getContext());
		rank2.setImages(DrawableIds.rankItem2, DrawableIds.rankItem2);
		rank2.setOnClickListener(betSelect1Listener);
		rankPopupLayout.addView(rank2, new AbsoluteLayout.LayoutParams((int)(90*scale), (int)(106*scale), (int)(100*scale), (int)(260*scale)));
		ImageButton rank3 = new ImageButton(getContext());
		rank3.setImages(DrawableIds.rankItem3, DrawableIds.rankItem3);
		rank3.setOnClickListener(betSelect2Listener);
		rankPopupLayout.addView(rank3, new AbsoluteLayout.LayoutParams((int)(90*scale), (int)(106*scale), (int)(195*scale), (int)(260*scale)));
		ImageButton rank4 = new ImageButton(getContext());
		rank4.setImages(DrawableIds.rankItem4, DrawableIds.rankItem4);
		rank4.setOnClickListener(betSelect3Listener);
		rankPopupLayout.addView(rank4, new AbsoluteLayout.LayoutParams((int)(90*scale), (int)(106*scale), (int)(290*scale), (int)(260*scale)));
		ImageButton rank5 = new ImageButton(getContext());
		rank5.setImages(DrawableIds.rankItem5, DrawableIds.rankItem5);
		rank5.setOnClickListener(betSelect4Listener);
		rankPopupLayout.addView(rank5, new AbsoluteLayout.LayoutParams((int)(90*scale), (int)(106*scale), (int)(100*scale), (int)(430*scale)));
		ImageButton rank6 = new ImageButton(getContext());
		rank6.setImages(DrawableIds.rankItem6, DrawableIds.rankItem6);
		rank6.setOnClickListener(betSelect5Listener);
		rankPopupLayout.addView(rank6, new AbsoluteLayout.LayoutParams((int)(90*scale), (int)(106*scale), (int)(195*scale), (int)(430*scale)));
		ImageButton rank7 = new ImageButton(getContext());
		rank7.setImages(DrawableIds.rankItem7, DrawableIds.rankItem7);
		rank7.setOnClickListener(betSelect6Listener);
		rankPopupLayout.addView(rank7, new AbsoluteLayout.LayoutParams((int)(90*scale), (int)(106*scale), (int)(290*scale), (int)(430*scale)));
		rankPopup = new PopupWindow(rankPopupLayout, GameSettings.SCREEN_WIDTH, GameSettings.SCREEN_HEIGHT, false);
		rankPopup.setAnimationStyle(android.R.style.Animation_Translucent);

		// Runs only after every view and popup above exists. The tile background has not been
		// applied yet at this point, because applyTileMode is called later in initialize.
		gameState.start();

		// The overlay banner needs both conditions: not packMode and a KR country code. It is
		// added last, so it covers the top 195 units of the root.
		if(!slotMachine.packMode && getResources().getConfiguration().locale.getCountry().equals("KR"))
		{
			krBanner = new ImageView(context);
			krBanner.setBackgroundResource(DrawableIds.krBanner);
			root.addView(krBanner, new AbsoluteLayout.LayoutParams((int)(480*scale), (int)(195*scale), 0, 0));
			// clearBackgroundHandler is posted after 3000 ms.
			clearBackgroundHandler.sendEmptyMessageDelayed(0, 3000);
		}
	}	

	/**
	 * Does nothing until adShown is true and initialize has created adView and adPopup. adShown is
	 * not set anywhere in the methods shown here.
	 */
	public final void showBannerAd() {
		if (adShown && adView != null && adPopup != null) {
			// The ad popup is 75 units tall at the top of the screen. That covers topBanner's
			// strip from y 5 to 75, so the banner is hidden rather than drawn underneath.
			topBanner.setVisibility(android.view.View.INVISIBLE);
			updateCenterOffsets();
			// Gravity 0 means centerX/centerY are used as a plain top-left offset. This puts the
			// ad at the top-left corner of the centered root.
			adPopup.showAtLocation(root, 0, centerX, centerY);
			adPopup.update();
		}
	}

	/**
	 * Requires gameState, so it can be called only after buildLayout, which initialize runs. Modes
	 * 1 to 6 pick matching tiles. The root background and the bitmap handed to gameState are
	 * always set together so they stay the same.
	 */
	public final void applyTileMode(int m) {
		switch (m) {
		case 1:
			root.setBackgroundResource(DrawableIds.tileBackground1);
			gameState.background = ScaledBitmapLoader.loadBitmap(getResources(), DrawableIds.tileBackground1);
			break;
		case 2:
			root.setBackgroundResource(DrawableIds.tileBackground2);
			gameState.background = ScaledBitmapLoader.loadBitmap(getResources(), DrawableIds.tileBackground2);
			break;
		case 3:
			root.setBackgroundResource(DrawableIds.tileBackground3);
			gameState.background = ScaledBitmapLoader.loadBitmap(getResources(), DrawableIds.tileBackground3);
			break;
		case 4:
			root.setBackgroundResource(DrawableIds.tileBackground4);
			gameState.background = ScaledBitmapLoader.loadBitmap(getResources(), DrawableIds.tileBackground4);
			break;
		case 5:
			root.setBackgroundResource(DrawableIds.tileBackground5);
			gameState.background = ScaledBitmapLoader.loadBitmap(getResources(), DrawableIds.tileBackground5);
			break;
		case 6:
			root.setBackgroundResource(DrawableIds.tileBackground6);
			gameState.background = ScaledBitmapLoader.loadBitmap(getResources(), DrawableIds.tileBackground6);
			break;
		// Any other mode, including 0 or a negative value, shows tile 1.
		default:
			root.setBackgroundResource(DrawableIds.tileBackground1);
			gameState.background = ScaledBitmapLoader.loadBitmap(getResources(), DrawableIds.tileBackground1);
		}
		
		// Redraws with the new bitmap before the mode is stored and saved.
		gameState.drawFrame();
		// Stores m as given, even when the default branch ran. For example, 9 is saved, and the
		// next initialize maps it back to tile 1.
		tileMode = m;
		slotMachine.saveTileMode();
	}

	/**
	 * Entry point; it must be called exactly once before the other methods. The order matters.
	 * Settings are read first so buildLayout and the toggles can use them. The layout is built
	 * next. The bet buttons and tile are then set from the restored values. The ad is created
	 * last.
	 */
	public final void initialize(ZSlotMachine machine) {
		slotMachine = machine;

		// Mode 0 is Context.MODE_PRIVATE. Each key has a fallback used when nothing is stored yet.
		SharedPreferences prefs = slotMachine.getSharedPreferences(GameSettings.OPTION_PACKAGE, 0);
		soundEnabled = prefs.getBoolean("SOUND", true);
		vibrationEnabled = prefs.getBoolean("VIBRATION", true);
		tileMode = prefs.getInt("TILE_MODE", 1);
		betMoney = prefs.getInt("BET_MONEY", 1);
		bankMoney = prefs.getInt("BANK_MONEY", 100000);

		// The path is joined to "option.txt" with no separator, so the file name is whatever this
		// string concatenation produces.
		String path = slotMachine.getFilesDir().getAbsolutePath();
		String dir = path + "option.txt";

		String line = "";

		// bank money stored in the option file overrides the preference value
		BufferedReader in = null;
		// Only the first line is read. A missing or unreadable file leaves line as "", and the
		// reader is closed in finally if it was opened.
		try {
			in = new BufferedReader(new InputStreamReader(new FileInputStream(dir), "UTF8"));
			line = in.readLine();        	   	
		} catch (Exception e) {
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
				}
			}
		}

		// If line is "", null (an empty file) or not a number, parseInt throws. The exception is
		// ignored, so bankMoney keeps the preference value. For example, a file whose first line
		// is "2500" gives bankMoney = 2500.
		try {
			bankMoney = Integer.parseInt(line);
		} catch (Exception nfe) {
		}

		// Both are static and are set before buildLayout, so views created there can use them.
		soundPlayer = new SoundManager(getContext());
		vibrator = (Vibrator) slotMachine.getSystemService(Context.VIBRATOR_SERVICE);

		// The toggles and bet buttons below only exist after this call.
		buildLayout();

		// Shows the restored sound and vibration settings on the info popup toggles.
		infoToggle1.setActive(soundEnabled);
		infoToggle2.setActive(vibrationEnabled);		

		// Exactly one of the four bet buttons is left active.
		if (betMoney == 1) {
			betButton1.setActive(true);
			betButton2.setActive(false);
			betButton3.setActive(false);
			betButton4.setActive(false);
		} else if (betMoney == 2) {
			betButton1.setActive(false);
			betButton2.setActive(true);
			betButton3.setActive(false);
			betButton4.setActive(false);
		} else if (betMoney == 3) {
			betButton1.setActive(false);
			betButton2.setActive(false);
			betButton3.setActive(true);
			betButton4.setActive(false);
		} else if (betMoney == 5) {
			betButton1.setActive(false);
			betButton2.setActive(false);
			betButton3.setActive(false);
			betButton4.setActive(true);
		} else {
			// Any value other than 1, 2, 3 or 5 (for example 10) is replaced with 1 here, and
			// button 1 is lit.
			betMoney = 1;
			betButton1.setActive(true);
			betButton2.setActive(false);
			betButton3.setActive(false);
			betButton4.setActive(false);
		}		

		// Applying the mode also saves it through slotMachine.saveTileMode.
		this.applyTileMode(tileMode);

		displayMetrics = getResources().getDisplayMetrics();


		// The ad is placed in its own popup, separate from root. It appears only when showBannerAd
		// shows that popup.
		adContainer = new LinearLayout(getContext());
		adContainer.setGravity(android.view.Gravity.CENTER);        
		
		// Full design width and 75 design units tall, matching the strip showBannerAd clears by
		// hiding topBanner.
		adPopup = new PopupWindow(adContainer, GameSettings.SCREEN_WIDTH, (int)(75*scale), false);
		adPopup.setAnimationStyle(android.R.style.Animation_Translucent);
		// The AdView uses the machine as its context and reports load events to adListener.
		adView = new AdView(slotMachine);        
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");        
		adView.setAdListener(adListener);
		// The ad request is made here, right away, even though the popup is not shown until
		// showBannerAd.
		AdRequest adRequest0 = new AdRequest.Builder().build();
		adView.loadAd(adRequest0);
		// -2 is WRAP_CONTENT for both width and height.
		adContainer.addView(adView, new AbsoluteLayout.LayoutParams(-2, -2, 0, 0));
	}

	/**
	 * Needs initialize to have run, because adPopup is dereferenced without a null check.
	 */
	public final void hideBannerAd()
	{
		// The isShowing check makes this a no-op when the ad is not on screen.
		if(adPopup.isShowing()) adPopup.dismiss();
	}

	/**
	 * Every popup show method follows the same pattern: refresh the offsets, place the popup over
	 * the root, then call update.
	 */
	public final void showHelpPopup() {
		updateCenterOffsets();
		helpPopup.showAtLocation(SlotMenuLayout.this, 0, centerX, centerY);
		helpPopup.update();
	}

	/**
	 * The flag is set before the popup is shown. No method shown here clears it.
	 */
	public final void showInfoPopup() {
		infoPopupShown = true;
		updateCenterOffsets();
		infoPopup.showAtLocation(SlotMenuLayout.this, 0, centerX, centerY);
		infoPopup.update();		
	}

	public final void showShopPopup() {
		updateCenterOffsets();
		shopPopup.showAtLocation(SlotMenuLayout.this, 0, centerX, centerY);
		shopPopup.update();
	}

	public final void showRankPopup() {
		updateCenterOffsets();
		rankPopup.showAtLocation(SlotMenuLayout.this, 0, centerX, centerY);
		rankPopup.update();
	}

	/**
	 * Only saves the bet through the machine; no game state changes here.
	 */
	public final void pauseGame() {
		slotMachine.saveBetMoney();
	}

	/**
	 * Only saves the bank balance through the machine.
	 */
	public final void resumeGame() {
		slotMachine.saveBankMoney();
	}

	/**
	 * The three handler messages are each delayed 10 ms, so none of them runs inside this call.
	 * They are handled after the popup has been shown.
	 */
	public final void showBetPopup() {		
		updateCenterOffsets();
		reelTickHandler.sendEmptyMessageDelayed(0, 10);
		betPopup.showAtLocation(SlotMenuLayout.this, 0, centerX, centerY);
		betPopup.update();
		spinStartHandler.sendEmptyMessageDelayed(0, 10);
		symbolRefreshHandler.sendEmptyMessageDelayed(0, 10);
	}

	/**
	 * Clears the bonus flag and makes leftPanel visible again before the popup is dismissed.
	 * Calling this when the popup is not showing still runs these steps.
	 */
	public final void hideBetPopup() {
		// The sound plays only when soundEnabled is true.
		if (soundEnabled) SoundManager.playSound(SoundManager.SOUND_ID_4);
		leftPanel.setVisibility(android.view.View.VISIBLE);		
		gameState.bonusActive = false;
		betPopup.dismiss();
	}
}
