package com.weltedor.slotmachinehd;

import android.content.Context;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.weltedor.widgethd.FlipAnimation;
import com.weltedor.widgethd.ScaleConfig;

/**
 * This class handles the animations for the splash screen.
 */
public final class SplashView extends LinearLayout {

	/** Handler to move to the game. */
	public StartGameHandler startHandler = new StartGameHandler(this);

	/** The calling context. */
	Splash splash;

	/** The absolute layout for the splash screen. */
	AbsoluteLayout layout;

	/** The logo image view. */
	ImageView logo;

	/** The logo animation. */
	Animation logoAnimation;

	/** Create the objects and start the animation. */
	public SplashView(Context context) {
		super(context);
		splash = (Splash) context;
		setGravity(Gravity.CENTER);

		layout = new AbsoluteLayout(context);
		AbsoluteLayout.LayoutParams absLayout = new AbsoluteLayout.LayoutParams(ScaleConfig.screenWidth, ScaleConfig.screenHeight, 0, 0);
      addView(layout, absLayout);
		layout.setBackgroundResource(DrawableIds.splashBackground);

		logo = new ImageView(context);
		logo.setBackgroundResource(DrawableIds.logoImage);
      absLayout = new AbsoluteLayout.LayoutParams(ScaleConfig.screenWidth, ScaleConfig.screenHeight, 0, 0);
      layout.addView(logo, absLayout);

		logoAnimation = new FlipAnimation(ScaleConfig.screenWidth / 2, ScaleConfig.screenHeight / 2);
		logoAnimation.setDuration(500);
		logoAnimation.setFillAfter(true);
		logoAnimation.setAnimationListener(new FadeInListener(this));

		Animation fadeOut = AnimationUtils.loadAnimation(context, AnimIds.logoFade);
		fadeOut.setFillAfter(true);
		fadeOut.setAnimationListener(new FadeOutListener(this));
		logo.setAnimation(fadeOut);
	}
}
