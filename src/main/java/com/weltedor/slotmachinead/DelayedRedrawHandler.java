/*
 * scheduleRedraw sets redrawPending and queues message 0 to run 10 ms later; handling that message
 * resumes the game.
 */
package com.weltedor.slotmachinead;

import android.os.Handler;
import android.os.Message;

public final class DelayedRedrawHandler extends Handler{
	
	final ZSlotMachine machine;
	
	public boolean redrawPending = false;
	
	public DelayedRedrawHandler(ZSlotMachine machine){
		super();
		this.machine = machine;
	}
	
	public final void scheduleRedraw(){
		redrawPending = true;
		sendEmptyMessageDelayed(0, 10);
	}
	
	@Override
	public final void handleMessage(Message msg) {
		// Removing queued copies means several schedules within the delay resume the game only
		// once.
		removeMessages(0);
		
		machine.resumeGame();
			
	}
}
