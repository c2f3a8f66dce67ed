/*
 * A WebView that enables JavaScript, fills a WebSActivity with a download page and sends link taps
 * through DownloadWebClient. The page is picked by the screen's shorter side. The Back key
 * finishes the hosting activity.
 */
package com.weltedor.casinogamepack4;

import android.content.Context;
import android.view.Display;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.webkit.WebView;

public final class DownloadWebView extends WebView {

	/**
	 * Set from the constructor's context, so this view must be created with a WebSActivity or the
	 * cast throws ClassCastException.
	 */
	WebSActivity activity;
	
	
	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event) {
		// finish() is called, and the key event still goes on to WebView's own handling below.
		if (keyCode == KeyEvent.KEYCODE_BACK)
			activity.finish();
		
		return super.onKeyDown(keyCode, event);			
	}// end -- public final boolean onKeyDown(int keyCode, KeyEvent event)

	public DownloadWebView(Context context) {
		super(context);

		
		activity = (WebSActivity)context;
		this.getSettings().setJavaScriptEnabled(true);
		
		final WindowManager wm = (WindowManager) this.getContext().getSystemService(Context.WINDOW_SERVICE);
	    final Display display = wm.getDefaultDisplay();
	    final int width  = display.getWidth();  // deprecated
	    final int height = display.getHeight();  // deprecated
	    
		// Only the shorter side counts, so orientation does not matter. A 720x1280 screen gives
		// 720 > 560 and loads the HD page, while 480x800 gives 480 and loads the plain one.
		if (Math.min(width, height) > 560)
			this.loadUrl("http://www.gamestudio.example/apps/downloadhd.htm");
		else
			this.loadUrl("http://www.gamestudio.example/apps/download.htm");
		this.setWebViewClient(new DownloadWebClient(this));
	}
}
