/*
 * Hosts a remote event page for a WebEActivity, chosen by the device language, with JavaScript on
 * and link clicks handed to an EventWebViewClient. The back key closes the activity.
 */
package com.weltedor.blackjackhd;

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
			Locale l = java.util.Locale.getDefault();

			// lookup the 2-letter language code in use
			String languageCode = l.getLanguage();

			// Only the language code "ko" selects the Korean page; every other locale gets the
			// English page.
			if (languageCode.equals("ko")) 
			{
				//A Korean version is available; load it here.
				loadUrl("http://www.app-maker.example/apps/event_kor.htm");

			} else {
				loadUrl("http://www.app-maker.example/apps/event_eng.htm");
			}

			setWebViewClient(new EventWebViewClient(this));
		}
		
		@Override
		public final boolean onKeyDown(int keyCode, KeyEvent msg)
		{			 
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				// Back ends the activity, and the key is still passed to the superclass
				// afterwards.
				activity.finish();
		    }
			
			return super.onKeyDown(keyCode, msg);

		}


}
