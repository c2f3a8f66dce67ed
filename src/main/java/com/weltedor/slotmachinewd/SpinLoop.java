/*
 * Background loop that advances reel animation at a capped frame rate until activity.stopRequested
 * is set. A pass ticks only when more than frameDelay ms have passed and the reel surface is in
 * the created state; a tick steps each of the nine reels that is scrolling and draws a frame, and
 * any other pass yields.
 */
package com.weltedor.slotmachinewd;

final class SpinLoop implements Runnable
{
	final ZSlotMachine activity;
	
	SpinLoop(ZSlotMachine parent)
	{
		activity = parent;
	}
	
	
	@Override
    public final void run()
    {
        while(!activity.stopRequested)
        {
        	// While the reels report ready, the loop only polls every 100 ms.
        	if(activity.reels.ready)
        	{
        		try
        		{
					Thread.sleep(100);
				}
        		catch(InterruptedException e)
				{
				}
        		continue;
        	}
        		
			activity.currentTime = System.currentTimeMillis();
			
			if(activity.currentTime - activity.lastTickTime > activity.frameDelay)
			{
				if(activity.reels.surfaceState == SlotMachineView2.createdState)
				{
					activity.lastTickTime = activity.currentTime;
					
					if(activity.reels.spinning)
					{
						for(int i = 0; i < 9; i++)
						{
							if(activity.reels.reels[i].scrolling)
								activity.reels.reels[i].scrollStep();
						}
					}
					
					activity.reels.drawFrame();
				}
				else
					Thread.yield();
			}
			else
				Thread.yield();
        }
    }
};
