/*
 * Builds and runs the blackjack table screen. A fixed-size AbsoluteLayout, centred inside this
 * LinearLayout, holds the top bar, the chip bet column, the action row and a GameView that draws
 * the table. Three full-screen PopupWindows (menu, options, chip choice) and a banner popup are
 * built once and shown when needed. The constructor only creates the root layout, so
 * initialize(ZBlackjack) must run before any show method or setTileMode, because those use the
 * popups, buttons and tableView it creates. Each click listener and handler is a separate object
 * given this view, and reaches game state through its public fields.
 */
package com.weltedor.blackjackhd;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.view.Display;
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
import com.weltedor.ui.BitmapDecoder;
import com.weltedor.ui.Constants;
import com.weltedor.ui.DigitCounterView;
import com.weltedor.ui.PressClickImageButton;
import com.weltedor.ui.SelectableImageButton;
import com.weltedor.ui.StateImageButton;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Child positions and sizes are written in reference units and multiplied by scale. The top bar
 * spans 800 by 70 of those units, and every button fits inside that 800-unit width.
 */
public final class GameView2 extends LinearLayout {

	//// 명시적으로 초기화할때는 zblackjck을 GameView2에 attach할때
	public static SoundManager soundPlayer = null;
	/**
	 * Static like soundPlayer, and reassigned on each initialize from the activity's vibrator
	 * service.
	 */
	public static Vibrator vibrator = null;
	
	/**
	 * Set only by updateLayoutBounds from this view's current size; both are zero until a layout
	 * pass has run.
	 */
	public int layoutWidth, layoutHeight;
	public GameView tableView;
	public AbsoluteLayout optionsLayout, betLayout, menuLayout;
	public ImageView backgroundView;
	public LinearLayout bannerContainer;

	public PressClickImageButton splitButton,doubleButton,standButton,hitButton,dealButton;
	public PressClickImageButton bet1Button,bet5Button,bet10Button,bet50Button,bet100Button;
	public DigitCounterView countLeft,countRight,countCenter,countTop,countBottom,countTotal;

	public StateImageButton soundToggle,vibrationToggle;

	DisplayMetrics displayMetrics;
	/**
	 * Top-left corner at which the popups are placed so that the Constants.screenWidth by
	 * screenHeight area sits centred in this view; see updateLayoutBounds for the arithmetic.
	 */
	int offsetX, offsetY; // 시작점
	/**
	 * Copied from Constants.scale when the instance is built, so a later change to Constants.scale
	 * does not move anything already laid out by this view.
	 */
	double scale = Constants.scale;
	
	/**
	 * Attached to adView in initialize before the ad request is sent.
	 */
	AdListener adListener = new BannerAdListener(this);
	

	/**
	 * Stays null until initialize; setTileMode and the preference loading both dereference it.
	 */
	public ZBlackjack activity = null;
	/**
	 * These defaults are replaced in initialize by the saved preferences.
	 */
	public boolean soundOn = true;
	public boolean vibrationOn = false;
	public int tileMode = 0;
	/**
	 * After initialize it is always one of 1, 5, 10, 50 or 100, because any other saved value is
	 * reset to 100.
	 */
	public int betMoney = 100;
	/**
	 * Loaded from preferences, then replaced by the number in the option file when that file
	 * parses as an integer.
	 */
	public int bankMoney = 100000;
	boolean ready = true;

	/**
	 * Both handlers are given this view so they can reach its fields.
	 */
	public UpdateHandler gameTask = new UpdateHandler(this);
	public RedrawHandler updateTask = new RedrawHandler(this);
	

	///배너광고
	public boolean adLoaded = false;
	public int adRetries = 0;

	public AdView adView = null;
	/**
	 * Created in initialize with a size of 480 by 80 reference units; showAd checks it for null
	 * before use.
	 */
	public PopupWindow bannerPopup = null;
	public PopupWindow menuPopup = null;
	public PopupWindow betPopup = null;
	public PopupWindow optionsPopup = null;
	/**
	 * Set to true when showMenu opens the menu popup.
	 */
	public boolean menuShowing = false;

	/**
	 * Centre gravity keeps the fixed-size root layout in the middle when this view is larger than
	 * Constants.screenWidth by screenHeight.
	 */
	public GameView2(Context context) {
		super(context);

		// Kept so initialize can load the blink animation.
		this.context = context;
		setGravity(Gravity.CENTER);

		rootLayout = new AbsoluteLayout(context);
		
		AbsoluteLayout.LayoutParams lp = new AbsoluteLayout.LayoutParams(
				Constants.screenWidth, Constants.screenHeight, 0, 0);
		
		addView(rootLayout, lp);
		
	}
	
