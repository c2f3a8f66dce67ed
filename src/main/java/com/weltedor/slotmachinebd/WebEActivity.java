package com.weltedor.slotmachinebd;

import android.app.Activity;
import android.os.Bundle;

/**
 * Hosts EventWebView, which casts its context to this activity and finishes it on Back.
 */
public class WebEActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(new EventWebView(this));
	}
}
