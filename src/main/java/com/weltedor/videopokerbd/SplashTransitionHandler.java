package com.weltedor.videopokerbd;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

/**
 * When the splash animations are done, this class loads the main
 * gameplay activity.
 * 
 */

final class SplashTransitionHandler extends Handler
{
	final SplashView splash;
    
    // Constructor
	SplashTransitionHandler(SplashView splashScreen)
    {
        // Constructor
        splash = splashScreen;
    }
    
	// Method that is called when the message arrives
    public final void handleMessage(Message message)
    {
		Intent inPlayIntent = new Intent (splash.splash, ZVideoPoker.class);
		splash.splash.startActivity(inPlayIntent);
		splash.splash.overridePendingTransition(R.anim.fade_show, R.anim.fade_exit);
        splash.splash.finish();
    }
    
}
