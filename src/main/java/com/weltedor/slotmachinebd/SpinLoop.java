/*
 * Background loop that advances the reels and redraws the engine at a fixed pace until the
 * activity sets exiting.
 */
package com.weltedor.slotmachinebd;

final class SpinLoop implements Runnable {
    final ZSlotMachine activity;

    SpinLoop(ZSlotMachine a) {
        activity = a;
    }

    @Override
    public final void run() {
        
        while (!activity.exiting) {
            // While the engine's redraw flag is set, the loop only sleeps in 100 ms steps and does
            // no ticking.
            if(activity.gameEngine.redraw) {
                try {
                    Thread.sleep(100);
                } catch (java.lang.InterruptedException e) {
                }
            }
            else {
                activity.currentTime = System.currentTimeMillis();

              //check if the current time since the last has exceeded a threshold
                if (activity.currentTime - activity.lastTickTime > activity.frameIntervalMs) {
                  // With frameIntervalMs at 20, a tick runs once more than 20 ms have passed since
                  // the last one, but only while the surface is created. lastTickTime moves only
                  // on a tick, so a late surface is drawn as soon as it appears.
                  if (activity.gameEngine.surfaceState == SlotView.STATE_CREATED) {
                    activity.lastTickTime = activity.currentTime;

                    if (activity.gameEngine.spinning) {
                        // Steps each of the nine reels that is still spinning and skips stopped
                        // ones; the engine's own spinning flag gates the whole pass.
                        for (int i=0; i<9; i++) {
                            if(activity.gameEngine.reels[i].spinning) {
                                activity.gameEngine.reels[i].stepReel();
                            }
                        }
                    }
                    activity.gameEngine.drawFrame();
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
}
