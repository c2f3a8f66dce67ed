package com.weltedor.videopokerbd;

import android.content.Context;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.weltedor.uilarge.AppConfig;
import com.weltedor.uilarge.Flip3dAnimation;

/**
 * The splash screen plays a logo animation followed by a flip animation.
 * 
 */
public final class SplashView extends LinearLayout
{
    /** The splash activity. */
	Splash splash;
	Animation scaleAnimation;
	AbsoluteLayout layout;
	ImageView logoView; 

	public SplashTransitionHandler transitionHandler = new SplashTransitionHandler(this);
	
	public SplashView(Context parent)
	{
		super (parent);
        splash = (Splash) parent;

		// Center the content
        setGravity(Gravity.CENTER);
        
        layout = new AbsoluteLayout(parent);
        AbsoluteLayout.LayoutParams layoutParams = new AbsoluteLayout.LayoutParams(AppConfig.screenWidth, AppConfig.screenHeight, 0, 0);
        this.addView(layout, layoutParams);
        layout.setBackgroundResource(AppIcons.splashBackground);
        
        logoView = new ImageView(parent);
        logoView.setBackgroundResource(AppIcons.splashLogo);
        layout.addView(logoView, new AbsoluteLayout.LayoutParams(AppConfig.screenWidth, AppConfig.screenHeight, 0, 0));

		scaleAnimation = new Flip3dAnimation(AppConfig.screenWidth / 2, AppConfig.screenHeight / 2);
	    scaleAnimation.setDuration(500);
	    scaleAnimation.setFillAfter(true);
	    scaleAnimation.setAnimationListener(new SplashZoomListener(this));
        
    	Animation fadeHide = AnimationUtils.loadAnimation(parent, R.anim.fade_hide);
    	// Keep the end state when the animation is over
    	fadeHide.setFillAfter(true);
    	// Set an animation listener to call when the animation is over (to
    	// start the flip animation)
    	fadeHide.setAnimationListener(new SplashFadeListener(this));
    	// Activate the animation on the first image
    	logoView.setAnimation(fadeHide);
    }
}
