/*
 * Builds and runs the on-screen table of a slot game as a LinearLayout that centres one fixed-size
 * AbsoluteLayout and places its images, counters and buttons at design coordinates multiplied by a
 * scale factor. The host calls the constructor first, then attachMachine. attachMachine loads the
 * saved sound, vibration, tile, bet and bank settings and lets a one-line file override the bank.
 * It then builds every view and popup through initViews and starts a banner ad request. Click
 * listeners and Handler subclasses are created as fields that receive this instance, so they share
 * its public state: the money values, the toggles, the popups and the counters. Each show method
 * recomputes the centring offset before placing its full-canvas popup, and the bet, bank and tile
 * settings are saved through calls on the attached ZSlotMachine.
 */
package com.weltedor.slotmachineld;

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
import com.weltedor.slots.BitmapLoader;
import com.weltedor.slots.ClickButton;
import com.weltedor.slots.Constants;
import com.weltedor.slots.DigitView;
import com.weltedor.slots.ImageButton;
import com.weltedor.slots.SimpleButton;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Random;

/**
 * A LinearLayout subclass, not an Activity. The host builds it with a Context and must call
 * attachMachine before any other method, because slotMachine, slotView, adPopup and every popup
 * stay null until that call.
 */
public final class GameActivity extends LinearLayout {
	
	/**
	 * Static, so one player is shared by all GameActivity objects and other classes can reach it
	 * without a reference. Each attachMachine call replaces it.
	 */
	public static SoundPlayer soundPlayer = null;
	
	/**
	 * Static like soundPlayer and obtained from the machine's VIBRATOR_SERVICE in attachMachine.
	 * It is null before that call.
	 */
	public static Vibrator vibrator = null;
	
	public static int modeOne = 1;
	
	public static int modeTwo = 2;
	
	/**
	 * Kept from the constructor. initViews uses it for some views and getContext() for others;
	 * both return the Context passed to super.
	 */
	Context context;
	
	/**
	 * The fixed Constants.screenWidth by Constants.screenHeight canvas that holds the main table.
	 * Popups are placed at offsets that centre a canvas of this size inside the outer view.
	 */
	AbsoluteLayout rootLayout;
	
	/**
	 * Created in initViews and also assigned to slotMachine.model, so the machine and this view
	 * share the same SlotView instance.
	 */
	public SlotView slotView = null;
	
	boolean ready = true;
	
	public ImageView topBar;

	/**
	 * Each counter is named after the digitCount it receives in initViews: 3, 6 and 7 digits. From
	 * right to left they sit over the lower part of the win, bet and game decorations.
	 */
	public DigitView digits3;
	
	public DigitView digits6;
	
	public DigitView digits7;
	
	/**
	 * Lives in betLayout rather than the main table, so it can only be seen while betPopup is
	 * showing.
	 */
	public ImageView frameImage;

	/**
	 * Created only when packMode is off and the locale country is KR; otherwise it stays null.
	 */
	ImageView promoImage;
	
	public AbsoluteLayout optionsLayout;
	
	/**
	 * Built in initViews as a non-focusable popup the size of the canvas. Only showOptions
	 * displays it.
	 */
	PopupWindow optionsPopup;
	
	public AbsoluteLayout resultLayout;
	
	/**
	 * Starts null and is only assigned in initViews. showResultPopup therefore needs attachMachine
	 * to have run first.
	 */
	public PopupWindow resultPopup = null;
	
	public AbsoluteLayout helpLayout;
	
	public ImageView helpImage;
	
	/**
	 * Holds the scrolling help image; showHelp displays it.
	 */
	PopupWindow helpPopup;
	
	public AbsoluteLayout buttonsLayout;
	
	/**
	 * Holds the OK button and six bet-select buttons; showBets displays it.
	 */
	PopupWindow buttonsPopup;

	/**
	 * Three buttons in one row at y 508, each with its own toggle listener. They cover nearly the
	 * same rectangles as group1Layout, group2Layout and group3Layout, which are added later and so
	 * are drawn above them.
	 */
	public SimpleButton autoPlayButton1;
	
	public SimpleButton autoPlayButton2;
	
	public SimpleButton autoPlayButton3;
	
	/**
	 * Lives in optionsLayout. attachMachine sets its state from soundEnabled after initViews has
	 * created it.
	 */
	SimpleButton soundToggle;
	
	/**
	 * Lives in optionsLayout. attachMachine sets its state from vibrationEnabled after initViews
	 * has created it.
	 */
	SimpleButton vibrationToggle;
	
	/**
	 * After attachMachine, exactly one of the four bet buttons is active. It is chosen from
	 * betMoney through the mapping 1, 2, 3 and 5 used there.
	 */
	public SimpleButton betOneButton;
	
	public SimpleButton betTwoButton;
	
	public SimpleButton betThreeButton;
	
	public SimpleButton betFiveButton;
	
	/**
	 * betButtonA, betButtonB and betButtonC sit in betLayout. A uses the OK images with
	 * resetClickListener; B and C use nextRoundListener and nextRoundListener2.
	 */
	public ImageButton betButtonA;
	
	public ImageButton betButtonB;
	
	public ImageButton betButtonC;
	
	/**
	 * No image is set on it in this file. Inside betLayout it covers y 244 to 328, within
	 * frameImage's 231 to 341.
	 */
	public ImageView frameBottom;

	/**
	 * centerControl fires spinStopListener, rightControl fires spinStartListener and leftControl
	 * fires autoModeToggleListener. All three sit on the row y 696.
	 */
	public ClickButton centerControl;
	
	public SimpleButton leftControl;
	
	public ClickButton rightControl;
	
	/**
	 * The size last read by computeOffsets. getWidth and getHeight return 0 until the view has
	 * been laid out.
	 */
	public int viewWidth;
	
	public int viewHeight;
	
	// offset that centers the fixed-size layout inside this view
	int offsetX;
	
	/**
	 * Half the spare height around the canvas. It is negative when this view is shorter than
	 * Constants.screenHeight, and the same holds for offsetX with the width.
	 */
	int offsetY;
	
	/**
	 * Copied from Constants.scale when the object is built. The digit counters read
	 * Constants.scale directly instead; both give the same sizes as long as Constants.scale does
	 * not change afterwards.
	 */
	double scale = Constants.scale;

	/**
	 * Three 104x50 panels on the row y 508, at x 57, 189 and 321, spaced 132 units apart. Each
	 * holds a background, a 40x40 icon and a 3x3 grid of 10x10 cells.
	 */
	public AbsoluteLayout group1Layout;
	
	public AbsoluteLayout group2Layout;
	
	public AbsoluteLayout group3Layout;
	
	/**
	 * Neither the icons nor the cells get an image or background anywhere in this file.
	 */
	public ImageView group1Icon;
	
	public ImageView group2Icon;
	
	public ImageView group3Icon;
	
	/**
	 * Cells are numbered row by row: 1 to 3 on top, 4 to 6 in the middle and 7 to 9 at the bottom.
	 * They use a 15-unit pitch starting at (58, 5) inside the panel.
	 */
	public ImageView group1Cell1;
	public ImageView group1Cell2;
	public ImageView group1Cell3;
	public ImageView group1Cell4;
	public ImageView group1Cell5;
	public ImageView group1Cell6;
	public ImageView group1Cell7;
	public ImageView group1Cell8;
	public ImageView group1Cell9;
	
	public ImageView group2Cell1;
	public ImageView group2Cell2;
	public ImageView group2Cell3;
	public ImageView group2Cell4;
	public ImageView group2Cell5;
	public ImageView group2Cell6;
	public ImageView group2Cell7;
	public ImageView group2Cell8;
	public ImageView group2Cell9;
	
