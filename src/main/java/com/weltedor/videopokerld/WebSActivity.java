package com.weltedor.videopokerld;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

/**
 * Shows the download page in a ScreenDownloadView; Back (in the view) finishes it.
 */
public class WebSActivity extends Activity {
	ScreenDownloadView webView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		webView = new ScreenDownloadView(this);
		setContentView(webView);
		webView.requestFocus();
	}
}
