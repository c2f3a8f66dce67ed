/*
 * Builds the main menu as a fixed-coordinate screen: an AbsoluteLayout on a 480x800 design grid
 * multiplied by scale, holding a background, logo, version label, title images and image buttons
 * for video poker, blackjack, slot machine, exit and more apps. Each button's listener is created
 * with this view as owner and reads shared fields such as activity, scale, gameMode, loadDelay and
 * delayHandler. The constructor also builds a non-focusable popup holding an ad view. Once its
 * listener reports a loaded ad, showPopup hides the logo and places the popup over the layout.
 */
package com.weltedor.casinogamepack4;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public final class MainMenuView extends LinearLayout
{
    AdListener adListener = new MainMenuAdListener(this);
    boolean enabled = true;
    public ExitHandler helper = new ExitHandler(this);
    /**
     * While false, showPopup returns without showing anything.
     */
    boolean canShowPopup = true;
    public CasinoActivity3 activity;
    public AdView adView = null;
    public PopupWindow popupWindow = null;
    public AudioManager2 button = null;
    public LinearLayout popupContent;
    AbsoluteLayout layout;
    
    ImageView background;
    ImageView casinoLogo;
    TextView versionText;

    ImageView titleImage1; // Game Title
    ImageView titleImage2; // Game Title

    CasinoStateButton videoPokerButton;
    CasinoStateButton blackjackButton;
    CasinoStateButton slotButton;

    MainMenuView selfRef;
    Context appContext;
    
    /**
     * Top-left offset, set in showPopup, that centers the design-sized area inside this view.
     */
    int popupX;
    int popupY;

    public int viewWidth;
    public int viewHeight;
    /**
     * Multiplier applied to every 480x800 design coordinate; at 1.5 the design area is 720x1200
     * pixels.
     */
    double scale = 1.5D;

    /**
     * These initializers read scale, so scale has to be initialized above them: 800*1.5 = 1200 and
     * 480*1.5 = 720.
     */
    int designHeight = (int)(800.0D * scale);
    int designWidth = (int)(480.0D * scale);
    public int state = 0;
    /**
     * Starts at 22 (15*1.5 = 22.5 truncated) and is rescaled for screen density in the
     * constructor.
     */
    public int textSize = (int)(15.0D * scale);
    public View.OnClickListener blackjackListener = new BlackjackClickListener(this);
    public View.OnClickListener slotListener = new SlotMachineClickListener(this);
    public View.OnClickListener videoPokerListener = new LoadingClickListener(this);
    public View.OnClickListener extraListener = new WebEClickListener(this);
    public View.OnClickListener moreAppsListener = new WebGClickListener(this);
    public View.OnClickListener exitListener = new ExitClickListener(this);

    /**
     * Milliseconds the blackjack and slot-machine listeners wait before posting to delayHandler.
     */
    int loadDelay = 200;
    int gameMode = 1;
    GameLaunchHandler delayHandler = new GameLaunchHandler(this);

    public MainMenuView(Context paramContext) {
    	super(paramContext);
    	// The context has to be a CasinoActivity3, otherwise this cast throws ClassCastException.
    	activity = (CasinoActivity3)paramContext;
    	appContext = activity.getApplicationContext();
    	// 17 is Gravity.CENTER, so the fixed 720x1200 layout sits centered when this view is
    	// larger.
    	setGravity(17);

    	layout = new AbsoluteLayout(paramContext);
    	AbsoluteLayout.LayoutParams layoutParams = new AbsoluteLayout.LayoutParams(designWidth, designHeight, 0, 0);
    	addView(layout, layoutParams);

    	button = new AudioManager2(paramContext);
    	selfRef = this;

    	// Background
    	background = new ImageView(paramContext);
    	background.setBackgroundResource(R.drawable.back1);
    	layoutParams = new AbsoluteLayout.LayoutParams(designWidth, designHeight, 0, 0);
    	layout.addView(background, layoutParams);

    	// Casino Title
    	casinoLogo = new ImageView(paramContext);
    	casinoLogo.setBackgroundResource(R.drawable.casino);
    	layoutParams = new AbsoluteLayout.LayoutParams((int)(480.0D * scale), (int)(390.0D * scale), 0, 0);
    	layout.addView(casinoLogo, layoutParams);

    	// Falls back to "1.0" when the package lookup throws NameNotFoundException, which is
    	// swallowed.
    	String versionName = "1.0";
    	try {
    		PackageInfo pInfo = paramContext.getPackageManager().getPackageInfo(paramContext.getPackageName(), 0);
    		versionName = pInfo.versionName;
    	}
    	catch (PackageManager.NameNotFoundException e) {}
    	DisplayMetrics displaymetrics = getResources().getDisplayMetrics();
    	int density = displaymetrics.densityDpi;
    	// Rescales by 240 over densityDpi with integer division: at 480 dpi 22*240/480 = 11, at
    	// 240 dpi it stays 22, and at 160 dpi it becomes 33.
    	textSize = textSize * 240 / density;
    	versionText = new TextView(paramContext);
    	// -3355444 equals 0xFFCCCCCC, the value of Color.LTGRAY; the gravity 3 below is
    	// Gravity.LEFT.
    	versionText.setTextColor(-3355444);
    	versionText.setGravity(3);
    	versionText.setTextSize(textSize);
    	versionText.setText("Ver " + versionName);
    	layoutParams = new AbsoluteLayout.LayoutParams((int)(200.0D * scale), (int)(30.0D * scale), (int)(10.0D * scale), (int)(750.0D * scale));
    	layout.addView(versionText, layoutParams);
    	titleImage1 = new ImageView(paramContext);
    	titleImage1.setBackgroundResource(R.drawable.main_title1);
    	layoutParams = new AbsoluteLayout.LayoutParams((int)(300.0D * scale), (int)(80.0D * scale), (int)(90.0D * scale), (int)(395.0D * scale));
    	layout.addView(titleImage1, layoutParams);
    	titleImage2 = new ImageView(paramContext);
    	titleImage2.setBackgroundResource(R.drawable.main_title2);
    	layoutParams = new AbsoluteLayout.LayoutParams((int)(300.0D * scale), (int)(40.0D * scale), (int)(90.0D * scale), (int)(490.0D * scale));
    	layout.addView(titleImage2, layoutParams);

    	// Video Poker Button
    	AbsoluteLayout.LayoutParams videoPokerLp = new AbsoluteLayout.LayoutParams((int)(80.0D * scale), (int)(120.0D * scale),(int)(60.0D * scale), (int)(565.0D * scale));
    	// Video poker (x 60) and slot machine (x 340) are 80x120 at y 565. Blackjack is 120x80 at
    	// x 180, y 605, so its center x of 240 is the middle of the 480-wide design.
    	AbsoluteLayout.LayoutParams blackJackLp = new AbsoluteLayout.LayoutParams((int)(120.0D * scale), (int)(80.0D * scale), (int)(180.0D * scale), (int)(605.0D * scale));
    	AbsoluteLayout.LayoutParams slotMachineLp = new AbsoluteLayout.LayoutParams((int)(80.0D * scale), (int)(120.0D * scale), (int)(340.0D * scale), (int)(565.0D * scale));
    	videoPokerButton = new CasinoStateButton(paramContext);
    	videoPokerButton.setImages(R.drawable.videopoker, R.drawable.videopokerc);
    	videoPokerButton.setOnClickListener(videoPokerListener);
    	layout.addView(videoPokerButton, videoPokerLp);

    	// BlackJack Button
    	blackjackButton = new CasinoStateButton(paramContext);
    	blackjackButton.setImages(R.drawable.blackjack, R.drawable.blackjackc);
    	blackjackButton.setOnClickListener(blackjackListener);
    	layout.addView(blackjackButton, blackJackLp);

    	// Slot Machine Button
    	slotButton = new CasinoStateButton(paramContext);
    	slotButton.setImages(R.drawable.slot, R.drawable.slotc);
    	slotButton.setOnClickListener(slotListener);
    	layout.addView(slotButton, slotMachineLp);

    	// Exit Button
    	CasinoStateButton exitButton = new CasinoStateButton(paramContext);
    	exitButton.setImages(R.drawable.menu_exit, R.drawable.menu_exit);
    	exitButton.setOnClickListener(exitListener);
    	layoutParams = new AbsoluteLayout.LayoutParams((int)(50.0D * scale), (int)(50.0D * scale), (int)(420.0D * scale), (int)(734.0D * scale));
    	layout.addView(exitButton, layoutParams);

    	// More Apps Button
    	CasinoStateButton moreAppsButton = new CasinoStateButton(paramContext);
    	moreAppsButton.setImages(R.drawable.but_moreapps, R.drawable.but_moreappsc);
    	moreAppsButton.setOnClickListener(moreAppsListener);
    	layoutParams = new AbsoluteLayout.LayoutParams((int)(160.0D * scale), (int)(83.0D * scale), (int)(240.0D * scale), (int)(718.0D * scale));
    	layout.addView(moreAppsButton, layoutParams);

    	// Popup Window
    	popupContent = new LinearLayout(getContext());
    	popupContent.setGravity(17);
    	// Width is the scaled design width (720), while height 585 is in raw pixels and not
    	// multiplied by scale. The last argument makes the popup non-focusable.
    	popupWindow = new PopupWindow(popupContent, designWidth, 585, false);
    	popupWindow.setAnimationStyle(android.R.style.Animation_Translucent);

    	adView = new AdView(activity);
    	adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
    	adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
    	adView.setAdListener(adListener);

    	popupContent.addView(adView, new AbsoluteLayout.LayoutParams(-2, -2, 0, 0));
    }

    /**
     * Returns early when popups are disabled or when the ad view or popup window is null.
     */
    public final void showPopup() {
    	if (!canShowPopup || adView == null || popupWindow == null) return;

    	casinoLogo.setVisibility(View.INVISIBLE);
    	// Uses the current laid-out size. With a 1080x1920 view, popupX = (1080-720)/2 = 180 and
    	// popupY = (1920-1200)/2 = 360. Before layout both sizes are 0, and the offsets become
    	// -360 and -600.
    	viewWidth = this.getWidth();
    	viewHeight = this.getHeight();
    	popupX = (viewWidth - designWidth) / 2;
    	popupY = (viewHeight - designHeight) / 2;
    	// Gravity 0 means the offsets are measured from the window's top-left; layout only
    	// supplies the window token.
    	popupWindow.showAtLocation(layout, 0, popupX, popupY);
    	popupWindow.update();
    }
}
