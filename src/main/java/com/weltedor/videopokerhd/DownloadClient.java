/*
 * Web client that hands each link the page follows to an ACTION_VIEW intent, so another app opens
 * it. If starting that activity throws, the URL loads in this WebView instead, and returning true
 * stops the WebView's own load either way.
 */
package com.weltedor.videopokerhd;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class DownloadClient extends WebViewClient{
	final DownloadView view;
	DownloadClient(DownloadView view){
		this.view = view;
	}
	@Override
	public final void onPageFinished(WebView v, String url) {
			super.onPageFinished(v, url);
	}
	@Override
	public final void onReceivedError(WebView v, int errorCode, String description, String failingUrl) {

	}
	@Override
	public final boolean shouldOverrideUrlLoading(WebView v, String url) {
		try{
			Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			view.activity.startActivity(i);
		}catch(Exception e){
			v.loadUrl(url);
		}
		return true;
	}

}
