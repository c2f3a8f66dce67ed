package com.weltedor.videopokerwd;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

/**
 * Shows GkDownloadView full screen; the view loads its page and finishes this activity on Back.
 */
public class WebG_KActivity extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(new GkDownloadView(this));
	}
}
