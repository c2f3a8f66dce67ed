/*
 * Web view for a WebG_KActivity that loads one fixed download page with JavaScript on. Links go
 * through GkDownloadWebViewClient, and the back key finishes the activity.
 */
package com.weltedor.slotmachinead;

import android.content.Context;
import android.view.KeyEvent;
import android.webkit.WebView;

public final class GkDownloadWebView extends WebView {

	WebG_KActivity activity;
	
	public GkDownloadWebView(final Context context) {
		super(context);
		// The context must be a WebG_KActivity, because the client starts activities through this
		// field.
		this.activity = (WebG_KActivity)context;
		
		// activate javascript
		this.getSettings().setJavaScriptEnabled(true);
		
		this.loadUrl("http://www.games.example/apps/gk_download.htm");
			
	    // hand clicked links to an external viewer
	    this.setWebViewClient(new GkDownloadWebViewClient(this));
	}

	
	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK)
			this.activity.finish();
		return super.onKeyDown(keyCode, event);
	}
}
