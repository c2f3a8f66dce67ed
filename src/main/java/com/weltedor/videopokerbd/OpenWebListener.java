/*
 * Opens the in-app web page for the device language. After the click sound it starts
 * WebG_KActivity when the locale language is Korean ("ko") and WebG_EActivity otherwise. Both
 * cases use the same slide-in transition.
 */
package com.weltedor.videopokerbd;

import android.content.Intent;
import android.view.View;

import java.util.Locale;

final class OpenWebListener implements View.OnClickListener
{
	final GameBoardView screen;
	
	// Constructor
	OpenWebListener(GameBoardView webScreen)
	{
		// Constructor
		screen = webScreen;
	};
	
	// Method that gets called when button is pressed
	public final void onClick(View view)
	{
		if(screen.soundOn)
			SoundManager.play(SoundManager.SOUND_SLOT_8);

		// Open the web page for the device language
		Intent inPlayIntent;
		// The locale comes from the view's resource configuration, not from Locale.getDefault() as
		// in EventWebView.
		Locale curLocale = screen.getResources().getConfiguration().locale;
		curLocale.getDisplayCountry();
		curLocale.getCountry();
 
		if (curLocale.getLanguage().equals("ko")) {
		    inPlayIntent = new Intent(screen.getContext(), WebG_KActivity.class);
		    screen.activity.startActivity(inPlayIntent);
		    // overridePendingTransition must follow startActivity so that it applies to this
		    // launch.
		    screen.activity.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
		} else {
		    inPlayIntent = new Intent(screen.getContext(), WebG_EActivity.class);
       	    screen.activity.startActivity(inPlayIntent);
		    screen.activity.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
        }		
	};
};
