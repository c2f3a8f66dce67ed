/*
 * Flips sound on or off and updates the toggle. It plays a click only when sound is now on, then
 * asks the activity to save the setting.
 */
package com.weltedor.videopokerld;

import android.view.View;

final class SoundToggleListener implements View.OnClickListener
{
	final VideoPokerView game;
	
	SoundToggleListener(VideoPokerView game)
	{
		this.game = game;
	}

	public final void onClick(View v)
	{
		game.soundOn = game.soundOn ? false : true;
		game.soundToggle.setActive(game.soundOn);
		if(game.soundOn)
			SoundManager.play(SoundManager.SOUND_8);
		game.game.saveSoundSetting();
	}
}
