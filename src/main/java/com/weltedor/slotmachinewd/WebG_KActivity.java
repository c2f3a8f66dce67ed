package com.weltedor.slotmachinewd;

import android.app.Activity;
import android.os.Bundle;

/**
 * Hosts GkDownloadWebView, which loads its page; Back in the view finishes this activity.
 */
public class WebG_KActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(new GkDownloadWebView(this));
	}

}