	/**
	 * Fixed-size container for the top bar and all on-table buttons; showAd also uses it as the
	 * anchor view for the banner popup.
	 */
	AbsoluteLayout rootLayout;
	public View.OnClickListener optionsOpenListener = new OptionsOpenListener(this);
	
	/**
	 * Attached only when the device locale's country is KR; otherwise no button uses it.
	 */
	public View.OnClickListener confirmBetListener = new ConfirmBetListener(this);
	
	public View.OnClickListener dismissStatsDialogListener = new DismissStatsDialogListener(this);
	
	
	/**
	 * The close listener and the four chip listeners serve the buttons inside betLayout.
	 */
	public View.OnClickListener dismissChipDialogListener = new DismissChipDialogListener(this);
	public View.OnClickListener chipValue1Listener = new ChipValue1Listener(this);
	public View.OnClickListener chipValue2Listener = new ChipValue2Listener(this);
	public View.OnClickListener chipValue3Listener = new ChipValue3Listener(this);
	public View.OnClickListener chipValue4Listener = new ChipValue4Listener(this);
	
	/**
	 * Used by the close button of the menu dialog.
	 */
	public View.OnClickListener dismissDialogSoundListener = new DismissDialogSoundListener(this);
	public View.OnClickListener soundToggleListener = new SoundToggleListener(this);
	public View.OnClickListener vibrationToggleListener = new VibrationToggleListener(this);
	public View.OnClickListener dialogRetryListener = new DialogRetryListener(this);
	public View.OnClickListener websiteListener = new WebsiteListener(this);
	public View.OnClickListener exitButtonListener = new ExitButtonListener(this);
	
	/**
	 * Each bet listener serves the chip button of the same value in the left-hand bet column.
	 */
	public View.OnClickListener bet100Listener = new Bet100Listener(this);
	public View.OnClickListener bet50Listener = new Bet50Listener(this);
	public View.OnClickListener bet10Listener = new Bet10Listener(this);
	public View.OnClickListener bet5Listener = new Bet5Listener(this);
	public View.OnClickListener bet1Listener = new Bet1Listener(this);
	
	/**
	 * Serve the bottom action row. Split, double, stand and hit start inactive; only deal starts
	 * active.
	 */
	public View.OnClickListener dealButtonListener = new DealButtonListener(this);
	public View.OnClickListener hitButtonListener = new HitButtonListener(this);
	public View.OnClickListener standButtonListener = new StandButtonListener(this);
	public View.OnClickListener splitButtonListener = new SplitButtonListener(this);
	public View.OnClickListener doubleButtonListener = new DoubleButtonListener(this);

	Context context;



