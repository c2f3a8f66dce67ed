/*
 * Web view for a WebGActivity that loads a large-screen or standard version of its download page,
 * chosen by screen size. JavaScript is enabled, and GoogleDownloadWebViewClient takes the link
 * clicks. Back finishes the activity.
 */
package com.weltedor.slotmachineld;

import android.content.Context;
import android.view.Display;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.webkit.WebView;

public final class GoogleDownloadWebView extends WebView {

   WebGActivity activity;

   public GoogleDownloadWebView(final Context context) {
      super(context);
      // The context must be a WebGActivity, or this cast throws ClassCastException.
      activity = (WebGActivity) context;
      getSettings().setJavaScriptEnabled(true);
      final Display display = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
      final int width = display.getWidth();
      final int height = display.getHeight();
      // Using the shorter side gives the same choice in portrait and landscape. A 720x1280 display
      // yields 720, over 560, so the large page loads; 320x480 yields 320 and the standard page.
      final int minSideSize = height > width ? width : height;
      if (minSideSize > 560) loadUrl("http://www.vendor.example/apps/google_downloadhd.htm");
      else loadUrl("http://www.vendor.example/apps/google_download.htm");
      setWebViewClient(new GoogleDownloadWebViewClient(this));
   }

   public final boolean onKeyDown(final int keyCode, final KeyEvent msg) {
      if (keyCode == KeyEvent.KEYCODE_BACK) activity.finish();
      return super.onKeyDown(keyCode, msg);
   }

}
// end class GoogleDownloadWebView
