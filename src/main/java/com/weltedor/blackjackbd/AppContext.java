/*
 * Builds and hosts the game's fixed-size screen: one absolute layout holding the header, bet chips
 * and action buttons, plus popup panels for settings, info and rules and a popup for an ad banner.
 * The constructor only creates the empty root layout. attachGame must run next: it loads saved
 * options, creates the GameView table, builds every control and popup, applies the tile background
 * and starts the ad request. Clicks go to listener objects that each receive this instance; they
 * and the table share its public fields (bet, bank, toggles, popups). Each time a popup is shown,
 * its position is computed again from the current view size.
 */
package com.weltedor.blackjackbd;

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
import com.weltedor.widgets.BitmapScaler;
import com.weltedor.widgets.DigitView;
import com.weltedor.widgets.GameConstants;
import com.weltedor.widgets.StateButton;
import com.weltedor.widgets.ToggleButton;
import com.weltedor.widgets.TwoStateButton;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Locale;

/**
 * A LinearLayout whose only direct child is the fixed-size root layout; everything else is placed
 * inside that child in density-scaled design units.
 */
public final class AppContext extends LinearLayout
{
	/**
	 * Static, so every instance shares them; attachGame replaces both on each call, and they stay
	 * null until it first runs.
	 */
	public static SoundPlayer soundManager = null;
	public static Vibrator vibrator = null;
	
	/**
	 * Filled only by updateLayoutBounds from getWidth/getHeight, so both read 0 until that method
	 * runs after layout.
	 */
	public int viewWidth, viewHeight; // Root view size
	
	Context context;
	AbsoluteLayout layout; // Root layout

	public ImageView header;
	public LinearLayout adContainer;

	public TwoStateButton soundToggle;
	public TwoStateButton vibrationToggle;

	public AbsoluteLayout settingsLayout;
	public AbsoluteLayout rulesLayout;
	public AbsoluteLayout infoLayout;

	DisplayMetrics displayMetrics;
	Animation blinkAnimation;

	public ToggleButton actionButtonG, actionButtonH, actionButtonI, actionButtonJ;
	public ToggleButton chipButton;
	public ToggleButton bet1Button;
	public ToggleButton bet5Button;
	public ToggleButton bet10Button;
	public ToggleButton bet50Button;
	public ToggleButton bet100Button;
	
	public DigitView tile1;
	public DigitView tile2;
	public DigitView tile3;
	public DigitView tile4;
	public DigitView tile5;
	public DigitView tile6;
	
	/**
	 * Top-left corner of the centred root layout inside this view, recomputed by
	 * updateLayoutBounds before every popup is shown.
	 */
	int offsetX, offsetY;
	/**
	 * Read once when the object is built; each design coordinate below is multiplied by it and
	 * truncated, e.g. 160 * 1.5 gives 240 pixels.
	 */
	double density = GameConstants.scale;
	
	/**
	 * Created with this instance but attached to the AdView only inside attachGame.
	 */
	AdListener adListener = new AdLoadListener(this);

	// Logics
	public ZBlackjack game = null;
	public GameView table = null;

	/**
	 * These five values are defaults until attachGame overwrites them from saved preferences.
	 */
	public boolean soundOn = true;
	public boolean vibrationOn = false;
	public int tileMode = 0;
	public int betMoney = 100;
	public int bankMoney = 100000;

	boolean firstRun = true;

	/**
	 * Both handlers get this instance when the object is built, before any view that attachGame
	 * creates exists.
	 */
	public DelayedRefreshHandler stateListener = new DelayedRefreshHandler(this);
	public DelayedUpdateHandler resultListener = new DelayedUpdateHandler(this);

	/**
	 * showAdBanner shows the banner only once this is true and the ad view and popup have been
	 * built.
	 */
	public boolean adLoaded = false;
	public int adLoadCount = 0;
	public AdView adView = null;
	public PopupWindow adPopup = null;
	public PopupWindow settingsPopup = null;
	public PopupWindow rulesPopup = null;
	public PopupWindow infoPopup = null;
	/**
	 * showSettings sets this to true; nothing in this class resets it.
	 */
	public boolean settingsShown = false;

