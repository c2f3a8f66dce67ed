/*
 * Runs the frame loop on a background thread until stopRequested becomes true. While the model is
 * idle, it sleeps 100 ms per pass. Otherwise it waits until more than frameIntervalMs has passed
 * since the last tick. If the surface is running, it then steps each spinning reel during settling
 * and renders one frame. lastTickTime and currentTime are shared with ZSlotMachine, which resets
 * lastTickTime in startGame.
 */
package com.weltedor.slotmachineld;

final class GameLoop implements Runnable
{
  final ZSlotMachine machine;

  GameLoop(ZSlotMachine slotMachine)
  {
    machine = slotMachine;
  }

  @Override
  public final void run()
  {
    while (!machine.stopRequested)
    {
        if ( machine.model.idle )
        {
          try
          {
            // Interruption is ignored, and the loop simply checks stopRequested again on the next
            // pass.
            Thread.sleep(100L);
          }
          catch (InterruptedException ex)
          {
          }
        }
        else
        {
          machine.currentTime = System.currentTimeMillis();
          // Only a gap strictly above the interval runs a frame. With a 20 ms interval and a last
          // tick at 1000, times 1015 and 1020 yield, while 1021 ticks.
          if ( machine.currentTime - machine.lastTickTime
               <= machine.frameIntervalMs )
          {
            Thread.yield();
          }
          else
          {
            if ( machine.model.surfaceState == SlotView.STATE_RUNNING )
            {
               // The tick time advances only when a frame actually runs, so time spent with the
               // surface not running does not shift the pacing base.
               machine.lastTickTime = machine.currentTime;
               if ( machine.model.settling )
               {
                 // Only reels still marked spinning are stepped. Each reel clears its own spinning
                 // flag inside scrollStep once its step count runs out.
                 for ( int i = 0; i < 9; i++ )
                 {
                   if ( machine.model.reels[i].spinning )
                   {
                     machine.model.reels[i].scrollStep();
                   }
                 }
               }
               machine.model.renderFrame();
            }
            else
            {
                Thread.yield();
            }
          }
        }
    }
  }
}
