package com.weltedor.slotmachinehd;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** This class opens links of the page outside of the web view. */
final class GoogleDownloadWebViewClient extends WebViewClient {

    /** The owning web view. */
    final GoogleDownloadWebView owner;

    /** The constructor. */
    GoogleDownloadWebViewClient(GoogleDownloadWebView downloadWebViewInstance) {
        owner = downloadWebViewInstance;
    }

    /** Handle page load completions. */
    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
    }

    /** Load errors are ignored. */
    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
    }

    /** This will cause the new url to load outside of the web view. */
    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
       try {
          Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
          owner.activity.startActivity(intent);
       } catch (Exception e) {
          view.loadUrl(url);
       }
       return true;
    }
}
