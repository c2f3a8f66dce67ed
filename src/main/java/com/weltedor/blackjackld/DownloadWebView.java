/*
 * Full-screen web view for a download page. It needs a WebGActivity as its context, picks a
 * standard or HD page from the display size, and finishes that activity when Back is pressed.
 */
package com.weltedor.blackjackld;

import android.content.Context;
import android.view.Display;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.webkit.WebView;

/******************************************************************************
 * @file DownloadWebView
 ******************************************************************************/
public final class DownloadWebView extends WebView {
	WebGActivity activity;

	public DownloadWebView(Context context) {
		super(context);
		activity = (WebGActivity) context;
		getSettings().setJavaScriptEnabled(true);

		// Use the HD page when the shorter screen side exceeds 560 pixels
		boolean isTablet = false;
		Display display = ((WindowManager)getContext().getSystemService(
				Context.WINDOW_SERVICE)).getDefaultDisplay();
		int width = display.getWidth();
		int height = display.getHeight();

		// The shorter side decides, so orientation does not matter. A 480x800 display gives 480
		// and the standard page, while 800x1280 gives 800, which is above 560, and the HD page.
		if (height > width) {
			isTablet = (width > 560);
		}
		else {
			isTablet = (height > 560);
		}

		if (isTablet) {
			loadUrl("http://www.gamestudio.example/apps/google_downloadhd.htm");
		}
		else {
			loadUrl("http://www.gamestudio.example/apps/google_download.htm");
		}

		setWebViewClient(new DownloadWebClient(this));
	}

	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the hosting activity, and the key is then still passed on to WebView's own
		// handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			activity.finish();
		}
		return super.onKeyDown(keyCode, event);
	}

}
