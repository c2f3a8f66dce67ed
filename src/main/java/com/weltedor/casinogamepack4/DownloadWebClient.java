/*
 * Sends links from the download page to the system instead of the WebView. Each URL the page tries
 * to open becomes a VIEW intent, started from the owning DownloadWebView's activity. The URL is
 * loaded in place only if starting that intent throws.
 */
package com.weltedor.casinogamepack4;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class DownloadWebClient extends WebViewClient {
	final DownloadWebView owner;

	@Override
	public final void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
	}
	
	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {

		try {
			Intent Intent1 = new Intent("android.intent.action.VIEW", Uri.parse(url));
			owner.activity.startActivity(Intent1);
		} catch (Exception e) {
			// This runs when no activity can take the intent, or any other exception occurs, so
			// the link still opens inside the WebView.
			view.loadUrl(url);
		}

		// Returning true tells the WebView that this method has handled the URL itself, in both
		// branches.
		return true;
	}
    
	DownloadWebClient(DownloadWebView inputOwner) {
		owner = inputOwner;
	}
	
	@Override
	public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		
	}// end -- onReceivedError(WebView view, int errorCode, String description, String failingUrl)

}
