/*
 * Leaves the splash screen. It starts ZSlotMachine from the Splash activity, applies the custom
 * enter and exit animations, and finishes Splash so that back does not return to it.
 */
package com.weltedor.slotmachineld;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

final class SplashExitHandler extends Handler {

   final SplashView splash;

   SplashExitHandler(final SplashView splash) {
      super();
      this.splash = splash;
   }

   public final void handleMessage(final Message msg) {
      Intent i = new Intent(splash.splash, ZSlotMachine.class);
      splash.splash.startActivity(i);
      splash.splash.overridePendingTransition(AnimationIds.screenEnter, AnimationIds.screenExit);
      splash.splash.finish();
   }

}

// end class SplashExitHandler
