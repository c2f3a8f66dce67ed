/*
 * Leaves the splash screen by starting ZSlotMachine with a custom enter and exit transition. It
 * then finishes the splash activity so Back does not return to it.
 */
package com.weltedor.slotmachinewd;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

final class LaunchHandler extends Handler {

	final SplashView splashView;

	LaunchHandler(SplashView splashView) {
		
		this.splashView = splashView;
	}
	
	public final void handleMessage(final Message message) { 
		
		Intent intent = new Intent( splashView.activity, ZSlotMachine.class );
		
		splashView.activity.startActivity( intent );
		// overridePendingTransition has to come right after startActivity to apply to this switch.
		splashView.activity.overridePendingTransition( AnimResIds.ACTIVITY_ENTER, AnimResIds.ACTIVITY_EXIT );
		splashView.activity.finish();
	}
}
