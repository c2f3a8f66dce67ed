package com.weltedor.blackjackad;

import android.app.Activity;
import android.os.Bundle;

/**
 * Hosts EventWebView, which loads its page; Back in the view finishes this activity.
 */
public class WebEActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(new EventWebView(this));
	}
}
