/*
 * Splash activity: it fixes landscape orientation, removes the title bar and goes fullscreen, then
 * uses a SplashView as its whole content. The window feature is requested before setContentView,
 * as Android requires.
 */
package com.weltedor.blackjackbd;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

public class Splash extends Activity
{
    @Override
    public void onCreate(Bundle bundle) {

		super.onCreate(bundle);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		final Window win = getWindow();
		win.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN); 
		setContentView(new SplashView(this));

	}
}
