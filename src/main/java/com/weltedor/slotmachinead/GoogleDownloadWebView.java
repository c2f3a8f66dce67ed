/*
 * Web view for a WebGActivity that loads one of two download pages with JavaScript on, choosing
 * the page by screen size. Links go through GoogleDownloadWebViewClient, and the back key finishes
 * the activity.
 */
package com.weltedor.slotmachinead;

import android.content.Context;
import android.view.Display;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.webkit.WebView;

public final class GoogleDownloadWebView extends WebView {

	WebGActivity activity;
	
	public GoogleDownloadWebView(final Context context) {
		super(context);
		// The context must be a WebGActivity or this cast throws; the client starts activities
		// through this field.
		this.activity = (WebGActivity)context;
		// activate javascript
		this.getSettings().setJavaScriptEnabled(true);
		
		WindowManager wm = (WindowManager)this.getContext().getSystemService(Context.WINDOW_SERVICE);
		Display d = wm.getDefaultDisplay();
		int width = d.getWidth();
		int height = d.getHeight();
		// Uses the shorter side so that orientation does not matter. 720x1280 gives 720, above
		// 560, so the HD page loads; 540x960 gives 540 and the regular page.
		int resolution = width < height ? width : height;
		if( resolution > 560 )
			this.loadUrl("http://www.games.example/apps/google_downloadhd.htm");
		else
			this.loadUrl("http://www.games.example/apps/google_download.htm");
			
		
	    // hand clicked links to an external viewer
	    this.setWebViewClient(new GoogleDownloadWebViewClient(this));
	}

	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK)
			this.activity.finish();
		return super.onKeyDown(keyCode, event);
	}
}