	/**
	 * The order of steps matters. The activity must be set first, because the preferences and
	 * system services come from it. tableView must exist before setTileMode runs. The toggles must
	 * exist before their active states are set from the loaded preferences. The ad listener must
	 * be attached before loadAd.
	 */
	public final void initialize(ZBlackjack activity) {
		// table background

			this.activity = activity;
			
			// Replaces the shared static sound manager and vibrator for every instance.
			soundPlayer = new SoundManager(getContext());
			vibrator = (Vibrator) this.activity.getSystemService(Context.VIBRATOR_SERVICE);
			
			displayMetrics = getResources().getDisplayMetrics();

			
			// Load preferences
			SharedPreferences options = this.activity.getSharedPreferences(Constants.optionPackage, 0);
			// On a first run with no saved values this gives sound on, vibration on, tile 1, a bet
			// of 100 and a bank of 100000.
			soundOn = options.getBoolean("SOUND", true);
			vibrationOn = options.getBoolean("VIBRATION", true);
			tileMode = options.getInt("TILE_MODE", 1);
			betMoney = options.getInt("BET_MONEY", 100);
			bankMoney = options.getInt("BANK_MOMEY", 100000);
			

		// Path of a text file whose first line is expected to hold the bank amount as a decimal
		// integer.
		String path_option = this.activity.getFilesDir().getAbsolutePath() + "option.txt";
		String str_option = "";

		BufferedReader bufferedReader_option = null;
		// Any failure here is swallowed: a missing file, a read error, a null line at end of file,
		// or a non-numeric line. In each case str_option keeps whatever it held when the failure
		// happened.
		try {
			bufferedReader_option = new BufferedReader(
					new InputStreamReader(new FileInputStream(path_option),
							"UTF8"));

			str_option = bufferedReader_option.readLine();
			// The parse result is not stored. A non-numeric line throws here and jumps to the
			// catch block.
			Integer.parseInt(str_option);

		} catch (Exception e) {

		} finally {
			// The reader is closed whether or not the read succeeded, and an error while closing
			// is ignored.
			if (bufferedReader_option != null) {
				try {
					bufferedReader_option.close();
				} catch (IOException e) {
				}
			}
		}

		// Replaces the preference value only when the line is a valid int. For example, a file
		// holding 2500 gives bankMoney 2500, while an unreadable file leaves the preference value
		// in place.
		try {
			bankMoney = Integer.parseInt(str_option);
		} catch (Exception ex) {
			// 처음 시작한 경우 초기 금액 까지만 처리
		}
			
			
					
			// field view
			tableView = new GameView(getContext());
			// The table view is attached to this container and also handed to the activity as its
			// gameModel.
			tableView.attachTo(this);
			this.activity.gameModel = tableView;
			
			// Top bar strip across the whole reference width. showAd hides it while the banner
			// covers that area, and hideAd shows it again.
			backgroundView = new ImageView(getContext());
			backgroundView.setBackgroundResource(DrawableIds.topBar);
			rootLayout.addView(backgroundView, new AbsoluteLayout.LayoutParams(
						(int)(800*scale), (int)(70*scale), (int)(0*scale), (int)(0*scale)));
			

			//count display numbers 생성
			final Context ctx = getContext();
		    Resources res = getResources();
		    // Counters are created and zeroed here with digit widths of 2, 2, 3, 2, 3 and 6.
		    countLeft = new DigitCounterView(ctx);
		    countLeft.digitCount = 2;
		    countLeft.setValue(0);
		    
		    countRight = new DigitCounterView(ctx);
		    countRight.digitCount = 2;
		    countRight.setValue(0);
			  
		    countCenter = new DigitCounterView(ctx);
		    countCenter.digitCount = 3;
		    countCenter.setValue(0);

		    countTop = new DigitCounterView(ctx);
		    countTop.digitCount = 2;
		    countTop.setValue(0);

		    countBottom = new DigitCounterView(ctx);
		    countBottom.digitCount = 3;
		    countBottom.setValue(0);
		    

		    countTotal = new DigitCounterView(ctx);
		    countTotal.digitCount = 6;
		    countTotal.setValue(0);
			  

		    // Let's create the bet panel stuff next
		  bet100Button = new PressClickImageButton(getContext());
		  // The five bet buttons form a column at x 45, each 58 units tall and stacked in 58-unit
		  // steps, so they touch. For example, bet1 sits at 10 + 4 × 58 = 242.
		  bet100Button.setImages(DrawableIds.bet100Normal, DrawableIds.bet100Pressed);
		  bet100Button.setOnClickListener(bet100Listener);
		  rootLayout.addView(bet100Button, new AbsoluteLayout.LayoutParams(
						(int)(62*scale), (int)(58*scale), (int)(45*scale), (int)(10*scale)));

		  bet50Button = new PressClickImageButton(getContext());
		  bet50Button.setImages(DrawableIds.bet50Normal, DrawableIds.bet50Pressed);
		  bet50Button.setOnClickListener(bet50Listener);
		  rootLayout.addView(bet50Button, new AbsoluteLayout.LayoutParams(
						(int)(62*scale), (int)(58*scale), (int)(45*scale), (int)(68*scale)));

		  bet10Button = new PressClickImageButton(getContext());
		  bet10Button.setImages(DrawableIds.bet10Normal, DrawableIds.bet10Pressed);
		  bet10Button.setOnClickListener(bet10Listener);
		  rootLayout.addView(bet10Button, new AbsoluteLayout.LayoutParams(
						(int)(62*scale), (int)(58*scale), (int)(45*scale), (int)(126*scale)));

		  bet5Button = new PressClickImageButton(getContext());
		  bet5Button.setImages(DrawableIds.bet5Normal, DrawableIds.bet5Pressed);
		  bet5Button.setOnClickListener(bet5Listener);
		  rootLayout.addView(bet5Button, new AbsoluteLayout.LayoutParams(
						(int)(62*scale), (int)(58*scale), (int)(45*scale), (int)(184*scale)));

		  bet1Button = new PressClickImageButton(getContext());
		  bet1Button.setImages(DrawableIds.bet1Normal, DrawableIds.bet1Pressed);
		  bet1Button.setOnClickListener(bet1Listener);
		  rootLayout.addView(bet1Button, new AbsoluteLayout.LayoutParams(
						(int)(62*scale), (int)(58*scale), (int)(45*scale), (int)(242*scale)));

		  // Bottom Buttons
		  splitButton = new PressClickImageButton(getContext());
		  // The action row sits at y 374 with buttons 107 units tall, at x 112, 213, 494, 594 and
		  // 694.
		  splitButton.setImagesWithSelected(DrawableIds.splitNormal, DrawableIds.splitPressed, DrawableIds.splitSelected);
		  rootLayout.addView(splitButton, new AbsoluteLayout.LayoutParams(
						(int)(95*scale), (int)(107*scale), (int)(112*scale), (int)(374*scale)));
		  // Split, double, stand and hit all start disabled, so only deal can be pressed before a
		  // hand begins.
		  splitButton.setActive(false);
		  splitButton.setOnClickListener(splitButtonListener);
		  
		  doubleButton = new PressClickImageButton(getContext());
		  doubleButton.setImagesWithSelected(DrawableIds.doubleNormal, DrawableIds.doublePressed, DrawableIds.doubleSelected);
		  rootLayout.addView(doubleButton, new AbsoluteLayout.LayoutParams(
						(int)(95*scale), (int)(107*scale), (int)(213*scale), (int)(374*scale)));
		  doubleButton.setActive(false);
		  doubleButton.setOnClickListener(doubleButtonListener);
		  
		  standButton = new PressClickImageButton(getContext());
		  standButton.setImagesWithSelected(DrawableIds.standNormal, DrawableIds.standPressed, DrawableIds.standSelected);
		  rootLayout.addView(standButton, new AbsoluteLayout.LayoutParams(
						(int)(95*scale), (int)(107*scale), (int)(494*scale), (int)(374*scale)));
		  standButton.setActive(false);
		  standButton.setOnClickListener(standButtonListener);

		  hitButton = new PressClickImageButton(getContext());
		  hitButton.setImagesWithSelected(DrawableIds.hitNormal, DrawableIds.hitPressed, DrawableIds.hitSelected);
		  rootLayout.addView(hitButton, new AbsoluteLayout.LayoutParams(
						(int)(95*scale), (int)(107*scale), (int)(594*scale), (int)(374*scale)));
		  hitButton.setActive(false);
		  hitButton.setOnClickListener(hitButtonListener);

		  
		  dealButton = new PressClickImageButton(getContext());
		  dealButton.setImagesWithSelected(DrawableIds.dealNormal, DrawableIds.dealPressed, DrawableIds.dealSelected);
		  rootLayout.addView(dealButton, new AbsoluteLayout.LayoutParams(
						(int)(95*scale), (int)(107*scale), (int)(694*scale), (int)(374*scale)));
		  dealButton.setActive(true);
		  dealButton.setOnClickListener(dealButtonListener);
		  
		  // Its selected image is the same as its normal image, so this button shows no separate
		  // selected look.
		  SelectableImageButton optionsButton = new SelectableImageButton(getContext());
		  optionsButton.setImagesWithSelected(DrawableIds.optionsNormal,  DrawableIds.optionsPressed, DrawableIds.optionsNormal);
		  rootLayout.addView(optionsButton,new AbsoluteLayout.LayoutParams(
						(int)(95*scale), (int)(107*scale), (int)(10*scale), (int)(374*scale)));
		  optionsButton.setOnClickListener(optionsOpenListener);
			  
			  //menu	
		  menuLayout = new AbsoluteLayout(getContext());
		  menuLayout.setBackgroundResource(DrawableIds.dialogBackground);
		  SelectableImageButton menuCloseButton = new SelectableImageButton(getContext());
		  menuCloseButton.setImages(DrawableIds.closeNormal, DrawableIds.closePressed);
		  menuCloseButton.setOnClickListener(dismissDialogSoundListener);
		  menuLayout.addView(menuCloseButton, new AbsoluteLayout.LayoutParams(
					(int)(72*scale), (int)(72*scale), (int)(614*scale), (int)(32*scale)));

		  // Their on or off appearance is set from soundOn and vibrationOn once loading is done,
		  // near the end of initialize.
		  soundToggle = new StateImageButton(getContext());
		  soundToggle.setImagesWithSelected(DrawableIds.soundNormal, DrawableIds.soundPressed, DrawableIds.soundSelected);
		  soundToggle.setOnClickListener(soundToggleListener);
		  menuLayout.addView(soundToggle, new AbsoluteLayout.LayoutParams(
					(int)(370*scale), (int)(70*scale), (int)(200*scale), (int)(85*scale)));
		  
		  vibrationToggle = new StateImageButton(getContext());
		  vibrationToggle.setImagesWithSelected(DrawableIds.vibrationNormal, DrawableIds.vibrationPressed, DrawableIds.vibrationSelected);
		  vibrationToggle.setOnClickListener(vibrationToggleListener);
		  menuLayout.addView(vibrationToggle, new AbsoluteLayout.LayoutParams(
					(int)(370*scale), (int)(70*scale), (int)(200*scale), (int)(150*scale)));

		  SelectableImageButton retryButton = new SelectableImageButton(getContext());
		  retryButton.setImages(DrawableIds.retryNormal, DrawableIds.retryPressed);
		  retryButton.setOnClickListener(dialogRetryListener);
		  menuLayout.addView(retryButton, new AbsoluteLayout.LayoutParams(
					(int)(370*scale), (int)(70*scale), (int)(198*scale), (int)(215*scale)));

		  SelectableImageButton websiteButton = new SelectableImageButton(getContext());
		  websiteButton.setImages(DrawableIds.websiteNormal, DrawableIds.websitePressed);
		  websiteButton.setOnClickListener(websiteListener);
		  menuLayout.addView(websiteButton, new AbsoluteLayout.LayoutParams(
					(int)(370*scale), (int)(70*scale), (int)(198*scale), (int)(280*scale)));
		  
		  SelectableImageButton exitButton = new SelectableImageButton(getContext());
		  exitButton.setImages(DrawableIds.exitNormal, DrawableIds.exitPressed);
		  exitButton.setOnClickListener(exitButtonListener);
		  menuLayout.addView(exitButton,new AbsoluteLayout.LayoutParams(
					(int)(370*scale), (int)(70*scale), (int)(200*scale), (int)(345*scale)));  
		  // The confirm-bet button is added only when the locale's country code is exactly "KR".
		  Configuration config = getResources().getConfiguration();
		  String cntryName = config.locale.getCountry();
		  if(cntryName.equals("KR"))
		  {
			  	SelectableImageButton confirmBetButton = new SelectableImageButton(getContext());
			  	confirmBetButton.setImages(DrawableIds.confirmBetNormal, DrawableIds.confirmBetPressed);
				confirmBetButton.setOnClickListener(confirmBetListener);
				menuLayout.addView(confirmBetButton,new AbsoluteLayout.LayoutParams(
							(int)(140*scale), (int)(70*scale), (int)(424*scale), (int)(346*scale)));
		  }  
		  // The popup is sized to the fixed screen area and created non-focusable, like the other
		  // popups.
		  menuPopup = new PopupWindow(menuLayout, Constants.screenWidth, Constants.screenHeight, false);
		  menuPopup.setAnimationStyle(android.R.style.Animation_Translucent);
		  
		  // options layout
		  optionsLayout = new AbsoluteLayout(getContext());
		  optionsLayout.setBackgroundResource(DrawableIds.dialogBackground);
		  
		  SelectableImageButton optionsCloseButton = new SelectableImageButton(getContext());
		  optionsCloseButton.setImages(DrawableIds.closeNormal, DrawableIds.closePressed);
		  optionsCloseButton.setOnClickListener(dismissStatsDialogListener);
		  optionsLayout.addView(optionsCloseButton, new AbsoluteLayout.LayoutParams(
					(int)(72*scale), (int)(72*scale), (int)(614*scale), (int)(32*scale)));

		  ImageView scoreView = new ImageView(getContext());
		  // The options picture is set only when the activity's finishOnExit is true; otherwise
		  // the ImageView stays empty but still takes up its area.
		  if (this.activity.finishOnExit) {
				scoreView.setBackgroundResource(DrawableIds.optionsImage);
			}
		  optionsLayout.addView(scoreView, new AbsoluteLayout.LayoutParams(
					(int)(280*scale), (int)(147*scale), (int)(260*scale), (int)(180*scale)));
		  
		  optionsPopup = new PopupWindow(optionsLayout, Constants.screenWidth, Constants.screenHeight, false);
		  optionsPopup.setAnimationStyle(android.R.style.Animation_Translucent);

		  // chip layout
		  betLayout = new AbsoluteLayout(getContext());
		  betLayout.setBackgroundResource(DrawableIds.dialogBackground);
		  
		  SelectableImageButton chipCloseButton = new SelectableImageButton(getContext());
		  chipCloseButton.setImages(DrawableIds.closeNormal, DrawableIds.closePressed);
		  chipCloseButton.setOnClickListener(dismissChipDialogListener);
		  betLayout.addView(chipCloseButton, new AbsoluteLayout.LayoutParams(
					(int)(72*scale), (int)(72*scale), (int)(614*scale), (int)(32*scale)));

		  SelectableImageButton chipVal1Button = new SelectableImageButton(getContext());
		  // Each chip button uses the same image for normal and pressed, so a press shows no
		  // visual change.
		  chipVal1Button.setImages(DrawableIds.chipValue1, DrawableIds.chipValue1);
		  chipVal1Button.setOnClickListener(chipValue1Listener);
		  betLayout.addView(chipVal1Button, new AbsoluteLayout.LayoutParams(
					(int)(200*scale), (int)(120*scale), (int)(193*scale), (int)(125*scale)));		  

		  SelectableImageButton chipVal2Button = new SelectableImageButton(getContext());
		  chipVal2Button.setImages(DrawableIds.chipValue2, DrawableIds.chipValue2);
		  chipVal2Button.setOnClickListener(chipValue2Listener);
		  betLayout.addView(chipVal2Button, new AbsoluteLayout.LayoutParams(
					(int)(200*scale), (int)(120*scale), (int)(405*scale), (int)(125*scale)));		  

		  SelectableImageButton chipVal3Button = new SelectableImageButton(getContext());
		  chipVal3Button.setImages(DrawableIds.chipValue3, DrawableIds.chipValue3);
		  chipVal3Button.setOnClickListener(chipValue3Listener);
		  betLayout.addView(chipVal3Button, new AbsoluteLayout.LayoutParams(
					(int)(200*scale), (int)(120*scale), (int)(188*scale), (int)(255*scale)));		  

		  SelectableImageButton chipVal4Button = new SelectableImageButton(getContext());
		  chipVal4Button.setImages(DrawableIds.chipValue4, DrawableIds.chipValue4);
		  chipVal4Button.setOnClickListener(chipValue4Listener);
		  betLayout.addView(chipVal4Button, new AbsoluteLayout.LayoutParams(
					(int)(200*scale), (int)(120*scale), (int)(405*scale), (int)(255*scale)));		  


		  betPopup = new PopupWindow(betLayout, Constants.screenWidth, Constants.screenHeight, false);
		  betPopup.setAnimationStyle(android.R.style.Animation_Translucent);
		  
		  // Loaded through the context saved in the constructor.
		  blinkAnimation = AnimationUtils.loadAnimation(context, AnimIds.blink);
		  
		  soundToggle.setActive(soundOn);
		  vibrationToggle.setActive(vibrationOn);
		  
		  // Blinks the bet button that matches the saved bet. Any other value falls to the last
		  // branch, so a saved 25 becomes 100 and bet100 blinks.
		  if (betMoney ==  1) {
			  bet1Button.startAnimation(blinkAnimation);
		  }else if (betMoney ==  5) {
			  bet5Button.startAnimation(blinkAnimation);
		  }else if (betMoney ==  10) {
			  bet10Button.startAnimation(blinkAnimation);
		  }else if (betMoney ==  50) {
			  bet50Button.startAnimation(blinkAnimation);
		  }else {
			  betMoney = 100;
			  bet100Button.startAnimation(blinkAnimation);
		  }
				
		  // Create Main Game Layer
		  
		  tableView.initialize();
		  // Also passes the tile mode back to the activity through saveTileMode.
		  setTileMode(tileMode);

		  bannerContainer = new LinearLayout(getContext());
		  bannerContainer.setGravity(0x31);//위쪽 가운데 정렬
		  
		  // The banner popup is 480 by 80 reference units; showAd places it so it is centred over
		  // the top bar.
		  bannerPopup = new PopupWindow(bannerContainer, (int)(480*scale), (int)(80*scale), false);
		  bannerPopup.setAnimationStyle(android.R.style.Animation_Translucent);
		  
		
		  //광고추가
		// Create a new ad view.
		adView = new AdView(this.activity);
		// The banner is requested right away but only becomes visible when showAd runs with
		// adLoaded set.
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

		// Set the ad listener.
		adView.setAdListener(adListener);

		// Initiate a generic request to load it with an ad
		adView.loadAd(new AdRequest.Builder().build());

		// Add the AdView to the view hierarchy.
		bannerContainer.addView(adView, new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		
	}

	/**
	 * Does nothing when the banner is not showing; otherwise it closes it and brings the top bar
	 * back.
	 */
	public final void hideAd() {
		if (bannerPopup.isShowing()) {
			bannerPopup.dismiss();
			backgroundView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * All three conditions must hold, or nothing happens. The x offset of 160 centres the 480-wide
	 * banner over the 800-wide top bar, because 160 + 480 + 160 = 800.
	 */
	public final void showAd() {
		if ((adLoaded) && (adView != null) && (bannerPopup != null)) {
			backgroundView.setVisibility(View.INVISIBLE);
			// Offsets are worked out again on each call because this view's size can change after
			// initialize.
			updateLayoutBounds();
			// Gravity 0 means the x and y are taken as plain window coordinates. rootLayout only
			// supplies the window to attach to.
			bannerPopup.showAtLocation(rootLayout, 0, offsetX + (int)(160*scale), offsetY);
			bannerPopup.update();
		}
	}
	
	/**
	 * Centres the fixed screen area inside this view. For example, a 1920 by 1080 view with a 1280
	 * by 720 screen gives offsets of 320 and 180. Before the first layout pass getWidth and
	 * getHeight return 0, so the offsets come out negative.
	 */
	private void updateLayoutBounds() 
	{
		//generic Services(WINDOW_SERVICE)를 불러서 Default Display를 사용
		//뷰 크기로 가운데 배치 오프셋을 계산한다.
		Display display = ((WindowManager) this.getContext().getSystemService(
				Context.WINDOW_SERVICE)).getDefaultDisplay();
		
		layoutWidth = getWidth();
		layoutHeight = getHeight();
		
		offsetX = (layoutWidth - Constants.screenWidth) / 2;
		offsetY = (layoutHeight - Constants.screenHeight) / 2;
	}
	
	Animation blinkAnimation;
	/**
	 * Marks the menu as showing, then opens the menu popup at the centring offsets.
	 */
	public final void showMenu() {
		menuShowing = true;
		updateLayoutBounds();
		menuPopup.showAtLocation(this, 0, offsetX, offsetY);
		menuPopup.update();
	}

	/**
	 * Refreshes the offsets, then opens the options popup at them.
	 */
	public final void showOptions() {
		updateLayoutBounds();
		optionsPopup.showAtLocation(this, 0, offsetX, offsetY);
		optionsPopup.update();
	}
	
	/**
	 * Same positioning as showOptions, but for the chip popup.
	 */
	public final void showBetPanel() {
		updateLayoutBounds();
		betPopup.showAtLocation(this, 0, offsetX, offsetY);
		betPopup.update();
	}
	
	/**
	 * Modes 1 to 4 each pick a table tile, and any other value falls back to tile 1, yet the raw
	 * tMode is still stored and passed on through activity.saveTileMode(). The table is redrawn
	 * before the value is stored. This needs initialize to have run, since both tableView and
	 * activity are used here.
	 */
	public final void setTileMode(int tMode) {
		Resources re = tableView.getResources();
		if (tMode == 1)
		{
			tableView.background = BitmapDecoder.decodeResourceScaled(re, DrawableIds.tableTile1);
		} else if (tMode == 2)
		{
			tableView.background = BitmapDecoder.decodeResourceScaled(re, DrawableIds.tableTile2);
		} else if (tMode == 3)
		{
			tableView.background = BitmapDecoder.decodeResourceScaled(re, DrawableIds.tableTile3);
		} else if (tMode == 4)
		{
			tableView.background = BitmapDecoder.decodeResourceScaled(re, DrawableIds.tableTile4);
		} else 
		{
			tableView.background = BitmapDecoder.decodeResourceScaled(re, DrawableIds.tableTile1);
		}
		tableView.renderFrame();
		this.tileMode = tMode;
		this.activity.saveTileMode();
	}
	
}
