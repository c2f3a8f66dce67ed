package com.weltedor.casinogamepack4;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * Hosts one web page of the pack; a link on it leaves through LinkOpeningWebClient. Back finishes
 * the activity.
 */
public class WebHostActivity extends Activity {

	final WebHostActivity activity = this;
	String url;

	WebHostActivity(String url) {
		this.url = url;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WebView webView = new WebView(this);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.loadUrl(url);
		webView.setWebViewClient(new LinkOpeningWebClient(this));
		setContentView(webView);
	}
}
