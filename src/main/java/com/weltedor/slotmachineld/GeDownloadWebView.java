/*
 * Web view shown in a WebG_EActivity that loads one fixed download page, whatever the screen or
 * language. It enables JavaScript and passes link clicks to GeDownloadWebViewClient.
 */
package com.weltedor.slotmachineld;

import android.content.Context;
import android.view.KeyEvent;
import android.webkit.WebView;

public final class GeDownloadWebView extends WebView {

   WebG_EActivity activity;

   public GeDownloadWebView(final Context context) {
      super(context);
      // The context must be a WebG_EActivity, or this cast throws ClassCastException.
      activity = (WebG_EActivity) context;
      getSettings().setJavaScriptEnabled(true);
      loadUrl("http://www.vendor.example/apps/ge_download.htm");
      setWebViewClient(new GeDownloadWebViewClient(this));
   }

   public final boolean onKeyDown(final int keyCode, final KeyEvent msg) {
      // Back finishes the activity and then still falls through to WebView's normal key handling.
      if (keyCode == KeyEvent.KEYCODE_BACK) activity.finish();
      return super.onKeyDown(keyCode, msg);
   }

}
// end class GeDownloadWebView