	public ImageView group3Cell1;
	public ImageView group3Cell2;
	public ImageView group3Cell3;
	public ImageView group3Cell4;
	public ImageView group3Cell5;
	public ImageView group3Cell6;
	public ImageView group3Cell7;
	public ImageView group3Cell8;
	public ImageView group3Cell9;
	
	/**
	 * Background layout of betPopup, holding frameImage, frameBottom and the three bet buttons.
	 */
	public AbsoluteLayout betLayout;
	
	public PopupWindow betPopup;
	
	/**
	 * attachMachine replaces this 10000 with the BANK_MONEY preference, whose default is 100000. A
	 * readable number in option.txt then replaces that value in turn.
	 */
	public int bankMoney = 10000;
	
	/**
	 * attachMachine forces this into 1, 2, 3 or 5; any other stored value becomes 1.
	 */
	public int betMoney = 1;
	
	public boolean soundEnabled = true;
	
	/**
	 * attachMachine overwrites this from preferences. A missing VIBRATION key gives true there,
	 * unlike this initializer.
	 */
	public boolean vibrationEnabled = false;
	
	/**
	 * Records the last value passed to setTileMode.
	 */
	public int tileMode = 1;

	/**
	 * Built with this instance at field initialization; attachMachine registers it on adView
	 * before the ad request starts.
	 */
	AdListener adListener = new AdStateListener(this);
	
	/**
	 * Set by attachMachine. initViews and setTileMode call through it, so neither may run while it
	 * is null.
	 */
	public ZSlotMachine slotMachine = null;
	
	/**
	 * Created in initViews, with slotView as its owner.
	 */
	public ReelLocks reelLocks;
	
	/**
	 * Filled at the end of attachMachine. initViews reads its own local copy instead.
	 */
	DisplayMetrics displayMetrics;
	
	/**
	 * Seeded from the clock, so each instance produces a different sequence.
	 */
	Random random = new Random(System.currentTimeMillis());
	
	/**
	 * Every listener and handler below is created during field initialization, before the
	 * constructor body runs, and keeps this instance. That is why they already exist when
	 * initViews attaches them to buttons.
	 */
	public View.OnClickListener versionDialogListener = new VersionDialogListener(this);
	public View.OnClickListener closeAndResetListener = new CloseAndResetListener(this);
	public View.OnClickListener dismissDialogListener = new DismissDialogListener(this);
	public View.OnClickListener showHelpListener = new ShowHelpListener(this);
	public View.OnClickListener soundToggleListener = new SoundToggleListener(this);
	public View.OnClickListener vibrationToggleListener = new VibrationToggleListener(this);
	public View.OnClickListener spinButtonListener = new SpinButtonListener(this);
	public View.OnClickListener closeDialogListener2 = new CloseDialogListener2(this);
	public View.OnClickListener resultDismissListener = new ResultDismissListener(this);
	public View.OnClickListener closeDialogListener = new CloseDialogListener(this);
	public View.OnClickListener continueDialogListener = new ContinueDialogListener(this);
	public View.OnClickListener lossDialogListener = new LossDialogListener(this);
	public View.OnClickListener betSelectListener1 = new BetSelectListener1(this);
	public View.OnClickListener betSelectListener2 = new BetSelectListener2(this);
	public View.OnClickListener betSelectListener3 = new BetSelectListener3(this);
	public View.OnClickListener betSelectListener4 = new BetSelectListener4(this);
	public View.OnClickListener betSelectListener5 = new BetSelectListener5(this);
	public View.OnClickListener betSelectListener6 = new BetSelectListener6(this);
	public View.OnClickListener betOneListener = new BetOneListener(this);
	public View.OnClickListener betTwoListener = new BetTwoListener(this);
	public View.OnClickListener betThreeListener = new BetThreeListener(this);
	public View.OnClickListener betFiveListener = new BetFiveListener(this);
	public View.OnClickListener betExtraListener = new BetTenListener(this);
	public View.OnClickListener spinStartListener = new SpinStartListener(this);
	public View.OnClickListener spinStopListener = new SpinStopListener(this);
	public View.OnClickListener popupClickListener = new AutoPlayToggleListener(this);
	public View.OnClickListener resetClickListener = new ResetClickListener(this);
	public View.OnClickListener nextRoundListener = new NextRoundListener(this);
	public View.OnClickListener nextRoundListener2 = new NextRoundListener2(this);
	public View.OnClickListener autoModeToggleListener = new AutoModeToggleListener(this);
	public View.OnClickListener webOpenListener = new WebOpenListener(this);
	public View.OnClickListener toggleOptionOneListener = new ToggleOptionOneListener(this);
	public View.OnClickListener toggleOptionTwoListener = new ToggleOptionTwoListener(this);
	public View.OnClickListener toggleOptionThreeListener = new ToggleOptionThreeListener(this);

	/**
	 * Builds only the empty root canvas; all child views come later from attachMachine through
	 * initViews. CENTER gravity centres the canvas when this view is larger, which matches the
	 * offsets computeOffsets hands to the popups.
	 */
	public GameActivity(Context context) {
		super(context);
		this.context = context;
		setGravity(Gravity.CENTER);
		rootLayout = new AbsoluteLayout(context);
		AbsoluteLayout.LayoutParams rootLP = new AbsoluteLayout.LayoutParams(
			Constants.screenWidth, Constants.screenHeight, 0, 0);
		addView(rootLayout, rootLP);
	}
	
	/**
	 * Re-reads the size on every call because popups are placed at absolute window positions, not
	 * inside this layout. Example: a 720x1280 view with a 480x800 canvas gives offsets (120, 240).
	 * Called before layout, the width is 0 and the offsets come out negative.
	 */
	private void computeOffsets() {
		viewWidth = getWidth();
		viewHeight = getHeight();
		offsetX = (viewWidth - Constants.screenWidth) / 2;
		offsetY = (viewHeight - Constants.screenHeight) / 2;
	}
	
