package com.weltedor.videopokerhd;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

/**
 * Shows the English more-apps page in a GEDownloadView; Back (in the view) finishes it.
 */
public class WebG_EActivity extends Activity {
	GEDownloadView webView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		webView = new GEDownloadView(this);
		setContentView(webView);
		webView.requestFocus();
	}
}
