/*
 * Sends every link clicked in the download page to an outside app through an ACTION_VIEW intent.
 * If starting that activity throws, it loads the link in the same web view instead.
 */
package com.weltedor.videopokerld;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class ScreenDownloadClient extends WebViewClient
{
	final ScreenDownloadView view;
	
	ScreenDownloadClient(ScreenDownloadView v)
	{
		view = v;
	}

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url)
    {
        try
        {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            this.view.activity.startActivity(intent);
        }
        catch (Exception e)
        {
            view.loadUrl(url);
        }
        // Returning true tells the WebView this method has handled the navigation.
        return true;
    }
    @Override
    public void onPageFinished(WebView view, String url)
    {
        super.onPageFinished(view, url);
    }
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
    {
    }
}
