/*
 * Hands each link clicked in an EventWebView to an outside ACTION_VIEW activity through the host's
 * activity.
 */
package com.weltedor.slotmachinewd;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class EventWebClient extends WebViewClient {
	
	final EventWebView host;
	  
	private EventWebClient( final EventWebView h ) {
		super();
		host = h;
	}

	EventWebClient( final EventWebView h, final byte unused ) {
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
		
		// When the intent cannot be parsed or started, the exception is caught and the URL is
		// shown in the WebView instead.
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			host.activity.startActivity( intent );
		}
		catch (Exception e) {
			view.loadUrl(url);
		}
		// True means the WebView itself does not navigate, whichever branch ran.
		return true;
	}
}
