/*
 * A JavaScript-enabled WebView that loads one fixed page, passes link clicks to GkDownloadClient,
 * and finishes its WebG_KActivity on the back key. The context it gets must be that activity.
 */
package com.weltedor.videopokerbd;

import android.content.Context;
import android.view.KeyEvent;
import android.webkit.WebView;

public final class GkDownloadView extends WebView
{
WebG_KActivity activity;

public GkDownloadView(Context context)
{
  super(context);
  this.activity = ((WebG_KActivity)context);
  getSettings().setJavaScriptEnabled(true);
  loadUrl("http://www.vendor.example/apps/gk_download.htm");
  setWebViewClient(new GkDownloadClient(this, (byte)0));
}

public final boolean onKeyDown(int keyCode, KeyEvent event)
{
  if (keyCode == 4)
  {
    this.activity.finish();
  }
  return super.onKeyDown(keyCode, event);
}
}
