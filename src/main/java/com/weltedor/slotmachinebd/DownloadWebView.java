/*
 * Web view owned by a WebSActivity that loads one of two download pages, chosen by screen size,
 * and finishes the activity when Back is pressed.
 */
package com.weltedor.slotmachinebd;

import android.content.Context;
import android.view.Display;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.webkit.WebView;

public final class DownloadWebView extends WebView {
	WebSActivity activity;

	public DownloadWebView(Context context) {
		super(context);
		// Throws ClassCastException unless the context is a WebSActivity.
		activity = (WebSActivity) context;
		getSettings().setJavaScriptEnabled(true);
		WindowManager manager = (WindowManager) getContext().getSystemService("window");
		Display display = manager.getDefaultDisplay();
		int width = display.getWidth();
		int height = display.getHeight();
		// Uses the shorter screen side, so orientation does not matter: on 600x1024 the result is
		// 600 > 560, which picks the first page, and on 480x800 the result is 480, which picks the
		// second.
		if ((height <= width ? height : width) > 560) {
			loadUrl("http://www.gamestudio.example/apps/downloadhd.htm");
		} else {
			loadUrl("http://www.gamestudio.example/apps/download.htm");
		}
		setWebViewClient(new DownloadWebClient(this));
	}

	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			activity.finish();
		}
		// Back finishes the activity but still passes the key event on to WebView.
		return super.onKeyDown(keyCode, event);
	}
}
