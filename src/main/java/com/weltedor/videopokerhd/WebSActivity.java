package com.weltedor.videopokerhd;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

/**
 * Shows the download page in a DownloadView; Back (in the view) finishes it.
 */
public class WebSActivity extends Activity {
	DownloadView webView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		webView = new DownloadView(this);
		setContentView(webView);
		webView.requestFocus();
	}
}
