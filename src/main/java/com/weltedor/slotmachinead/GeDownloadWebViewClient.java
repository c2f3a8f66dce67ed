/*
 * Sends each link clicked in GeDownloadWebView to an outside ACTION_VIEW activity, and falls back
 * to loading it in the view when starting that activity throws. Load errors are ignored.
 */
package com.weltedor.slotmachinead;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class GeDownloadWebViewClient extends WebViewClient {

	final GeDownloadWebView webView;

	GeDownloadWebViewClient(GeDownloadWebView webView) {
		this.webView = webView;
	}

	@Override
	public final void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
	}

	@Override
	public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		try {
			Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			this.webView.activity.startActivity(i);
		} catch (Exception ex) {
			view.loadUrl(url);
		}

		// Returning true means the WebView does not also navigate to the URL itself.
		return true;
	}

}
