package com.weltedor.videopokerhd;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class EventWebClient extends WebViewClient {

	final EventWebView webView;

	private EventWebClient(EventWebView webView) {
		this.webView = webView;
	}

	EventWebClient(EventWebView webView, byte marker) {
		this(webView);
	}

	@Override
	public final void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
	}

	@Override
	public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
	}

	@Override
	public final boolean shouldOverrideUrlLoading(final WebView view, final String url) {
		try {
			// Hand the link to an app that can view it
			final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			webView.activity.startActivity(intent);
		} catch (final Exception e) {
			// No app took it; load it in this view
			view.loadUrl(url);
		}
		return true;
	}
}
