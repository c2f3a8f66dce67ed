/*
 * Builds and runs the screen of a three-reel slot game: a fixed-size absolute layout centered in
 * this LinearLayout, holding score digits, spin, stop, auto and bet buttons, three small reel
 * panels and full-screen popups for bonus, settings, help, info and themes, plus a banner ad
 * popup. The constructor adds only the empty layout, and init must follow: it loads saved options,
 * builds every child in buildLayout, syncs toggles and theme, then requests the ad. Listeners and
 * handlers are fields built with this view, so they share its public state. Each show method
 * recomputes the centering offset before placing its popup.
 */
package com.weltedor.slotmachinewd;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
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
import com.weltedor.slots2.BitmapLoader;
import com.weltedor.slots2.ClickButton;
import com.weltedor.slots2.Constants;
import com.weltedor.slots2.DigitView;
import com.weltedor.slots2.ImageButton;
import com.weltedor.slots2.SimpleButton;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Locale;
import java.util.Random;


public final class SlotMachineView extends LinearLayout {

	/**
	 * Static, so every instance shares one sound manager and vibrator; each init call replaces
	 * both.
	 */
	public static SoundManager sound = null;
	public static Vibrator vibrator = null;

	/**
	 * Plain static ints rather than constants, so any code can reassign them.
	 */
	public static int MODE_CLASSIC = 1;
	public static int MODE_ALTERNATE = 2;

	/**
	 * Holds the AdView inside adPopup; it is created in init, after buildLayout.
	 */
	public LinearLayout adContainer;

	DisplayMetrics displayMetrics;

	/**
	 * The ten cells of each reel panel: cell 1 is a 40x40 image at (7,5) in its panel, and cells 2
	 * to 10 form a 3x3 grid of 10x10 images at x 58, 73, 88 and y 5, 20, 35 (unscaled).
	 */
	public ImageView reelOneCell1;
	public ImageView reelOneCell2;
	public ImageView reelOneCell3;
	public ImageView reelOneCell4;
	public ImageView reelOneCell5;
	public ImageView reelOneCell6;
	public ImageView reelOneCell7;
	public ImageView reelOneCell8;
	public ImageView reelOneCell9;
	public ImageView reelOneCell10;

	public ImageView reelTwoCell1;
	public ImageView reelTwoCell2;
	public ImageView reelTwoCell3;
	public ImageView reelTwoCell4;
	public ImageView reelTwoCell5;
	public ImageView reelTwoCell6;
	public ImageView reelTwoCell7;
	public ImageView reelTwoCell8;
	public ImageView reelTwoCell9;
	public ImageView reelTwoCell10;

	public ImageView reelThreeCell1;
	public ImageView reelThreeCell2;
	public ImageView reelThreeCell3;
	public ImageView reelThreeCell4;
	public ImageView reelThreeCell5;
	public ImageView reelThreeCell6;
	public ImageView reelThreeCell7;
	public ImageView reelThreeCell8;
	public ImageView reelThreeCell9;
	public ImageView reelThreeCell10;

	/**
	 * Root of all on-screen children, sized to Constants.screenWidth by screenHeight and centered
	 * by the LinearLayout gravity.
	 */
	AbsoluteLayout reelsLayout;


	public AbsoluteLayout bonusPanel;
	public AbsoluteLayout helpPanel;

	public ImageView bonusImageOne;
	public ImageView bonusImageTwo;
	public ImageButton bonusButtonOne;
	public ImageButton bonusButtonTwo;
	public ImageButton bonusButtonThree;

	/**
	 * Built in buildLayout; despite its name, this popup holds the sound and vibration toggles and
	 * the logout, exit, help and close buttons.
	 */
	PopupWindow betPopup;
	public AbsoluteLayout betPanel;
	PopupWindow infoPopup;
	public AbsoluteLayout infoPanel;
	PopupWindow themePopup;
	public AbsoluteLayout themePanel;

	SimpleButton soundToggle;
	SimpleButton vibrationToggle;

	public ImageView backgroundImage;
	public ImageView infoImage;
	ImageView noticeBanner;

	/**
	 * Full-screen, non-focusable popup over bonusPanel, opened by showBonusPopup and closed by
	 * hideBonusPopup.
	 */
	public PopupWindow bonusPopup;

	public TileFlags spinController;

	public ClickButton spinButton;
	public SimpleButton autoButton;
	public ClickButton stopButton;

	public DigitView betLabel;
	public DigitView moneyLabel;
	public DigitView bankLabel;

	public SimpleButton bet1Toggle;
	public SimpleButton bet2Toggle;
	public SimpleButton bet3Toggle;
	public SimpleButton bet5Toggle;

	public SimpleButton bet1Button;
	public SimpleButton bet2Button;
	public SimpleButton bet3Button;

	public AbsoluteLayout reelOnePanel;
	public AbsoluteLayout reelTwoPanel;
	public AbsoluteLayout reelThreePanel;

	/**
	 * Pixel offset of reelsLayout inside this view, recomputed by updateLayoutOffsets before every
	 * popup is shown.
	 */
	int offsetX;
	int offsetY;

	public int viewWidth;
	public int viewHeight;

	/**
	 * Read once when the view is created; every design coordinate below is multiplied by it and
	 * truncated, so with scale 1.5 a width of 86 becomes 129 pixels.
	 */
	double scale = Constants.scale;

	Context context;

	/**
	 * Receives the banner ad load callbacks; adShown starts false and no code in this class sets
	 * it.
	 */
	AdListener adListener = new AdLoadListener(this);

	/**
	 * Set by init before buildLayout runs, because buildLayout reads game.fromPack and writes
	 * game.reels.
	 */
	public ZSlotMachine game = null;
	public SlotMachineView2 reelView = null;

	boolean active = true;

	public HideWinHandler reelAnimHandler = new HideWinHandler(this);
	public AutoSpinTickHandler bonusHandler = new AutoSpinTickHandler(this);

	public boolean adShown = false;

	public AdView adView = null;
	public PopupWindow adPopup = null;

	public View.OnClickListener backClickListener = new VersionDialogListener(
			this);

	/**
	 * Initial value uses the scale at construction; buildLayout then rescales it by screen
	 * density.
	 */
	public int borderWidth = (int) (20 * scale);

	public ClearBackgroundHandler noticeHandler = new ClearBackgroundHandler(
			this);

	public View.OnClickListener koreanNoticeClickListener = new ConfirmDialogCloseListener(
			this);

	public View.OnClickListener helpClickListener = new DialogDismissListener(
			this);

	public PopupWindow helpPopup = null;

	/**
	 * Set to true by showBetPopup; nothing in this class sets it back to false.
	 */
	public boolean betOpen = false;

	/**
	 * Defaults that init overwrites from the saved preferences.
	 */
	public boolean soundEnabled = true;
	public boolean vibrationEnabled = true;

