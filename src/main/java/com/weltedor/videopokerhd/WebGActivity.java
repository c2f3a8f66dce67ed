package com.weltedor.videopokerhd;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

/**
 * Shows the download page in a GoogleDownloadWebView; Back (in the view) finishes it.
 */
public class WebGActivity extends Activity {
	GoogleDownloadWebView webView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		webView = new GoogleDownloadWebView(this);
		setContentView(webView);
		webView.requestFocus();
	}
}
