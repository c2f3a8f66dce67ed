/*
 * Builds the blackjack table screen as a fixed-size AbsoluteLayout, restores saved settings and
 * the bank balance, and creates the game view, chip and action buttons, three dialog popups and an
 * ad banner popup. The constructor only adds the empty layout, so attachGame must run next: it
 * creates every widget that setTileMode, showBanner, hideBanner and the show methods use. Widget
 * positions and sizes come from base coordinates multiplied by ScreenConfig.scale. Popups are
 * placed with offsets that centre the ScreenConfig-sized area inside the view's current size.
 * Clicks are handled by listener objects that each get this layout and are kept in public fields.
 */
package com.weltedor.blackjackad;

import android.content.Context;
import android.content.SharedPreferences;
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
import com.weltedor.common.BitmapLoader;
import com.weltedor.common.NumberView;
import com.weltedor.common.PushButton;
import com.weltedor.common.ScreenConfig;
import com.weltedor.common.StateButton;
import com.weltedor.common.SwitchButton;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Locale;

public final class BlackjackAdLayout extends LinearLayout {
	// Shared sound and vibration services
	public static SoundManager soundPlayer = null;
    public static Vibrator vibrator = null;

	// Layout widget
    Context context;
    public ImageView titleImage;
    public LinearLayout adContainer;
    
    // Display size
    double scale = ScreenConfig.scale;
    /**
     * Filled by updateOffsets from getWidth and getHeight, so both read 0 until the view has been
     * laid out and an offset-using method has run.
     */
    public int viewWidth, viewHeight;
    
    // View
    AbsoluteLayout layout;
    public BlackjackView gameView;

    // Controller buttons, number displays and chips
    public StateButton dealButton;
    public StateButton splitButton;
    public StateButton doubleButton;
    public StateButton hitButton;
    public StateButton standButton;
    public NumberView tileOne;
    public NumberView tileTwo;
    public NumberView tileThree;
    public NumberView tileFour;
    public NumberView tileFive;
    public NumberView tileSix;
    public StateButton chip100Button;
    public StateButton chip50Button2;
    public StateButton chip10Button;
    public StateButton chip5Button;
    public StateButton chip50Button;
    DisplayMetrics displayMetrics;
    
    // Highlight animation and ad listener
    Animation highlightAnimation;
    /**
     * Created along with the other fields, before the constructor body runs, so it already exists
     * when attachGame hands it to the AdView.
     */
    AdListener adListener = new AdStateListener(this);
    
    // Application contents
    public ZBlackjack game = null;
    public boolean soundEnabled = true;
    public boolean vibrationEnabled = false;
    /**
     * Values 1 to 4 pick a table background in setTileMode; any other value shows the mode 1 image
     * but is still stored as given.
     */
    public int tileMode = 0;
    /**
     * attachGame keeps a restored value only if it is 1, 5, 10 or 50 and otherwise resets it to
     * 100, so one chip always starts highlighted.
     */
    public int betMoney = 100;
    public int bankMoney = 100000;

    // Handlers
    boolean ready = true;
    /**
     * Both handlers hold this layout so that work they handle later can reach its widgets and game
     * state.
     */
    public RefreshHandler updateHandler = new RefreshHandler(this);
    public UpdateHandler resultHandler = new UpdateHandler(this);
    
    // Ads banner
    public boolean bannerEnabled = false;
    public int counter = 0;
    public AdView adView = null;
    
    // Dialogs
    public PopupWindow bannerPopup = null;
    public PopupWindow optionsPopup = null;
    public PopupWindow shopPopup = null;
    public PopupWindow infoPopup = null;
    /**
     * Half the gap between the current view size and the ScreenConfig design size. For example, a
     * 1000x600 view with an 800x480 design gives offsetX 100 and offsetY 60. A view smaller than
     * the design gives negative offsets.
     */
    int offsetX;
    int offsetY;
    
    // Dialog widgets
    public SwitchButton m_pswitchSound;
    public SwitchButton m_pswitchVibration;    
    public AbsoluteLayout optionsLayout;
    public AbsoluteLayout shopLayout;
    public AbsoluteLayout infoLayout;

