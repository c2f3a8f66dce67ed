package com.weltedor.videopokerbd;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

/**
 * Full-screen page of a GeDownloadView; the view loads its page and finishes this activity on Back.
 */
public class WebG_EActivity extends Activity {

	GeDownloadView webView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		webView = new GeDownloadView(this);
		setContentView(webView);
	}
}
