/*
 * A JavaScript-enabled WebView that loads one fixed page, passes link clicks to GeDownloadClient,
 * and finishes its WebG_EActivity on the back key. The context it gets must be that activity.
 */
package com.weltedor.videopokerbd;

import android.content.Context;
import android.view.KeyEvent;
import android.webkit.WebView;

public final class GeDownloadView extends WebView
{
WebG_EActivity activity;

public GeDownloadView(Context context)
{
  super(context);
  this.activity = ((WebG_EActivity)context);
  getSettings().setJavaScriptEnabled(true);
  loadUrl("http://www.vendor.example/apps/ge_download.htm");
  setWebViewClient(new GeDownloadClient(this, (byte)0));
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
