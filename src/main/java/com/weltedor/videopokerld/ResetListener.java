/*
 * On click, vibrates for 50 ms when vibration is enabled, then calls the static onIdle of
 * VideoPokerView2.
 */
package com.weltedor.videopokerld;

import android.view.View;

final class ResetListener implements View.OnClickListener
{
	final VideoPokerView view;
	
	ResetListener( VideoPokerView view )
	{
		this.view = view;
	}
	
	public final void onClick( View v )
	{
		if( view.vibrationOn ) VideoPokerView.vibrator.vibrate( 50 );
		VideoPokerView2.onIdle();
	}
}
