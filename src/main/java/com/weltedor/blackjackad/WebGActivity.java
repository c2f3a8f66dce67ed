package com.weltedor.blackjackad;

import android.app.Activity;
import android.os.Bundle;

/**
 * Hosts DownloadWebView, which loads its page; Back in the view finishes this activity.
 */
public class WebGActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(new DownloadWebView(this));
	}
}
