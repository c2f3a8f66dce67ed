package com.weltedor.blackjackbd;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * Shows the gk download page in a plain WebView; Back finishes this activity.
 */
public class WebG_KActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WebView view = new WebView(this);
		view.getSettings().setJavaScriptEnabled(true);
		view.loadUrl("http://www.game-studio.example/apps/gk_download.htm");
		setContentView(view);
	}
}