	/**
	 * Needs slotMachine to be set, because it writes slotMachine.model and reads packMode. It
	 * builds the main table, then the bet, options, result, help and bet-select popups, and only
	 * then starts slotView.
	 */
	private void initViews() {
		// Temporary background; setTileMode replaces it right after initViews returns.
		rootLayout.setBackgroundResource(DrawableIds.tileBackground1);

		DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
		int density = displayMetrics.densityDpi;
		// Rescales baseOffset by screen density. With baseOffset 20 and densityDpi 480 the result
		// is 20*240/480 = 10, and at 240 dpi it stays 20. Integer division truncates, and each
		// further run of initViews would divide again.
		baseOffset = (baseOffset * 240) / density;
		
		ImageButton vButton = new ImageButton(context);
		vButton.setOnClickListener(versionDialogListener);
		
		slotView = new SlotView(getContext());
		// The view is attached to this instance before slotMachine.model is assigned; the next
		// line needs slotView to be non-null.
		slotView.attachToGame(this);

		slotMachine.model = slotView;
		
		topBar = new ImageView(getContext());
		topBar.setBackgroundResource(DrawableIds.topBar);
		// 480x70 design units at y 5 along the top of the canvas. On KR devices without packMode
		// the promo image drawn later covers it.
		AbsoluteLayout.LayoutParams topBarLayout =
			new AbsoluteLayout.LayoutParams((int) (480 * scale), (int) (70 * scale), (int) (0 * scale), (int) (5 * scale));
		rootLayout.addView(topBar, topBarLayout);

		// One of three decoration panels on the row y 526, at x 38, 196 and 345. The digit
		// counters below are placed inside them at y 570.
		ImageView decorateGame = new ImageView(getContext());
		decorateGame.setBackgroundResource(DrawableIds.decorateGame);
		AbsoluteLayout.LayoutParams deLayout =
			new AbsoluteLayout.LayoutParams((int) (154 * scale), (int) (94 * scale),
			(int) (38 * scale), (int) (526 * scale));
		rootLayout.addView(decorateGame, deLayout);

		ImageView decorateBet = new ImageView(getContext());
		decorateBet.setBackgroundResource(DrawableIds.decorateBet);
		AbsoluteLayout.LayoutParams dbLayout =
			new AbsoluteLayout.LayoutParams((int) (154 * scale), (int) (94 * scale),
			(int) (196 * scale), (int) (526 * scale));
		rootLayout.addView(decorateBet, dbLayout);
		
		ImageView decorateWin = new ImageView(getContext());
		decorateWin.setBackgroundResource(DrawableIds.decorateWin);
		AbsoluteLayout.LayoutParams dwLayout =
			new AbsoluteLayout.LayoutParams((int) (96 * scale), (int) (94 * scale),
			(int) (345 * scale), (int) (526 * scale));
		rootLayout.addView(decorateWin, dwLayout);
		
		digits7 = new DigitView(getContext());
		// digitCount is set right after construction and before the view is added to the layout.
		digits7.digitCount = 7;
		AbsoluteLayout.LayoutParams digitParams7 =
			new AbsoluteLayout.LayoutParams((int) (140 * Constants.scale), (int) (30 * Constants.scale),
			(int) (45 * Constants.scale), (int) (570 * Constants.scale));
		rootLayout.addView(digits7, digitParams7);
		
		digits6 = new DigitView(getContext());
		digits6.digitCount = 6;
		AbsoluteLayout.LayoutParams digitParams6 =
			new AbsoluteLayout.LayoutParams((int) (120 * Constants.scale), (int) (30 * Constants.scale),
			(int) (213 * Constants.scale), (int) (570 * Constants.scale));
		rootLayout.addView(digits6, digitParams6);
		
		digits3 = new DigitView(getContext());
		digits3.digitCount = 3;
		AbsoluteLayout.LayoutParams digitParams3 =
			new AbsoluteLayout.LayoutParams((int) (60 * Constants.scale), (int) (30 * Constants.scale),
			(int) (363 * Constants.scale), (int) (570 * Constants.scale));
		rootLayout.addView(digits3, digitParams3);


		// The three round controls are 86 units wide, spaced 100 apart at x 160, 260 and 360.
		leftControl = new SimpleButton(getContext());
		leftControl.setSelectableBackgrounds(DrawableIds.leftButtonNormal, DrawableIds.leftButtonPressed, DrawableIds.leftButtonSelected);
		leftControl.setOnClickListener(autoModeToggleListener);
		AbsoluteLayout.LayoutParams lcParams =
			new AbsoluteLayout.LayoutParams((int) (86 * scale), (int) (86 * scale),
			(int) (160 * scale), (int) (696 * scale));
		rootLayout.addView(leftControl, lcParams);
		
		centerControl = new ClickButton(getContext());
		centerControl.setSelectableBackgrounds(DrawableIds.centerButtonNormal, DrawableIds.centerButtonPressed, DrawableIds.centerButtonNormal);
		centerControl.setOnClickListener(spinStopListener);
		AbsoluteLayout.LayoutParams centerParams =
			new AbsoluteLayout.LayoutParams((int) (86 * scale), (int) (86 * scale),
			(int) (260 * scale), (int) (696 * scale));
		rootLayout.addView(centerControl, centerParams);
		
		rightControl = new ClickButton(getContext());
		rightControl.setSelectableBackgrounds(DrawableIds.rightButtonNormal, DrawableIds.rightButtonPressed, DrawableIds.rightButtonNormal);
		rightControl.setOnClickListener(spinStartListener);
		AbsoluteLayout.LayoutParams rcParams =
			new AbsoluteLayout.LayoutParams((int) (86 * scale), (int) (86 * scale),
			(int) (360 * scale), (int) (696 * scale));
		rootLayout.addView(rightControl, rcParams);
		
		// The bet buttons sit on the row y 632 at x 95, 180, 265 and 350, an 85-unit step.
		betOneButton = new SimpleButton(getContext());
		betOneButton.setSelectableBackgrounds(DrawableIds.betOneNormal, DrawableIds.betOnePressed, DrawableIds.betOnePressed);
		betOneButton.setOnClickListener(betOneListener);
		AbsoluteLayout.LayoutParams b1Params =
			new AbsoluteLayout.LayoutParams((int) (104 * scale), (int) (54 * scale),
			(int) (95 * scale), (int) (632 * scale));
		rootLayout.addView(betOneButton, b1Params);
		
		betTwoButton = new SimpleButton(getContext());
		betTwoButton.setSelectableBackgrounds(DrawableIds.betTwoNormal, DrawableIds.betTwoPressed, DrawableIds.betTwoPressed);
		betTwoButton.setOnClickListener(betTwoListener);
		AbsoluteLayout.LayoutParams b2Params =
			new AbsoluteLayout.LayoutParams((int) (104 * scale), (int) (54 * scale),
			(int) (180 * scale), (int) (632 * scale));
		rootLayout.addView(betTwoButton, b2Params);
		
		betThreeButton = new SimpleButton(getContext());
		betThreeButton.setSelectableBackgrounds(DrawableIds.betThreeNormal, DrawableIds.betThreePressed, DrawableIds.betThreePressed);
		betThreeButton.setOnClickListener(betThreeListener);
		AbsoluteLayout.LayoutParams b3Params =
			new AbsoluteLayout.LayoutParams((int) (104 * scale), (int) (54 * scale),
			(int) (265 * scale), (int) (632 * scale));
		rootLayout.addView(betThreeButton, b3Params);
		
		betFiveButton = new SimpleButton(getContext());
		betFiveButton.setSelectableBackgrounds(DrawableIds.betFiveNormal, DrawableIds.betFivePressed, DrawableIds.betFivePressed);
		betFiveButton.setOnClickListener(betFiveListener);
		AbsoluteLayout.LayoutParams b5Params =
			new AbsoluteLayout.LayoutParams((int) (104 * scale), (int) (54 * scale),
			(int) (350 * scale), (int) (632 * scale));
		rootLayout.addView(betFiveButton, b5Params);
		
		// the three auto play buttons start hidden
		autoPlayButton1 = new SimpleButton(getContext());
		// Normal and pressed use the same image, so a press shows no change.
		autoPlayButton1.setSelectableBackgrounds(DrawableIds.autoPlayNormal, DrawableIds.autoPlayNormal, DrawableIds.autoPlaySelected);
		autoPlayButton1.setOnClickListener(toggleOptionOneListener);
		AbsoluteLayout.LayoutParams ap1Params =
			new AbsoluteLayout.LayoutParams((int) (120 * scale), (int) (48 * scale),
			(int) (49 * scale), (int) (508 * scale));
		rootLayout.addView(autoPlayButton1, ap1Params);

		// INVISIBLE keeps the button's place in the layout but hides it and stops it taking
		// touches. Nothing in this file makes these buttons visible again.
		autoPlayButton1.setVisibility(View.INVISIBLE);
		
		autoPlayButton2 = new SimpleButton(getContext());
		autoPlayButton2.setSelectableBackgrounds(DrawableIds.autoPlayNormal, DrawableIds.autoPlayNormal, DrawableIds.autoPlaySelected);
		autoPlayButton2.setOnClickListener(toggleOptionTwoListener);
		AbsoluteLayout.LayoutParams ap2Params =
			new AbsoluteLayout.LayoutParams((int) (120 * scale), (int) (48 * scale),
			(int) (180 * scale), (int) (508 * scale));
		rootLayout.addView(autoPlayButton2, ap2Params);

		autoPlayButton2.setVisibility(View.INVISIBLE);
		
		autoPlayButton3 = new SimpleButton(getContext());
		autoPlayButton3.setSelectableBackgrounds(DrawableIds.autoPlayNormal, DrawableIds.autoPlayNormal, DrawableIds.autoPlaySelected);
		autoPlayButton3.setOnClickListener(toggleOptionThreeListener);
		AbsoluteLayout.LayoutParams ap3Params =
			new AbsoluteLayout.LayoutParams((int) (120 * scale), (int) (48 * scale),
			(int) (312 * scale), (int) (508 * scale));
		rootLayout.addView(autoPlayButton3, ap3Params);

		autoPlayButton3.setVisibility(View.INVISIBLE);
		
		reelLocks = new ReelLocks();
		// Points the locks at the same SlotView that slotMachine.model refers to.
		reelLocks.owner = slotView;
	
		// A nested AbsoluteLayout, so the icon and cell coordinates below are relative to the
		// panel's top-left corner.
		group1Layout = new AbsoluteLayout(getContext());
		AbsoluteLayout.LayoutParams group1Params =
			new AbsoluteLayout.LayoutParams((int) (104 * scale), (int) (50 * scale),
			(int) (57 * scale), (int) (508 * scale));
		rootLayout.addView(group1Layout, group1Params);
		
		ImageView group1Bg = new ImageView(getContext());
		group1Bg.setBackgroundResource(DrawableIds.group1Background);
		// The background fills the whole 104x50 panel from (0, 0).
		group1Layout.addView(group1Bg, new AbsoluteLayout.LayoutParams((int) (104 * scale), (int) (50 * scale), 0, 0));
	
		// icon, 40x40 on 104x50
		group1Icon = new ImageView(getContext());
		group1Layout.addView(group1Icon, new AbsoluteLayout.LayoutParams((int) (40 * scale), (int) (40 * scale), (int) (7 * scale), (int) (5 * scale)));
	
		// 3x3 cells
		group1Cell1 = new ImageView(getContext());
		// Columns sit at 58, 73 and 88 and rows at 5, 20 and 35. The last cell ends at (98, 45),
		// inside the 104x50 panel.
		group1Layout.addView(group1Cell1, new AbsoluteLayout.LayoutParams((int) (10 * scale), (int) (10 * scale), (int) (58 * scale), (int) (5 * scale)));

		group1Cell2 = new ImageView(getContext());
		group1Layout.addView(group1Cell2, new AbsoluteLayout.LayoutParams((int) (10 * scale), (int) (10 * scale), (int) (73 * scale), (int) (5 * scale)));
				
		group1Cell3 = new ImageView(getContext());
		group1Layout.addView(group1Cell3, new AbsoluteLayout.LayoutParams((int) (10 * scale), (int) (10 * scale), (int) (88 * scale), (int) (5 * scale)));
				
		group1Cell4 = new ImageView(getContext());
		group1Layout.addView(group1Cell4, new AbsoluteLayout.LayoutParams((int) (10 * scale), (int) (10 * scale), (int) (58 * scale), (int) (20 * scale)));
				
		group1Cell5 = new ImageView(getContext());
		group1Layout.addView(group1Cell5, new AbsoluteLayout.LayoutParams((int) (10 * scale), (int) (10 * scale), (int) (73 * scale), (int) (20 * scale)));
				
		group1Cell6 = new ImageView(getContext());
		group1Layout.addView(group1Cell6, new AbsoluteLayout.LayoutParams((int) (10 * scale), (int) (10 * scale), (int) (88 * scale), (int) (20 * scale)));
				
		group1Cell7 = new ImageView(getContext());
		group1Layout.addView(group1Cell7, new AbsoluteLayout.LayoutParams((int) (10 * scale), (int) (10 * scale), (int) (58 * scale), (int) (35 * scale)));
				
		group1Cell8 = new ImageView(getContext());
		group1Layout.addView(group1Cell8, new AbsoluteLayout.LayoutParams((int) (10 * scale), (int) (10 * scale), (int) (73 * scale), (int) (35 * scale)));
				
		group1Cell9 = new ImageView(getContext());
		group1Layout.addView(group1Cell9, new AbsoluteLayout.LayoutParams((int) (10 * scale), (int) (10 * scale), (int) (88 * scale), (int) (35 * scale)));
		
		// Same structure as group1Layout, moved to x 189, with its own background image.
		group2Layout = new AbsoluteLayout(getContext());
		AbsoluteLayout.LayoutParams group2Params =
			new AbsoluteLayout.LayoutParams((int) (104 * scale), (int) (50 * scale),
			(int) (189 * scale), (int) (508 * scale));
		rootLayout.addView(group2Layout, group2Params);
		
		ImageView group2Bg = new ImageView(getContext());
		group2Bg.setBackgroundResource(DrawableIds.group2Background);
		group2Layout.addView(group2Bg, new AbsoluteLayout.LayoutParams((int) (104 * scale), (int) (50 * scale), 0, 0));
	
		// icon, 40x40 on 104x50
		group2Icon = new ImageView(getContext());
		group2Layout.addView(group2Icon, new AbsoluteLayout.LayoutParams((int) (40 * scale), (int) (40 * scale), (int) (7 * scale), (int) (5 * scale)));
				
		// 3x3 cells
		group2Cell1 = new ImageView(getContext());
		group2Layout.addView(group2Cell1, new AbsoluteLayout.LayoutParams((int) (10 * scale), (int) (10 * scale), (int) (58 * scale), (int) (5 * scale)));

		group2Cell2 = new ImageView(getContext());
		group2Layout.addView(group2Cell2, new AbsoluteLayout.LayoutParams((int) (10 * scale), (int) (10 * scale), (int) (73 * scale), (int) (5 * scale)));
				
		group2Cell3 = new ImageView(getContext());
		group2Layout.addView(group2Cell3, new AbsoluteLayout.LayoutParams((int) (10 * scale), (int) (10 * scale), (int) (88 * scale), (int) (5 * scale)));
				
		group2Cell4 = new ImageView(getContext());
		group2Layout.addView(group2Cell4, new AbsoluteLayout.LayoutParams((int) (10 * scale), (int) (10 * scale), (int) (58 * scale), (int) (20 * scale)));
				
		group2Cell5 = new ImageView(getContext());
		group2Layout.addView(group2Cell5, new AbsoluteLayout.LayoutParams((int) (10 * scale), (int) (10 * scale), (int) (73 * scale), (int) (20 * scale)));
				
		group2Cell6 = new ImageView(getContext());
		group2Layout.addView(group2Cell6, new AbsoluteLayout.LayoutParams((int) (10 * scale), (int) (10 * scale), (int) (88 * scale), (int) (20 * scale)));
				
		group2Cell7 = new ImageView(getContext());
		group2Layout.addView(group2Cell7, new AbsoluteLayout.LayoutParams((int) (10 * scale), (int) (10 * scale), (int) (58 * scale), (int) (35 * scale)));
				
		group2Cell8 = new ImageView(getContext());
		group2Layout.addView(group2Cell8, new AbsoluteLayout.LayoutParams((int) (10 * scale), (int) (10 * scale), (int) (73 * scale), (int) (35 * scale)));
				
		group2Cell9 = new ImageView(getContext());
		group2Layout.addView(group2Cell9, new AbsoluteLayout.LayoutParams((int) (10 * scale), (int) (10 * scale), (int) (88 * scale), (int) (35 * scale)));
				
		// Same structure again at x 321, the third panel on the row.
		group3Layout = new AbsoluteLayout(getContext());
		AbsoluteLayout.LayoutParams group3Params =
			new AbsoluteLayout.LayoutParams((int) (104 * scale), (int) (50 * scale),
			(int) (321 * scale), (int) (508 * scale));
		rootLayout.addView(group3Layout, group3Params);
		
		ImageView group3Bg = new ImageView(getContext());
		group3Bg.setBackgroundResource(DrawableIds.group3Background);
		group3Layout.addView(group3Bg, new AbsoluteLayout.LayoutParams((int) (104 * scale), (int) (50 * scale), 0, 0));
	
		// icon, 40x40 on 104x50
		group3Icon = new ImageView(getContext());
		group3Layout.addView(group3Icon, new AbsoluteLayout.LayoutParams((int) (40 * scale), (int) (40 * scale), (int) (7 * scale), (int) (5 * scale)));
				
		// 3x3 cells
		group3Cell1 = new ImageView(getContext());
		group3Layout.addView(group3Cell1, new AbsoluteLayout.LayoutParams((int) (10 * scale), (int) (10 * scale), (int) (58 * scale), (int) (5 * scale)));

		group3Cell2 = new ImageView(getContext());
		group3Layout.addView(group3Cell2, new AbsoluteLayout.LayoutParams((int) (10 * scale), (int) (10 * scale), (int) (73 * scale), (int) (5 * scale)));
				
		group3Cell3 = new ImageView(getContext());
		group3Layout.addView(group3Cell3, new AbsoluteLayout.LayoutParams((int) (10 * scale), (int) (10 * scale), (int) (88 * scale), (int) (5 * scale)));
				
		group3Cell4 = new ImageView(getContext());
		group3Layout.addView(group3Cell4, new AbsoluteLayout.LayoutParams((int) (10 * scale), (int) (10 * scale), (int) (58 * scale), (int) (20 * scale)));
				
		group3Cell5 = new ImageView(getContext());
		group3Layout.addView(group3Cell5, new AbsoluteLayout.LayoutParams((int) (10 * scale), (int) (10 * scale), (int) (73 * scale), (int) (20 * scale)));
				
		group3Cell6 = new ImageView(getContext());
		group3Layout.addView(group3Cell6, new AbsoluteLayout.LayoutParams((int) (10 * scale), (int) (10 * scale), (int) (88 * scale), (int) (20 * scale)));
				
		group3Cell7 = new ImageView(getContext());
		group3Layout.addView(group3Cell7, new AbsoluteLayout.LayoutParams((int) (10 * scale), (int) (10 * scale), (int) (58 * scale), (int) (35 * scale)));
				
		group3Cell8 = new ImageView(getContext());
		group3Layout.addView(group3Cell8, new AbsoluteLayout.LayoutParams((int) (10 * scale), (int) (10 * scale), (int) (73 * scale), (int) (35 * scale)));
				
		group3Cell9 = new ImageView(getContext());
		group3Layout.addView(group3Cell9, new AbsoluteLayout.LayoutParams((int) (10 * scale), (int) (10 * scale), (int) (88 * scale), (int) (35 * scale)));
	
		// Sized by betPopup, which is created at full canvas size further down.
		betLayout = new AbsoluteLayout(getContext());
		betLayout.setBackgroundResource(DrawableIds.betPopupBackground);
		
		frameImage = new ImageView(getContext());
		frameImage.setBackgroundResource(DrawableIds.frameImage);
		betLayout.addView(frameImage, new AbsoluteLayout.LayoutParams((int) (110 * scale), (int) (110 * scale), (int) (185 * scale), (int) (231 * scale)));
		
		frameBottom = new ImageView(getContext());
		betLayout.addView(frameBottom, new AbsoluteLayout.LayoutParams((int) (110 * scale), (int) (84 * scale), (int) (185 * scale), (int) (244 * scale)));
	
		betButtonA = new ImageButton(getContext());
		// Uses the OK button images but is wired to resetClickListener.
		betButtonA.setSelectableBackgrounds(DrawableIds.okButtonNormal, DrawableIds.okButtonPressed, DrawableIds.okButtonSelected);
		betButtonA.setOnClickListener(resetClickListener);
		AbsoluteLayout.LayoutParams pickOneLayout =
			new AbsoluteLayout.LayoutParams((int) (90 * scale), (int)(90 * scale), (int) (270 * scale), (int) (680 * scale));
		betLayout.addView(betButtonA, pickOneLayout);

		betButtonB = new ImageButton(getContext());
		betButtonB.setSelectableBackgrounds(DrawableIds.betButtonBNormal, DrawableIds.betButtonBPressed, DrawableIds.betButtonBSelected);
		betButtonB.setOnClickListener(nextRoundListener);
	
		// betButtonB and betButtonC share the row y 390, at x 86 and 255.
		AbsoluteLayout.LayoutParams reloadLayout =
			new AbsoluteLayout.LayoutParams((int) (140 * scale), (int)(80 * scale), (int) (86 * scale), (int) (390 * scale));
		betLayout.addView(betButtonB, reloadLayout);

		betButtonC = new ImageButton(getContext());
		betButtonC.setSelectableBackgrounds(DrawableIds.betButtonCNormal, DrawableIds.betButtonCPressed, DrawableIds.betButtonCSelected);
		betButtonC.setOnClickListener(nextRoundListener2);
		AbsoluteLayout.LayoutParams continueLayout =
			new AbsoluteLayout.LayoutParams((int) (140 * scale), (int)(80 * scale), (int) (255 * scale), (int) (390 * scale));
		betLayout.addView(betButtonC, continueLayout);
	
		// Full canvas size and not focusable, since the last constructor argument is false.
		// showBetPopup displays it and closeBetPopup dismisses it.
		betPopup = new PopupWindow(betLayout, Constants.screenWidth, Constants.screenHeight, false);
		betPopup.setAnimationStyle(android.R.style.Animation_Translucent);

		// Kept only in a local variable, so after initViews it can be reached only through its
		// click listener.
		ImageButton spinButton = new ImageButton(getContext());
		spinButton.setSelectableBackgrounds(DrawableIds.spinButtonNormal, DrawableIds.spinButtonPressed, DrawableIds.spinButtonNormal);
		AbsoluteLayout.LayoutParams spinLayout =
			new AbsoluteLayout.LayoutParams((int) (80 * scale), (int)(80 * scale), (int) (23 * scale), (int) (702 * scale));
	
		rootLayout.addView(spinButton, spinLayout);
		
		spinButton.setOnClickListener(spinButtonListener);
		
		optionsLayout = new AbsoluteLayout(getContext());
		optionsLayout.setBackgroundResource(DrawableIds.popupBackground);
		
		// The OK buttons in the options, result, help and bet-select popups all sit at (356, 130)
		// but each uses a different listener.
		ImageButton okOneButton = new ImageButton(getContext());
		okOneButton.setPressedBackgrounds(DrawableIds.okButtonNormal, DrawableIds.okButtonPressed);
		// This OK button runs closeDialogListener2, unlike the help popup's OK, which runs
		// closeDialogListener.
		okOneButton.setOnClickListener(closeDialogListener2);
		optionsLayout.addView(okOneButton, new AbsoluteLayout.LayoutParams(
			(int) (90 * scale), (int)(90 * scale), (int) (356 * scale), (int) (130 * scale)));
	
		soundToggle = new SimpleButton(getContext());
		soundToggle.setSelectableBackgrounds(DrawableIds.soundToggleNormal, DrawableIds.soundTogglePressed, DrawableIds.soundToggleSelected);
		soundToggle.setOnClickListener(soundToggleListener);
		optionsLayout.addView(soundToggle, new AbsoluteLayout.LayoutParams
			((int) (285 * scale), (int)(68 * scale), (int) (95 * scale), (int) (200 * scale)));
		
		vibrationToggle = new SimpleButton(getContext());
		vibrationToggle.setSelectableBackgrounds(DrawableIds.vibrationToggleNormal, DrawableIds.vibrationTogglePressed, DrawableIds.vibrationToggleSelected);
		vibrationToggle.setOnClickListener(vibrationToggleListener);
		optionsLayout.addView(vibrationToggle, new AbsoluteLayout.LayoutParams
			((int) (285 * scale), (int)(68 * scale), (int) (95 * scale), (int) (265 * scale)));
		
		// The options menu rows sit at y 200, 265, 330, 395 and 460, a 65-unit step, with the help
		// row at 525.
		ImageButton continueButton = new ImageButton(getContext());
		continueButton.setPressedBackgrounds(DrawableIds.continueButtonNormal, DrawableIds.continueButtonPressed);
		continueButton.setOnClickListener(continueDialogListener);
		optionsLayout.addView(continueButton, new AbsoluteLayout.LayoutParams
			((int) (285 * scale), (int)(68 * scale), (int) (95 * scale), (int) (330 * scale)));

		ImageButton webButton = new ImageButton(getContext());
		webButton.setPressedBackgrounds(DrawableIds.webButtonNormal, DrawableIds.webButtonPressed);
		webButton.setOnClickListener(webOpenListener);
		optionsLayout.addView(webButton, new AbsoluteLayout.LayoutParams
			((int) (285 * scale), (int)(68 * scale), (int) (95 * scale), (int) (395 * scale)));
	
		ImageButton quitButton = new ImageButton(getContext());
		quitButton.setPressedBackgrounds(DrawableIds.quitButtonNormal, DrawableIds.quitButtonPressed);
		// The quit button is wired to resultDismissListener.
		quitButton.setOnClickListener(resultDismissListener);
		optionsLayout.addView(quitButton, new AbsoluteLayout.LayoutParams
			((int) (285 * scale), (int)(68 * scale), (int) (95 * scale), (int) (460 * scale)));
		
		// the reset button is only offered in Korea
		if(getResources().getConfiguration().locale.getCountry().equals("KR")) {
			// Built only for the KR locale branch. It sits over the right part of the quit row, at
			// 270 to 370 on the row y 463.
			ImageButton resetButton = new ImageButton(context);
			resetButton.setPressedBackgrounds(DrawableIds.resetButtonNormal, DrawableIds.resetButtonPressed);
			resetButton.setOnClickListener(closeAndResetListener);
			optionsLayout.addView(resetButton, new AbsoluteLayout.LayoutParams
				((int) (100 * scale), (int)(70 * scale), (int) (270 * scale), (int) (463 * scale)));
		}
		
		ImageButton helpOnButton = new ImageButton(getContext());
		// setPressedBackgrounds takes two images, unlike the three-image setSelectableBackgrounds
		// used for the toggles.
		helpOnButton.setPressedBackgrounds(DrawableIds.helpButtonNormal, DrawableIds.helpButtonPressed);
		
		helpOnButton.setOnClickListener(showHelpListener);
		optionsLayout.addView(helpOnButton, new AbsoluteLayout.LayoutParams
			((int) (285 * scale), (int)(68 * scale), (int) (100 * scale), (int) (525 * scale)));

		
		// Same full-canvas, non-focusable setup as betPopup.
		optionsPopup = new PopupWindow(optionsLayout, Constants.screenWidth, Constants.screenHeight, false);
		optionsPopup.setAnimationStyle(android.R.style.Animation_Translucent);
		
		resultLayout = new AbsoluteLayout(context);
		resultLayout.setBackgroundResource(DrawableIds.popupBackground);
		
		ImageButton okResultButton = new ImageButton(context);
		okResultButton.setPressedBackgrounds(DrawableIds.okButtonNormal, DrawableIds.okButtonPressed);
		// The result popup's OK button runs dismissDialogListener.
		okResultButton.setOnClickListener(dismissDialogListener);
		resultLayout.addView(okResultButton, new AbsoluteLayout.LayoutParams
			((int) (90 * scale), (int)(90 * scale), (int) (356 * scale), (int) (130 * scale)));
	
		ImageView resultImage = new ImageView(context);
		
		// packMode is read only once here, so a later change does not swap the result image.
		if(slotMachine.packMode) {
			resultImage.setBackgroundResource(DrawableIds.resultImagePack);
		} else {
			resultImage.setBackgroundResource(DrawableIds.resultImageDefault);
		}
		
		resultLayout.addView(resultImage, new AbsoluteLayout.LayoutParams
			((int) (280 * scale), (int) (147 * scale),
			(int) (100 * scale), (int) (320 * scale)));
		
		// From here on resultPopup is non-null, so showResultPopup can be called.
		resultPopup = new PopupWindow(resultLayout, Constants.screenWidth, Constants.screenHeight, false);
		resultPopup.setAnimationStyle(android.R.style.Animation_Translucent);
	
		helpLayout = new AbsoluteLayout(getContext());
		helpLayout.setBackgroundResource(DrawableIds.popupBackground);

		// ok button
		ImageButton okButton = new ImageButton(getContext());
		okButton.setPressedBackgrounds(DrawableIds.okButtonNormal, DrawableIds.okButtonPressed);
		okButton.setOnClickListener(closeDialogListener);
		helpLayout.addView(okButton, new AbsoluteLayout.LayoutParams(
			(int) (90 * scale), (int)(90 * scale), (int) (356 * scale), (int) (130 * scale)));
	
		// A 270x410 window; if the help image is taller than that, the rest of it can be scrolled.
		ScrollView helpScroll = new ScrollView(getContext());
		
		helpLayout.addView(helpScroll, new AbsoluteLayout.LayoutParams(
			(int) (270 * scale), (int) (410 * scale),  (int) (100 * scale), (int) (195 * scale)));
		
		helpImage = new ImageView(getContext());
		// The bitmap is decoded once, at build time, and set as the image content rather than the
		// background.
		helpImage.setImageBitmap(BitmapLoader.loadBitmap(getResources(), DrawableIds.helpImage));
		
		// A ScrollView may hold only one direct child, so the help content is this single image.
		helpScroll.addView(helpImage);
		helpPopup = new PopupWindow(helpLayout, Constants.screenWidth, Constants.screenHeight, false);
		helpPopup.setAnimationStyle(android.R.style.Animation_Translucent);
	
		buttonsLayout = new AbsoluteLayout(getContext());
		buttonsLayout.setBackgroundResource(DrawableIds.popupBackground);

		// ok button
		ImageButton rOkButton = new ImageButton(getContext());
		rOkButton.setPressedBackgrounds(DrawableIds.okButtonNormal, DrawableIds.okButtonPressed);
		// The bet-select popup's OK button runs lossDialogListener.
		rOkButton.setOnClickListener(lossDialogListener);
		buttonsLayout.addView(rOkButton, new AbsoluteLayout.LayoutParams(
			(int) (90 * scale), (int)(90 * scale), (int) (356 * scale), (int) (130 * scale)));

		// The six bet-select buttons form two rows of three: x 100, 195 and 290 on rows y 260 and
		// 430. Each passes the same image for both states, so a press shows no change.
		ImageButton r1Button = new ImageButton(getContext());
		r1Button.setPressedBackgrounds(DrawableIds.betSelect1, DrawableIds.betSelect1);
		r1Button.setOnClickListener(betSelectListener1);
		buttonsLayout.addView(r1Button, new AbsoluteLayout.LayoutParams(
			(int) (90 * scale), (int)(106 * scale), (int) (100 * scale), (int) (260 * scale)));
	
		ImageButton r2Button = new ImageButton(getContext());
		r2Button.setPressedBackgrounds(DrawableIds.betSelect2, DrawableIds.betSelect2);
		r2Button.setOnClickListener(betSelectListener2);
		buttonsLayout.addView(r2Button, new AbsoluteLayout.LayoutParams(
			(int) (90 * scale), (int)(106 * scale), (int) (195 * scale), (int) (260 * scale)));
	
		ImageButton r3Button = new ImageButton(getContext());
		r3Button.setPressedBackgrounds(DrawableIds.betSelect3, DrawableIds.betSelect3);
		r3Button.setOnClickListener(betSelectListener3);
		buttonsLayout.addView(r3Button, new AbsoluteLayout.LayoutParams(
			(int) (90 * scale), (int)(106 * scale), (int) (290 * scale), (int) (260 * scale)));

		ImageButton r4Button = new ImageButton(getContext());
		r4Button.setPressedBackgrounds(DrawableIds.betSelect4, DrawableIds.betSelect4);
		r4Button.setOnClickListener(betSelectListener4);
		buttonsLayout.addView(r4Button, new AbsoluteLayout.LayoutParams(
			(int) (90 * scale), (int)(106 * scale), (int) (100 * scale), (int) (430 * scale)));
		
		ImageButton r5Button = new ImageButton(getContext());
		r5Button.setPressedBackgrounds(DrawableIds.betSelect5, DrawableIds.betSelect5);
		r5Button.setOnClickListener(betSelectListener5);
		buttonsLayout.addView(r5Button, new AbsoluteLayout.LayoutParams(
			(int) (90 * scale), (int)(106 * scale), (int) (195 * scale), (int) (430 * scale)));
		
		ImageButton r6Button = new ImageButton(getContext());
		r6Button.setPressedBackgrounds(DrawableIds.betSelect6, DrawableIds.betSelect6);
		r6Button.setOnClickListener(betSelectListener6);
		buttonsLayout.addView(r6Button, new AbsoluteLayout.LayoutParams(
			(int) (90 * scale), (int)(106 * scale), (int) (290 * scale), (int) (430 * scale)));
		
		// Shown only by showBets.
		buttonsPopup = new PopupWindow(buttonsLayout, Constants.screenWidth, Constants.screenHeight, false);
		buttonsPopup.setAnimationStyle(android.R.style.Animation_Translucent);
	
		// Called last in the view setup, after every popup exists.
		slotView.start();
		
		// The locale check is repeated, and a promo is additionally added only when packMode is
		// off.
		if(!slotMachine.packMode && getResources().getConfiguration().locale.getCountry().equals("KR")) {
			// 480x195 at the top-left of the canvas. It is added after the other views, so it is
			// drawn over topBar.
			promoImage = new ImageView(context);
			promoImage.setBackgroundResource(DrawableIds.promoImage);
			rootLayout.addView(promoImage, new AbsoluteLayout.LayoutParams(
				(int) (480 * scale), (int) (195 * scale), 0, 0));

			// hide after show delay
			clearBackgroundHandler.sendEmptyMessageDelayed(0, 3000);
		}
	}
	
