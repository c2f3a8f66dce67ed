/*
 * Web view owned by a WebG_EActivity that loads one fixed page and finishes the activity when Back
 * is pressed.
 */
package com.weltedor.slotmachinebd;

import android.content.Context;
import android.view.KeyEvent;
import android.webkit.WebView;

public final class GEDownloadWebView extends WebView {
	WebG_EActivity activity;

	public GEDownloadWebView(Context context) {
		super(context);
		// The context must be a WebG_EActivity, otherwise the cast throws.
		activity = (WebG_EActivity) context;
		getSettings().setJavaScriptEnabled(true);
		loadUrl("http://www.gamestudio.example/apps/ge_download.htm");
		setWebViewClient(new GEDownloadWebClient(this));
	}

	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			activity.finish();
		}
		// The key is still passed on to WebView after finishing.
		return super.onKeyDown(keyCode, event);
	}
}