	public int tileMode = 1;

	public int betMoney = 1;
	/**
	 * init replaces this with the saved BANK_MONEY, whose default there is 100000, and then with
	 * the option-file balance if that parses.
	 */
	public int bankMoney = 10000;

	public View.OnClickListener betCloseClickListener = new HelpLauncherListener(
			this);

	public View.OnClickListener soundToggleClickListener = new SoundEnabledToggleListener(
			this);

	public View.OnClickListener vibrationToggleClickListener = new VibrationToggleListener(
			this);


	public View.OnClickListener helpMenuClickListener = new SpinStartListener(
			this);

	public View.OnClickListener settingsExitClickListener = new DialogCloseKeepListener(this);
	public View.OnClickListener helpOpenClickListener = new PurchaseDialogCloseListener(this);
	public View.OnClickListener infoCloseClickListener = new DialogCancelListener(this);
	public View.OnClickListener logoutClickListener = new DialogCloseAndRefreshListener(this);
	public View.OnClickListener themeCloseClickListener = new BetDialogDismissListener(this);
	public View.OnClickListener theme1ClickListener = new BetLevelOneListener(this);
	public View.OnClickListener theme2ClickListener = new BetLevelTwoListener(this);
	public View.OnClickListener theme3ClickListener = new BetLevelThreeListener(this);
	public View.OnClickListener theme4ClickListener = new BetLevelFourListener(this);
	public View.OnClickListener theme5ClickListener = new BetLevelFiveListener(this);
	public View.OnClickListener theme6ClickListener = new BetLevelSixListener(this);
	public View.OnClickListener bet1ClickListener = new SpinBet1Listener(this);
	public View.OnClickListener bet2ClickListener = new SpinBet2Listener(this);
	public View.OnClickListener bet3ClickListener = new SpinBet3Listener(this);
	public View.OnClickListener bet5ClickListener = new SpinBet5Listener(this);
	public View.OnClickListener bet10ClickListener = new SpinBet10Listener(this);
	/**
	 * In buildLayout spinButton is given reelStopClickListener and stopButton
	 * reelStartClickListener, so follow the assignments there, not the names.
	 */
	public View.OnClickListener reelStartClickListener = new ReelStartListener(this);
	public View.OnClickListener reelStopClickListener = new ReelStopListener(this);

	public boolean soundPlaying = false;

	public int spinSpeed = 2;

	public CountdownHandler spinHandler = new CountdownHandler(this);

	/**
	 * Wired to the bonus panel: stopHandler to its exit button, countHandler and betHandler to its
	 * two lower buttons.
	 */
	public View.OnClickListener winHandler = new AutoSpinStopListener(this);
	public View.OnClickListener stopHandler = new ScreenRefreshListener(this);
	public View.OnClickListener countHandler = new ReelHoldListener(this);
	public View.OnClickListener betHandler = new ReelHoldAltListener(this);
	/**
	 * Seeded with the current time, so each view gets a different sequence.
	 */
	Random random = new Random(System.currentTimeMillis());
	public ReelSpinHandler winDelayHandler = new ReelSpinHandler(this);

	public int reelStopCount = 0;
	public int reelSpinCount = 0;

	public WinBlinkHandler moneyHandler = new WinBlinkHandler(this);
	public StateCheckHandler themeHandler = new StateCheckHandler(this);

	int bonusCount = 0;

	public BonusStepHandler countSetHandler = new BonusStepHandler(this);

	int betCount = 0;

	public ResetBonusHandler betSetHandler = new ResetBonusHandler(this);
	public UpdateHandler themeSetHandler = new UpdateHandler(this);

	public View.OnClickListener autoClickListener = new AutoPlayToggleListener(
			this);

	public View.OnClickListener exitClickListener = new ShopOpenListener(
			this);

	public View.OnClickListener bet1ButtonClickListener = new SoundToggleListener(
			this);
	public View.OnClickListener bet2ButtonClickListener = new EffectToggleListener(
			this);
	public View.OnClickListener bet3ButtonClickListener = new BgmToggleListener(
			this);

	/**
	 * Adds only the empty reelsLayout; no buttons, reels or popups exist until init calls
	 * buildLayout.
	 */
	public SlotMachineView(Context context) {
		super(context);

		this.context = context;

		// Centering places reelsLayout at the same offset that updateLayoutOffsets later computes,
		// which keeps popups aligned with it.
		setGravity(Gravity.CENTER);

		reelsLayout = new AbsoluteLayout(context);
		AbsoluteLayout.LayoutParams relativeParams = new AbsoluteLayout.LayoutParams(Constants.screenWidth,
				Constants.screenHeight, 0, 0);
		addView(reelsLayout, relativeParams);

	}


	/**
	 * Finds where the centered reelsLayout sits so popups placed with NO_GRAVITY cover it exactly.
	 * Example: view 600x1000 with a 480x800 screen gives offsetX 60 and offsetY 100. Before the
	 * view is measured, getWidth and getHeight return 0, so the offsets come out as minus half the
	 * screen size.
	 */
	private void updateLayoutOffsets() {

		viewWidth = this.getWidth();
		viewHeight = this.getHeight();

		offsetX = (viewWidth - Constants.screenWidth) / 2;
		offsetY = (viewHeight - Constants.screenHeight) / 2;

	}

