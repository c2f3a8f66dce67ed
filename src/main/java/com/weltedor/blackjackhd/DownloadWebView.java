/*
 * Hosts a web page for a WebGActivity: it enables JavaScript, loads one of two remote pages chosen
 * by screen size, and routes navigation through a DownloadWebViewClient. The back key closes the
 * hosting activity.
 */
package com.weltedor.blackjackhd;

import android.content.Context;
import android.view.Display;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.webkit.WebView;

public final class DownloadWebView extends WebView {

		WebGActivity activity;
		
		public DownloadWebView(Context context) {
			super(context);
			// The context must be a WebGActivity, or this cast throws ClassCastException.
			activity = (WebGActivity) context;
			
			getSettings().setJavaScriptEnabled(true);
			Display display = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
			int height = display.getHeight();
			int width = display.getWidth();
			// min is the shorter screen side. For example, 800x480 gives 480, which is not above
			// 560, so the non-HD page loads.
			int min = height > width ? width : height;
			
			if (min > 560)
				loadUrl("http://www.app-maker.example/apps/google_downloadhd.htm");
			else
				loadUrl("http://www.app-maker.example/apps/google_download.htm");
			
			setWebViewClient(new DownloadWebViewClient(this));
		}
		
		@Override
		public final boolean onKeyDown(int keyCode, KeyEvent msg)
		{			 
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				activity.finish();
		    }
			
			return super.onKeyDown(keyCode, msg);

		}


}
