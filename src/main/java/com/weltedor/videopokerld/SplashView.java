/*
 * Builds the splash screen and drives its chain of animations. The logo plays the intro animation,
 * FadeOutListener then starts the flip animation, and FadeInListener posts to handler, whose
 * SplashHandler opens the game. The layout and the logo both fill Config.screenWidth by
 * Config.screenHeight.
 */
package com.weltedor.videopokerld;

import android.content.Context;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.weltedor.ldwidgets.Config;
import com.weltedor.ldwidgets.FlipAnimation;

public final class SplashView extends LinearLayout
{	
	AbsoluteLayout layout;
	ImageView imageView;
	Splash splash;
	Animation zoomAnimation;
	public SplashHandler handler = new SplashHandler(this);
	
	public SplashView(Context context)
	{
		super(context);
		// The context must be a Splash activity, because SplashHandler uses it to start the next
		// activity and to finish.
		splash = (Splash)context;
		setGravity(Gravity.CENTER);
		layout = new AbsoluteLayout(context);
		AbsoluteLayout.LayoutParams layoutParams = new AbsoluteLayout.LayoutParams(Config.screenWidth, Config.screenHeight, 0, 0);
		addView(layout, layoutParams);
		layout.setBackgroundResource(DrawableIds.splashBackground);
		imageView = new ImageView(context);
		imageView.setBackgroundResource(DrawableIds.splashLogo);
		AbsoluteLayout.LayoutParams imageParams = new AbsoluteLayout.LayoutParams(Config.screenWidth, Config.screenHeight, 0, 0);
		layout.addView(imageView, imageParams);
		// The flip animation takes the screen centre, for example 360,640 on a 720x1280 screen. It
		// runs for 500 ms and keeps its end state through setFillAfter.
		zoomAnimation = new FlipAnimation(Config.screenWidth / 2, Config.screenHeight / 2);
	    zoomAnimation.setDuration(500);
	    zoomAnimation.setFillAfter(true);
	    zoomAnimation.setAnimationListener(new FadeInListener(this));
	    Animation fadeAnimation = AnimationUtils.loadAnimation(context, AnimIds.splashLogoIntro);
	    fadeAnimation.setFillAfter(true);
	    fadeAnimation.setAnimationListener(new FadeOutListener(this));
	    imageView.setAnimation(fadeAnimation);
	}
}
