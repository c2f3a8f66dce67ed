/*
 * Activity whose content is an EventWebView built with this activity as its context.
 */
package com.weltedor.blackjackld;

import android.app.Activity;
import android.os.Bundle;

/**
 * Shows the EventWebView page.
 */
public class WebEActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(new EventWebView(this));
	}
}