	/**
	 * Although written after initViews, field initializers run when the object is built.
	 * clearBackgroundHandler therefore exists before initViews posts its delayed message to it.
	 */
	public ClearBackgroundHandler clearBackgroundHandler = new ClearBackgroundHandler(this);

	public HideReelHandler hideReelHandler = new HideReelHandler(this);
	
	public ResultHandler resultHandler = new ResultHandler(this);
    
	/**
	 * Starts false; showAd does nothing until it becomes true.
	 */
	public boolean adReady = false;
    
	/**
	 * adView, adPopup and adContainer are created in attachMachine and stay null before it.
	 */
	public AdView adView = null;
	
	public PopupWindow adPopup = null;
	
	public LinearLayout adContainer;
	
	/**
	 * Shows the banner popup only once the ad is flagged ready and both views exist. It is
	 * anchored on rootLayout at the same centring offsets as the other popups, so the 75-unit-tall
	 * banner lines up with the top edge of the canvas.
	 */
	public final void showAd() {
		if(adReady && adView != null && adPopup != null) {
			computeOffsets();
			adPopup.showAtLocation(rootLayout, Gravity.NO_GRAVITY, offsetX, offsetY);
			// update() re-applies the popup's current size and position after it has been shown.
			adPopup.update();
		}
	}
	
