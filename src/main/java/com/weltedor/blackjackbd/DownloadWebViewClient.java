/*
 * Sends every link the download page follows to another app through an ACTION_VIEW intent, and
 * loads it in the same WebView only if that launch throws.
 */
package com.weltedor.blackjackbd;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class DownloadWebViewClient extends WebViewClient
{
    final DownloadWebView webView;
    
	DownloadWebViewClient(DownloadWebView view)
    {
		this.webView = view;
    }
	
	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) 
	{
	    try 
	    {
	        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));			 
	        webView.activity.startActivity(intent);
	    } 
	    catch (Exception e) 
	    {
	        view.loadUrl(url);
	    }
	    
		// Returning true tells the WebView the load is handled here, so it does not also navigate
		// itself.
		return true;
	}			
	
    @Override
	public final void onPageFinished(WebView view, String url) 
    {
	    super.onPageFinished(view, url);
    }
    
    @Override
	public final void onReceivedError(WebView view, int errorCode, String description,
		   String failingUrl)
	{
	}
}
