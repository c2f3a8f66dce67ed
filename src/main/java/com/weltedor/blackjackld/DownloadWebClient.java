/*
 * Routes each link the download page follows to an outside app through a browsable ACTION_VIEW
 * intent, and loads it in the WebView only if that launch throws.
 */
package com.weltedor.blackjackld;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/******************************************************************************
 * @file DownloadWebClient
 ******************************************************************************/
final class DownloadWebClient extends WebViewClient {
	final DownloadWebView webView;

	DownloadWebClient(DownloadWebView downloadWebView) {
		super();
		webView = downloadWebView;
	}

	@Override
	public final void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
	}

	@Override
	public final void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		try {
			Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
					Uri.parse(url));
			// CATEGORY_BROWSABLE and a null component keep the intent implicit, so only activities
			// that accept browser links can handle it.
			intent.addCategory(Intent.CATEGORY_BROWSABLE);
			intent.setComponent(null);
			webView.activity.startActivity(intent);
		}
		catch (Exception ex) {
			view.loadUrl(url);
		}
		// True means this client has handled the load, so the WebView does not navigate itself.
		return true;
	}
}
