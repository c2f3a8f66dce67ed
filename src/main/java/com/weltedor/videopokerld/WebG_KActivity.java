package com.weltedor.videopokerld;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

/**
 * Shows the Korean more-apps page in a GkDownloadView; Back (in the view) finishes it.
 */
public class WebG_KActivity extends Activity {
	GkDownloadView webView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		webView = new GkDownloadView(this);
		setContentView(webView);
		webView.requestFocus();
	}
}
