/*
 * A Handler that, on any message, starts the ZBlackjack activity from the splash activity with a
 * custom transition, then finishes the splash.
 */
package com.weltedor.blackjackbd;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

final class LaunchHandler extends Handler
{
   final SplashView splash;
    
   LaunchHandler(SplashView view)
   {
      this.splash = view;
   }
    
   @Override
   public final void handleMessage(Message msg)
   {
      Intent app = new Intent(splash.splash, ZBlackjack.class);
      splash.splash.startActivity(app);
      // The transition is set right after startActivity so it applies to that switch.
      splash.splash.overridePendingTransition(AnimIds.screenEnter, AnimIds.screenExit);
      splash.splash.finish();
   }
}
