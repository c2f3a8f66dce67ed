package com.weltedor.slotmachineld;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * Reels have stopped spinning, now display results after a brief pause.
 */
public final class ReelStopHandler extends Handler {

	/** Reference to the parent object. */
	final GameActivity owner;

	/**
	 * Constructor.
	 * 
	 * @param owner
	 *            Reference to parent
	 */
	public ReelStopHandler(final GameActivity owner) {
		this.owner = owner;
	}

	@Override
	public final void handleMessage(final Message message) {

		// Drops other queued stops so the stop sound and follow-up post happen once.
		this.removeMessages(0);

		if (this.owner.soundEnabled) {
			GameActivity.soundPlayer.playSound(SoundPlayer.SOUND_10);
		}

		// Show the result image.
		this.owner.frameBottom.setVisibility(View.VISIBLE);
		// The result image becomes visible first; cycleStateHandler gets message 0 about 100 ms later.
		this.owner.cycleStateHandler.sendEmptyMessageDelayed(0, 100L);

	}

}
