/*
 * Web view client for GeDownloadView that opens each clicked link in an outside app through a
 * browsable view intent, started by the view's activity. If that throws, the link loads inside the
 * calling web view instead. Page errors are ignored, and navigation is always reported as handled.
 */
package com.weltedor.videopokerwd;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class GeLinkClient extends WebViewClient
{
    final GeDownloadView view;

    GeLinkClient(GeDownloadView view) {
        this.view = view;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode,
            String description, String failingUrl) { }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        try {
            Uri parsedUri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, parsedUri);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            // this.view is the owning GeDownloadView field; the bare view parameter, used in the
            // catch block, is the web view that raised the event.
            this.view.activity.startActivity(intent);
        } catch (Exception e) {
            // Returning true after loadUrl means the web view does not load the URL a second time.
            view.loadUrl(url);
        }
        return true;
    }
}
