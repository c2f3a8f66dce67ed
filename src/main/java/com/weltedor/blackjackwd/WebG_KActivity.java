package com.weltedor.blackjackwd;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebView;

/**
 * Shows the gk download page in a plain web view; Back finishes the activity.
 */
public class WebG_KActivity extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		WebView view = new WebView(this);
		view.getSettings().setJavaScriptEnabled(true);
		view.loadUrl("https://www.game-studio.example/apps/gk_download.htm");
		setContentView(view);
	}
}
