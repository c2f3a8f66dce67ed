/*
 * A JavaScript-enabled WebView that picks one of two pages by the smaller screen side, passes link
 * clicks to DownloadClient, and finishes its owning WebSActivity when the back key is pressed. The
 * context it gets must be a WebSActivity, or the cast fails.
 */
package com.weltedor.videopokerbd;

import android.content.Context;
import android.view.Display;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.webkit.WebView;

public final class DownloadView extends WebView
{
WebSActivity activity;

public DownloadView(Context context)
{
  super(context);
  this.activity = ((WebSActivity)context);
  getSettings().setJavaScriptEnabled(true);
  Display display = ((WindowManager)getContext().getSystemService("window")).getDefaultDisplay();
  int w = display.getWidth();
  int h = display.getHeight();
  int m;
  if (h > w)
  {
    m = w;
  }
  else
  {
    m = h;
  }
  // Example: an 800x480 screen gives m = 480, which is not above 560, so the second page is
  // loaded.
  if (m > 560)
  {
    loadUrl("http://www.vendor.example/apps/downloadhd.htm");
  } else
  {
    loadUrl("http://www.vendor.example/apps/download.htm");
  }
  setWebViewClient(new DownloadClient(this, (byte)0));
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
