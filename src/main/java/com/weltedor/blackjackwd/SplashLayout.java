/*
 * Builds the splash screen: a centred container with a background and a logo, both sized to the
 * constant screen dimensions. Two animations run in sequence through listeners. The resource intro
 * plays first, then LoopAnimationListener starts the flip. When the flip ends, FadeEndListener
 * posts to launchHandler, which opens the game.
 */
package com.weltedor.blackjackwd;

import android.content.Context;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.weltedor.blackjackui.Constants;
import com.weltedor.blackjackui.FlipAnimation;

/**
 * The logo shown at startup.
 *
 */
public final class SplashLayout extends LinearLayout {
	Splash activity;
	
	AbsoluteLayout container;
	Animation zoomAnimation;
	
	ImageView logo;
	
	public SplashLayout( Context context ) {
		super( context );
		
		// The context must be a Splash activity or this cast throws; LaunchHandler uses this field
		// to start the game and finish the splash.
		this.activity = (Splash)context;
		
        setGravity( Gravity.CENTER );
		
		container = new AbsoluteLayout( context );
		AbsoluteLayout.LayoutParams params = new AbsoluteLayout.LayoutParams( 
				Constants.SCREEN_WIDTH, Constants.SCREEN_HEIGHT, 0, 0 );
		
		addView( container, params );

		container.setBackgroundResource( DrawableIds.splashBackground );

		logo = new ImageView( context );
		
		logo.setBackgroundResource( DrawableIds.splashLogo );

		AbsoluteLayout.LayoutParams logoChildParams = new AbsoluteLayout.LayoutParams( 
				Constants.SCREEN_WIDTH, 
				Constants.SCREEN_HEIGHT, 
				0, 
				0
		);

		container.addView( logo, logoChildParams );
		
		// Pivots at the screen centre, half the constant width and height; fill-after keeps the
		// last flip frame shown until the launch.
		zoomAnimation = new FlipAnimation(
        		Constants.SCREEN_WIDTH / 2, 
        		Constants.SCREEN_HEIGHT / 2
        );
		zoomAnimation.setDuration( 500 );
		zoomAnimation.setFillAfter( true );
        zoomAnimation.setAnimationListener( new FadeEndListener(
        		this
        ) );
      
        Animation loadAnimation = AnimationUtils.loadAnimation( 
        		context, 
        		AnimIds.logoIntro 
        );

        loadAnimation.setFillAfter( true );
        loadAnimation.setAnimationListener( new LoopAnimationListener(
        		this
        ) );
       
        logo.setAnimation( loadAnimation );
	}
	
	/**
	 * Field initializers run before the constructor body, so this handler exists before any
	 * listener can reach it.
	 */
	public LaunchHandler launchHandler = new LaunchHandler( this );
}
