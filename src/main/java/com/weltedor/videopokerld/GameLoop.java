/*
 * Runs a background loop until the activity's finishing flag is set. While the engine waits for a
 * bet, it sleeps 100 ms per pass. Otherwise, once the frame interval has passed and the surface is
 * ready, it steps each scrolling reel during a deal and then paints, yielding at every other
 * point.
 */
package com.weltedor.videopokerld;

final class GameLoop implements Runnable
{
	final ZVideoPoker activity;
	
	GameLoop( ZVideoPoker game )
	{
		this.activity = game;
	}
	
	public final void run()
	{
		while( activity.finishing == false )
		{
			if( activity.engine.readyToBet )
			{
				try
				{
					Thread.sleep( 100 );
				}
				catch( final InterruptedException tex )
				{
				}
			}
			else
			{
				activity.currentTime = System.currentTimeMillis();
				
				if( activity.currentTime - activity.lastFrameTime > activity.frameIntervalMs )
				{				
					if( activity.engine.surfaceState == VideoPokerView2.readyState )
					{
						activity.lastFrameTime = activity.currentTime;
							
						if( activity.engine.dealing )
						{
							for( int n = 0; n < 5; n++ )
							{
								if( activity.engine.slots[n].scrolling ) activity.engine.slots[n].stepSpin();
							}
						}
						
						activity.engine.paint();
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
		
		return;
	}
}
