/*
 * Dismisses the bottom popup, with a click sound if sound is on, clears popupShowing, and then
 * opens the upper popup in its place.
 */
package com.weltedor.videopokerld;

import android.view.View;

final class DialogCancelListener implements View.OnClickListener
{
	final VideoPokerView game;
	
	DialogCancelListener(VideoPokerView game)
	{
		this.game = game;
	}

	public final void onClick(View v)
	{
		if(game.soundOn)
			SoundManager.play(SoundManager.SOUND_8);
		game.bottomPopup.dismiss();
		game.popupShowing = false;
		game.showUpperPopup();
	}
}
