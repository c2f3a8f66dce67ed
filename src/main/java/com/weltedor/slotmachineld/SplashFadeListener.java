/*
 * Watches the logo's flip animation. When the flip ends, it posts to the splash's exitHandler with
 * a 10 ms delay, and that handler opens the game screen.
 */
package com.weltedor.slotmachineld;

import android.view.animation.Animation;

final class SplashFadeListener implements Animation.AnimationListener {

   final SplashView splash;

   SplashFadeListener(final SplashView splash) {
      this.splash = splash;
   }

   public final void onAnimationStart(final Animation anim) {
   }

   public final void onAnimationRepeat(final Animation anim) {
   }

   public final void onAnimationEnd(final Animation anim) {
      splash.exitHandler.sendEmptyMessageDelayed(0, 10);
   }

}
// end SplashFadeListener
