/*
 * Sends every link the page tries to follow out of the web view as a browsable VIEW intent, and
 * falls back to loading the link in place if starting the activity throws.
 */
package com.weltedor.slotmachinebd;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class DownloadWebClient extends WebViewClient {
	final DownloadWebView webView;

	DownloadWebClient(DownloadWebView webView) {
		this.webView = webView;
	}

	/**
	 * The empty body means load errors cause no action from this client.
	 */
	@Override
	public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		try {
			Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
			intent.addCategory(Intent.CATEGORY_BROWSABLE);
			webView.activity.startActivity(intent);
		} catch (Exception e) {
			view.loadUrl(url);
		}
		// It returns true on both paths, so the web view never continues the navigation itself,
		// and the fallback is a separate load.
		return true;
	}

	@Override
	public final void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
	}
}
