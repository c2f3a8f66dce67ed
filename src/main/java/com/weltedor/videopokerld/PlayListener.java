/*
 * Hides the rules popup when the play button is clicked, with no other change to state.
 */
package com.weltedor.videopokerld;

import android.view.View;

final class PlayListener implements View.OnClickListener
{
	final VideoPokerView game;
	
	PlayListener(VideoPokerView game)
	{
		this.game = game;
	}

	public final void onClick(View v)
	{
		game.hideRulesPopup();
	}
}
