/*
 * Plays a click sound when sound is on, then asks the owning activity, reached through view.game,
 * to show its exit dialog.
 */
package com.weltedor.videopokerld;

import android.view.View;

final class ConfirmListener implements View.OnClickListener
{
	final VideoPokerView view;
	
	ConfirmListener(VideoPokerView view)
	{
		this.view = view;
	}

	public final void onClick(View v)
	{
		if(view.soundOn)
			SoundManager.play(SoundManager.SOUND_8);
		view.game.showExitDialog();
	}
}
