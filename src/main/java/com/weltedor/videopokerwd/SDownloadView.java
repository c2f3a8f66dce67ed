/*
 * Web view for WebSActivity that enables JavaScript, loads one of two download pages chosen by the
 * screen's shorter side, and sends link clicks to SLinkClient. Pressing back finishes the
 * activity.
 */
package com.weltedor.videopokerwd;

import android.content.Context;
import android.view.Display;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.webkit.WebView;

/**
 * Very simple derivation of a WebView.
 */
public final class SDownloadView extends WebView
{
    WebSActivity activity;

    public SDownloadView(Context context) {
        super(context);
        // The context must be a WebSActivity, or this cast throws ClassCastException.
        activity = (WebSActivity) context;

        getSettings().setJavaScriptEnabled(true);
        Display display = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

        int width = display.getWidth();
        int height = display.getHeight();

        // Taking the shorter side makes the choice the same in either orientation. An 800 by 480
        // screen gives 480, which is not above 560, so the second page loads; a 1280 by 720 screen
        // gives 720, so the first one loads.
        int shortestDimension = height <= width ? height : width;

        if (shortestDimension > 560) {
            loadUrl("http://www.appvendor.example/apps/downloadhd.htm");
        } else {
            loadUrl("http://www.appvendor.example/apps/download.htm");
        }

        setWebViewClient(new SLinkClient(this));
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
