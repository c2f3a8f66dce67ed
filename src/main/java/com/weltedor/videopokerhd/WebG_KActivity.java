package com.weltedor.videopokerhd;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

/**
 * Shows the Korean more-apps page in a GKDownloadView; Back (in the view) finishes it.
 */
public class WebG_KActivity extends Activity {
	GKDownloadView webView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		webView = new GKDownloadView(this);
		setContentView(webView);
		webView.requestFocus();
	}
}