	/**
	 * Sets both the root background and the bitmap slotView draws, redraws the frame and saves the
	 * setting. Values 1 to 6 pick their tile. Any other value shows tile 1 while tileMode still
	 * records the value passed in, so for example 0 is saved as 0.
	 */
	public final void setTileMode(int tile) {
		
		if(tile == 1) {
			rootLayout.setBackgroundResource(DrawableIds.tileBackground1);
			// Each call decodes a fresh bitmap for slotView through BitmapLoader.
			slotView.background = BitmapLoader.loadBitmap(getResources(), DrawableIds.tileBackground1);
		} else if (tile == 2) {
			rootLayout.setBackgroundResource(DrawableIds.tileBackground2);
			slotView.background = BitmapLoader.loadBitmap(getResources(), DrawableIds.tileBackground2);
		} else if (tile == 3) {
			rootLayout.setBackgroundResource(DrawableIds.tileBackground3);
			slotView.background = BitmapLoader.loadBitmap(getResources(), DrawableIds.tileBackground3);
		} else if (tile == 4) {
			rootLayout.setBackgroundResource(DrawableIds.tileBackground4);
			slotView.background = BitmapLoader.loadBitmap(getResources(), DrawableIds.tileBackground4);
		} else if (tile == 5) {
			rootLayout.setBackgroundResource(DrawableIds.tileBackground5);
			slotView.background = BitmapLoader.loadBitmap(getResources(), DrawableIds.tileBackground5);
		} else if (tile == 6) {
			rootLayout.setBackgroundResource(DrawableIds.tileBackground6);
			slotView.background = BitmapLoader.loadBitmap(getResources(), DrawableIds.tileBackground6);
		} else {
			rootLayout.setBackgroundResource(DrawableIds.tileBackground1);
			slotView.background = BitmapLoader.loadBitmap(getResources(), DrawableIds.tileBackground1);
		}
		
		// Redraws after the background has changed, so the new tile appears without waiting for
		// the next frame.
		slotView.renderFrame();
		
		// Assigned before saveTileMode is called.
		tileMode = tile;
		
		slotMachine.saveTileMode();
	}
	 
