/*
 * On click, plays a sound if sound is enabled, closes the lower popup and clears popupShowing,
 * without changing anything else.
 */
package com.weltedor.videopokerld;

import android.view.View;

final class DialogDismissListener implements View.OnClickListener
{
	final VideoPokerView view;
	
	DialogDismissListener( VideoPokerView view )
	{
		this.view = view;
	}
	
	public final void onClick( final View v )
	{
		if( view.soundOn ) VideoPokerView.soundManager.play( SoundManager.SOUND_4 );
		view.lowerPopup.dismiss();
		view.popupShowing = false;
	}
}