	/**
	 * Creates every child view and popup in a fixed order; it needs game to be set and is called
	 * only from init. reelView must exist before game.reels and spinController.owner point at it,
	 * and reelView.initReels runs last, once all panels and reel cells exist.
	 */
	private void buildLayout() {

		reelsLayout.setBackgroundResource(R.drawable.background1);

		DisplayMetrics metrics = this.getResources().getDisplayMetrics();

		// Multiplies before the integer division to keep precision: with borderWidth 20 and
		// densityDpi 480, 20 * 240 / 480 gives 10, and at 240 dpi it stays 20.
		borderWidth = borderWidth * 240 / metrics.densityDpi;

		ImageButton backButton = new ImageButton(context);
		backButton.setOnClickListener(backClickListener);

		reelView = new SlotMachineView2(getContext());

		// The second view is attached to this one before game.reels is assigned, so the game gets
		// an already linked reel view.
		reelView.attachTo(this);

		game.reels = reelView;

		backgroundImage = new ImageView(this.getContext());
		backgroundImage.setBackgroundResource(R.drawable.bonus2);
		reelsLayout.addView(backgroundImage, new AbsoluteLayout.LayoutParams(
				(int) (480 * scale), (int) (70 * scale), (int) (0 * scale),
				(int) (5 * scale)));

		// Three label backgrounds sit in one row at y 526, and the digit views below are drawn on
		// top of them at y 570.
		ImageView scoreBoard = new ImageView(this.getContext());
		scoreBoard.setBackgroundResource(R.drawable.labelbg);
		reelsLayout.addView(scoreBoard, new AbsoluteLayout.LayoutParams(
				(int) (154 * scale), (int) (94 * scale), (int) (38 * scale),
				(int) (526 * scale)));

		ImageView scoreBoard2 = new ImageView(this.getContext());
		scoreBoard2.setBackgroundResource(R.drawable.labelbg2);
		reelsLayout.addView(scoreBoard2, new AbsoluteLayout.LayoutParams(
				(int) (154 * scale), (int) (94 * scale), (int) (196 * scale),
				(int) (526 * scale)));

		ImageView scoreBoard3 = new ImageView(this.getContext());
		scoreBoard3.setBackgroundResource(R.drawable.labelbg3);
		reelsLayout.addView(scoreBoard3, new AbsoluteLayout.LayoutParams(
				(int) (96 * scale), (int) (94 * scale), (int) (345 * scale),
				(int) (526 * scale)));

		bankLabel = new DigitView(this.getContext());
		// digitCount sets how many digits each counter shows: seven for the bank, six for money
		// and three for the bet.
		bankLabel.digitCount = 7;
		reelsLayout.addView(bankLabel, new AbsoluteLayout.LayoutParams(
				(int) (140 * scale), (int) (30 * scale),
				(int) (45 * scale), (int) (570 * scale)));

		moneyLabel = new DigitView(this.getContext());
		moneyLabel.digitCount = 6;
		reelsLayout.addView(moneyLabel, new AbsoluteLayout.LayoutParams(
				(int) (120 * scale), (int) (30 * scale),
				(int) (213 * scale), (int) (570 * scale)));

		betLabel = new DigitView(this.getContext());
		betLabel.digitCount = 3;
		reelsLayout.addView(betLabel, new AbsoluteLayout.LayoutParams(
				(int) (60 * scale), (int) (30 * scale),
				(int) (363 * scale), (int) (570 * scale)));

		// Auto, spin and stop form one row at y 696, 100 units apart, each 86x86.
		autoButton = new SimpleButton(this.getContext());
		autoButton.setSelectableBackgrounds(R.drawable.autoonbutton,
				R.drawable.autoonbutton2, R.drawable.autooffbutton);
		autoButton.setOnClickListener(autoClickListener);
		reelsLayout.addView(autoButton,
				new AbsoluteLayout.LayoutParams((int) (86 * scale),
						(int) (86 * scale), (int) (160 * scale),
						(int) (696 * scale)));

		spinButton = new ClickButton(this.getContext());
		spinButton.setSelectableBackgrounds(R.drawable.spin1, R.drawable.spin2,
				R.drawable.spin1);
		// The spin button takes reelStopClickListener and the stop button below takes
		// reelStartClickListener.
		spinButton.setOnClickListener(reelStopClickListener);
		reelsLayout.addView(spinButton,
				new AbsoluteLayout.LayoutParams((int) (86 * scale),
						(int) (86 * scale), (int) (260 * scale),
						(int) (696 * scale)));

		stopButton = new ClickButton(this.getContext());
		stopButton.setSelectableBackgrounds(R.drawable.stop0, R.drawable.stop1,
				R.drawable.stop0);
		stopButton.setOnClickListener(reelStartClickListener);
		reelsLayout.addView(stopButton,
				new AbsoluteLayout.LayoutParams((int) (86 * scale),
						(int) (86 * scale), (int) (360 * scale),
						(int) (696 * scale)));

		// Four bet toggles sit in one row at y 632, 85 units apart; init makes exactly one of them
		// active to match betMoney.
		bet1Toggle = new SimpleButton(this.getContext());
		bet1Toggle.setSelectableBackgrounds(R.drawable.bet1, R.drawable.bt2,
				R.drawable.bt2);
		bet1Toggle.setOnClickListener(bet1ClickListener);
		reelsLayout.addView(bet1Toggle, new AbsoluteLayout.LayoutParams(
				(int) (104 * scale), (int) (54 * scale),
				(int) (95 * scale), (int) (632 * scale)));

		bet2Toggle = new SimpleButton(this.getContext());
		bet2Toggle.setSelectableBackgrounds(R.drawable.bet2, R.drawable.bt3,
				R.drawable.bt3);
		bet2Toggle.setOnClickListener(bet2ClickListener);
		reelsLayout.addView(bet2Toggle, new AbsoluteLayout.LayoutParams(
				(int) (104 * scale), (int) (54 * scale),
				(int) (180 * scale), (int) (632 * scale)));

		bet3Toggle = new SimpleButton(this.getContext());
		bet3Toggle.setSelectableBackgrounds(R.drawable.bet3, R.drawable.bt4,
				R.drawable.bt4);
		bet3Toggle.setOnClickListener(bet3ClickListener);
		reelsLayout.addView(bet3Toggle, new AbsoluteLayout.LayoutParams(
				(int) (104 * scale), (int) (54 * scale),
				(int) (265 * scale), (int) (632 * scale)));

		bet5Toggle = new SimpleButton(this.getContext());
		bet5Toggle.setSelectableBackgrounds(R.drawable.bet5, R.drawable.bt5,
				R.drawable.bt5);
		bet5Toggle.setOnClickListener(bet5ClickListener);
		reelsLayout.addView(bet5Toggle, new AbsoluteLayout.LayoutParams(
				(int) (104 * scale), (int) (54 * scale),
				(int) (350 * scale), (int) (632 * scale)));

		// These three handle buttons are added hidden at y 508, in the same row as the reel
		// panels, and become visible only if other code changes them.
		bet1Button = new SimpleButton(this.getContext());
		bet1Button.setSelectableBackgrounds(R.drawable.bthandle,
				R.drawable.bthandle, R.drawable.bthandle_off);
		bet1Button.setOnClickListener(bet1ButtonClickListener);
		reelsLayout.addView(bet1Button, new AbsoluteLayout.LayoutParams(
				(int) (120 * scale), (int) (48 * scale),
				(int) (49 * scale), (int) (508 * scale)));
		bet1Button.setVisibility(View.INVISIBLE);

		bet2Button = new SimpleButton(this.getContext());
		bet2Button.setSelectableBackgrounds(R.drawable.bthandle,
				R.drawable.bthandle, R.drawable.bthandle_off);
		bet2Button.setOnClickListener(bet2ButtonClickListener);
		reelsLayout.addView(bet2Button, new AbsoluteLayout.LayoutParams(
				(int) (120 * scale), (int) (48 * scale),
				(int) (180 * scale), (int) (508 * scale)));
		bet2Button.setVisibility(View.INVISIBLE);

		bet3Button = new SimpleButton(this.getContext());
		bet3Button.setSelectableBackgrounds(R.drawable.bthandle,
				R.drawable.bthandle, R.drawable.bthandle_off);
		bet3Button.setOnClickListener(bet3ButtonClickListener);
		reelsLayout.addView(bet3Button, new AbsoluteLayout.LayoutParams(
				(int) (120 * scale), (int) (48 * scale),
				(int) (312 * scale), (int) (508 * scale)));
		bet3Button.setVisibility(View.INVISIBLE);

		// Created after reelView because its owner is the reel view.
		spinController = new TileFlags();
		spinController.owner = this.reelView;

		// Reel panels are 104x50 at y 508 and x 57, 189 and 321, 132 units apart; each has its own
		// frame image under its cells.
		reelOnePanel = new AbsoluteLayout(this.getContext());
		reelsLayout.addView(reelOnePanel, new AbsoluteLayout.LayoutParams(
				(int) (104 * scale), (int) (50 * scale),
				(int) (57 * scale), (int) (508 * scale)));
		ImageView reelOneFrame = new ImageView(this.getContext());
		reelOneFrame.setBackgroundResource(R.drawable.reelframe);
		reelOnePanel.addView(reelOneFrame,
				new AbsoluteLayout.LayoutParams((int) (104 * scale),
						(int) (50 * scale), 0, 0));
		reelOneCell1 = new ImageView(this.getContext());
		reelOnePanel.addView(reelOneCell1, new AbsoluteLayout.LayoutParams(
				(int) (40 * scale), (int) (40 * scale),
				(int) (7 * scale), (int) (5 * scale)));
		reelOneCell2 = new ImageView(this.getContext());
		reelOnePanel.addView(reelOneCell2, new AbsoluteLayout.LayoutParams(
				(int) (10 * scale), (int) (10 * scale),
				(int) (58 * scale), (int) (5 * scale)));
		reelOneCell3 = new ImageView(this.getContext());
		reelOnePanel.addView(reelOneCell3, new AbsoluteLayout.LayoutParams(
				(int) (10 * scale), (int) (10 * scale),
				(int) (73 * scale), (int) (5 * scale)));
		reelOneCell4 = new ImageView(this.getContext());
		reelOnePanel.addView(reelOneCell4, new AbsoluteLayout.LayoutParams(
				(int) (10 * scale), (int) (10 * scale),
				(int) (88 * scale), (int) (5 * scale)));
		reelOneCell5 = new ImageView(this.getContext());
		reelOnePanel.addView(reelOneCell5, new AbsoluteLayout.LayoutParams(
				(int) (10 * scale), (int) (10 * scale),
				(int) (58 * scale), (int) (20 * scale)));
		reelOneCell6 = new ImageView(this.getContext());
		reelOnePanel.addView(reelOneCell6, new AbsoluteLayout.LayoutParams(
				(int) (10 * scale), (int) (10 * scale),
				(int) (73 * scale), (int) (20 * scale)));
		reelOneCell7 = new ImageView(this.getContext());
		reelOnePanel.addView(reelOneCell7, new AbsoluteLayout.LayoutParams(
				(int) (10 * scale), (int) (10 * scale),
				(int) (88 * scale), (int) (20 * scale)));
		reelOneCell8 = new ImageView(this.getContext());
		reelOnePanel.addView(reelOneCell8, new AbsoluteLayout.LayoutParams(
				(int) (10 * scale), (int) (10 * scale),
				(int) (58 * scale), (int) (35 * scale)));
		reelOneCell9 = new ImageView(this.getContext());
		reelOnePanel.addView(reelOneCell9, new AbsoluteLayout.LayoutParams(
				(int) (10 * scale), (int) (10 * scale),
				(int) (73 * scale), (int) (35 * scale)));
		reelOneCell10 = new ImageView(this.getContext());
		reelOnePanel.addView(reelOneCell10, new AbsoluteLayout.LayoutParams(
				(int) (10 * scale), (int) (10 * scale),
				(int) (88 * scale), (int) (35 * scale)));

		reelTwoPanel = new AbsoluteLayout(this.getContext());
		reelsLayout.addView(reelTwoPanel, new AbsoluteLayout.LayoutParams(
				(int) (104 * scale), (int) (50 * scale),
				(int) (189 * scale), (int) (508 * scale)));
		ImageView reelTwoFrame = new ImageView(this.getContext());
		reelTwoFrame.setBackgroundResource(R.drawable.reelframe2);
		reelTwoPanel.addView(reelTwoFrame,
				new AbsoluteLayout.LayoutParams((int) (104 * scale),
						(int) (50 * scale), 0, 0));
		reelTwoCell1 = new ImageView(this.getContext());
		reelTwoPanel.addView(reelTwoCell1, new AbsoluteLayout.LayoutParams(
				(int) (40 * scale), (int) (40 * scale),
				(int) (7 * scale), (int) (5 * scale)));
		reelTwoCell2 = new ImageView(this.getContext());
		reelTwoPanel.addView(reelTwoCell2, new AbsoluteLayout.LayoutParams(
				(int) (10 * scale), (int) (10 * scale),
				(int) (58 * scale), (int) (5 * scale)));
		reelTwoCell3 = new ImageView(this.getContext());
		reelTwoPanel.addView(reelTwoCell3, new AbsoluteLayout.LayoutParams(
				(int) (10 * scale), (int) (10 * scale),
				(int) (73 * scale), (int) (5 * scale)));
		reelTwoCell4 = new ImageView(this.getContext());
		reelTwoPanel.addView(reelTwoCell4, new AbsoluteLayout.LayoutParams(
				(int) (10 * scale), (int) (10 * scale),
				(int) (88 * scale), (int) (5 * scale)));
		reelTwoCell5 = new ImageView(this.getContext());
		reelTwoPanel.addView(reelTwoCell5, new AbsoluteLayout.LayoutParams(
				(int) (10 * scale), (int) (10 * scale),
				(int) (58 * scale), (int) (20 * scale)));
		reelTwoCell6 = new ImageView(this.getContext());
		reelTwoPanel.addView(reelTwoCell6, new AbsoluteLayout.LayoutParams(
				(int) (10 * scale), (int) (10 * scale),
				(int) (73 * scale), (int) (20 * scale)));
		reelTwoCell7 = new ImageView(this.getContext());
		reelTwoPanel.addView(reelTwoCell7, new AbsoluteLayout.LayoutParams(
				(int) (10 * scale), (int) (10 * scale),
				(int) (88 * scale), (int) (20 * scale)));
		reelTwoCell8 = new ImageView(this.getContext());
		reelTwoPanel.addView(reelTwoCell8, new AbsoluteLayout.LayoutParams(
				(int) (10 * scale), (int) (10 * scale),
				(int) (58 * scale), (int) (35 * scale)));
		reelTwoCell9 = new ImageView(this.getContext());
		reelTwoPanel.addView(reelTwoCell9, new AbsoluteLayout.LayoutParams(
				(int) (10 * scale), (int) (10 * scale),
				(int) (73 * scale), (int) (35 * scale)));
		reelTwoCell10 = new ImageView(this.getContext());
		reelTwoPanel.addView(reelTwoCell10, new AbsoluteLayout.LayoutParams(
				(int) (10 * scale), (int) (10 * scale),
				(int) (88 * scale), (int) (35 * scale)));

		reelThreePanel = new AbsoluteLayout(this.getContext());
		reelsLayout.addView(reelThreePanel, new AbsoluteLayout.LayoutParams(
				(int) (104 * scale), (int) (50 * scale),
				(int) (321 * scale), (int) (508 * scale)));
		ImageView reelThreeFrame = new ImageView(this.getContext());
		reelThreeFrame.setBackgroundResource(R.drawable.reelframe3);
		reelThreePanel.addView(reelThreeFrame,
				new AbsoluteLayout.LayoutParams((int) (104 * scale),
						(int) (50 * scale), 0, 0));
		reelThreeCell1 = new ImageView(this.getContext());
		reelThreePanel.addView(reelThreeCell1, new AbsoluteLayout.LayoutParams(
				(int) (40 * scale), (int) (40 * scale),
				(int) (7 * scale), (int) (5 * scale)));
		reelThreeCell2 = new ImageView(this.getContext());
		reelThreePanel.addView(reelThreeCell2, new AbsoluteLayout.LayoutParams(
				(int) (10 * scale), (int) (10 * scale),
				(int) (58 * scale), (int) (5 * scale)));
		reelThreeCell3 = new ImageView(this.getContext());
		reelThreePanel.addView(reelThreeCell3, new AbsoluteLayout.LayoutParams(
				(int) (10 * scale), (int) (10 * scale),
				(int) (73 * scale), (int) (5 * scale)));
		reelThreeCell4 = new ImageView(this.getContext());
		reelThreePanel.addView(reelThreeCell4, new AbsoluteLayout.LayoutParams(
				(int) (10 * scale), (int) (10 * scale),
				(int) (88 * scale), (int) (5 * scale)));
		reelThreeCell5 = new ImageView(this.getContext());
		reelThreePanel.addView(reelThreeCell5, new AbsoluteLayout.LayoutParams(
				(int) (10 * scale), (int) (10 * scale),
				(int) (58 * scale), (int) (20 * scale)));
		reelThreeCell6 = new ImageView(this.getContext());
		reelThreePanel.addView(reelThreeCell6, new AbsoluteLayout.LayoutParams(
				(int) (10 * scale), (int) (10 * scale),
				(int) (73 * scale), (int) (20 * scale)));
		reelThreeCell7 = new ImageView(this.getContext());
		reelThreePanel.addView(reelThreeCell7, new AbsoluteLayout.LayoutParams(
				(int) (10 * scale), (int) (10 * scale),
				(int) (88 * scale), (int) (20 * scale)));
		reelThreeCell8 = new ImageView(this.getContext());
		reelThreePanel.addView(reelThreeCell8, new AbsoluteLayout.LayoutParams(
				(int) (10 * scale), (int) (10 * scale),
				(int) (58 * scale), (int) (35 * scale)));
		reelThreeCell9 = new ImageView(this.getContext());
		reelThreePanel.addView(reelThreeCell9, new AbsoluteLayout.LayoutParams(
				(int) (10 * scale), (int) (10 * scale),
				(int) (73 * scale), (int) (35 * scale)));
		reelThreeCell10 = new ImageView(this.getContext());
		reelThreePanel.addView(reelThreeCell10,
				new AbsoluteLayout.LayoutParams((int) (10 * scale),
						(int) (10 * scale), (int) (88 * scale), (int) (35 * scale)));

		// The bonus panel is not added to reelsLayout; it is shown only through bonusPopup.
		bonusPanel = new AbsoluteLayout(getContext());
		bonusPanel.setBackgroundResource(R.drawable.bonus6);

		bonusImageOne = new ImageView(this.getContext());
		bonusImageOne.setBackgroundResource(R.drawable.bonusw);
		bonusPanel.addView(bonusImageOne, new AbsoluteLayout.LayoutParams(
				(int) (110 * scale), (int) (110 * scale),
				(int) (185 * scale), (int) (231 * scale)));

		bonusImageTwo = new ImageView(this.getContext());
		bonusPanel.addView(bonusImageTwo, new AbsoluteLayout.LayoutParams(
				(int) (110 * scale), (int) (84 * scale),
				(int) (185 * scale), (int) (244 * scale)));

		bonusButtonOne = new ImageButton(this.getContext());
		bonusButtonOne.setSelectableBackgrounds(R.drawable.exitbutton,
				R.drawable.exitbutton2, R.drawable.exitbutton_off);
		// The exit button uses stopHandler, and the two lower buttons use countHandler and
		// betHandler, all built with this view.
		bonusButtonOne.setOnClickListener(stopHandler);
		bonusPanel.addView(bonusButtonOne, new AbsoluteLayout.LayoutParams(
				(int) (90 * scale), (int) (90 * scale),
				(int) (270 * scale), (int) (680 * scale)));

		bonusButtonTwo = new ImageButton(this.getContext());
		bonusButtonTwo.setSelectableBackgrounds(R.drawable.numberbutton1,
				R.drawable.numberbutton2, R.drawable.numberbutton3);
		bonusButtonTwo.setOnClickListener(countHandler);
		bonusPanel.addView(bonusButtonTwo, new AbsoluteLayout.LayoutParams(
				(int) (140 * scale), (int) (80 * scale),
				(int) (86 * scale), (int) (390 * scale)));

		bonusButtonThree = new ImageButton(this.getContext());
		bonusButtonThree.setSelectableBackgrounds(R.drawable.generalbutton,
				R.drawable.generalbutton2, R.drawable.generalbutton3);
		bonusButtonThree.setOnClickListener(betHandler);
		bonusPanel.addView(bonusButtonThree, new AbsoluteLayout.LayoutParams(
				(int) (140 * scale), (int) (80 * scale),
				(int) (255 * scale), (int) (390 * scale)));

		// Full-screen and non-focusable (false), like all popups here; Animation_Translucent gives
		// the platform's translucent enter and exit animation.
		bonusPopup = new PopupWindow(bonusPanel, Constants.screenWidth,
				Constants.screenHeight, false);
		bonusPopup.setAnimationStyle(android.R.style.Animation_Translucent);

		// Added to reelsLayout, not to the bonus panel, so it is visible in the main screen at
		// (23,702); its click goes to helpMenuClickListener.
		ImageButton bonusPopupExitButton = new ImageButton(getContext());
		bonusPopupExitButton.setSelectableBackgrounds(R.drawable.graysquare1,
				R.drawable.graysquare12, R.drawable.graysquare1);
		reelsLayout.addView(bonusPopupExitButton,
				new AbsoluteLayout.LayoutParams((int) (80 * scale),
						(int) (80 * scale), (int) (23 * scale),
						(int) (702 * scale)));
		bonusPopupExitButton.setOnClickListener(helpMenuClickListener);

		// Settings panel: exit at the top right, then sound, vibration, logout, exit and help
		// buttons stacked at y 200 to 460 in steps of 65, and close at 525.
		betPanel = new AbsoluteLayout(this.getContext());
		betPanel.setBackgroundResource(R.drawable.background13);

		ImageButton ibn = new ImageButton(this.getContext());
		ibn.setSelectableBackgrounds(R.drawable.exitbutton,
				R.drawable.exitbutton2);
		ibn.setOnClickListener(settingsExitClickListener);
		betPanel.addView(ibn, new AbsoluteLayout.LayoutParams(
				(int) (90 * scale), (int) (90 * scale), (int) (356 * scale),
				(int) (130 * scale)));

		soundToggle = new SimpleButton(this.getContext());
		// The three backgrounds feed the button's selectable states; init calls setActive with
		// soundEnabled once the button exists.
		soundToggle.setSelectableBackgrounds(R.drawable.newsoundoff,
				R.drawable.newsoundon, R.drawable.newsoundoff2);
		soundToggle.setOnClickListener(soundToggleClickListener);
		betPanel.addView(soundToggle, new AbsoluteLayout.LayoutParams(
				(int) (285 * scale), (int) (68 * scale), (int) (95 * scale),
				(int) (200 * scale)));

		vibrationToggle = new SimpleButton(this.getContext());
		vibrationToggle.setSelectableBackgrounds(R.drawable.newvibroff,
				R.drawable.newvibron, R.drawable.newvibroff2);
		vibrationToggle.setOnClickListener(vibrationToggleClickListener);
		betPanel.addView(vibrationToggle, new AbsoluteLayout.LayoutParams(
				(int) (285 * scale), (int) (68 * scale), (int) (95 * scale),
				(int) (265 * scale)));


		ImageButton btn3 = new ImageButton(this.getContext());
		btn3.setSelectableBackgrounds(R.drawable.newlogout,
				R.drawable.newlogout2);
		btn3.setOnClickListener(logoutClickListener);
		betPanel.addView(btn3, new AbsoluteLayout.LayoutParams(
				(int) (285 * scale), (int) (68 * scale), (int) (95 * scale),
				(int) (330 * scale)));

		ImageButton btn4 = new ImageButton(this.getContext());
		btn4.setSelectableBackgrounds(R.drawable.newexitoff,
				R.drawable.newexiton);
		btn4.setOnClickListener(exitClickListener);
		betPanel.addView(btn4, new AbsoluteLayout.LayoutParams(
				(int) (285 * scale), (int) (68 * scale), (int) (95 * scale),
				(int) (395 * scale)));

		ImageButton btn2 = new ImageButton(this.getContext());
		btn2.setSelectableBackgrounds(R.drawable.newhelpoff, R.drawable.newhelpon);
		btn2.setOnClickListener(helpOpenClickListener);
		betPanel.addView(btn2, new AbsoluteLayout.LayoutParams(
				(int) (285 * scale), (int) (68 * scale), (int) (95 * scale),
				(int) (460 * scale)));

		Resources resources = getResources();
		Locale loc = resources.getConfiguration().locale;

		// Only when the device locale country is KR, an extra button is drawn over the right side
		// of the help row at (270,463); btn2 is then reused for the close button.
		if (loc.getCountry().equals("KR")) {
			btn2 = new ImageButton(context);
			btn2.setSelectableBackgrounds(R.drawable.orderas, R.drawable.orderad);
			btn2.setOnClickListener(koreanNoticeClickListener);
			betPanel.addView(btn2, new AbsoluteLayout.LayoutParams(
					(int) (100 * scale), (int) (70 * scale), (int) (270 * scale),
					(int) (463 * scale)));
		}

		btn2 = new ImageButton(this.getContext());
		btn2.setSelectableBackgrounds(R.drawable.newclose, R.drawable.newclose2);
		btn2.setOnClickListener(betCloseClickListener);
		betPanel.addView(btn2, new AbsoluteLayout.LayoutParams(
				(int) (285 * scale), (int) (68 * scale), (int) (100 * scale),
				(int) (525 * scale)));

		betPopup = new PopupWindow(betPanel, Constants.screenWidth,
				Constants.screenHeight, false);
		betPopup.setAnimationStyle(android.R.style.Animation_Translucent);


		// Help panel with an exit button and one image whose resource depends on game.fromPack:
		// helppage when true, helppageko when false.
		helpPanel = new AbsoluteLayout(this.context);
		helpPanel.setBackgroundResource(R.drawable.background13);

		ImageButton helpExitButton = new ImageButton(this.context);
		helpExitButton.setSelectableBackgrounds(R.drawable.exitbutton,
				R.drawable.exitbutton2);
		helpExitButton.setOnClickListener(helpClickListener);
		helpPanel.addView(
				helpExitButton,
				new AbsoluteLayout.LayoutParams((int) (90 * scale), (int) (90 * scale),
						(int) (356 * scale), (int) (130 * scale)));

		ImageView helpImageOne = new ImageView(this.context);
		if (game.fromPack) {
			helpImageOne.setBackgroundResource(R.drawable.helppage);
		} else {
			helpImageOne.setBackgroundResource(R.drawable.helppageko);
		}
		helpPanel.addView(helpImageOne, new AbsoluteLayout.LayoutParams(
				(int) (280 * scale), (int) (147 * scale), (int) (100 * scale),
				(int) (320 * scale)));

		helpPopup = new PopupWindow(helpPanel, Constants.screenWidth,
				Constants.screenHeight, false);
		helpPopup.setAnimationStyle(android.R.style.Animation_Translucent);


		// Info panel: the info image sits inside a 270x410 ScrollView, so it can be taller than
		// the visible area.
		infoPanel = new AbsoluteLayout(getContext());
		infoPanel.setBackgroundResource(R.drawable.background13);

		ImageButton imageButton = new ImageButton(getContext());
		imageButton.setSelectableBackgrounds(R.drawable.exitbutton, R.drawable.exitbutton2);
		imageButton.setOnClickListener(infoCloseClickListener);
		infoPanel.addView(imageButton, new AbsoluteLayout.LayoutParams(
				(int) (90 * scale), (int) (90 * scale), (int) (356 * scale),
				(int) (130 * scale)));

		ScrollView scroller = new ScrollView(getContext());
		infoPanel.addView(scroller, new AbsoluteLayout.LayoutParams(
				(int) (270 * scale), (int) (410 * scale), (int) (100 * scale),
				(int) (195 * scale)));

		infoImage = new ImageView(getContext());

		// BitmapLoader decodes the image from resources once, when the layout is built.
		infoImage.setImageBitmap(BitmapLoader.loadBitmap(getResources(), R.drawable.infoen));
		scroller.addView(infoImage);

		infoPopup = new PopupWindow(infoPanel, Constants.screenWidth,
				Constants.screenHeight, false);
		infoPopup.setAnimationStyle(android.R.style.Animation_Translucent);


		// Six theme buttons in two rows of three, at y 260 and 430 and x 100, 195 and 290; each
		// listener is built with this view.
		themePanel = new AbsoluteLayout(this.getContext());
		themePanel.setBackgroundResource(R.drawable.background13);

		ImageButton button1 = new ImageButton(this.getContext());
		button1.setSelectableBackgrounds(R.drawable.exitbutton,
				R.drawable.exitbutton2);
		button1.setOnClickListener(themeCloseClickListener);
		themePanel.addView(button1, new AbsoluteLayout.LayoutParams(
				(int) (90 * scale), (int) (90 * scale), (int) (356 * scale),
				(int) (130 * scale)));

		ImageButton themeButtonOne = new ImageButton(this.getContext());
		themeButtonOne
				.setSelectableBackgrounds(R.drawable.theme1, R.drawable.theme1);
		themeButtonOne.setOnClickListener(theme1ClickListener);
		themePanel.addView(themeButtonOne, new AbsoluteLayout.LayoutParams(
				(int) (90 * scale), (int) (106 * scale), (int) (100 * scale),
				(int) (260 * scale)));

		ImageButton themeButtonTwo = new ImageButton(this.getContext());
		themeButtonTwo
				.setSelectableBackgrounds(R.drawable.theme2, R.drawable.theme2);
		themeButtonTwo.setOnClickListener(theme2ClickListener);
		themePanel.addView(themeButtonTwo, new AbsoluteLayout.LayoutParams(
				(int) (90 * scale), (int) (106 * scale), (int) (195 * scale),
				(int) (260 * scale)));

		ImageButton themeButtonThree = new ImageButton(this.getContext());
		themeButtonThree
				.setSelectableBackgrounds(R.drawable.theme3, R.drawable.theme3);
		themeButtonThree.setOnClickListener(theme3ClickListener);
		themePanel.addView(themeButtonThree, new AbsoluteLayout.LayoutParams(
				(int) (90 * scale), (int) (106 * scale), (int) (290 * scale),
				(int) (260 * scale)));

		ImageButton themeButtonFour = new ImageButton(this.getContext());
		themeButtonFour.setSelectableBackgrounds(R.drawable.theme4,
				R.drawable.theme4);
		themeButtonFour.setOnClickListener(theme4ClickListener);
		themePanel.addView(themeButtonFour, new AbsoluteLayout.LayoutParams(
				(int) (90 * scale), (int) (106 * scale), (int) (100 * scale),
				(int) (430 * scale)));

		ImageButton themeButtonFive = new ImageButton(this.getContext());
		themeButtonFive
				.setSelectableBackgrounds(R.drawable.theme5, R.drawable.theme5);
		themeButtonFive.setOnClickListener(theme5ClickListener);
		themePanel.addView(themeButtonFive, new AbsoluteLayout.LayoutParams(
				(int) (90 * scale), (int) (106 * scale), (int) (195 * scale),
				(int) (430 * scale)));

		ImageButton themeButtonSix = new ImageButton(this.getContext());
		themeButtonSix
				.setSelectableBackgrounds(R.drawable.theme6, R.drawable.theme6);
		themeButtonSix.setOnClickListener(theme6ClickListener);
		themePanel.addView(themeButtonSix, new AbsoluteLayout.LayoutParams(
				(int) (90 * scale), (int) (106 * scale), (int) (290 * scale),
				(int) (430 * scale)));

		themePopup = new PopupWindow(themePanel, Constants.screenWidth,
				Constants.screenHeight, false);
		themePopup.setAnimationStyle(android.R.style.Animation_Translucent);

		// Runs only after all reel panels and cells above exist.
		reelView.initReels();

		// The notice banner appears only when fromPack is false and the locale country is KR; it
		// covers the top 480x195 of the layout, and a message is queued to noticeHandler after
		// 3000 ms.
		if (game.fromPack == false) {
			Resources RM = getResources();
			Locale locale = RM.getConfiguration().locale;
			if (locale.getCountry().equals("KR")) {
				noticeBanner = new ImageView(context);
				noticeBanner
						.setBackgroundResource(R.drawable.generalragecomment);
				reelsLayout.addView(noticeBanner,
						new AbsoluteLayout.LayoutParams((int) (480 * scale),
								(int) (195 * scale), 0, 0));
				noticeHandler.sendEmptyMessageDelayed(0, 3000);
			}
		}

	}

