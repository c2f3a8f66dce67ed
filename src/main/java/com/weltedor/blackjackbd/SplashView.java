/*
 * Builds the splash screen: a container of fixed game size with a background image and a logo of
 * the same size, with two animations chained on the logo. The fade loaded from resources plays
 * first; SplashLoopListener starts the flip animation when it ends, and SplashEndListener triggers
 * LaunchHandler when the flip ends, which opens the game activity.
 */
package com.weltedor.blackjackbd;

import android.content.Context;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.weltedor.widgets.FlipAnimation;
import com.weltedor.widgets.GameConstants;

public final class SplashView extends LinearLayout 
{
   /**
    * Created during field initialisation, so it already exists when the listeners that reach it
    * are attached.
    */
   public LaunchHandler launchHandler = new LaunchHandler(this);   
   Splash splash;
   ImageView logo;
   AbsoluteLayout container;
   Animation bounceAnimation;
   
   public SplashView(Context context)
   {
      super(context);
      // The host context has to be a Splash activity; LaunchHandler uses it to start the next
      // activity and finish this one.
      splash = (Splash)context;
      setGravity(Gravity.CENTER);
      container = new AbsoluteLayout(context);
      AbsoluteLayout.LayoutParams layoutParams = new AbsoluteLayout.LayoutParams(GameConstants.screenWidth, GameConstants.screenHeight, 0, 0);
      addView(container, layoutParams);
      container.setBackgroundResource(DrawableIds.splashBackground);
	   
      logo = new ImageView(context);
      logo.setBackgroundResource(DrawableIds.splashLogo);
      container.addView(logo, new AbsoluteLayout.LayoutParams(GameConstants.screenWidth, GameConstants.screenHeight, 0, 0));
      
      // Pivot at the screen centre; setFillAfter keeps the last frame on screen after the 500 ms
      // flip.
      bounceAnimation = new FlipAnimation(GameConstants.screenWidth / 2, GameConstants.screenHeight / 2);
      bounceAnimation.setDuration(500);
      bounceAnimation.setFillAfter(true);
      bounceAnimation.setAnimationListener(new SplashEndListener(this));
        
      Animation fadeAnimation = AnimationUtils.loadAnimation(context, AnimIds.logoIntro);
      fadeAnimation.setFillAfter(true);
      fadeAnimation.setAnimationListener(new SplashLoopListener(this));
      // setAnimation only attaches the fade, which begins when the logo is drawn, unlike the later
      // startAnimation call for the flip.
      logo.setAnimation(fadeAnimation);
   }
}
