/*
 * Web view that loads one fixed download page with JavaScript on, hands links to
 * GeDownloadWebViewClient and finishes the owning WebG_EActivity on Back.
 */
package com.weltedor.slotmachinehd;

import android.content.Context;
import android.view.KeyEvent;
import android.webkit.WebView;

public final class GeDownloadWebView extends WebView {

	WebG_EActivity activity;

	@SuppressWarnings("deprecation")
	public GeDownloadWebView(Context context) {
        super(context);
        // The context must be a WebG_EActivity or this cast throws.
        activity = (WebG_EActivity) context;
	    getSettings().setJavaScriptEnabled(true);
		loadUrl("http://www.appstudio.example/apps/ge_download.htm");
	    setWebViewClient(new GeDownloadWebViewClient(this));
	}

	@Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) activity.finish();
        return super.onKeyDown(keyCode, event);
    }
}
