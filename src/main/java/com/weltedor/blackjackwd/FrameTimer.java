package com.weltedor.blackjackwd;

import android.os.Handler;
import android.os.Message;

/**
 * A timer used by the table view to trigger updates at regular intervals.
 */
public final class FrameTimer extends Handler {
	private int frameCount = 0;

	private boolean active;
	
	// Delay between messages.
	public  long delayMillis;
	
	private TableView view;
	private boolean running = true; 
	
	public FrameTimer( TableView view ) {
		this.view = view;
		this.active = true;

		this.frameCount = 1;
	}
	
	public final void stop( ) {
		active = false;
		running = false;
		
		removeMessages( 0 );
	}

	@Override
	public final void handleMessage( Message message ) {
		// Reschedules itself every delayMillis until stop clears these flags and removes the
		// pending message.
		if ( active && running ) {
			// Removing first keeps at most one message 0 queued.
			removeMessages( 0 );
			sendMessageDelayed( obtainMessage( 0 ), delayMillis );
		}
	}
}
