/*
 * A WebView that enables JavaScript and always loads a single download page, whatever the screen
 * size. It runs inside a WebG_KActivity and sends link taps through KoreanDownloadWebClient. The
 * Back key finishes that activity.
 */
package com.weltedor.casinogamepack4;

import android.content.Context;
import android.view.KeyEvent;
import android.webkit.WebView;

public final class KoreanDownloadWebView extends WebView {

	/**
	 * Cast from the constructor's context, so the view must be created with a WebG_KActivity.
	 */
	WebG_KActivity activity;
	
	
	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event) {
		// finish() is called, and the event still goes on to WebView's default key handling.
		if (keyCode == KeyEvent.KEYCODE_BACK)
			activity.finish();
		
		return super.onKeyDown(keyCode, event);			
	}// end -- public final boolean onKeyDown(int keyCode, KeyEvent event)

	public KoreanDownloadWebView(Context context) {
		super(context);

		
		activity = (WebG_KActivity)context;
		this.getSettings().setJavaScriptEnabled(true);
		this.loadUrl("http://www.gamestudio.example/apps/gk_download.htm");
		
		this.setWebViewClient(new KoreanDownloadWebClient(this));
	}
}
