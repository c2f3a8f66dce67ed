/*
 * Closes the upper popup on click, with no sound, vibration or flag change.
 */
package com.weltedor.videopokerld;

import android.view.View;

final class DismissListener implements View.OnClickListener
{
	final VideoPokerView game;
	
	DismissListener(VideoPokerView game)
	{
		this.game = game;
	}

	public final void onClick(View v)
	{
		game.upperPopup.dismiss();
	}
}
