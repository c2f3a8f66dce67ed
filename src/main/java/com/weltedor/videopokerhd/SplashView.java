/*
 * Builds the splash screen: a background layout sized to the screen, holding a logo image. The
 * logo plays an intro animation, then a half-second flip around the screen centre, and then
 * StartGameHandler opens the game. The two listeners link these steps in that fixed order.
 */
package com.weltedor.videopokerhd;

import android.content.Context;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.weltedor.hdwidgets.Config;
import com.weltedor.hdwidgets.FlipAnimation;

public final class SplashView extends LinearLayout {

	public StartGameHandler handler = new StartGameHandler(this);

	AbsoluteLayout layout;
	ImageView image;
	Animation animation;
	Splash activity;

	public SplashView(Context context) {
		super(context);
		activity = (Splash) context;
		setGravity(Gravity.CENTER);
		layout = new AbsoluteLayout(context);
		AbsoluteLayout.LayoutParams params = new AbsoluteLayout.LayoutParams(Config.screenWidth, Config.screenHeight, 0, 0);
		addView(layout, params);
		layout.setBackgroundResource(DigitResources.splashBackground);
		image = new ImageView(context);
		image.setBackgroundResource(DigitResources.splashLogo);
		params = new AbsoluteLayout.LayoutParams(Config.screenWidth, Config.screenHeight, 0, 0);
		layout.addView(image, params);
		animation = new FlipAnimation(Config.screenWidth / 2, Config.screenHeight / 2);
		animation.setDuration(500);
		// Fill after keeps the flipped logo in its final pose instead of snapping back before the
		// launch.
		animation.setFillAfter(true);
		animation.setAnimationListener(new SplashEndAnimListener(this));
		Animation introAnimation = AnimationUtils.loadAnimation(context, AnimIds.logoIntro);
		introAnimation.setFillAfter(true);
		introAnimation.setAnimationListener(new SplashStartAnimListener(this));
		// setAnimation only attaches the intro, which begins when the view is next drawn; the
		// flip, in contrast, is started explicitly with startAnimation.
		image.setAnimation(introAnimation);
	}
}