	public AppContext(Context context)
	{
		super(context);
		this.context = context;
		// Centring the single fixed-size child is what makes the half-spare-space offsets in
		// updateLayoutBounds match where the game area really sits.
		this.setGravity(Gravity.CENTER);

		layout = new AbsoluteLayout(context);

		// The sizes are raw screen constants, not scaled by density, and the popups use the same
		// constants so they cover the game area exactly.
		AbsoluteLayout.LayoutParams p = new AbsoluteLayout.LayoutParams(GameConstants.screenWidth, GameConstants.screenHeight, 0, 0);
		this.addView(layout, p);
	}

	private void updateLayoutBounds()
	{
		WindowManager wm = ((WindowManager) this.getContext().getSystemService(Context.WINDOW_SERVICE));
		wm.getDefaultDisplay();
		// Before the first layout pass both sizes are 0, and the offsets then become minus half
		// the screen size, so callers rely on the view having been laid out.
		viewWidth = this.getWidth();
		viewHeight = this.getHeight();

		// Example: view 1280 wide and screenWidth 800 give offsetX (1280 - 800) / 2 = 240; if the
		// view is narrower than the screen constant, the offset is negative.
		offsetX = (viewWidth - GameConstants.screenWidth) / 2;
		offsetY = (viewHeight - GameConstants.screenHeight) / 2;
	}


	// Ad
	public final void showAdBanner()
	{
		// adView and adPopup are null until attachGame runs, so calling this earlier does nothing.
		if (adLoaded && this.adView != null && this.adPopup != null)
		{
			// The header image is hidden while the banner popup sits over the top of the game
			// area.
			header.setVisibility(View.INVISIBLE);
			updateLayoutBounds();
			// Placed 160 design units in from the game area's left edge and at its top; at density
			// 1.5 with offsetX 240, x is 240 + 240 = 480.
			adPopup.showAtLocation(layout, Gravity.NO_GRAVITY, offsetX + (int)(160 * density), offsetY);
			adPopup.update();
		}
	}

	public final void hideAdBanner()
	{
		// Needs attachGame to have created adPopup; the header hidden by showAdBanner is not made
		// visible again here.
		if (adPopup.isShowing())
			adPopup.dismiss();
	}

	public final void setTileMode(int mode)
	{
		// Modes 1 to 4 pick the matching tile bitmap; any other value, such as 0 or 7, falls back
		// to the first tile, yet tileMode still records the value passed in.
		if (mode == 1)
			table.background = BitmapScaler.loadScaledBitmap(table.getResources(), Drawables.tile1);
		else if (mode == 2)
			table.background = BitmapScaler.loadScaledBitmap(table.getResources(), Drawables.tile2);
		else if (mode == 3)
			table.background = BitmapScaler.loadScaledBitmap(table.getResources(), Drawables.tile3);
		else if (mode == 4)
			table.background = BitmapScaler.loadScaledBitmap(table.getResources(), Drawables.tile4);
		else
			table.background = BitmapScaler.loadScaledBitmap(table.getResources(), Drawables.tile1);

		// Redraws the table so the new background appears at once.
		table.drawFrame();

		// The field is updated before saveTileMode is called on the game.
		this.tileMode = mode;

		this.game.saveTileMode();
	}

