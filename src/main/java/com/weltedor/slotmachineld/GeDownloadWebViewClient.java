/*
 * Routes every link on the download page to an ACTION_VIEW intent started from the owner's
 * WebG_EActivity, so the link opens outside this web view.
 */
package com.weltedor.slotmachineld;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class GeDownloadWebViewClient extends WebViewClient {

   final GeDownloadWebView owner;

   GeDownloadWebViewClient(final GeDownloadWebView owner) {
      super();
      this.owner = owner;
   }

   public final boolean shouldOverrideUrlLoading(final WebView view, final String URL) {
      try {
         final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(URL));
         owner.activity.startActivity(intent);
      }
      catch (final Exception e) {
         // Falls back to loading the link inside this web view when starting the intent throws,
         // for example when no app can handle it.
         view.loadUrl(URL);
      }
      // Returning true stops the WebView from loading the URL itself, since this method has
      // already dealt with it.
      return true;
   }

   public final void onPageFinished(final WebView view, final String url) {
      super.onPageFinished(view, url);
   }

   public final void onReceivedError(final WebView view, final int errorCode, final String description, final String failingUrl) {
   }

}

// end GeDownloadWebViewClient
