/*
 * While blinking is true, each handled message reposts an empty message 0 one second later,
 * keeping a repeating tick going; once it is false the chain stops after the next message.
 */
package com.weltedor.ui2;

import android.os.Handler;
import android.os.Message;

public final class BlinkHandler extends Handler{
	final DigitView owner;
	public boolean blinking = false;

	public BlinkHandler(DigitView owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void handleMessage(Message msg){

		this.removeMessages(0);

		if(this.blinking){
			this.blinking = true;
			this.removeMessages(0);
			this.sendEmptyMessageDelayed(0, 1 * 1000);
		}
	}
}
