package com.weltedor.videopokerbd;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class EventWebViewClient extends WebViewClient 
{
	final EventWebView webView;
	
	// Constructor
	EventWebViewClient(EventWebView parentView)
	{
		// Set the parent class
		webView = parentView;
	}
	
	public final void onPageFinished(WebView view, String url)
	{
		super.onPageFinished(view, url);
	}
	
	@Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) 
	{
	    try 
	    {
	       Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
	       webView.activity.startActivity(i);
	    } 
	    catch (Exception e) 
	    {
	       // Fall back to loading the url in the view
	       view.loadUrl(url);
	    }
   	  
	   // The url has been handled here
	   return true;
	}
	
	// Loading errors are ignored
	public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
	{
	}
	
};
