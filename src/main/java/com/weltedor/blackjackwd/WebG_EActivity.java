package com.weltedor.blackjackwd;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebView;

/**
 * Shows the ge download page in a plain web view; Back finishes the activity.
 */
public class WebG_EActivity extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		WebView view = new WebView(this);
		view.getSettings().setJavaScriptEnabled(true);
		view.loadUrl("https://www.game-studio.example/apps/ge_download.htm");
		setContentView(view);
	}
}
