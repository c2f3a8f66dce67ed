/*
 * Sends each link tapped in this download page to an outside app through a VIEW intent, and falls
 * back to loading it in the web view itself.
 */
package com.weltedor.videopokerad;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class GkDownloadWebViewClient extends WebViewClient
{
	final GkDownloadWebView webView;
	
	GkDownloadWebViewClient(GkDownloadWebView webView)
	{
		this.webView = webView;
	}
	
	/**
	 * The empty body means load errors get no response from this client.
	 */
	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) 
	{
	}
	
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) 
	{
		try
		{
			Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
			webView.activity.startActivity(intent);
		}
		catch (Exception e)
		{
			// Runs when startActivity throws, such as when no app can handle the URL.
			view.loadUrl(url);
		}
		
		// True means the WebView loads the link only through the fallback.
		return true;
	}
	
	@Override
	public void onPageFinished(WebView view, String url)
	{
		       super.onPageFinished(view, url);
	}	
}
