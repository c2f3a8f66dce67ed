/*
 * Opens a web activity when tapped, with a click sound if sound is enabled. A Korean locale in the
 * app's resources starts WebG_KActivity and any other locale starts WebG_EActivity. Both are
 * started through the game activity with the open animations.
 */
package com.weltedor.videopokerwd;

import android.content.Intent;
import android.view.View;

import java.util.Locale;

final class OpenWebListener implements View.OnClickListener {
	
	final PokerLayout activity;
	
	OpenWebListener(PokerLayout androidActivity) {
		activity = androidActivity;
	}
	
	@Override
	public final void onClick(View v) {
		if (activity.soundEnabled) 
			SoundManager.playSound(SoundManager.SOUND_ERROR);
		
		Locale mlocale = activity.getResources().getConfiguration().locale;
		
		mlocale.getDisplayCountry();
		mlocale.getCountry();
		
		String language = mlocale.getLanguage();
		
		// The check compares language codes only, so any Korean regional variant matches.
		if (language.equals(Locale.KOREAN.getLanguage())) {
			Intent url = new Intent(activity.getContext(), WebG_KActivity.class);
			activity.game.startActivity(url);
			activity.game.overridePendingTransition(AnimRes.OPEN_ENTER, AnimRes.OPEN_EXIT);
	    } else {
	    	Intent url2 = new Intent(activity.getContext(), WebG_EActivity.class);
			activity.game.startActivity(url2);
			activity.game.overridePendingTransition(AnimRes.OPEN_ENTER, AnimRes.OPEN_EXIT);
	    }	
	}
}
