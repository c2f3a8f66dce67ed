/*
 * On click, and only while the game allows holding, vibrates for 50 ms if vibration is enabled and
 * toggles the hold on card 2.
 */
package com.weltedor.videopokerld;

import android.view.View;

final class HoldCard2Listener implements View.OnClickListener
{
	final VideoPokerView view;
	
	HoldCard2Listener( VideoPokerView view )
	{
		this.view = view;
	}
	
	public final void onClick( View v )
	{
		if( view.gameView.canHold )
		{
			if( view.vibrationOn ) VideoPokerView.vibrator.vibrate( 50 );
			
			view.gameView.toggleHold( 2 );
		}
		
		return;
	}
}
