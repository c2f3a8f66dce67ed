/*
 * Builds the splash screen: a full-size absolute layout with a background, and a full-size logo
 * image on top. The logo first plays the fadeout resource animation. SplashFadeOutListener then
 * starts the 500 ms CenteredAnimation, and SplashFadeInListener sends the LaunchHandler message
 * that opens the game. The context must be a Splash activity.
 */
package com.weltedor.blackjackad;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.weltedor.common.CenteredAnimation;
import com.weltedor.common.GameConfig;

public final class SplashLayout extends LinearLayout
{
	AbsoluteLayout layout;
	ImageView logo;
	Splash activity;
	Animation fadeAnimation;
	/**
	 * Created as the field is initialized, before the constructor runs, so the listeners can use
	 * it as soon as they fire.
	 */
	public LaunchHandler handler = new LaunchHandler(this);
	
	public SplashLayout(Context context)
	{
		super(context);
		activity = (Splash)context;
		setGravity(android.view.Gravity.CENTER);
		
		layout = new AbsoluteLayout(context);
		AbsoluteLayout.LayoutParams lp1 = new AbsoluteLayout.LayoutParams(GameConfig.screenWidth,GameConfig.screenHeight, 0, 0);
		addView(layout, lp1);
		layout.setBackgroundResource(R.drawable.background);
		
		logo = new ImageView(context);
		logo.setBackgroundResource(R.drawable.splash_logo);
        layout.addView(logo, new AbsoluteLayout.LayoutParams(GameConfig.screenWidth,GameConfig.screenHeight, 0, 0));

        fadeAnimation = new CenteredAnimation(GameConfig.screenWidth/2,GameConfig.screenHeight/2);
        fadeAnimation.setDuration(500);
        // Fill-after keeps the logo in the animation's end state for the 10 ms until the launch
        // message runs.
        fadeAnimation.setFillAfter(true);
        fadeAnimation.setAnimationListener(new SplashFadeInListener(this));
      
		Animation fadeAnimation2 = AnimationUtils.loadAnimation(context, R.anim.fadeout);
		fadeAnimation2.setFillAfter(true);
		fadeAnimation2.setAnimationListener(new SplashFadeOutListener(this));

		// setAnimation only attaches the fadeout animation; it runs when the logo is next drawn,
		// which starts the chain.
		logo.setAnimation(fadeAnimation2);		
	}
}
