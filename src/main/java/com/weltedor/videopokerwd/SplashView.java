package com.weltedor.videopokerwd;

import android.content.Context;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.weltedor.ui3.CameraFlipAnimation;
import com.weltedor.ui3.DisplayConfig;

public final class SplashView extends LinearLayout {

	/** Handler used to launch the main menu after a delay. */
	public SplashHandler splashHandler = new SplashHandler(this);
	/** Reference to launch activity. */
	Splash splash;
	/** Layout used inside the splash screen. */
	AbsoluteLayout layout;
	/** Main logo image. */
	ImageView logo;
	/** Flip animation played on the logo once it has faded in. */
	android.view.animation.Animation fadeAnimation;
	
	/**
	 * Create a splash screen.
	 * 
	 * @param context An instance of {@link android.content.Context Context}.
	 */
	public SplashView(Context context) {
		super(context);
		splash = (Splash) context;
		
		setGravity(Gravity.CENTER);
		
		// Load the background
		layout = new AbsoluteLayout(context);
		AbsoluteLayout.LayoutParams params = new AbsoluteLayout.LayoutParams(DisplayConfig.SCREEN_WIDTH, 
				DisplayConfig.SCREEN_HEIGHT, 0, 0);
		addView(layout, params);
		layout.setBackgroundResource(DrawableRes.SPLASH_BACKGROUND);
		
		// Load the logo
        logo = new ImageView(context);
        logo.setBackgroundResource(DrawableRes.SPLASH_LOGO);
        layout.addView(logo, new AbsoluteLayout.LayoutParams(DisplayConfig.SCREEN_WIDTH, DisplayConfig.SCREEN_HEIGHT, 0, 0));
        
        // Flip around the screen centre
        fadeAnimation = new CameraFlipAnimation(DisplayConfig.SCREEN_WIDTH / 2, DisplayConfig.SCREEN_HEIGHT / 2);
        fadeAnimation.setDuration(500);
        fadeAnimation.setFillAfter(true);
        fadeAnimation.setAnimationListener(new SplashEndListener(this));
		
     	// Animate the fade in
		Animation fadeInAnimation = AnimationUtils.loadAnimation(context, AnimRes.SPLASH_FADE_IN);
		fadeInAnimation.setFillAfter(true);
		fadeInAnimation.setAnimationListener(new SplashFadeListener(this));
		logo.setAnimation(fadeInAnimation);
	}
}
