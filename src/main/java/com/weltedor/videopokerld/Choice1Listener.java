/*
 * On click, plays a sound if sound is enabled, closes the lower popup and clears its flag, then
 * switches the view to tile mode 1.
 */
package com.weltedor.videopokerld;

import android.view.View;

final class Choice1Listener implements View.OnClickListener
{
	final VideoPokerView view;
	
	Choice1Listener( VideoPokerView view )
	{
		this.view = view;
	}
	
	public final void onClick( final View v )
	{
		if( view.soundOn ) VideoPokerView.soundManager.play( SoundManager.SOUND_4 );
		view.lowerPopup.dismiss();
		view.popupShowing = false;
		
		view.setTileMode( 1 );
		
		return;
	}
}
