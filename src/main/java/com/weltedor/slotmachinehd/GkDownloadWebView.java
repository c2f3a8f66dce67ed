/*
 * Web view that loads one fixed download page with JavaScript on, hands links to
 * GkDownloadWebViewClient and finishes the owning WebG_KActivity on Back.
 */
package com.weltedor.slotmachinehd;

import android.content.Context;
import android.view.KeyEvent;
import android.webkit.WebView;

public final class GkDownloadWebView extends WebView {

	WebG_KActivity activity;

	@SuppressWarnings("deprecation")
	public GkDownloadWebView(Context context) {
        super(context);
        // The context must be a WebG_KActivity or this cast throws.
        activity = (WebG_KActivity) context;
	    getSettings().setJavaScriptEnabled(true);
		loadUrl("http://www.appstudio.example/apps/gk_download.htm");
	    setWebViewClient(new GkDownloadWebViewClient(this));
	}

	@Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) activity.finish();
        return super.onKeyDown(keyCode, event);
    }
}