    //
    // Construction
    //
    public BlackjackAdLayout(Context context) {
    	// Creates only the root AbsoluteLayout at ScreenConfig size. CENTER gravity centres it
    	// when this view is larger, which matches the offsets updateOffsets works out for the
    	// popups.
    	super(context);

	    this.context = context;
	    setGravity(Gravity.CENTER);

	    // Layout creation
	    layout = new AbsoluteLayout(context);
	    AbsoluteLayout.LayoutParams params = new AbsoluteLayout.LayoutParams(
	    		ScreenConfig.width, ScreenConfig.height, 0, 0);
	    addView(layout, params);
	}
    
    /**
     * Must run just before a popup is shown, because the width and height are only right after
     * layout. Calling it earlier gives zero sizes and negative offsets.
     */
    private void updateOffsets() {
    	WindowManager windowManager = ((WindowManager)getContext().getSystemService(Context.WINDOW_SERVICE));
    	@SuppressWarnings("deprecation")
		Display display = windowManager.getDefaultDisplay();
    	viewWidth = getWidth();
    	viewHeight = getHeight();
    	offsetX = ((viewWidth - ScreenConfig.width) / 2);
    	offsetY = ((viewHeight - ScreenConfig.height) / 2);
    }

    public final void showBanner() {
    	// Does nothing until attachGame has built adView and bannerPopup and something has set
    	// bannerEnabled to true.
    	if (bannerEnabled && adView != null && bannerPopup != null) {
    		// The banner is drawn over the top title strip, so the title image is hidden while the
    		// banner is up. With scale 1 the banner spans x 160 to 640 inside the 800-wide title.
    		titleImage.setVisibility(ImageView.INVISIBLE);
	    	updateOffsets();
	    	// Anchored to the inner layout at the centring offset plus 160 scaled units. For
	    	// example, scale 1 with offsets 100,60 puts the banner at 260,60.
	    	bannerPopup.showAtLocation(layout, Gravity.NO_GRAVITY, offsetX + (int)(160 * scale), offsetY);
    		bannerPopup.update();
    	}
    }

    /**
     * Needs gameView and game, so it may only run after attachGame. It loads the background,
     * redraws the table, then stores the mode and asks the game to save it.
     */
    public final void setTileMode(int mode) {
		switch (mode) {
		case 1:
    		gameView.background = BitmapLoader.load(gameView.getResources(), DrawableIds.tableMode1);
			break;
		case 2:
    		gameView.background = BitmapLoader.load(gameView.getResources(), DrawableIds.tableMode2);
			break;
		case 3:
    		gameView.background = BitmapLoader.load(gameView.getResources(), DrawableIds.tableMode3);
			break;
		case 4:
    		gameView.background = BitmapLoader.load(gameView.getResources(), DrawableIds.tableMode4);
			break;
		// For example, mode 0 or 5 shows the mode 1 table, but tileMode still becomes 0 or 5.
		default:
    		gameView.background = BitmapLoader.load(gameView.getResources(), DrawableIds.tableMode1);
			break;
		}
		
		gameView.drawTable();
		tileMode = mode;
		game.saveTileMode();
    } 
    
