/*
 * Splash screen layout for the Splash activity, where a full-screen background and logo run two
 * chained animations before the game starts. The loaded animation plays first. SplashPulseListener
 * then starts the 500 ms FlipAnimation, SplashFadeListener posts to handler when that ends, and
 * LaunchHandler opens ZBlackjack and finishes Splash.
 */
package com.weltedor.blackjackld;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.weltedor.uikit.FlipAnimation;
import com.weltedor.uikit.UiConstants;

/******************************************************************************
 * @file SplashView
 ******************************************************************************/
public final class SplashView extends LinearLayout {
	Splash splash;
	AbsoluteLayout container;
	ImageView logo;
	Animation pulseAnimation;

	public LaunchHandler handler = new LaunchHandler(this);

	public SplashView(Context context) {
		super(context);
		// This cast requires a Splash context. LaunchHandler uses this field to start the next
		// activity and finish the splash.
		splash = (Splash) context;
		this.setGravity(android.view.Gravity.CENTER);
		container = new AbsoluteLayout(context);
		AbsoluteLayout.LayoutParams params = new AbsoluteLayout.LayoutParams(
				UiConstants.screenWidth, UiConstants.screenHeight, 0, 0);
		this.addView(container, params);
		container.setBackgroundResource(ImageIds.splashBackground);
		logo = new ImageView(context);
		logo.setBackgroundResource(ImageIds.splashLogo);
		container.addView(logo, new AbsoluteLayout.LayoutParams(
				UiConstants.screenWidth, UiConstants.screenHeight, 0, 0));
		pulseAnimation = new FlipAnimation(
				UiConstants.screenWidth / 2, UiConstants.screenHeight / 2);
		pulseAnimation.setDuration(500);
		// Fill-after keeps each animation's last frame, so the logo does not snap back between
		// stages.
		pulseAnimation.setFillAfter(true);
		pulseAnimation.setAnimationListener(
				new SplashFadeListener(this));
		Animation fadeAnimation = AnimationUtils
				.loadAnimation(context, AnimIds.pulseAnim);
		fadeAnimation.setFillAfter(true);
		fadeAnimation.setAnimationListener(
				new SplashPulseListener(this));
		// setAnimation does not start the animation at once. It begins when the logo is first
		// drawn.
		logo.setAnimation(fadeAnimation);
	}
}
