/*
 * Hands each link clicked in a GeDownloadWebView to an outside ACTION_VIEW activity started from
 * the host's activity.
 */
package com.weltedor.slotmachinewd;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class GeDownloadWebClient extends WebViewClient {
	
	final GeDownloadWebView host;
	  
	private GeDownloadWebClient( final GeDownloadWebView h ) {
		super();
		host = h;
	}

	GeDownloadWebClient( final GeDownloadWebView h, final byte unused ) {
		this(h);
	}

	@Override
	public void onPageFinished(final WebView view, final String url) {
		super.onPageFinished(view, url);
		
	}

	@Override
	public void onReceivedError(final WebView view, final int errorCode, final String description, final String failingUrl) {
		
	}

	@Override
	public final boolean shouldOverrideUrlLoading(final WebView view, final String url) {
		
		// If parsing the URL or starting the activity throws, the page is loaded inside the
		// WebView as a fallback.
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			host.activity.startActivity( intent );
		}
		catch (Exception e) {
			view.loadUrl(url);
		}
		// Always claims the navigation, so the WebView never follows the link on its own after
		// this returns.
		return true;
	}
}
