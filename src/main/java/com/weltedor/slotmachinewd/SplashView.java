/*
 * Builds the splash screen: a full-screen AbsoluteLayout canvas with a background and a logo
 * image. A zoom-in animation runs on the logo first. ZoomLoopListener then starts the 500 ms flip
 * animation, whose LaunchDelayListener triggers launchHandler to open the game. The context must
 * be a Splash activity, because the constructor casts it.
 */
package com.weltedor.slotmachinewd;

import android.content.Context;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.weltedor.slots2.Constants;
import com.weltedor.slots2.FlipAnimation;

public final class SplashView extends LinearLayout { 
 
	Splash activity;
	ImageView logoView;
	AbsoluteLayout canvas;
	Animation zoomAnimation;
			
	/**
	 * Created along with the view so both listeners can reach it through this SplashView.
	 */
	public LaunchHandler launchHandler = new LaunchHandler( this );

	public SplashView(Context context) { 
		
		super(context); 
		
        activity = (Splash)context;
        
        // set up layout
        this.setGravity( Gravity.CENTER );
		
		// initialize canvas
		canvas = new AbsoluteLayout(context);
		// Canvas and logo both span Constants.screenWidth by screenHeight at 0,0, read when this
		// constructor runs.
		AbsoluteLayout.LayoutParams canvasParams = new AbsoluteLayout.LayoutParams( Constants.screenWidth, Constants.screenHeight, 0, 0 );
		this.addView(canvas, canvasParams);
		
		// load background
		canvas.setBackgroundResource( DrawableRes.SPLASH_BACKGROUND );
		
		// set up logo view
		logoView = new ImageView(context);
		logoView.setBackgroundResource( DrawableRes.SPLASH_LOGO );
		AbsoluteLayout.LayoutParams logoParams = new AbsoluteLayout.LayoutParams( Constants.screenWidth, Constants.screenHeight, 0, 0 );
		canvas.addView(logoView, logoParams);      
		
		// animate logo
		zoomAnimation = new FlipAnimation( Constants.screenWidth / 2, Constants.screenHeight / 2);
		zoomAnimation.setDuration(500);
		// Fill-after keeps the last frame showing until the activity switch.
		zoomAnimation.setFillAfter(true);
		// This listener's end event is what starts the launch, so the splash stays up until the
		// flip finishes.
		zoomAnimation.setAnimationListener( new LaunchDelayListener( this ) );		
		
		Animation zoomAnimationIn = AnimationUtils.loadAnimation(context, AnimResIds.ZOOM_IN);
		zoomAnimationIn.setFillAfter(true);
		zoomAnimationIn.setAnimationListener( new ZoomLoopListener( this ) );
		// setAnimation only attaches the zoom-in to the logo, with no explicit start call here.
		logoView.setAnimation( zoomAnimationIn );
	}		
}