	/**
	 * Shows the banner popup only when adShown is true and init has created adView and adPopup;
	 * otherwise it does nothing.
	 */
	public final void showAdPopup() {

		if (adShown && adView != null && adPopup != null) {
			updateLayoutOffsets();
			adPopup.showAtLocation(reelsLayout, Gravity.NO_GRAVITY, offsetX,
					offsetY);
			// update is called right after showing, as in every show method here.
			adPopup.update();
		}

	}

	/**
	 * Maps theme 1 to 6 to a background used both by reelsLayout and as the bitmap reelView draws,
	 * then redraws and saves. Any other value falls back to background1, but tileMode still stores
	 * the value passed, so applyTheme(9) shows background1 and saves 9.
	 */
	public final void applyTheme(int i) {

		if (i == 1) {
			reelsLayout.setBackgroundResource(R.drawable.background1);
			reelView.background = BitmapLoader.loadBitmap(getResources(),
					R.drawable.background1);
		} else if (i == 2) {
			reelsLayout.setBackgroundResource(R.drawable.background4);
			reelView.background = BitmapLoader.loadBitmap(getResources(),
					R.drawable.background4);
		} else if (i == 3) {
			reelsLayout.setBackgroundResource(R.drawable.themebg3);
			reelView.background = BitmapLoader.loadBitmap(getResources(),
					R.drawable.themebg3);
		} else if (i == 4) {
			reelsLayout.setBackgroundResource(R.drawable.themebg4);
			reelView.background = BitmapLoader.loadBitmap(getResources(),
					R.drawable.themebg4);
		} else if (i == 5) {
			reelsLayout.setBackgroundResource(R.drawable.themebg5);
			reelView.background = BitmapLoader.loadBitmap(getResources(),
					R.drawable.themebg5);
		} else if (i == 6) {
			reelsLayout.setBackgroundResource(R.drawable.themebg6);
			reelView.background = BitmapLoader.loadBitmap(getResources(),
					R.drawable.themebg6);
		} else {
			reelsLayout.setBackgroundResource(R.drawable.background1);
			reelView.background = BitmapLoader.loadBitmap(getResources(),
					R.drawable.background1);
		}

		// Redraws the reel view so it uses the new background bitmap at once.
		reelView.drawFrame();

		this.tileMode = i;
		// Persists tileMode through the game; init reads it back as TILE_MODE.
		game.saveTileMode();

	}


