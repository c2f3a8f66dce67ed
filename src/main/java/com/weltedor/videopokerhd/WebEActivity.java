package com.weltedor.videopokerhd;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

/**
 * Shows the event page in a EventWebView; Back (in the view) finishes it.
 */
public class WebEActivity extends Activity {
	EventWebView webView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		webView = new EventWebView(this);
		setContentView(webView);
		webView.requestFocus();
	}
}
