package com.weltedor.slotmachinebd;

import android.app.Activity;
import android.os.Bundle;

/**
 * Hosts GEDownloadWebView, which casts its context to this activity and finishes it on Back.
 */
public class WebG_EActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(new GEDownloadWebView(this));
	}
}
