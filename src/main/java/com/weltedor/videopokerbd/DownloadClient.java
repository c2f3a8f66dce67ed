/*
 * Sends each link clicked inside a DownloadView to an outside viewer through a VIEW intent started
 * from that view's activity. If starting the intent throws, the link loads in the same WebView
 * instead, and page load errors are ignored.
 */
package com.weltedor.videopokerbd;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class DownloadClient extends WebViewClient
{
final DownloadView webView;

private DownloadClient(DownloadView activity) {
  this.webView = activity;
}

DownloadClient(DownloadView activity, byte unused) {
  this(activity);
}

public final void onReceivedError(WebView view, int code, String desc, String failingUrl) {
}

public final void onPageFinished(WebView view, String url) { super.onPageFinished(view, url); }

public final boolean shouldOverrideUrlLoading(WebView view, String url)
{
  try
  {
    Intent readerIntent = new Intent("android.intent.action.VIEW", Uri.parse(url));
    this.webView.activity.startActivity(readerIntent);
  }
  catch (Exception localException)
  {
    view.loadUrl(url);
  }
  // Returning true tells the WebView the URL was handled here, so it does not load it on its own.
  return true;
}
}