    //
    // Attach game ZBlackjack
    //
    public final void attachGame(ZBlackjack gameObject) {
    	// The game is stored first because the vibrator, the preferences, the files directory and
    	// the AdView all come from it.
    	game = gameObject;

    	// Preference preparation
    	soundPlayer = new SoundManager(getContext());
    	vibrator = (Vibrator)game.getSystemService(Context.VIBRATOR_SERVICE);
    	displayMetrics = getResources().getDisplayMetrics();
    	
    	// Load preferences
    	SharedPreferences preferences = game.getSharedPreferences(ScreenConfig.prefsName, Context.MODE_PRIVATE);
    	soundEnabled = preferences.getBoolean("SOUND", true);
    	// Unlike the field default of false, vibration is on when no preference has been saved.
    	vibrationEnabled = preferences.getBoolean("VIBRATION", true);
    	tileMode = preferences.getInt("TILE_MODE", 1);
    	betMoney = preferences.getInt("BET_MONEY", 100);
    	bankMoney = preferences.getInt("BANK_MOMEY", 100000);

    	// A first line in option.txt that parses as an integer replaces the bank value from the
    	// preferences. A missing file, an empty file (readLine returns null) or a non-numeric line
    	// throws, the exception is caught, and the preference value stays.
    	String sFilePath = game.getFilesDir().getAbsolutePath() + "option.txt";
        String stringValue = "";
		BufferedReader reader = null;
		try {
			reader = new BufferedReader(new InputStreamReader(new FileInputStream(sFilePath), "UTF8"));
			stringValue = reader.readLine();
			Integer.parseInt(stringValue);
		}
		catch (Exception e) {
		}
		finally {
			// Closing is in finally so the stream is released even when reading or parsing fails;
			// a failure to close is ignored.
			if (reader != null) {
				try {
					reader.close();
				}
				catch (IOException e) {
				}
			}
		}
		try {
			// Parsed a second time because the check inside the first try discards its result; it
			// fails the same way for null or bad text and then leaves bankMoney as it was.
			bankMoney = Integer.parseInt(stringValue);
		}
		catch (Exception e) {
		}
    	
    	// Game view creation
    	gameView = new BlackjackView(getContext());
    	// The view gets a back-reference to this layout, and the game gets the view as gameTable,
    	// so both sides can reach each other.
    	gameView.attach(this);
    	this.game.gameTable = gameView;
    	
    	// Main screen
    	titleImage = new ImageView(getContext());
  	    titleImage.setBackgroundResource(DrawableIds.titleBar);
    	// A full-width 800 by 70 title strip at the top-left, the same area the banner popup later
    	// covers.
    	layout.addView(titleImage, 
    			new AbsoluteLayout.LayoutParams((int)(800 * scale), (int)(70 * scale), (int)(0 * scale), (int)(0 * scale)));
    	
    	// Number displays and chip buttons
        Context context = getContext();
        getResources();
      
        tileOne = new NumberView(context);
        tileOne.digits = 2;
        tileOne.setValue(0);

        tileTwo = new NumberView(context);
        tileTwo.digits = 2;
        tileTwo.setValue(0);

        tileThree = new NumberView(context);
        tileThree.digits = 3;
        tileThree.setValue(0);
        
        tileFour = new NumberView(context);
        tileFour.digits = 2;
        tileFour.setValue(0);
        
        tileFive = new NumberView(context);
        tileFive.digits = 3;
        tileFive.setValue(0);
        
        tileSix = new NumberView(context);
        tileSix.digits = 6;
        tileSix.setValue(0);

        // Chips stack in one column at x 45, each 58 tall, with y stepping by 58 (10, 68, 126,
        // 184, 242), so they touch without overlapping.
        chip100Button = new StateButton(context);
        chip100Button.setImages(DrawableIds.chip100Normal, DrawableIds.chip100Pressed);
        chip100Button.setOnClickListener(chip100ClickListener);
        layout.addView(chip100Button, 
        		new AbsoluteLayout.LayoutParams((int)(62 * scale), (int)(58 * scale), (int)(45 * scale), (int)(10 * scale)));

        chip50Button2 = new StateButton(context);
        chip50Button2.setImages(DrawableIds.chip50Normal, DrawableIds.chip50Pressed);
        chip50Button2.setOnClickListener(chip50ClickListener);
        layout.addView(chip50Button2, 
        		new AbsoluteLayout.LayoutParams((int) (62 * scale), (int) (58 * scale), (int) (45 * scale), (int) (68 * scale)));

        chip10Button = new StateButton(context);
        chip10Button.setImages(DrawableIds.chip10Normal, DrawableIds.chip10Pressed);
        chip10Button.setOnClickListener(chip10ClickListener);
        layout.addView(chip10Button, 
        		new AbsoluteLayout.LayoutParams((int)(62 * scale), (int)(58 * scale), (int)(45 * scale), (int)(126 * scale)));

        chip5Button = new StateButton(context);
        chip5Button.setImages(DrawableIds.chip5Normal, DrawableIds.chip5Pressed);
        chip5Button.setOnClickListener(chip5ClickListener);
        layout.addView(chip5Button, 
        		new AbsoluteLayout.LayoutParams((int)(62 * scale), (int)(58 * scale), (int)(45 * scale), (int)(184 * scale)));

        // Despite its name, this button shows the chip1 images and uses chip1ClickListener; it is
        // the one highlighted when betMoney is 1.
        chip50Button = new StateButton(context);
        chip50Button.setImages(DrawableIds.chip1Normal, DrawableIds.chip1Pressed);
        chip50Button.setOnClickListener(chip1ClickListener);
        layout.addView(chip50Button, 
        		new AbsoluteLayout.LayoutParams((int)(62 * scale), (int)(58 * scale), (int)(45 * scale), (int)(242 * scale)));

        // Controller button creation
        splitButton = new StateButton(getContext());
        // Action buttons share one row at y 374, each 95 by 107: help at x 10, split 112, double
        // 213, stand 494, hit 594, deal 694.
        splitButton.setImages(DrawableIds.splitNormal, DrawableIds.splitPressed, DrawableIds.splitDisabled);
        layout.addView(splitButton, 
        		new AbsoluteLayout.LayoutParams((int)(95 * scale), (int)(107 * scale), (int)(112 * scale), (int)(374 * scale)));
        // Split, double, stand and hit start inactive and only deal starts active, so a round can
        // only begin with a deal.
        splitButton.setActive(false);
        splitButton.setOnClickListener(splitClickListener);
        doubleButton = new StateButton(getContext());
        doubleButton.setImages(DrawableIds.doubleNormal, DrawableIds.doublePressed, DrawableIds.doubleDisabled);
        layout.addView(doubleButton, 
        		new AbsoluteLayout.LayoutParams((int)(95 * scale), (int)(107 * scale), (int)(213 * scale), (int)(374 * scale)));
        doubleButton.setActive(false);
        doubleButton.setOnClickListener(doubleClickListener);

        standButton = new StateButton(getContext());
        standButton.setImages(DrawableIds.standNormal, DrawableIds.standPressed, DrawableIds.standDisabled);
        layout.addView(standButton, 
        		new AbsoluteLayout.LayoutParams((int)(95 * scale), (int)(107 * scale), (int)(494 * scale), (int)(374 * scale)));
        standButton.setActive(false);
        standButton.setOnClickListener(standClickListener);
        
        hitButton = new StateButton(getContext());
        hitButton.setImages(DrawableIds.hitNormal, DrawableIds.hitPressed, DrawableIds.hitDisabled);
        layout.addView(hitButton, 
        		new AbsoluteLayout.LayoutParams((int)(95 * scale), (int)(107 * scale), (int)(594 * scale), (int)(374 * scale)));
        hitButton.setActive(false);
        hitButton.setOnClickListener(hitClickListener);
        
        dealButton = new StateButton(getContext());
        dealButton.setImages(DrawableIds.dealNormal, DrawableIds.dealPressed, DrawableIds.dealDisabled);
        layout.addView(dealButton, 
        		new AbsoluteLayout.LayoutParams((int)(95 * scale), (int)(107 * scale), (int)(694 * scale), (int)(374 * scale)));
        dealButton.setActive(true);
        dealButton.setOnClickListener(dealClickListener);

        PushButton helpButton = new PushButton(getContext());
        // The third image repeats the normal image, so this button has no separate look of its own
        // for that state.
        helpButton.setImages(DrawableIds.helpNormal, DrawableIds.helpPressed, DrawableIds.helpNormal);
        layout.addView(helpButton, 
        		new AbsoluteLayout.LayoutParams((int)(95 * scale), (int)(107 * scale), (int)(10 * scale), (int)(374 * scale)));
        helpButton.setOnClickListener(helpClickListener);

        // Dialog creation
        optionsLayout = new AbsoluteLayout(getContext());
        // The options, info and shop dialogs all use the same background and put their 72 by 72
        // close button at 614,32.
        optionsLayout.setBackgroundResource(DrawableIds.dialogBackground);
        
        PushButton optionsCloseButton = new PushButton(getContext());
        optionsCloseButton.setImages(DrawableIds.closeNormal, DrawableIds.closePressed);
        optionsCloseButton.setOnClickListener(optionsButtonListener);
        optionsLayout.addView(optionsCloseButton, 
        		new AbsoluteLayout.LayoutParams((int)(72 * scale), (int)(72 * scale), (int)(614 * scale), (int)(32 * scale)));
        
        // Their on or off state is set only after all dialogs are built, from the preferences
        // loaded above.
        m_pswitchSound = new SwitchButton(getContext());
        m_pswitchSound.setImages(DrawableIds.soundOn, DrawableIds.soundOff, DrawableIds.soundPressed);
        m_pswitchSound.setOnClickListener(soundToggleListener);
        optionsLayout.addView(m_pswitchSound,
        		new AbsoluteLayout.LayoutParams((int)(370 * scale), (int)(70 * scale), (int)(200 * scale), (int)(85 * scale)));
        
        m_pswitchVibration = new SwitchButton(getContext());
        m_pswitchVibration.setImages(DrawableIds.vibrationOn, DrawableIds.vibrationOff, DrawableIds.vibrationPressed);
        m_pswitchVibration.setOnClickListener(vibrationToggleListener);
        optionsLayout.addView(m_pswitchVibration, 
        		new AbsoluteLayout.LayoutParams((int)(370 * scale), (int)(70 * scale), (int)(200 * scale), (int)(150 * scale)));
        
        PushButton infoButton = new PushButton(getContext());
        infoButton.setImages(DrawableIds.infoNormal, DrawableIds.infoPressed);
        infoButton.setOnClickListener(infoButtonListener);
        optionsLayout.addView(infoButton, 
        		new AbsoluteLayout.LayoutParams((int)(370 * scale), (int)(70 * scale), (int)(198 * scale), (int)(215 * scale)));
        
        PushButton shopButton = new PushButton(getContext());
        shopButton.setImages(DrawableIds.shopNormal, DrawableIds.shopPressed);
        shopButton.setOnClickListener(shopButtonListener);
        optionsLayout.addView(shopButton, 
        		new AbsoluteLayout.LayoutParams((int)(370 * scale), (int)(70 * scale), (int)(198 * scale), (int)(280 * scale)));
        
        PushButton rankButton = new PushButton(getContext());
        rankButton.setImages(DrawableIds.rankNormal, DrawableIds.rankPressed);
        rankButton.setOnClickListener(rankButtonListener);
        optionsLayout.addView(rankButton, 
        		new AbsoluteLayout.LayoutParams((int)(370 * scale), (int)(70 * scale), (int)(200 * scale), (int)(345 * scale)));

        // The extra button appears only when the device locale's country code is KR; it sits to
        // the right of the rank button.
        Locale localizedResources = getResources().getConfiguration().locale;
        String sCountry = localizedResources.getCountry();
        if (sCountry.equals("KR")) {
            PushButton koreanButton = new PushButton(getContext());
            koreanButton.setImages(DrawableIds.koreanNormal, DrawableIds.koreanPressed);
            koreanButton.setOnClickListener(koreanClickListener);
            optionsLayout.addView(koreanButton, 
                new AbsoluteLayout.LayoutParams((int)(140 * scale), (int)(70 * scale), (int)(424 * scale), (int)(346 * scale)));
        }

        // Each dialog popup covers the whole ScreenConfig area and is created non-focusable. The
        // show methods place it at the centring offsets.
        optionsPopup = new PopupWindow(optionsLayout, ScreenConfig.width, ScreenConfig.height, false);
        optionsPopup.setAnimationStyle(android.R.style.Animation_Translucent);
        
        infoLayout = new AbsoluteLayout(getContext());
        infoLayout.setBackgroundResource(DrawableIds.dialogBackground);
        
        PushButton infoCloseButton = new PushButton(getContext());
        infoCloseButton.setImages(DrawableIds.closeNormal, DrawableIds.closePressed);
        infoCloseButton.setOnClickListener(infoCloseListener);
        infoLayout.addView(infoCloseButton, 
        		new AbsoluteLayout.LayoutParams((int)(72 * scale), (int)(72 * scale), (int)(614 * scale), (int)(32 * scale)));
        
        ImageView infoImage = new ImageView(getContext());
        // Without packUnlocked the image view is still added, but with no background, so that area
        // stays empty.
        if (game.packUnlocked) {
        	infoImage.setBackgroundResource(DrawableIds.infoContent);
        }
        infoLayout.addView(infoImage, 
        		new AbsoluteLayout.LayoutParams((int)(280 * scale), (int)(147 * scale), (int)(260 * scale), (int)(180 * scale)));

        infoPopup = new PopupWindow(infoLayout, ScreenConfig.width, ScreenConfig.height, false);
        infoPopup.setAnimationStyle(android.R.style.Animation_Translucent);
        
        shopLayout = new AbsoluteLayout(getContext());
        shopLayout.setBackgroundResource(DrawableIds.dialogBackground);
        
        PushButton shopCloseButton = new PushButton(getContext());
        shopCloseButton.setImages(DrawableIds.closeNormal, DrawableIds.closePressed);
        // The shop close button uses optionsCloseListener, a different listener from the options
        // close button.
        shopCloseButton.setOnClickListener(optionsCloseListener);
        shopLayout.addView(shopCloseButton, 
        		new AbsoluteLayout.LayoutParams((int)(72 * scale), (int)(72 * scale), (int)(614 * scale), (int)(32 * scale)));
        
        // The four shop items form a 2x2 grid of 200 by 120 tiles at rows y 125 and 255. The
        // normal and pressed images are the same, so a press shows no visual change.
        PushButton shopItemOneButton = new PushButton(getContext());
        shopItemOneButton.setImages(DrawableIds.shopItemOne, DrawableIds.shopItemOne);
        shopItemOneButton.setOnClickListener(shopItemOneListener);
        shopLayout.addView(shopItemOneButton, 
        		new AbsoluteLayout.LayoutParams((int)(200 * scale), (int)(120 * scale), (int)(193 * scale), (int)(125 * scale)));
        
        PushButton shopItemTwoButton = new PushButton(getContext());
        shopItemTwoButton.setImages(DrawableIds.shopItemTwo, DrawableIds.shopItemTwo);
        shopItemTwoButton.setOnClickListener(shopItemTwoListener);
        shopLayout.addView(shopItemTwoButton, 
        		new AbsoluteLayout.LayoutParams((int)(200 * scale), (int)(120 * scale), (int)(405 * scale), (int)(125 * scale)));
        
        PushButton shopItemThreeButton = new PushButton(getContext());
        shopItemThreeButton.setImages(DrawableIds.shopItemThree, DrawableIds.shopItemThree);
        shopItemThreeButton.setOnClickListener(shopItemThreeListener);
        shopLayout.addView(shopItemThreeButton, 
        		new AbsoluteLayout.LayoutParams((int)(200 * scale), (int)(120 * scale), (int)(188 * scale), (int)(255 * scale)));
        
        PushButton shopItemFourButton = new PushButton(getContext());
        shopItemFourButton.setImages(DrawableIds.shopItemFour, DrawableIds.shopItemFour);
        shopItemFourButton.setOnClickListener(shopItemFourListener);
        shopLayout.addView(shopItemFourButton, 
        		new AbsoluteLayout.LayoutParams((int)(200 * scale), (int)(120 * scale), (int)(405 * scale), (int)(255 * scale)));

        shopPopup = new PopupWindow(shopLayout, ScreenConfig.width, ScreenConfig.height, false);
        shopPopup.setAnimationStyle(android.R.style.Animation_Translucent);
        
        // Button highlight animation
        highlightAnimation = AnimationUtils.loadAnimation(context, AnimIds.chipHighlight);
        m_pswitchSound.setOn(soundEnabled);
        m_pswitchVibration.setOn(vibrationEnabled);

        // Highlights the chip that matches the restored bet. For example, a saved bet of 25
        // matches no chip, so betMoney becomes 100 and the 100 chip pulses.
        if (betMoney == 1) {
            chip50Button.startAnimation(highlightAnimation);
        } else if (betMoney == 5) {
            chip5Button.startAnimation(highlightAnimation);
        } else if (betMoney == 10) {
            chip10Button.startAnimation(highlightAnimation);
        } else if (betMoney == 50) {
            chip50Button2.startAnimation(highlightAnimation);
        } else {
        	betMoney = 100;
            chip100Button.startAnimation(highlightAnimation);
        }

        // Game initialization
        gameView.initialize();
        // Runs after gameView.initialize, loads the restored table background and also writes the
        // mode back through the game.
        setTileMode(tileMode);

        // Ad view creation
        adContainer = new LinearLayout(this.context);
        adContainer.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        // The banner popup is 480 by 80 scaled units. It is only built here and appears when
        // showBanner is called.
        bannerPopup = new PopupWindow(adContainer, (int)(480 * scale), (int)(80 * scale), false);
        bannerPopup.setAnimationStyle(android.R.style.Animation_Translucent);
    	// The AdView is created with the game as its context, gets adListener for its ad events,
    	// and starts loading right away even though the banner is still hidden.
    	adView = new AdView(this.game);
    	adView.setAdSize(AdSize.BANNER);
    	adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
    	adView.setAdListener(adListener);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adContainer.addView(adView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }
      
    public final void hideBanner() {
    	// Requires attachGame to have run; dismiss is called only when the banner is on screen, so
    	// repeated calls do nothing.
    	if (bannerPopup.isShowing()) {
    		bannerPopup.dismiss();
    	}
    } 
    
    public final void showOptions() {
    	// Records that the options dialog is open so other code can check it. Unlike the banner,
    	// the dialogs are anchored to this outer view.
    	optionsShown = true;
    	updateOffsets();
    	optionsPopup.showAtLocation(this, Gravity.NO_GRAVITY, offsetX, offsetY);
    	optionsPopup.update();
    }
    
    public final void showInfo() {
    	updateOffsets();
    	infoPopup.showAtLocation(this, Gravity.NO_GRAVITY, offsetX, offsetY);
    	infoPopup.update();
    }
    
    public final void showShop() {
    	updateOffsets();
    	shopPopup.showAtLocation(this, Gravity.NO_GRAVITY, offsetX, offsetY);
    	shopPopup.update();
    }

    /**
     * Declared after the methods, but as a field it is still set to false when the object is
     * built.
     */
    public boolean optionsShown = false;
    
    // Listeners
    public View.OnClickListener splitClickListener = new SplitClickListener(this);
	/**
	 * These listeners are built at construction, before the constructor body, and each keeps this
	 * layout. attachGame then assigns them to the buttons it creates.
	 */
	public View.OnClickListener doubleClickListener = new DoubleDownClickListener(this);
	public View.OnClickListener standClickListener = new StandClickListener(this);
	public View.OnClickListener chip1ClickListener = new SpeedButton1Listener(this);
	public View.OnClickListener chip5ClickListener = new SpeedButton5Listener(this);
	public View.OnClickListener chip10ClickListener = new SpeedButton10Listener(this);
	public View.OnClickListener chip50ClickListener = new SpeedButton50Listener(this);
	public View.OnClickListener chip100ClickListener = new SpeedButton100Listener(this);
	public View.OnClickListener dealClickListener = new DealClickListener(this);
	public View.OnClickListener hitClickListener = new HitClickListener(this);
	/**
	 * Used by the rank, shop and info buttons of the options dialog; the class behind each field
	 * is the one that runs.
	 */
	public View.OnClickListener rankButtonListener = new ExitClickListener(this);
	public View.OnClickListener shopButtonListener = new WebsiteClickListener(this);
	public View.OnClickListener infoButtonListener = new RestartClickListener(this);
	public View.OnClickListener vibrationToggleListener = new VibrationToggleListener(this);
	public View.OnClickListener soundToggleListener = new SoundToggleListener(this);
	/**
	 * Close buttons: this one is for the options dialog, the next for the shop dialog, the one
	 * after for the info dialog.
	 */
	public View.OnClickListener optionsButtonListener = new DismissClickListener(this);
	public View.OnClickListener optionsCloseListener = new DismissDialogClickListener(this);
	public View.OnClickListener infoCloseListener = new CloseDialogClickListener(this);
	/**
	 * Only used when the KR-locale button was created in attachGame.
	 */
	public View.OnClickListener koreanClickListener = new RetryDialogClickListener(this);
	/**
	 * The four shop tiles, in order: top-left, top-right, bottom-left, bottom-right.
	 */
	public View.OnClickListener shopItemOneListener = new Choice1ClickListener(this);
	public View.OnClickListener shopItemTwoListener = new Choice2ClickListener(this);
	public View.OnClickListener shopItemThreeListener = new Choice3ClickListener(this);
	public View.OnClickListener shopItemFourListener = new Choice4ClickListener(this);
    /**
     * Attached to the help button at the left end of the action row.
     */
    public View.OnClickListener helpClickListener = new ContinueClickListener(this);
}
