package com.weltedor.videopokerld;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class GeDownloadClient extends WebViewClient
{
	final GeDownloadView view;

	GeDownloadClient(GeDownloadView dlv)
	{
		view = dlv;
	}

	/**
	 * Opens every link outside this view. If no app can take the
	 * link, it is loaded in this view instead.
	 */
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url)
	{
	    try
	    {
	        // hand the url to whatever app handles it
	        Intent intent = new Intent(Intent.ACTION_VIEW,
	                                   Uri.parse(url));
	        
	        this.view.activity.startActivity(intent);
	    }
	    catch (Exception e)
	    {
	        // no app could take it, so load it here
	        view.loadUrl(url);
	    }
	    return true;
	}

	@Override
	public void onPageFinished(WebView view, String url)
	{
	    super.onPageFinished(view, url);
	}

	@Override
	public void onReceivedError(WebView view,
	                            int errorCode,
	                            String description,
	                            String failingUrl)
	{
	}
}
