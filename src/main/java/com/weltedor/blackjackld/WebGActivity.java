/*
 * Activity whose content is a DownloadWebView built with this activity as its context.
 */
package com.weltedor.blackjackld;

import android.app.Activity;
import android.os.Bundle;

/**
 * Shows the DownloadWebView page.
 */
public class WebGActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(new DownloadWebView(this));
	}
}
