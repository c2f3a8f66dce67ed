/*
 * Builds the casino main menu as a canvas of 480 by 800 design units, multiplied by scale into
 * pixels and held in an AbsoluteLayout that this LinearLayout centers. The game, exit and
 * more-apps buttons get listener objects that read and write this view's fields. A game tap sets
 * selectedGame and posts to launchHandler after launchDelay milliseconds. A loaded ad reaches
 * MenuAdListener5, which calls showAdPopup to float the ad over the canvas.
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

public final class MainMenuView5 extends LinearLayout {
	public CasinoActivity5 activity;
	Context appContext;
	AbsoluteLayout layout;

	MainMenuView5 selfRef;

	ImageView backgroundImage;
	ImageView casinoImage;
	TextView versionText;

	ImageView titleImage;
	ImageView subtitleImage;

	CasinoStateButton videoPokerButton;
	CasinoStateButton blackjackButton;
	CasinoStateButton slotButton;

	AdListener adListener = new MenuAdListener5(this);

	boolean adsEnabled = true;
	public PopupHandler5 popupHandler = new PopupHandler5(this);
	boolean popupEnabled = true;

	/**
	 * Hosted in popupContent, not in layout, so the ad is visible only while popupWindow is
	 * showing.
	 */
	public AdView adView = null;
	public PopupWindow popupWindow = null;
	public LinearLayout popupContent;

	public AudioManager2 soundPlayer = null;

	/**
	 * Pixels per design unit: with 3 the canvas is 1440 by 2400 pixels. The sizes below are
	 * computed once at initialization, so changing scale afterwards does not resize them.
	 */
	double scale = 3;
	int designHeight = (int) (800 * scale);
	int designWidth = (int) (480 * scale);
	public int containerWidth;
	public int containerHeight;
	int offsetX;
	int offsetY;

	public int menuMode = 0;
	public int versionTextSize = (int) (15 * scale);

	public View.OnClickListener blackjackClickListener = new BlackjackClickListener5(this);
	public View.OnClickListener slotClickListener = new SlotClickListener5(this);
	public View.OnClickListener videoPokerClickListener = new VideoPokerClickListener5(this);
	public View.OnClickListener webEClickListener = new WebEClickListener5(this);
	public View.OnClickListener localeWebClickListener = new LocaleWebClickListener5(this);
	public View.OnClickListener exitClickListener = new ExitClickListener5(this);

	int launchDelay = 200;
	/**
	 * The game click listeners write it just before they post to launchHandler: 1 for blackjack, 2
	 * for slots, 3 for video poker.
	 */
	int selectedGame = 1;
	GameLaunchHandler5 launchHandler = new GameLaunchHandler5(this);

	public MainMenuView5(Context context) {
		super(context);

		// The context must be a CasinoActivity5 or this cast throws ClassCastException; the
		// listeners reach the activity through this field.
		activity = (CasinoActivity5) context;
		appContext = activity.getApplicationContext();
		setGravity(Gravity.CENTER);

		layout = new AbsoluteLayout(context);
		// Every child below is placed in pixels inside this canvas of exactly design size. The
		// outer LinearLayout centers it, which is why showAdPopup offsets the popup by half the
		// spare space.
		AbsoluteLayout.LayoutParams alp0 = new AbsoluteLayout.LayoutParams(designWidth, designHeight, 0, 0);
		this.addView(layout, alp0);

		soundPlayer = new AudioManager2(context);

		selfRef = this;

		backgroundImage = new ImageView(context);
		backgroundImage.setBackgroundResource(R.drawable.back1);
		alp0 = new AbsoluteLayout.LayoutParams(designWidth, designHeight, 0, 0);
		layout.addView(backgroundImage, alp0);

		casinoImage = new ImageView(context);
		casinoImage.setBackgroundResource(R.drawable.casino);
		alp0 = new AbsoluteLayout.LayoutParams((int) (480 * scale), (int) (390 * scale), 0, 0);
		layout.addView(casinoImage, alp0);

		String vn = "1.0";

		// A NameNotFoundException is swallowed, leaving "1.0" in place.
		try {
			vn = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;

		} catch (PackageManager.NameNotFoundException nnfe) {
		}

		// text size is designed for 240 dpi
		DisplayMetrics metrics = this.getResources().getDisplayMetrics();
		// Uses integer math against a 240 dpi baseline: the start value (int)(15*3) = 45 becomes
		// 45*240/480 = 22, truncated from 22.5, at 480 dpi. setTextSize reads the result as scaled
		// pixels.
		versionTextSize = versionTextSize * 240 / metrics.densityDpi;

		versionText = new TextView(context);
		versionText.setTextColor(Color.LTGRAY);
		versionText.setGravity(Gravity.LEFT);
		versionText.setTextSize(versionTextSize);
		versionText.setText("Ver " + vn);
		alp0 = new AbsoluteLayout.LayoutParams((int) (200 * scale), (int) (30 * scale), (int) (10 * scale), (int) (750 * scale));
		layout.addView(versionText, alp0);

		titleImage = new ImageView(context);
		titleImage.setBackgroundResource(R.drawable.main_title1);
		alp0 = new AbsoluteLayout.LayoutParams((int) (300 * scale), (int) (80 * scale), (int) (90 * scale), (int) (395 * scale));
		layout.addView(titleImage, alp0);

		subtitleImage = new ImageView(context);
		subtitleImage.setBackgroundResource(R.drawable.main_title2);
		alp0 = new AbsoluteLayout.LayoutParams((int) (300 * scale), (int) (40 * scale), (int) (90 * scale), (int) (490 * scale));
		layout.addView(subtitleImage, alp0);

		// Video poker sits on the left at x 60 and slots on the right at x 340, both 80 by 120 at
		// y 565. Blackjack sits between them at x 180, is 120 by 80, and is 40 units lower.
		AbsoluteLayout.LayoutParams alp1 = new AbsoluteLayout.LayoutParams((int) (80 * scale), (int) (120 * scale), (int) (60 * scale), (int) (565 * scale));
		AbsoluteLayout.LayoutParams alp2 = new AbsoluteLayout.LayoutParams((int) (120 * scale), (int) (80 * scale), (int) (180 * scale), (int) (605 * scale));
		AbsoluteLayout.LayoutParams alp3 = new AbsoluteLayout.LayoutParams((int) (80 * scale), (int) (120 * scale), (int) (340 * scale), (int) (565 * scale));

		videoPokerButton = new CasinoStateButton(context);
		videoPokerButton.setImages(R.drawable.videopoker, R.drawable.videopokerc);
		videoPokerButton.setOnClickListener(videoPokerClickListener);
		layout.addView(videoPokerButton, alp1);

		blackjackButton = new CasinoStateButton(context);
		blackjackButton.setImages(R.drawable.blackjack, R.drawable.blackjackc);
		blackjackButton.setOnClickListener(blackjackClickListener);
		layout.addView(blackjackButton, alp2);

		slotButton = new CasinoStateButton(context);
		slotButton.setImages(R.drawable.slot, R.drawable.slotc);
		slotButton.setOnClickListener(slotClickListener);
		layout.addView(slotButton, alp3);

		CasinoStateButton exitButton = new CasinoStateButton(context);
		exitButton.setImages(R.drawable.menu_exit, R.drawable.menu_exit);
		exitButton.setOnClickListener(exitClickListener);
		alp0 = new AbsoluteLayout.LayoutParams((int) (50 * scale), (int) (50 * scale), (int) (420 * scale), (int) (734 * scale));
		layout.addView(exitButton, alp0);

		CasinoStateButton moreAppsButton = new CasinoStateButton(context);
		moreAppsButton.setImages(R.drawable.but_moreapps, R.drawable.but_moreappsc);
		moreAppsButton.setOnClickListener(localeWebClickListener);
		alp0 = new AbsoluteLayout.LayoutParams((int) (160 * scale), (int) (83 * scale), (int) (240 * scale), (int) (718 * scale));
		layout.addView(moreAppsButton, alp0);

		popupContent = new LinearLayout(getContext());
		popupContent.setGravity(Gravity.CENTER);
		// Width is designWidth, but height is a fixed 1170 pixels, not multiplied by scale and
		// well under the 2400-pixel canvas; false leaves the popup unfocusable.
		popupWindow = new PopupWindow(popupContent, designWidth, 1170, false);
		popupWindow.setAnimationStyle(android.R.style.Animation_Translucent);

		adView = new AdView(activity);
		adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
		adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		// Nothing is loaded here; LocaleWebClickListener5 starts a load, and results arrive at
		// MenuAdListener5.
		adView.setAdListener(adListener);
		alp0 = new AbsoluteLayout.LayoutParams(AbsoluteLayout.LayoutParams.WRAP_CONTENT, AbsoluteLayout.LayoutParams.WRAP_CONTENT, 0, 0);
		popupContent.addView(adView, alp0);

	}

	/**
	 * Places the ad popup over the design canvas and hides casinoImage, doing nothing while
	 * popupEnabled is false or the ad view or window is null. Offsets are half the spare space: a
	 * 1440 by 2560 view gives (1440-1440)/2 = 0 and (2560-2400)/2 = 80.
	 */
	public final void showAdPopup() {
		if (popupEnabled && adView != null && popupWindow != null) {
			casinoImage.setVisibility(INVISIBLE);

			// Reads the current size, so it depends on layout having run; before that both are 0
			// and the offsets become -720 and -1200.
			containerWidth = this.getWidth();
			containerHeight = this.getHeight();
			offsetX = (containerWidth - designWidth) / 2;
			offsetY = (containerHeight - designHeight) / 2;

			popupWindow.showAtLocation(layout, 0, offsetX, offsetY);
			popupWindow.update();
		}

	}
}
