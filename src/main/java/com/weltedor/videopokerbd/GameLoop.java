/*
 * Runs on the activity's game thread, pacing reel animation and frame drawing until the activity's
 * volatile exiting flag is set. While the table still needs a redraw, each pass sleeps 100 ms and
 * retries. Otherwise, once more than frameInterval ms have passed and the surface is ready, the
 * loop advances each of the five reels that is moving (only while dealing) and then draws one
 * frame. Passes that are early, or that find the surface not ready, just yield.
 */
package com.weltedor.videopokerbd;

final class GameLoop implements Runnable {

   final ZVideoPoker activity;


   GameLoop(ZVideoPoker a) {
      activity = a;
   }


   public final void run() {
      while (!activity.exiting) {
         // If frame is being drawn, then hold off
    	  if (activity.table.needsRedraw) {
            try {
               Thread.sleep(100);
            }
            catch(InterruptedException e) {}
            continue;         
         } 

         // Do any animation steps if it's been enough time
         activity.currentTime = System.currentTimeMillis();
         if ((activity.currentTime - activity.lastUpdateTime) > activity.frameInterval) {
            if (activity.table.surfaceState == VideoPokerView.SURFACE_READY) {
               activity.lastUpdateTime = activity.currentTime;
               if (activity.table.dealing) {
            	   for (int i = 0; i < 5; i++) {
     				  if (activity.table.reels[i].moving) {
    				     activity.table.reels[i].advanceStep();
    				  }           		   
     			   }
               }
               activity.table.drawFrame();                
            } 
            else {
               Thread.yield();
            } 
         } 
         else {
            Thread.yield();
         }           
		} 
	}
   
}