	/**
	 * The order matters: load settings, create the sound and vibration services, build the views,
	 * apply the saved toggle, bet and tile states (which need those views), and finally start the
	 * banner ad.
	 */
	public final void attachMachine(ZSlotMachine machine) {
		slotMachine = machine;

		// Mode 0 is Context.MODE_PRIVATE.
		SharedPreferences prefs = slotMachine.getSharedPreferences(Constants.optionKey, 0);
		
		// Each key falls back to its default when absent: sound on, vibration on, tile 1, bet 1
		// and bank 100000.
		soundEnabled = prefs.getBoolean("SOUND", true);
		vibrationEnabled = prefs.getBoolean("VIBRATION", true);
		tileMode = prefs.getInt("TILE_MODE", 1);
		betMoney = prefs.getInt("BET_MONEY", 1);
		bankMoney = prefs.getInt("BANK_MONEY", 100000);
		
		// a bank value stored in option.txt overrides the preference
		String path = slotMachine.getFilesDir().getAbsolutePath() + "option.txt";

		// If the file cannot be opened, line stays "" and the parse below fails, keeping the
		// preference value.
		String line = "";

		BufferedReader reader = null;
		try {
			// Only the first line is read. Open and read errors are caught and ignored, and the
			// reader is closed in finally whenever it was opened.
			reader = new BufferedReader(new InputStreamReader(new FileInputStream(path), "UTF8"));
			line = reader.readLine();
		} catch (Exception e) {
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
				}
			}
		}
		
		try {
			// "2500" gives 2500, and "-5" is accepted as -5. A leading space, non-digits or a null
			// from an empty file throw NumberFormatException, which is caught, so bankMoney keeps
			// the preference value.
			bankMoney = Integer.parseInt(line);
		} catch (Exception e) {
			
		}
		
		// Replaces the static player shared by all instances.
		soundPlayer = new SoundPlayer(getContext());
		
		vibrator = (Vibrator) slotMachine.getSystemService(Context.VIBRATOR_SERVICE);

		// Must follow the assignment of slotMachine, because initViews reads slotMachine.packMode
		// and writes slotMachine.model.
		initViews();

		// Only valid after initViews, which creates the two toggles.
		soundToggle.setActive(soundEnabled);
		vibrationToggle.setActive(vibrationEnabled);
		
		// Maps the stored bet to its button, so exactly one of the four buttons is active.
		if(betMoney == 1) {
			betOneButton.setActive(true);
			betTwoButton.setActive(false);
			betThreeButton.setActive(false);
			betFiveButton.setActive(false);
		} else if (betMoney == 2) {
			betOneButton.setActive(false);
			betTwoButton.setActive(true);
			betThreeButton.setActive(false);
			betFiveButton.setActive(false);
		} else if (betMoney == 3) {
			betOneButton.setActive(false);
			betTwoButton.setActive(false);
			betThreeButton.setActive(true);
			betFiveButton.setActive(false);
		} else if (betMoney == 5) {
			betOneButton.setActive(false);
			betTwoButton.setActive(false);
			betThreeButton.setActive(false);
			betFiveButton.setActive(true);
		} else {
			// A stored bet of, say, 4 becomes 1 in memory only. persistBet is not called here.
			betMoney = 1;
			betOneButton.setActive(true);
			betTwoButton.setActive(false);
			betThreeButton.setActive(false);
			betFiveButton.setActive(false);
		}
		
		// Besides applying the background, this calls saveTileMode, so every attach writes the
		// tile mode back.
		setTileMode(tileMode);
		
		displayMetrics = getResources().getDisplayMetrics();

		// init banner ad
		adContainer = new LinearLayout(getContext());
		adContainer.setGravity(Gravity.CENTER);

		// The ad popup spans the canvas width and is 75 scaled units tall, not focusable.
		adPopup = new PopupWindow(adContainer, Constants.screenWidth, (int) (75 * Constants.scale), false);
		adPopup.setAnimationStyle(android.R.style.Animation_Translucent);

		// The AdView is built on the ZSlotMachine as its Context rather than on this view's
		// Context.
		adView = new AdView(slotMachine);
		adView.setAdSize(AdSize.BANNER);

		adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		
		// The listener is registered before loadAd, so callbacks for this request reach
		// adListener.
		adView.setAdListener(adListener);
		AdRequest adRequest = new AdRequest.Builder().build();
		// loadAd returns at once and the ad loads in the background; showAd stays a no-op until
		// adReady is true.
		adView.loadAd(adRequest);
		
		adContainer.addView(adView, new AbsoluteLayout.LayoutParams(AbsoluteLayout.LayoutParams.WRAP_CONTENT, AbsoluteLayout.LayoutParams.WRAP_CONTENT, 0, 0));
	}
	
	/**
	 * Needs attachMachine to have created adPopup. It dismisses only when the popup is showing.
	 */
	public final void hideAd() {
		if(adPopup.isShowing()) {
			adPopup.dismiss();
		}
	}
	
	/**
	 * Unlike showAd, this anchors on this view rather than rootLayout. Both use the same freshly
	 * computed offsets.
	 */
	public final void showResultPopup() {
		computeOffsets();
		resultPopup.showAtLocation(this, Gravity.NO_GRAVITY, offsetX, offsetY);
		resultPopup.update();
	}
	
	/**
	 * optionsShown is set before the popup appears, and nothing in this file sets it back to
	 * false.
	 */
	public final void showOptions() {
		optionsShown = true;
		computeOffsets();
		optionsPopup.showAtLocation(this, Gravity.NO_GRAVITY, offsetX, offsetY);
		optionsPopup.update();
	}
	
	/**
	 * show help popup
	 */
	public final void showHelp() {
		// Centred the same way as the other full-canvas popups.
		computeOffsets();
		helpPopup.showAtLocation(this, Gravity.NO_GRAVITY, offsetX, offsetY);
		helpPopup.update();
	}
	
	/**
	 * Displays buttonsPopup with its six bet-select buttons.
	 */
	public final void showBets() {
		computeOffsets();
		buttonsPopup.showAtLocation(this, Gravity.NO_GRAVITY, offsetX, offsetY);
		buttonsPopup.update();
	}
	
	/**
	 * Public flag, set to true only by showOptions in this file.
	 */
	public boolean optionsShown = false;
	
	/**
	 * Only forwards to the machine; how the bet is stored is up to ZSlotMachine.saveBetMoney.
	 */
	public final void persistBet() {
		slotMachine.saveBetMoney();
	}
	
	/**
	 * Only forwards to ZSlotMachine.saveBankMoney.
	 */
	public final void persistBank() {
		slotMachine.saveBankMoney();
	}
	
	/**
	 * Shows betPopup and queues messages for hideReelHandler, resultHandler and reelStartHandler,
	 * each with a 10 ms delay rather than running them inside this call.
	 */
	public final void showBetPopup() {
		computeOffsets();
		// Posted before the popup is shown; resultHandler and reelStartHandler are posted after,
		// each with the same 10 ms delay.
		hideReelHandler.sendEmptyMessageDelayed(0, 10);
		betPopup.showAtLocation(this, Gravity.NO_GRAVITY, offsetX, offsetY);
		betPopup.update();
		resultHandler.sendEmptyMessageDelayed(0, 10);
		reelStartHandler.sendEmptyMessageDelayed(0, 10);
	}
	
	/**
	 * Plays a sound when sound is enabled, makes group1Layout visible, clears
	 * slotView.bonusPending and then dismisses betPopup.
	 */
	public final void closeBetPopup() {
		
		if(soundEnabled) {
			// playSound is static, so it goes through the class rather than the soundPlayer field.
			SoundPlayer.playSound(SoundPlayer.SOUND_4);
		}
		
		group1Layout.setVisibility(View.VISIBLE);
		
		// Cleared before the popup is dismissed.
		slotView.bonusPending = false;
		betPopup.dismiss();
	}

	public boolean flag = false;
	
	/**
	 * Starts at 2; nothing in this file changes it.
	 */
	public int betMode = 2;
	
	/**
	 * A CountdownHandler stored under the name gestureHandler, built with this instance.
	 */
	public CountdownHandler gestureHandler = new CountdownHandler(this);
	
	/**
	 * Receives the delayed message that showBetPopup posts.
	 */
	public ReelStartHandler reelStartHandler = new ReelStartHandler(this);
	
	/**
	 * stopCounter and startCounter are public and start at zero; nothing in this file changes
	 * them.
	 */
	public int stopCounter = 0;
	public int startCounter = 0;

	public ReelStopHandler reelStopHandler = new ReelStopHandler(this);
	
	/**
	 * Its initial value is 20 scaled units; initViews then divides it by the density as shown
	 * there.
	 */
	public int baseOffset = (int) (20 * Constants.scale);
	
	/**
	 * Like the other handler fields, it is built with this instance during field initialization.
	 */
	public CycleStateHandler cycleStateHandler = new CycleStateHandler(this);
	
	/**
	 * Package-private counter starting at zero; flashCounter below is the same.
	 */
	int cycleCounter = 0;
	
	public WinFlashHandler winFlashHandler = new WinFlashHandler(this);

	int flashCounter = 0;
	
	public WinResetHandler winResetHandler = new WinResetHandler(this);
	
	/**
	 * The last handler field; every handler in this file exists before the constructor body runs.
	 */
	public DelayedStartHandler delayedStartHandler = new DelayedStartHandler(this);
}
