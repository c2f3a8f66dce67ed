/*
 * Keeps a once-a-second message cycle alive while blinking is true: each message clears pending
 * ones and reposts itself after 1000 ms, and clearing the flag ends the cycle at the next message.
 */
package com.weltedor.ui3;

import android.os.Handler;
import android.os.Message;

public final class BlinkHandler extends Handler {
	
	final CounterView owner;
	public boolean blinking = false;
	
	public BlinkHandler (CounterView ownerView)
	{
		this.owner = ownerView;
	}

	 @Override
	 public final void handleMessage(Message msg) 
	 {
		 this.removeMessages(0);
		 
		 if(blinking)
		 {
		     blinking=true;
	         this.removeMessages(0);
	         sendEmptyMessageDelayed(0,1000);
		 }
	 }

	

}
