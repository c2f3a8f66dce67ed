/*
 * Web view that enables JavaScript and loads one of two event pages. The Korean page is chosen
 * when the default locale language is "ko", and the English page otherwise. Link clicks go through
 * EventWebClient.
 */
package com.weltedor.videopokerhd;

import android.content.Context;
import android.view.KeyEvent;
import android.webkit.WebView;

import java.util.Locale;

public final class EventWebView extends WebView {

	WebEActivity activity;

	public EventWebView(Context context) {
		super(context);
		activity = (WebEActivity) context;
		getSettings().setJavaScriptEnabled(true);
		final String locale = Locale.getDefault().getLanguage();
		if (locale.equals("ko")) {
			loadUrl("http://www.pokerapps.example/apps/event_kor.htm");
		} else {
			loadUrl("http://www.pokerapps.example/apps/event_eng.htm");
		}
		setWebViewClient(new EventWebClient(this, (byte) 0));
	}

	@Override
	public final boolean onKeyDown(int key, KeyEvent event) {
		// Back finishes the hosting activity, but the key event still goes on to the base class.
		if (key == KeyEvent.KEYCODE_BACK) {
			activity.finish();
		}
		return super.onKeyDown(key, event);
	}
}
