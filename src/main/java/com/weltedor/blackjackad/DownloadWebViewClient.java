/*
 * Hands each URL passed to shouldOverrideUrlLoading to an ACTION_VIEW intent started from the
 * owning view's activity. The web view loads the URL itself only when starting that intent throws.
 */
package com.weltedor.blackjackad;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class DownloadWebViewClient extends WebViewClient
{
	final DownloadWebView view;
	
	DownloadWebViewClient(DownloadWebView v)
	{
		super();
		view = v;
	}	

	@Override
	public final void onReceivedError(WebView webView, int errorCode, String description, String failingUrl)
	{
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView webView, String urlNewString)
	{
		try
		{
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlNewString));
			view.activity.startActivity(intent);
		}
		catch(Exception e)
		{
			webView.loadUrl(urlNewString);
		}
		
		// Returning true keeps the web view from loading the URL on its own, so the only load here
		// is the one in the catch.
		return true;
	}

	@Override
	public final void onPageFinished(WebView webView, String urlNewString) 
	{
		super.onPageFinished(webView, urlNewString);
	}
}
