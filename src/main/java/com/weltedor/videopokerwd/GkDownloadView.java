/*
 * Web view bound to a WebG_KActivity that enables JavaScript, loads one fixed download page and
 * sends its links to GkLinkClient. Pressing back finishes the activity.
 */
package com.weltedor.videopokerwd;

import android.content.Context;
import android.view.KeyEvent;
import android.webkit.WebView;

public final class GkDownloadView extends WebView
{
    WebG_KActivity activity;

    public GkDownloadView(Context context) {
        super(context);

        // The context must be a WebG_KActivity, or this cast throws ClassCastException.
        activity = (WebG_KActivity) context;
        getSettings().setJavaScriptEnabled(true);
        loadUrl("http://www.appvendor.example/apps/gk_download.htm");
        setWebViewClient(new GkLinkClient(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            activity.finish();
        }
        // The superclass still receives the back key after finish is called.
        return super.onKeyDown(keyCode, event);
    }
}
