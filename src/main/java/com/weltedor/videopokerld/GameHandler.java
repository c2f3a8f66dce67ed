/*
 * Drives the main-thread paint tick: schedule posts message 0 after 10 ms, and handling it drops
 * queued duplicates and calls onGameTick, which reschedules until the surface is ready.
 */
package com.weltedor.videopokerld;

import android.os.Handler;
import android.os.Message;

public final class GameHandler extends Handler
{
	final ZVideoPoker activity;
	public boolean pending = false;

	public GameHandler( ZVideoPoker game )
	{
		activity = game;
	}
	
	public final void schedule()
	{
		pending = true;
		sendEmptyMessageDelayed( 0, 10 );
		
		return;
	}
	
	public final void handleMessage( Message msg )
	{
		removeMessages( 0 );
		activity.onGameTick();
	}
}
