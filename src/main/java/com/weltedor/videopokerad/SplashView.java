/*
 * Builds the splash screen and its chain of animations. A full-screen logo sits over a full-screen
 * background. Its zoom-in ends by starting a 500 ms flip, and the flip's end posts to
 * delayHandler, which opens the game.
 */
package com.weltedor.videopokerad;

import android.content.Context;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.weltedor.ui2.AppConfig;
import com.weltedor.ui2.Flip3dAnimation;

public final class SplashView extends LinearLayout 
{
	public LaunchHandler delayHandler = new LaunchHandler(this);
	
	Splash splash;
	AbsoluteLayout container;
	ImageView logoView;
	Animation zoomAnimation;
	
	public SplashView(Context context)
	{
		super(context);
				
		// The context has to be a Splash, since LaunchHandler uses it to start and finish
		// activities.
		splash = (Splash)context;
		
		this.setGravity(Gravity.CENTER);
		
		container = new AbsoluteLayout(context);
		
		AbsoluteLayout.LayoutParams contParams = new AbsoluteLayout.LayoutParams(AppConfig.screenWidth, AppConfig.screenHeight, 0, 0);		
		
		this.addView(container, contParams);
		
		container.setBackgroundResource(DrawableIds.splashBackground);
		
		logoView = new ImageView(context);
		logoView.setBackgroundResource(DrawableIds.splashLogo);
		
		AbsoluteLayout.LayoutParams logoParams = new AbsoluteLayout.LayoutParams(AppConfig.screenWidth, AppConfig.screenHeight, 0, 0);
		container.addView(logoView, logoParams);
		
		// The flip turns about the screen centre, for example 240,400 on a 480x800 screen, using
		// integer division; fill-after keeps its end state shown until launch.
		zoomAnimation = new Flip3dAnimation(AppConfig.screenWidth/2, AppConfig.screenHeight/2);
		zoomAnimation.setDuration(500);
		zoomAnimation.setFillAfter(true);		
		
		zoomAnimation.setAnimationListener(new ZoomEndListener(this));
		
		Animation anim = AnimationUtils.loadAnimation(context, TransitionAnim.zoomIn);
		anim.setFillAfter(true);
		anim.setAnimationListener(new LogoAnimationListener(this));
		// setAnimation only attaches the zoom-in, which begins when the view is first drawn.
		logoView.setAnimation(anim);
	}
}
