/*
 * When the logo's intro fade ends, starts the view's bounce animation on the logo, which chains
 * the two splash animations; start and repeat events are ignored.
 */
package com.weltedor.blackjackbd;

import android.view.animation.Animation;

final class SplashLoopListener implements Animation.AnimationListener 
{
   final SplashView splashView;
   
   SplashLoopListener(SplashView view)
   {
      this.splashView = view;
   }

   public final void onAnimationEnd(Animation animation) 
   {
      splashView.logo.startAnimation(splashView.bounceAnimation); 
   }

   public final void onAnimationRepeat(Animation animation) 
   {
   }

   public final void onAnimationStart(Animation animation) 
   {
   }
	
}
