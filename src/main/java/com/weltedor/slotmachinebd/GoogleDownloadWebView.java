/*
 * Web view owned by a WebGActivity that picks one of two pages by screen size and finishes the
 * activity when Back is pressed.
 */
package com.weltedor.slotmachinebd;

import android.content.Context;
import android.view.Display;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.webkit.WebView;

public final class GoogleDownloadWebView extends WebView {
	WebGActivity activity;

	public GoogleDownloadWebView(Context context) {
		super(context);
		// The context must be a WebGActivity, otherwise the cast throws.
		activity = (WebGActivity) context;
		getSettings().setJavaScriptEnabled(true);
		WindowManager manager = (WindowManager) getContext().getSystemService("window");
		Display display = manager.getDefaultDisplay();
		int width = display.getWidth();
		int height = display.getHeight();
		// Compares the shorter screen side with 560 so rotation does not change the choice: on
		// 720x1280 the result is 720 and the first page loads, and on 540x960 the result is 540
		// and the second page loads.
		if ((height <= width ? height : width) > 560) {
			loadUrl("http://www.gamestudio.example/apps/google_downloadhd.htm");
		} else {
			loadUrl("http://www.gamestudio.example/apps/google_download.htm");
		}
		setWebViewClient(new GoogleDownloadWebClient(this));
	}

	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			activity.finish();
		}
		// After finishing, the key still goes through WebView's default handling.
		return super.onKeyDown(keyCode, event);
	}
}