	public final void attachGame(ZBlackjack game)
	{
		// Must be set first, because the preference read, the files directory, the vibrator
		// service and the AdView below all go through this object.
		this.game = game;
		soundManager = new SoundPlayer(this.getContext());

		vibrator  = (Vibrator)game.getSystemService(Context.VIBRATOR_SERVICE);

		displayMetrics = getResources().getDisplayMetrics();

		// Mode 0 is Context.MODE_PRIVATE; a missing key yields the default given in each call
		// below.
		SharedPreferences option = this.game.getSharedPreferences(GameConstants.optionPackageName, 0);
		soundOn = option.getBoolean("SOUND", true);
		vibrationOn = option.getBoolean("VIBRATION", true);
		tileMode = option.getInt("TILE_MODE", 1);
		betMoney = option.getInt("BET_MONEY", 100);
		// The bank amount from preferences is only a fallback; a valid value in the text file read
		// below replaces it.
		bankMoney = option.getInt("BANK_MOMEY", 100000);

		// bankMoney
		String optionPath = new StringBuilder(this.game.getFilesDir().getAbsolutePath()).append("option.txt").toString(); //$NON-NLS-1$
		// If reading fails, the parse below throws, its exception is ignored, and bankMoney keeps
		// the preferences value.
		String bankMoneyStr = ""; //$NON-NLS-1$
		BufferedReader fileReader = null;
		try 
		{
			fileReader = new BufferedReader(new InputStreamReader(new FileInputStream(optionPath), "UTF8")); //$NON-NLS-1$
			// Only the first line is read; at end of file readLine returns null, and parseInt then
			// throws NumberFormatException, which is caught.
			bankMoneyStr = fileReader.readLine();
			// The result is thrown away; a bad line only ends the try block early, so the second
			// parse below fails the same way.
			Integer.parseInt(bankMoneyStr); // just to check string is integer type.
		} catch (IOException | NumberFormatException e1) {}
		finally
		{
			// Runs whether opening, reading or parsing failed; an error while closing is ignored.
			if (fileReader != null)
			{
				try { fileReader.close(); } catch (IOException e2) {}
			}
		}

		try { 
			// A first line that parses as an int, e.g. "250000", becomes the bank amount and
			// overrides the preference.
			this.bankMoney = Integer.parseInt(bankMoneyStr); 
		} catch(Exception e) {}

		// Table
		table = new GameView(this.getContext());
		// The table gets this instance before any button exists; its initialize call comes later,
		// after all controls are built.
		table.attach(this);

		// The activity's field named game is given the table view.
		this.game.game = this.table;

		header = new ImageView(this.getContext());
		header.setBackgroundResource(Drawables.header);
		// 800 by 70 design units at the top-left; at density 1.5 that is 1200 by 105 pixels.
		layout.addView(header, new AbsoluteLayout.LayoutParams((int)(800 * density), (int)(70 * density), (int)(0 * density), (int)(0 * density)));

		//init
		Context context = this.getContext();
		this.getResources();
		
		// The six digit views are created and set to 0 here but are not added to any layout in
		// this method.
		tile1 = new DigitView(context);
		tile1.digitCount = 2;
		tile1.setValue(0);
		
		tile2 = new DigitView(context);
		tile2.digitCount = 2;
		tile2.setValue(0);

		tile3 = new DigitView(context);
		tile3.digitCount = 3;
		tile3.setValue(0);
		

		tile4 = new DigitView(context);
		tile4.digitCount = 2;
		tile4.setValue(0);

		tile5 = new DigitView(context);
		tile5.digitCount = 3;
		tile5.setValue(0);

		tile6 = new DigitView(context);
		tile6.digitCount = 6;
		tile6.setValue(0);

		bet100Button = new ToggleButton(context);
		bet100Button.setBackgrounds(Drawables.bet100Normal, Drawables.bet100Pressed);
		bet100Button.setOnClickListener(bet100Listener);
		// The bet chips form one column at x 45, each 58 units tall, with y values 10, 68, 126,
		// 184 and 242 set 58 apart so they touch.
		layout.addView(bet100Button, new AbsoluteLayout.LayoutParams((int)(62 * density), (int)(58 * density), (int)(45 * density), (int)(10 * density)));

		bet50Button = new ToggleButton(context);
		bet50Button.setBackgrounds(Drawables.bet50Normal, Drawables.bet50Pressed);
		bet50Button.setOnClickListener(bet50Listener);
		layout.addView(bet50Button, new AbsoluteLayout.LayoutParams((int)(62 * density), (int)(58 * density), (int)(45 * density), (int)(68 * density)));

		bet10Button = new ToggleButton(context);
		bet10Button.setBackgrounds(Drawables.bet10Normal, Drawables.bet10Pressed);
		bet10Button.setOnClickListener(bet10Listener);
		layout.addView(bet10Button, new AbsoluteLayout.LayoutParams((int)(62 * density), (int)(58 * density), (int)(45 * density), (int)(126 * density)));

		bet5Button = new ToggleButton(context);
		bet5Button.setBackgrounds(Drawables.bet5Normal, Drawables.bet5Pressed);
		bet5Button.setOnClickListener(bet5Listener);
		layout.addView(bet5Button, new AbsoluteLayout.LayoutParams((int)(62 * density), (int)(58 * density), (int)(45 * density), (int)(184 * density)));

		bet1Button = new ToggleButton(context);
		bet1Button.setBackgrounds(Drawables.bet1Normal, Drawables.bet1Pressed);
		bet1Button.setOnClickListener(bet1Listener);
		layout.addView(bet1Button, new AbsoluteLayout.LayoutParams((int)(62 * density), (int)(58 * density), (int)(45 * density), (int)(242 * density)));

		//
		actionButtonG = new ToggleButton(context);
		// The action buttons share the row at y 374 and are each 95 by 107 units; their three
		// backgrounds include a disabled image, unlike the two-image bet chips.
		actionButtonG.setBackgrounds(Drawables.actionGNormal, Drawables.actionGPressed, Drawables.actionGDisabled);
		layout.addView(actionButtonG, new AbsoluteLayout.LayoutParams((int)(95 * density), (int)(107 * density), (int)(112 * density), (int)(374 * density)));			
		actionButtonG.setOn(false);
		actionButtonG.setOnClickListener(chipGListener);

		//
		actionButtonH = new ToggleButton(context);
		actionButtonH.setBackgrounds(Drawables.actionHNormal, Drawables.actionHPressed, Drawables.actionHDisabled);
		layout.addView(actionButtonH, new AbsoluteLayout.LayoutParams((int)(95 * density), (int)(107 * density), (int)(213 * density), (int)(374 * density)));			
		actionButtonH.setOn(false);
		actionButtonH.setOnClickListener(chipHListener);

		//
		actionButtonI = new ToggleButton(context);
		actionButtonI.setBackgrounds(Drawables.actionINormal, Drawables.actionIPressed, Drawables.actionIDisabled);
		layout.addView(actionButtonI, new AbsoluteLayout.LayoutParams((int)(95 * density), (int)(107 * density), (int)(494 * density), (int)(374 * density)));			
		actionButtonI.setOn(false);
		actionButtonI.setOnClickListener(chipIListener);

		//
		actionButtonJ = new ToggleButton(context);
		actionButtonJ.setBackgrounds(Drawables.actionJNormal, Drawables.actionJPressed, Drawables.actionJDisabled);
		layout.addView(actionButtonJ, new AbsoluteLayout.LayoutParams((int)(95 * density), (int)(107 * density), (int)(594 * density), (int)(374 * density)));			
		actionButtonJ.setOn(false);
		actionButtonJ.setOnClickListener(chipJListener);

		// init Chip button
		chipButton = new ToggleButton(context);
		chipButton.setBackgrounds(Drawables.chipNormal, Drawables.chipPressed, Drawables.chipDisabled);
		layout.addView(chipButton, new AbsoluteLayout.LayoutParams((int)(95 * density), (int)(107 * density), (int)(694 * density), (int)(374 * density)));			
		chipButton.setOn(true);
		// The chip button is the only button in this row that starts with setOn(true); the four
		// action buttons start with setOn(false).
		chipButton.setOnClickListener(chipStartListener);

		// Kept only as a local, at x 10 on the same row; it can be reached later only through its
		// click listener.
		StateButton slideButtonLeft = new StateButton(context);
		slideButtonLeft.setBackgrounds(Drawables.slideLeftNormal, Drawables.slideLeftPressed, Drawables.slideLeftNormal);
		layout.addView(slideButtonLeft, new AbsoluteLayout.LayoutParams((int)(95 * density), (int)(107 * density), (int)(10 * density), (int)(374 * density)));	
		slideButtonLeft.setOnClickListener(leftChipListener);


		// Setting button panel
		{
			// The settings panel lays its 370-by-70 buttons in a column at y 85, 150, 215, 280 and
			// 345, 65 units apart, with the close button at the top right.
			settingsLayout = new AbsoluteLayout(context);
			settingsLayout.setBackgroundResource(Drawables.popupBackground);

			// Close button for settings
			StateButton closeBtn = new StateButton(context);
			closeBtn.setBackgrounds(Drawables.closeNormal, Drawables.closePressed);
			closeBtn.setOnClickListener(settingsCloseListener );
			settingsLayout.addView(closeBtn, new AbsoluteLayout.LayoutParams((int)(72 * density), (int)(72 * density), (int)(614 * density), (int)(32 * density)));

			// Sound toggle button
			soundToggle = new TwoStateButton(context);
			soundToggle.setBackgrounds(Drawables.soundNormal, Drawables.soundPressed, Drawables.soundOff);
			soundToggle.setOnClickListener(soundToggleListener);
			settingsLayout.addView(soundToggle, new AbsoluteLayout.LayoutParams((int)(370 * density), (int)(70 * density), (int)(200 * density), (int)(85 * density)));

			// Vibration toggle button
			vibrationToggle = new TwoStateButton(context);
			vibrationToggle.setBackgrounds(Drawables.vibrationNormal, Drawables.vibrationPressed, Drawables.vibrationOff);
			vibrationToggle.setOnClickListener(vibrationToggleListener);
			settingsLayout.addView(vibrationToggle, new AbsoluteLayout.LayoutParams((int)(370 * density), (int)(70 * density), (int)(200 * density), (int)(150 * density)));

			// Show info button
			StateButton showUnlockInfoButton = new StateButton(context);
			showUnlockInfoButton.setBackgrounds(Drawables.infoNormal, Drawables.infoPressed);
			showUnlockInfoButton.setOnClickListener(showInfoListener);
			settingsLayout.addView(showUnlockInfoButton, new AbsoluteLayout.LayoutParams((int)(370 * density), (int)(70 * density), (int)(198 * density), (int)(215 * density)));

			// Show rules button
			StateButton rulesButton = new StateButton(context);
			rulesButton.setBackgrounds(Drawables.rulesNormal, Drawables.rulesPressed);
			rulesButton.setOnClickListener(showRulesListener);
			settingsLayout.addView(rulesButton, new AbsoluteLayout.LayoutParams((int)(370 * density), (int)(70 * density), (int)(198 * density), (int)(280 * density)));
			
			// Quit button
			StateButton quitButton = new StateButton(context );
			quitButton.setBackgrounds(Drawables.quitNormal, Drawables.quitPressed);
			quitButton.setOnClickListener(quitListener);
			settingsLayout.addView(quitButton, new AbsoluteLayout.LayoutParams((int)(370 * density), (int)(70 * density), (int)(200 * density), (int)(345 * density)));
			
			// Extra button only for Korean devices
			Locale clientLocale = getResources().getConfiguration().locale;
			// Compares only the country code of the configured locale; when it matches, the button
			// is placed to the right of the quit row, at x 424.
			if (clientLocale.getCountry().equals("KR")) {
			StateButton korBtn = new StateButton(context );
			korBtn.setBackgrounds(Drawables.koreanNormal, Drawables.koreanPressed);
			korBtn.setOnClickListener(koreanListener);
			settingsLayout.addView(korBtn, new AbsoluteLayout.LayoutParams((int)(140 * density), (int)(70 * density), (int)(424 * density), (int)(346 * density)));
			}
			
			// Sized to the raw screen constants like the root layout; the false argument creates
			// the popup without focus.
			settingsPopup = new PopupWindow(settingsLayout, GameConstants.screenWidth, GameConstants.screenHeight, false);
			settingsPopup.setAnimationStyle(android.R.style.Animation_Translucent);
		}


		// Info panel
		{
			// The info panel uses the same background and close-button position as the settings
			// panel.
			infoLayout = new AbsoluteLayout(context);
			infoLayout.setBackgroundResource(Drawables.popupBackground);

			// Close button for info
			StateButton closeBtn2 = new StateButton(context);
			closeBtn2.setBackgrounds(Drawables.closeNormal, Drawables.closePressed);
			closeBtn2.setOnClickListener(infoCloseListener);
			infoLayout.addView(closeBtn2, new AbsoluteLayout.LayoutParams((int)(72 * density), (int)(72 * density), (int)(614 * density), (int)(32 * density)));

			ImageView shareapp = new ImageView(context);
			// The info image is set only when finishOnExit is true; otherwise the view is added
			// without a background.
			if (this.game.finishOnExit)
				shareapp.setBackgroundResource(Drawables.infoImage);
			infoLayout.addView(shareapp, new AbsoluteLayout.LayoutParams((int)(280 * density), (int)(147 * density), (int)(260 * density), (int)(180 * density)));

			infoPopup = new PopupWindow(infoLayout, GameConstants.screenWidth, GameConstants.screenHeight, false);
			infoPopup.setAnimationStyle(android.R.style.Animation_Translucent);
		}

		// Rules panel
		{
			rulesLayout = new AbsoluteLayout(context);
			rulesLayout.setBackgroundResource(Drawables.popupBackground);
			// Close button for rules
			StateButton closeBtn3 = new StateButton(context);
			closeBtn3.setBackgrounds(Drawables.closeNormal, Drawables.closePressed);
			closeBtn3.setOnClickListener(rulesCloseListener);
			rulesLayout.addView(closeBtn3, new AbsoluteLayout.LayoutParams((int)(72 * density), (int)(72 * density), (int)(614 * density), (int)(32 * density)));

			// Each rule page uses the same image for normal and pressed, so pressing it shows no
			// visual change; the four form a two-by-two grid.
			StateButton rulePage1 = new StateButton(context);
			rulePage1.setBackgrounds(Drawables.rulePage1, Drawables.rulePage1);
			rulePage1.setOnClickListener(rulePageListener);
			rulesLayout.addView(rulePage1, new AbsoluteLayout.LayoutParams((int)(200 * density), (int)(120 * density), (int)(193 * density), (int)(125 * density)));

			StateButton rulePage2 = new StateButton(context);
			rulePage2.setBackgrounds(Drawables.rulePage2, Drawables.rulePage2);
			rulePage2.setOnClickListener(rulePage2Listener);
			rulesLayout.addView(rulePage2, new AbsoluteLayout.LayoutParams((int)(200 * density), (int)(120 * density), (int)(405 * density), (int)(125 * density)));

			StateButton rulePage3 = new StateButton(context);
			rulePage3.setBackgrounds(Drawables.rulePage3, Drawables.rulePage3);
			rulePage3.setOnClickListener(rulePage3Listener);
			rulesLayout.addView(rulePage3, new AbsoluteLayout.LayoutParams((int)(200 * density), (int)(120 * density), (int)(188 * density), (int)(255 * density)));

			StateButton rulePage4 = new StateButton(context);
			rulePage4.setBackgrounds(Drawables.rulePage4, Drawables.rulePage4);
			rulePage4.setOnClickListener(rulePage4Listener);
			rulesLayout.addView(rulePage4, new AbsoluteLayout.LayoutParams((int)(200 * density), (int)(120 * density), (int)(405 * density), (int)(255 * density)));

			
			// Built like the other panels and shown later by showRules.
			rulesPopup = new PopupWindow(rulesLayout, GameConstants.screenWidth, GameConstants.screenHeight, false);
			rulesPopup.setAnimationStyle(android.R.style.Animation_Translucent);
		}

		// A single animation instance is used for whichever bet chip is started below.
		blinkAnimation = AnimationUtils.loadAnimation(context, Animations.blink);

		// Applied only now, after both toggles exist, so they show the loaded preferences.
		soundToggle.setOn(soundOn);
		vibrationToggle.setOn(vibrationOn);

		// Only the chip matching the saved bet blinks; any other saved value, e.g. 20 or 0, is
		// reset to 100 and the 100 chip blinks.
		if (betMoney == 1)
			bet1Button.startAnimation(blinkAnimation);
		else if (betMoney == 5)
			bet5Button.startAnimation(blinkAnimation);
		else if (betMoney == 10)
			bet10Button.startAnimation(blinkAnimation);
		else if (betMoney == 50)
			bet50Button.startAnimation(blinkAnimation);
		else
		{
			betMoney = 100;
			bet100Button.startAnimation(blinkAnimation);
		}

		// Runs after every control exists and betMoney has been normalised.
		table.initialize();

		// Besides loading the background, setTileMode calls saveTileMode on the game, so the
		// loaded mode is saved again at startup.
		setTileMode(this.tileMode);

		// Ad
		adContainer = new LinearLayout(context);
		adContainer.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
		// The ad popup is 480 by 80 design units; it is only created here, and showAdBanner
		// displays it.
		adPopup = new PopupWindow(adContainer, (int)(480 * density), (int)(80 * density), false);
		adPopup.setAnimationStyle(android.R.style.Animation_Translucent);

		// Initiate a generic request to load it with an ad
		adView = new AdView(this.game);
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		adView.setAdListener(adListener);
		// loadAd returns at once; the outcome is reported later through adListener.
		adView.loadAd(new AdRequest.Builder().build());

		// The ad view goes into the container that fills the ad popup, with its content kept at
		// the top centre.
		adContainer.addView(adView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
	}


	/**
	 * Field initializers run before the constructor body, so every listener below exists before
	 * attachGame assigns them to buttons; each one receives this instance.
	 */
	public View.OnClickListener leftChipListener = new SettingsOpenListener(this);

	public View.OnClickListener koreanListener = new BetSaveListener(this);

	public View.OnClickListener infoCloseListener = new AdDialogDismissListener(this);

	public View.OnClickListener rulesCloseListener = new ChipDialogDismissListener(this);

	public View.OnClickListener rulePageListener = new ChipOneListener(this);

	public View.OnClickListener rulePage2Listener = new ChipTwoListener(this);

	public View.OnClickListener rulePage3Listener = new ChipThreeListener(this);

	public View.OnClickListener rulePage4Listener = new ChipFourListener(this);

	public View.OnClickListener settingsCloseListener = new DialogDismissListener(this);

	public View.OnClickListener soundToggleListener = new SoundToggleListener(this);

	public View.OnClickListener vibrationToggleListener = new VibrationToggleListener(this);

	public View.OnClickListener showInfoListener = new DialogRetryListener(this);

	public View.OnClickListener showRulesListener = new WebPageOpenListener(this);
	
	public View.OnClickListener quitListener = new ExitButtonListener(this);

	public View.OnClickListener bet100Listener = new Bet100Listener(this);

	public View.OnClickListener bet50Listener = new Bet50Listener(this);

	public View.OnClickListener bet10Listener = new Bet10Listener(this);

	public View.OnClickListener bet5Listener = new Bet5Listener(this);

	public View.OnClickListener bet1Listener = new Bet1Listener(this);

	/**
	 * The four action buttons and the chip button are wired to these five listeners in attachGame,
	 * in the order G, H, I, J, then the chip.
	 */
	public View.OnClickListener chipGListener = new SplitListener(this);

	public View.OnClickListener chipHListener = new DoubleDownListener(this);

	public View.OnClickListener chipIListener = new StandListener(this);

	public View.OnClickListener chipJListener = new HitListener(this);

	public View.OnClickListener chipStartListener = new DealListener(this);
	
	public final void showSettings()
	{
		// The flag is set before the popup is shown.
		settingsShown = true;
		updateLayoutBounds();
		// Offsets are recomputed first, so the popup lands on the centred game area even if the
		// view size has changed; it is anchored to this view, while the ad banner uses the inner
		// layout.
		settingsPopup.showAtLocation(this, Gravity.NO_GRAVITY, offsetX, offsetY);
		// update() is called after showAtLocation to apply the popup's current state.
		settingsPopup.update();
	}

	public final void showInfo()
	{
		// Same placement as showSettings, except settingsShown is left as it is.
		updateLayoutBounds();
		infoPopup.showAtLocation(this, Gravity.NO_GRAVITY, offsetX, offsetY);
		infoPopup.update();
	}

	public final void showRules()
	{
		// Like showInfo, this covers the game area with a full-size panel at the recomputed
		// offsets.
		updateLayoutBounds();
		rulesPopup.showAtLocation(this, Gravity.NO_GRAVITY, offsetX, offsetY);
		rulesPopup.update();
	}
}
