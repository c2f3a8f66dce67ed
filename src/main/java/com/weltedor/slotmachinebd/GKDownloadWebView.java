/*
 * Web view owned by a WebG_KActivity that loads one fixed page and finishes the activity when Back
 * is pressed.
 */
package com.weltedor.slotmachinebd;

import android.content.Context;
import android.view.KeyEvent;
import android.webkit.WebView;

public final class GKDownloadWebView extends WebView {
	WebG_KActivity activity;

	public GKDownloadWebView(Context context) {
		super(context);
		// The context must be a WebG_KActivity, otherwise the cast throws.
		activity = (WebG_KActivity) context;
		getSettings().setJavaScriptEnabled(true);
		loadUrl("http://www.gamestudio.example/apps/gk_download.htm");
		setWebViewClient(new GKDownloadWebClient(this));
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
