/*
 * Opens the web page activity that matches the device language. With a click sound if sound is on,
 * it starts WebG_KActivity when the resource configuration's language is "ko" and WebG_EActivity
 * otherwise, both with the open transition animation.
 */
package com.weltedor.videopokerld;

import android.content.Intent;
import android.view.View;

import java.util.Locale;

final class OpenWebListener implements View.OnClickListener
{
	final VideoPokerView game;
	
	OpenWebListener(VideoPokerView game)
	{
		this.game = game;
	}

	public final void onClick(View v)
	{
		if(game.soundOn)
			SoundManager.play(SoundManager.SOUND_8);
		Locale locale = game.getResources().getConfiguration().locale;
		locale.getDisplayCountry();
	    locale.getCountry();
	    if(locale.getLanguage().equals("ko"))
	    {
			Intent webIntent = new Intent(game.getContext(), WebG_KActivity.class);
	        game.game.startActivity(webIntent);
	        // The transition override must come right after startActivity to apply to that launch.
	        game.game.overridePendingTransition(AnimIds.openEnter, AnimIds.openExit);
	    }
	    else
	    {
	    	Intent webIntent = new Intent(game.getContext(), WebG_EActivity.class);
	        game.game.startActivity(webIntent);
	        game.game.overridePendingTransition(AnimIds.openEnter, AnimIds.openExit);
	    }
	}
}
