/*
 * Builds the main casino menu for a CasinoActivity1. A 480x800 AbsoluteLayout, sized by scale, is
 * centred in this LinearLayout and holds the background, logo, titles, version text and five image
 * buttons. Each button uses a listener object that keeps a reference back to this view. Game
 * buttons share gameChoice, delayMs and launchHandler: a click sets the choice and posts a delayed
 * message, which GameLaunchHandler2 turns into an activity start. An AdView lives inside a
 * PopupWindow, and each loaded ad calls showPopup, which hides the logo and shows the popup at the
 * layout's top-left corner.
 */
package com.weltedor.casinogamepack4;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public final class GameMenuView extends LinearLayout {
	/**
	 * Created at the start of the constructor and attached to the AdView once that exists at the
	 * end.
	 */
	AdListener adListener;
	boolean ready = true;
	public int offset = 0;

	/**
	 * PopupShowHandler calls showPopup when it gets a message, after removing any other pending
	 * messages with what 0.
	 */
	public PopupShowHandler handler = new PopupShowHandler(this);

	public AdView adView = null;
	public PopupWindow popup = null;
	
	public LinearLayout popupContent;
	public CasinoActivity1 activity;

	/**
	 * Every layout size and position below is multiplied by this value while the constructor runs;
	 * changing it later does not move views already placed.
	 */
	double scale = 1.0;

	/**
	 * layoutWidth and layoutHeight are the scaled design size, 480 by 800 at scale 1.0; popupX and
	 * popupY are recomputed on each showPopup.
	 */
	int layoutHeight, layoutWidth, popupX, popupY;
	/**
	 * showPopup returns at once while this is false.
	 */
	boolean canShow = true;
	
	public int viewWidth, viewHeight;
	/**
	 * Field initialisers run in declaration order, so scale is already 1.0 here and this starts at
	 * 15 before the constructor rescales it for density.
	 */
	public int textSize = (int)(15*scale);			// Small text size

	GameMenuView self;

	Context appContext;
	AbsoluteLayout layout;
	ImageView background, logo, titleImage1, titleImage2;
	TextView versionText;
	CasinoStateButton videoPokerButton, blackjackButton, slotButton;

	public AudioManager2 overlay = null;

	/**
	 * These listeners are built during field initialisation with a reference to this view; they
	 * read its fields only when clicked, once construction has finished.
	 */
	public View.OnClickListener blackjackClick = new BlackjackLaunchListener(this);
	public View.OnClickListener slotClick = new SlotLaunchListener(this);
	public View.OnClickListener videoPokerClick = new VideoPokerLaunchListener(this);
	public View.OnClickListener webInfoClick = new WebInfoClickListener(this);
	public View.OnClickListener moreAppsClick = new MoreAppsClickListener(this);
	public View.OnClickListener exitClick = new ExitClickListener2(this);
	


	/**
	 * delayMs is the 200 ms wait between a game click and the launch; gameChoice starts at 1 and
	 * each game button overwrites it before posting.
	 */
	int delayMs = 200, gameChoice = 1;
	GameLaunchHandler2 launchHandler = new GameLaunchHandler2(this);

	public GameMenuView(Context context) {
		super(context);

		adListener = new GameMenuAdListener(this);
		
		// The view must be created with a CasinoActivity1 context, or this cast throws
		// ClassCastException.
		activity = (CasinoActivity1) context;
		appContext = activity.getApplicationContext();

		this.setGravity(Gravity.CENTER);

		// At scale 1.0 this gives a 480-wide, 800-high layout; the same numbers with
		// GameMenuView2's 1.1 give 528 by 880.
		layoutHeight = (int) (800.0 * scale);
		layoutWidth = (int) (480.0 * scale);
		layout = new AbsoluteLayout(context);
		AbsoluteLayout.LayoutParams params = new AbsoluteLayout.LayoutParams(
				layoutWidth, layoutHeight, 0, 0);

		// The layout keeps its fixed size, and setGravity(CENTER) centres it inside this view;
		// showPopup relies on that centring.
		addView(layout, params);

		overlay = new AudioManager2(context);

		self = this;
		background = new ImageView(context);
		background.setBackgroundResource(R.drawable.back1);
		AbsoluteLayout.LayoutParams backgroundParams = new AbsoluteLayout.LayoutParams(
				layoutWidth, layoutHeight, 0, 0);
		layout.addView(background, backgroundParams);

		logo = new ImageView(context);
		logo.setBackgroundResource(R.drawable.casino);
		// The logo fills the top 480x390 of the layout, the same area the ad popup later covers.
		layout.addView(logo, new AbsoluteLayout.LayoutParams(
				(int) (480.0 * scale), (int) (390.0 * scale), 0, 0));
		

		String ver = "1.0";
		try {
			ver = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e1) {
			// keep the default version text
		}

		DisplayMetrics metrics = this.getResources().getDisplayMetrics();
		// Integer arithmetic: 15 at 480 dpi gives 15*240/480 = 7, and at 160 dpi gives 3600/160 =
		// 22 with the half dropped; setTextSize reads the result as sp.
		int dens = metrics.densityDpi;
		// scale the text size relative to a 240 dpi screen
		textSize = textSize * DisplayMetrics.DENSITY_HIGH / dens;

		
		versionText = new TextView(context);
		versionText.setTextColor(Color.LTGRAY);
		versionText.setGravity(Gravity.LEFT);
		versionText.setTextSize(textSize);
		versionText.setText("Ver " + ver);

		// At scale 1.0 the version text is a 200x30 box at x 10, y 750, near the bottom-left of
		// the 800-high layout.
		layout.addView(versionText, new AbsoluteLayout.LayoutParams((int) (200 * scale),
				(int) (30 * scale), (int) (10 * scale), (int) (750 * scale)));

		titleImage1 = new ImageView(context);
		titleImage1.setBackgroundResource(R.drawable.main_title1);
		layout.addView(titleImage1, new AbsoluteLayout.LayoutParams(
				(int) (300 * scale), (int) (80 * scale), (int) (90 * scale),
				(int) (395 * scale)));
		titleImage2 = new ImageView(context);
		titleImage2.setBackgroundResource(R.drawable.main_title2);
		layout.addView(titleImage2, new AbsoluteLayout.LayoutParams(
				(int) (300 * scale), (int) (40 * scale), (int) (90 * scale),
				(int) (490 * scale)));

		// At scale 1.0 video poker (80x120) sits at x 60 and slots at x 340, both at y 565;
		// blackjack (120x80) sits at x 180, y 605, between them.
		AbsoluteLayout.LayoutParams videoPokerParams = new AbsoluteLayout.LayoutParams(
				(int) (80 * scale), (int) (120 * scale), (int) (60 * scale),
				(int) (565 * scale));
		AbsoluteLayout.LayoutParams blackjackParams = new AbsoluteLayout.LayoutParams(
				(int) (120 * scale), (int) (80 * scale), (int) (180 * scale),
				(int) (605 * scale));
		AbsoluteLayout.LayoutParams slotParams = new AbsoluteLayout.LayoutParams(
				(int) (80 * scale), (int) (120 * scale), (int) (340 * scale),
				(int) (565 * scale));
		// Each button gets two drawables through setImages and the click listener field that
		// matches its game.
		videoPokerButton = new CasinoStateButton(context);
		videoPokerButton.setImages(R.drawable.videopoker,
				R.drawable.videopokerc);
		videoPokerButton.setOnClickListener(videoPokerClick);
		layout.addView(videoPokerButton, videoPokerParams);

		blackjackButton = new CasinoStateButton(context);
		blackjackButton.setImages(R.drawable.blackjack,
				R.drawable.blackjackc);
		blackjackButton.setOnClickListener(blackjackClick);
		layout.addView(blackjackButton, blackjackParams);

		slotButton = new CasinoStateButton(context);
		slotButton.setImages(R.drawable.slot, R.drawable.slotc);
		slotButton.setOnClickListener(slotClick);
		layout.addView(slotButton, slotParams);

		// This button runs exitClick and uses menu_exit for both images, whatever its variable
		// name says.
		CasinoStateButton infoButton = new CasinoStateButton(context);
		infoButton.setImages(R.drawable.menu_exit, R.drawable.menu_exit);
		infoButton.setOnClickListener(exitClick);
		layout.addView(infoButton, new AbsoluteLayout.LayoutParams((int) (50 * scale),
				(int) (50 * scale), (int) (420 * scale), (int) (734 * scale)));

		// This button runs moreAppsClick, which requests an ad and opens a locale-dependent web
		// activity.
		CasinoStateButton contactButton = new CasinoStateButton(context);
		contactButton.setImages(R.drawable.but_moreapps,
				R.drawable.but_moreappsc);
		contactButton.setOnClickListener(moreAppsClick);
		layout.addView(contactButton, new AbsoluteLayout.LayoutParams(
				(int) (160 * scale), (int) (83 * scale), (int) (240 * scale),
				(int) (718 * scale)));

		popupContent = new LinearLayout(this.getContext());
		popupContent.setGravity(Gravity.CENTER);

		// The popup is as wide as the layout and a fixed 390 high, the logo's height at scale 1.0;
		// false makes it non-focusable.
		popup = new PopupWindow(popupContent, layoutWidth, 390, false);

		popup.setAnimationStyle(android.R.style.Animation_Translucent);

		// Add the ad.
		adView = new AdView(activity);

		adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
		// Admob ads...
		adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		adView.setAdListener(adListener);

		popupContent.addView(adView, new AbsoluteLayout.LayoutParams(
				AbsoluteLayout.LayoutParams.WRAP_CONTENT,
				AbsoluteLayout.LayoutParams.WRAP_CONTENT, 0, 0));

	}
	
	/**
	 * Shows the ad popup over the top of the centred layout. It returns quietly when showing is
	 * disabled or the popup or AdView is null.
	 */
	public final void showPopup() {


		if (canShow == false) {
			return;
		}

		if (adView == null){
			return;
		}

		if (popup == null){
			return;
			
		}

		// The logo is hidden first because the popup takes the logo's place at the top of the
		// layout.
		logo.setVisibility(INVISIBLE);

		viewWidth = this.getWidth();
		viewHeight = this.getHeight();

		// The offset equals the centred layout's left and top edge: a 1080x1920 view with a
		// 480x800 layout gives 300 and 560. Before layout the sizes are 0, giving -240 and -400.
		popupX = (viewWidth - layoutWidth) / 2;
		popupY = (viewHeight - layoutHeight) / 2;
		// show at the top-left corner of the centered layout
		popup.showAtLocation(layout, Gravity.NO_GRAVITY, popupX, popupY);
		// update() applies the current popup state after it has been placed.
		popup.update();



	}
}
