/*
 * Web view that shows an event page in Korean or English according to the default locale, routes
 * links through EventWebClient, and closes its WebEActivity on Back.
 */
package com.weltedor.blackjackld;

import android.content.Context;
import android.view.KeyEvent;
import android.webkit.WebView;

import java.util.Locale;

/******************************************************************************
 * @file EventWebView
 ******************************************************************************/
public final class EventWebView extends WebView {
	WebEActivity activity;

	public EventWebView(Context context) {
		super(context);
		// Creating this view from any context other than a WebEActivity throws ClassCastException.
		// EventWebClient also reaches the activity through this field.
		activity = (WebEActivity) context;
		getSettings().setJavaScriptEnabled(true);
		String lang = Locale.getDefault().getLanguage();
		if (lang.equals("ko")) {
			loadUrl("http://www.gamestudio.example/apps/event_kor.htm");
		}
		else {
			loadUrl("http://www.gamestudio.example/apps/event_eng.htm");
		}
		setWebViewClient(new EventWebClient(this));
	}

	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes the activity and still falls through to WebView's default key handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			activity.finish();
		}
		return super.onKeyDown(keyCode, event);
	}
}
