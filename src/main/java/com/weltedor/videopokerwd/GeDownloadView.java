/*
 * Web view bound to a WebG_EActivity that enables JavaScript, loads one fixed download page and
 * routes its links through GeLinkClient. The back key finishes the hosting activity.
 */
package com.weltedor.videopokerwd;

import android.content.Context;
import android.view.KeyEvent;
import android.webkit.WebView;

public final class GeDownloadView extends WebView
{
    WebG_EActivity activity;

    public GeDownloadView(Context context) {
        super(context);
        // The context must be a WebG_EActivity, or this cast throws ClassCastException.
        activity = (WebG_EActivity) context;

        getSettings().setJavaScriptEnabled(true);
        loadUrl("http://www.appvendor.example/apps/ge_download.htm");

        setWebViewClient(new GeLinkClient(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            activity.finish();
        }

        // The key event still reaches the superclass after finish has been requested.
        return super.onKeyDown(keyCode, event);
    }
}
