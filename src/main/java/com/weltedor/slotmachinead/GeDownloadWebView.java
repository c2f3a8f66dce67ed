/*
 * Web view for a WebG_EActivity that loads one fixed download page with JavaScript on. Links go
 * through GeDownloadWebViewClient, and the back key finishes the activity.
 */
package com.weltedor.slotmachinead;

import android.content.Context;
import android.view.KeyEvent;
import android.webkit.WebView;

public final class GeDownloadWebView extends WebView {

	WebG_EActivity activity;
	
	public GeDownloadWebView(final Context context) {
		super(context);
		// The context must be a WebG_EActivity, because the client starts activities through this
		// field.
		this.activity = (WebG_EActivity)context;
		
		// activate javascript
		this.getSettings().setJavaScriptEnabled(true);
		
		this.loadUrl("http://www.games.example/apps/ge_download.htm");
			
	    // hand clicked links to an external viewer
	    this.setWebViewClient(new GeDownloadWebViewClient(this));
	}
	
	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK)
			this.activity.finish();
		return super.onKeyDown(keyCode, event);
	}
}