	/**
	 * Must be called once after construction with the game activity. The order matters: game is
	 * stored first because buildLayout reads it, the toggles and bet state are set only after
	 * buildLayout creates their buttons, and applyTheme needs reelView.
	 */
	public final void init(ZSlotMachine game) {

		this.game = game;

		// Reads the saved options from a private preferences file, with defaults used when a key
		// is missing: sound and vibration on, theme 1, bet 1 and bank 100000.
		SharedPreferences preferences = game.getSharedPreferences(Constants.optionKey, Context.MODE_PRIVATE);

		soundEnabled = preferences.getBoolean("SOUND", true);
		vibrationEnabled = preferences.getBoolean("VIBRATION", true);
		tileMode = preferences.getInt("TILE_MODE", 1);
		betMoney = preferences.getInt("BET_MONEY", 1);
		bankMoney = preferences.getInt("BANK_MONEY", 100000);

		// a balance stored in the option file overrides the preference value
		String path = game.getFilesDir().getAbsolutePath() + "option.txt";
		// Left as an empty string if the file cannot be opened; readLine returns null if the file
		// is empty.
		String balance = "";
		BufferedReader reader = null;
		// Any failure to open or read the file is ignored, so the preference value stays in force.
		try {
			reader = new BufferedReader(new InputStreamReader(
					new FileInputStream(path), "UTF8"));

			balance = reader.readLine();
		} catch (Exception e) {
		} finally {
			// Closed in finally so the reader is released whether or not the read worked; a
			// failure to close is also ignored.
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
				}
			}
		}

		// An empty, null, non-numeric or out-of-range line throws and is ignored, keeping the
		// preference value; a line of 2500 sets the bank to 2500, and a negative number is
		// accepted as is.
		try {
			bankMoney = Integer.parseInt(balance);
		} catch (Exception e) {
		}

		sound = new SoundManager(this.getContext());
		vibrator = (Vibrator) game.getSystemService(Context.VIBRATOR_SERVICE);

		this.buildLayout();

		// Only now do the toggle buttons exist, so their state is synced after buildLayout.
		soundToggle.setActive(soundEnabled);
		vibrationToggle.setActive(vibrationEnabled);

		// Only bets of 1, 2, 3 and 5 are accepted, and exactly one bet toggle ends up active; any
		// other saved value, such as 4, is reset to 1 here without being saved.
		if (betMoney == 1) {
			bet1Toggle.setActive(true);
			bet2Toggle.setActive(false);
			bet3Toggle.setActive(false);
			bet5Toggle.setActive(false);
		} else if (betMoney == 2) {
			bet1Toggle.setActive(false);
			bet2Toggle.setActive(true);
			bet3Toggle.setActive(false);
			bet5Toggle.setActive(false);
		} else if (betMoney == 3) {
			bet1Toggle.setActive(false);
			bet2Toggle.setActive(false);
			bet3Toggle.setActive(true);
			bet5Toggle.setActive(false);
		} else if (betMoney == 5) {
			bet1Toggle.setActive(false);
			bet2Toggle.setActive(false);
			bet3Toggle.setActive(false);
			bet5Toggle.setActive(true);
		} else {
			betMoney = 1;
			bet1Toggle.setActive(true);
			bet2Toggle.setActive(false);
			bet3Toggle.setActive(false);
			bet5Toggle.setActive(false);
		}

		// Applying the saved theme also saves it again through game.saveTileMode.
		applyTheme(tileMode);

		displayMetrics = this.getResources().getDisplayMetrics();

		adContainer = new LinearLayout(this.getContext());
		adContainer.setGravity(Gravity.CENTER);
		// The ad popup spans the screen width and is 75 units tall; it is not shown here, only by
		// showAdPopup.
		adPopup = new PopupWindow(adContainer, Constants.screenWidth,
				(int) (75 * scale), false);
		adPopup.setAnimationStyle(android.R.style.Animation_Translucent);

		adView = new AdView(game);
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		adView.setAdListener(adListener);
		AdRequest adRequest = new AdRequest.Builder().build();
		// The request is built with default options and loads asynchronously; results go to
		// adListener.
		adView.loadAd(adRequest);

		adContainer.addView(adView, new AbsoluteLayout.LayoutParams(
				AbsoluteLayout.LayoutParams.WRAP_CONTENT,
				AbsoluteLayout.LayoutParams.WRAP_CONTENT, 0, 0));

	}

	/**
	 * adPopup is null until init runs, so this must not be called before init.
	 */
	public final void hideAdPopup() {

		if (adPopup.isShowing())
			adPopup.dismiss();

	}

	public final void showHelpPopup() {

		updateLayoutOffsets();
		helpPopup.showAtLocation(this, Gravity.NO_GRAVITY, offsetX, offsetY);
		helpPopup.update();

	}

	/**
	 * Marks the settings popup as open before showing it; this class never clears betOpen.
	 */
	public final void showBetPopup() {

		betOpen = true;
		updateLayoutOffsets();
		betPopup.showAtLocation(this, Gravity.NO_GRAVITY, offsetX, offsetY);
		betPopup.update();

	}

	public final void showInfoPopup() {

		updateLayoutOffsets();
		infoPopup.showAtLocation(this, Gravity.NO_GRAVITY, offsetX, offsetY);
		infoPopup.update();

	}

	public final void showThemePopup() {

		updateLayoutOffsets();

		themePopup.showAtLocation(this, Gravity.NO_GRAVITY, offsetX, offsetY);
		themePopup.update();

	}

	/**
	 * Only persists the current bet through the game; the spin itself is not started here.
	 */
	public final void pressSpin() {

		game.saveBetMoney();

	}
 

	/**
	 * Only persists the bank balance through the game.
	 */
	public final void pressStop() {

		game.saveBankMoney();

	}


	/**
	 * Offsets are computed before showing so the popup covers reelsLayout. The three handler
	 * messages are each queued with a 10 ms delay: bonusHandler before the popup is shown, and
	 * reelAnimHandler and winDelayHandler after.
	 */
	public final void showBonusPopup() {

		updateLayoutOffsets();
		bonusHandler.sendEmptyMessageDelayed(0, 10);
		bonusPopup.showAtLocation(this, Gravity.NO_GRAVITY, offsetX, offsetY);
		bonusPopup.update();

		reelAnimHandler.sendEmptyMessageDelayed(0, 10);
		winDelayHandler.sendEmptyMessageDelayed(0, 10);

	}

	/**
	 * Plays SOUND_4 only when sound is enabled, makes the first reel panel visible again, clears
	 * the reel view's effectPlaying flag and then dismisses the popup.
	 */
	public final void hideBonusPopup() {

		if (soundEnabled)
			SoundManager.play(SoundManager.SOUND_4);

		reelOnePanel.setVisibility(View.VISIBLE);
		reelView.effectPlaying = false;
		bonusPopup.dismiss();

	}

}
