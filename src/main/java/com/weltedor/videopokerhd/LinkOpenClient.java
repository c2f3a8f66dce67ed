/*
 * Web client that hands each link the page follows to an ACTION_VIEW intent, started through the
 * activity its GoogleDownloadWebView holds. If that throws, the URL loads in the same WebView, and
 * returning true stops the WebView's own load either way.
 */
package com.weltedor.videopokerhd;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class LinkOpenClient extends WebViewClient{
	final GoogleDownloadWebView activity;
	LinkOpenClient(GoogleDownloadWebView activity){
		this.activity = activity;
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
		try{
			Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			activity.activity.startActivity(i);
		}catch(Exception e){
			view.loadUrl(url);
		}
		return true;
	}

}
