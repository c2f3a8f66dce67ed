/*
 * Closes the bottom popup, with a sound if sound is on, and clears popupShowing so the restart
 * button can open the popup again.
 */
package com.weltedor.videopokerld;

import android.view.View;

final class CloseDialogListener implements View.OnClickListener
{
	final VideoPokerView game;
	
	CloseDialogListener(VideoPokerView game)
	{
		this.game = game;
	}

	public final void onClick(View v)
	{
		if(game.soundOn)
			SoundManager.play(SoundManager.SOUND_4);
		game.bottomPopup.dismiss();
		game.popupShowing = false;
	}
}
