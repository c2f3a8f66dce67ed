/*
 * Web view that enables JavaScript, picks one of two pages by screen size, hands link clicks to
 * LinkOpenClient, and closes its activity on the back key.
 */
package com.weltedor.videopokerhd;

import android.content.Context;
import android.view.Display;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.webkit.WebView;

public final class GoogleDownloadWebView extends WebView {

	WebGActivity activity;

	public GoogleDownloadWebView(Context context) {
		super(context);
		activity = (WebGActivity) context;
		getSettings().setJavaScriptEnabled(true);
		WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		int width = display.getWidth();
		int height = display.getHeight();
		// Only the shorter side counts, so orientation doesn't matter. A 720 by 1280 screen gives
		// 720, which is above 560, so it loads the first URL; 480 by 800 gives 480 and loads the
		// second.
		int shortestSide = height <= width ? height : width;
		if (shortestSide > 560) {
			loadUrl("http://www.pokerapps.example/apps/google_downloadhd.htm");
		} else {
			loadUrl("http://www.pokerapps.example/apps/google_download.htm");
		}
		setWebViewClient(new LinkOpenClient(this));
	}

	@Override
	public final boolean onKeyDown(int key, KeyEvent event) {
		if (key == KeyEvent.KEYCODE_BACK) {
			activity.finish();
		}
		return super.onKeyDown(key, event);
	}
}
