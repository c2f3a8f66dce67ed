/*
 * Lays out the splash screen: a centered absolute layout sized to the screen holds the background
 * and a full-size logo. Two animations run on the logo in sequence. First a zoom-in from resources
 * plays; its listener then starts a half-second flip animation. When the flip ends, its listener
 * triggers LaunchHandler, which opens the game activity and finishes the splash.
 */
package com.weltedor.slotmachinebd;

import android.content.Context;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.weltedor.widgetbd.FlipAnimation;
import com.weltedor.widgetbd.ScaleConfig;

public final class SplashView extends LinearLayout {
	/**
	 * Built during field initialization, before the constructor body runs, so the listeners
	 * attached below can reach it.
	 */
	public LaunchHandler finishHandler = new LaunchHandler(this);
	Splash splash;
	AbsoluteLayout layout;
	ImageView logoView;
	Animation zoomAnimation;

	public SplashView(Context context) {
		super(context);
		// The context must be a Splash activity, because LaunchHandler uses it to start and finish
		// activities.
		splash = (Splash) context;
		setGravity(Gravity.CENTER);
		layout = new AbsoluteLayout(context);
		AbsoluteLayout.LayoutParams params = new AbsoluteLayout.LayoutParams(ScaleConfig.screenWidth, ScaleConfig.screenHeight, 0, 0);
		addView(layout, params);
		layout.setBackgroundResource(DrawableIds.SPLASH_BACKGROUND);
		logoView = new ImageView(context);
		logoView.setBackgroundResource(DrawableIds.SPLASH_LOGO);
		layout.addView(logoView, new AbsoluteLayout.LayoutParams(ScaleConfig.screenWidth, ScaleConfig.screenHeight, 0, 0));
		// Given half the screen width and height, for example 240 and 400 on a 480x800 screen.
		zoomAnimation = new FlipAnimation(ScaleConfig.screenWidth / 2, ScaleConfig.screenHeight / 2);
		zoomAnimation.setDuration(500);
		// Fill-after keeps the final frame visible until the activity changes.
		zoomAnimation.setFillAfter(true);
		zoomAnimation.setAnimationListener(new SplashFadeListener(this));
		Animation animation = AnimationUtils.loadAnimation(context, AnimIds.ZOOM_IN);
		animation.setFillAfter(true);
		animation.setAnimationListener(new LogoAnimationListener(this));
		// setAnimation only attaches the animation; it begins when the view is next drawn.
		logoView.setAnimation(animation);
	}
}
