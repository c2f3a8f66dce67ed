/*
 * Builds the splash screen and drives its animation chain. The logo first plays the fade-in from
 * AnimationIds.splashLogoIn. SplashLogoListener then starts a 500 ms FlipAnimation, and when that
 * ends SplashFadeListener posts to exitHandler, which opens the game and finishes the Splash
 * activity.
 */
package com.weltedor.slotmachineld;

import android.content.Context;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.weltedor.slots.Constants;
import com.weltedor.slots.FlipAnimation;

public final class SplashView extends LinearLayout {

   /**
    * Set up as a field initializer, so it exists before the constructor body attaches any
    * animation listener.
    */
   public SplashExitHandler exitHandler = new SplashExitHandler(this);
   Splash splash;
   AbsoluteLayout layout;
   ImageView logo;
   Animation logoAnimation;

   public SplashView(final Context context) {
      super(context);
      // The context must be the Splash activity, or this cast throws ClassCastException.
      // SplashExitHandler later starts and finishes activities through it.
      splash = (Splash) context;
      setGravity(Gravity.CENTER);
      layout = new AbsoluteLayout(context);
      // Both the background layout and the logo are sized to Constants.screenWidth by
      // Constants.screenHeight at position 0,0.
      AbsoluteLayout.LayoutParams aparams = new AbsoluteLayout.LayoutParams(Constants.screenWidth, Constants.screenHeight, 0, 0);
      addView(layout, aparams);
      layout.setBackgroundResource(DrawableIds.splashBackground);
      logo = new ImageView(context);
      logo.setBackgroundResource(DrawableIds.splashLogo);
      aparams = new AbsoluteLayout.LayoutParams(Constants.screenWidth, Constants.screenHeight, 0, 0);
      layout.addView(logo, aparams);
      logoAnimation = new FlipAnimation(Constants.screenWidth / 2, Constants.screenHeight / 2);
      logoAnimation.setDuration(500);
      // Fill-after keeps the flipped end state on screen while the exit handler's delayed message
      // is pending.
      logoAnimation.setFillAfter(true);
      logoAnimation.setAnimationListener(new SplashFadeListener(this));
      Animation fadeAnimation = AnimationUtils.loadAnimation(context, AnimationIds.splashLogoIn);
      // Keeps the logo at its faded-in state until the flip takes over, instead of snapping back.
      fadeAnimation.setFillAfter(true);
      fadeAnimation.setAnimationListener(new SplashLogoListener(this));
      // setAnimation only attaches the fade-in, which starts when the logo is first drawn; the
      // flip is started explicitly with startAnimation.
      logo.setAnimation(fadeAnimation);
   } // end constructor

}
// end class SplashView
