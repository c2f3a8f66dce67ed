package com.weltedor.blackjackhd;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

/**
 * Splash Intro Page class that is subclass of {@link Activity} class.
 * This is first activity of the app, the splash intro will be presented.
 */
public class Splash extends Activity {
	/**
	 * Override the onCreate method.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	    /**
	     * Set the orientation of screen to landscape mode.
	     */
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

		/**
		 * Set the window full screen mode.
		 */
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				             WindowManager.LayoutParams.FLAG_FULLSCREEN);

		/**
		 * Create {@link SplashView} and set the content view to s.
		 * s is {@link SplashView}, showing intro screen.
		 */
		SplashView s = new SplashView(this);
		// SplashView is given this activity as its context.
		setContentView(s);
	}
}
