package com.weltedor.blackjackad;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * Shows the ge download page in a plain WebView; Back finishes this activity.
 */
public class WebG_EActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WebView view = new WebView(this);
		view.getSettings().setJavaScriptEnabled(true);
		view.loadUrl("http://www.gamestudio.example/apps/ge_download.htm");
		setContentView(view);
	}
}
