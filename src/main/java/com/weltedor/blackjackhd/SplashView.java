/*
 * Builds the splash screen for a Splash activity: a full-screen layout with a background and a
 * logo image. The logo first runs the logoEnter animation. When that ends, SplashLoopListener
 * starts a 500 ms FlipAnimation, and when the flip ends, SplashFadeListener has the launcher open
 * the game screen.
 */
package com.weltedor.blackjackhd;

import android.content.Context;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.weltedor.ui.Constants;
import com.weltedor.ui.FlipAnimation;

//The view for the animated splash screen logo
public final class SplashView extends LinearLayout {
	Splash activity;
	AbsoluteLayout layout;
	ImageView logo;
	
	//----------------------------------------------
		
	public LaunchHandler launcher = new LaunchHandler(this);
	Animation logoAnimation;
	
	//----------------------------------------------
		
	public SplashView(Context context) {
		super(context);
		// The context must be a Splash activity, which the launcher uses to start the next screen
		// and finish this one.
		activity = (Splash) context;
		setGravity(Gravity.CENTER);		
		
		layout = new AbsoluteLayout(context);
		addView(layout, new AbsoluteLayout.LayoutParams(Constants.screenWidth, Constants.screenHeight, 0, 0));
		layout.setBackgroundResource(DigitResources.splashBackground);
		
		logo = new ImageView(context);
		logo.setBackgroundResource(DigitResources.splashLogo);
		layout.addView(logo, new AbsoluteLayout.LayoutParams(Constants.screenWidth, Constants.screenHeight, 0, 0));
				
		// Built from the screen's centre coordinates; it runs only after the entry animation ends.
		logoAnimation = new FlipAnimation(Constants.screenWidth / 2, Constants.screenHeight / 2);
		logoAnimation.setDuration(500);
		// Keeps the flip's final state on screen instead of snapping back.
		logoAnimation.setFillAfter(true);
		logoAnimation.setAnimationListener(new SplashFadeListener(this));
		
		Animation loop = AnimationUtils.loadAnimation(context, AnimIds.logoEnter);
		loop.setFillAfter(true);
		loop.setAnimationListener(new SplashLoopListener(this));
		// The entry animation runs when the logo is drawn, and its end triggers
		// SplashLoopListener.
		logo.setAnimation(loop);
	}

	
	//----------------------------------------------
}
