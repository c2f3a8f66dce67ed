package com.weltedor.videopokerld;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

/**
 * Shows the download page in a DownloadWebView; Back (in the view) finishes it.
 */
public class WebGActivity extends Activity {
	DownloadWebView webView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		webView = new DownloadWebView(this);
		setContentView(webView);
		webView.requestFocus();
	}
}
