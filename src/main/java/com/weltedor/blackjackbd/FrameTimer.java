/*
 * A Handler that, once message 0 arrives, keeps reposting message 0 to itself after delayMillis
 * milliseconds until stop() clears both flags and removes the queued message.
 */
package com.weltedor.blackjackbd;

import android.os.Handler;
import android.os.Message;

public final class FrameTimer extends Handler
{
   private GameView view;
   private boolean active;
   /**
    * Defaults to 0 until a caller assigns it, which makes each repost immediate.
    */
   public long delayMillis;
   private int count = 0;
   private boolean running = true;

   public FrameTimer(GameView surface)
   {
      this.view = surface;
      this.active = true;
      this.count = 1;
   }
   
   public final void stop()
   {
      active = false;
      running = false;
      this.removeMessages(0);
   }
   
   @Override
   public final void handleMessage(Message msg)
   {	   
      if (active && running)
      {
         this.removeMessages(0);
         this.sendMessageDelayed(obtainMessage(0), delayMillis);
      }
   }

}
