package com.weltedor.slotmachinead;

import android.app.Activity;
import android.os.Bundle;

/**
 * Hosts GoogleDownloadWebView, which casts its context to this activity and finishes it on Back.
 */
public class WebGActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(new GoogleDownloadWebView(this));
	}
}
