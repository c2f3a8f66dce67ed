/*
 * Chains the splash animations: when the logo's fade-in ends, it starts the flip animation held in
 * logoAnimation on the same logo.
 */
package com.weltedor.slotmachineld;

import android.view.animation.Animation;

final class SplashLogoListener implements Animation.AnimationListener {

   final SplashView splash;

   SplashLogoListener(final SplashView splash) {
      this.splash = splash;
   }

   public final void onAnimationStart(final Animation anim) {
   }

   public final void onAnimationRepeat(final Animation anim) {
   }

   public final void onAnimationEnd(final Animation anim) {
      splash.logo.startAnimation(splash.logoAnimation);
   }

}
// end SplashLogoListener
