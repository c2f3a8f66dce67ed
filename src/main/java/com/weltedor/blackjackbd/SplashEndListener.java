/*
 * When the splash flip animation ends, asks the view's LaunchHandler to fire after 10 ms, which
 * opens the main activity; start and repeat events are ignored.
 */
package com.weltedor.blackjackbd;

import android.view.animation.Animation;

final class SplashEndListener implements Animation.AnimationListener 
{
   final SplashView splashView;
	
   SplashEndListener(SplashView view)
   {
      this.splashView = view;
   }
	
   public final void onAnimationEnd(Animation animation) 
   {
      splashView.launchHandler.sendEmptyMessageDelayed(0, 10);
   }

   public final void onAnimationRepeat(Animation animation) 
   {
   }

   public final void onAnimationStart(Animation animation) 
   {
   }
}
