/*
 * Web view for a WebEActivity that shows an event page in Korean or English with JavaScript on.
 * Clicks go through EventWebViewClient, and the back key finishes the activity.
 */
package com.weltedor.slotmachinead;

import android.content.Context;
import android.view.KeyEvent;
import android.webkit.WebView;

import java.util.Locale;

public final class EventWebView extends WebView {

	WebEActivity activity;
	
	public EventWebView(final Context context) {
		super(context);
		this.activity = (WebEActivity)context;
		
		// activate javascript
		getSettings().setJavaScriptEnabled(true);
		
		// Only a default locale language equal to "ko" picks the Korean page; every other language
		// gets the English one.
		if( Locale.getDefault().getLanguage().equals( "ko" ) )
			loadUrl("http://www.games.example/apps/event_kor.htm");
		else
			loadUrl("http://www.games.example/apps/event_eng.htm");
		
		// hand clicked links to an external viewer
		setWebViewClient(new EventWebViewClient(this));
		
	}

	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK)
			this.activity.finish();
		return super.onKeyDown(keyCode, event);
	}
}
