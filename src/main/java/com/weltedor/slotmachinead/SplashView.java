/*
 * Builds the splash screen and drives a three-stage sequence: the logo fades in, then plays a flip
 * animation, then the main activity launches. SplashLogoListener links the fade-in to logoZoom,
 * SplashEndListener links logoZoom to launchHandler, and LaunchMainHandler switches activities.
 * The container and logo are both sized to the GameSettings screen width and height at the origin.
 */
package com.weltedor.slotmachinead;

import android.content.Context;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.weltedor.slotmachineui.FlipAnimation;
import com.weltedor.slotmachineui.GameSettings;

public final class SplashView extends LinearLayout {
	
	Splash splashActivity;
	
	public SplashView(final Context context) {
		super(context);
		// The context must be a Splash activity; LaunchMainHandler uses it to start the next
		// activity and finish this one.
		splashActivity = (Splash)context;
		this.setGravity(Gravity.CENTER);
		this.container = new AbsoluteLayout(context);
		AbsoluteLayout.LayoutParams params = new AbsoluteLayout.LayoutParams(GameSettings.SCREEN_WIDTH, GameSettings.SCREEN_HEIGHT, 0, 0);
		this.addView(this.container, params);
		this.container.setBackgroundResource(DrawableIds.splashBackground);
		this.logo = new ImageView(context);
		this.logo.setBackgroundResource(DrawableIds.splashLogo);
		this.container.addView(this.logo, new AbsoluteLayout.LayoutParams(GameSettings.SCREEN_WIDTH, GameSettings.SCREEN_HEIGHT, 0, 0));
		// logo animation
		this.logoZoom = new FlipAnimation(GameSettings.SCREEN_WIDTH/2, GameSettings.SCREEN_HEIGHT/2);
		this.logoZoom.setDuration(500);
		this.logoZoom.setFillAfter(true);
		this.logoZoom.setAnimationListener(new SplashEndListener(this));
		// Fill-after holds the faded-in logo visible, and its listener starts logoZoom when the
		// fade ends.
		Animation fadeIn = AnimationUtils.loadAnimation(context, AnimIds.splashFadeIn);
		fadeIn.setFillAfter(true);
		fadeIn.setAnimationListener(new SplashLogoListener(this));
		// setAnimation, not startAnimation: the fade-in begins when the logo is next drawn, after
		// the view is attached.
		this.logo.setAnimation(fadeIn);
	}
	
	AbsoluteLayout container;
	ImageView logo;
	Animation logoZoom;
	/**
	 * Created by a field initializer, which runs before the constructor body, so it exists before
	 * any listener can post to it.
	 */
	public LaunchMainHandler launchHandler = new LaunchMainHandler(this);
}
