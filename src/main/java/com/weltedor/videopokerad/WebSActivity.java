package com.weltedor.videopokerad;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

/**
 * Full-screen page of a DownloadWebView; the view loads its page and finishes this activity on Back.
 */
public class WebSActivity extends Activity {

	DownloadWebView webView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		webView = new DownloadWebView(this);
		setContentView(webView);
	}
}
