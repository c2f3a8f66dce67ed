package com.weltedor.videopokerad;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

/**
 * Full-screen page of a GoogleDownloadWebView; the view loads its page and finishes this activity on Back.
 */
public class WebGActivity extends Activity {

	GoogleDownloadWebView webView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		webView = new GoogleDownloadWebView(this);
		setContentView(webView);
	}
}
