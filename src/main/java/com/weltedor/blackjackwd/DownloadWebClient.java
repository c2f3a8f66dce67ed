package com.weltedor.blackjackwd;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class DownloadWebClient extends WebViewClient {
	final DownloadWebView me;
	
	DownloadWebClient( DownloadWebView me ) {
		this.me = me;
	}

	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		
		// Open the link in an external activity; fall back to the web view.
		try {			
			// If no activity handles the link, startActivity throws and the link loads in this web
			// view instead.
			Intent i = new Intent( Intent.ACTION_VIEW, Uri.parse( url ) );
			me.activity.startActivity( i );

		} catch( Exception e ) {
			view.loadUrl( url );
		} 
		
		// Returning true stops the WebView's own navigation; pages change only through the
		// fallback above.
		return true;
	}

	public final void onPageFinished( WebView view, String url ) {
		super.onPageFinished( view, url );
	}
	
	public final void onReceivedError( WebView view, int errorCode, String description, String failingUrl ) {
		// Errors are ignored.
	}
}
