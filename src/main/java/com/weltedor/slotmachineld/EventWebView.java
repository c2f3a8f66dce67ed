/*
 * Web view for a WebEActivity that loads an event page chosen by the device's default language:
 * "ko" gets its own page and every other language the English one. JavaScript is enabled and
 * EventWebViewClient handles link clicks.
 */
package com.weltedor.slotmachineld;

import android.content.Context;
import android.view.KeyEvent;
import android.webkit.WebView;

import java.util.Locale;

public final class EventWebView extends WebView {

   WebEActivity activity;

   public EventWebView(final Context context) {
      super(context);
      activity = (WebEActivity) context;
      getSettings().setJavaScriptEnabled(true);
      if (Locale.getDefault().getLanguage().equals("ko")) loadUrl("http://www.vendor.example/apps/event_kor.htm");
      else loadUrl("http://www.vendor.example/apps/event_eng.htm");
      setWebViewClient(new EventWebViewClient(this));
   }

   public final boolean onKeyDown(final int keyCode, final KeyEvent msg) {
      // Back finishes the activity, and the key still goes on to WebView's default handling.
      if (keyCode == KeyEvent.KEYCODE_BACK) activity.finish();
      return super.onKeyDown(keyCode, msg);
   }

}
// end class EventWebView
