/*
 * Background loop that runs until the activity's volatile finishing flag is set. While the view
 * asks for a redraw it sleeps 100 ms per pass. Otherwise, once enough time has passed and the
 * surface exists, it steps every spinning reel during a deal and then redraws the table.
 */
package com.weltedor.videopokerwd;

final class GameLoop implements Runnable
{
	final ZVideoPoker activity;
	
	GameLoop (ZVideoPoker _activity) {
		activity = _activity;	
	}
	
	public final void run() {
		while (!activity.finishing) 
		{							
			if (activity.gameState.needsRedraw)
			{
				try {Thread.sleep(100);} catch (InterruptedException e) { }
			}
			else
			{
			activity.currentTime = System.currentTimeMillis();
		
			// The test is strictly greater than: with the 25 ms interval and lastTickTime 1000, a
			// pass at 1026 ticks but one at 1025 only yields, so there are fewer than 40 frames a
			// second.
			if (activity.currentTime - activity.lastTickTime > activity.frameIntervalMs) 
			{
				if (activity.gameState.surfaceState == PokerView.STATE_CREATED)
				{
					activity.lastTickTime = activity.currentTime;	
					
					if (activity.gameState.dealing)
					{
						for (int ii=0;ii<5;ii++) 
						{
							if (activity.gameState.cardSlots[ii].spinning) 
							{
								activity.gameState.cardSlots[ii].stepSpin();
							}
						}
					}
					
					activity.gameState.drawTable();
				}
				else
				{
					Thread.yield();
				}
			} 
			else 
			{
				Thread.yield();
			}
			}
		}
	}
}
