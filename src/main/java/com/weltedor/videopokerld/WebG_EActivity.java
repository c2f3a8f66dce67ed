package com.weltedor.videopokerld;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

/**
 * Shows the English more-apps page in a GeDownloadView; Back (in the view) finishes it.
 */
public class WebG_EActivity extends Activity {
	GeDownloadView webView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		webView = new GeDownloadView(this);
		setContentView(webView);
		webView.requestFocus();
	}
}
