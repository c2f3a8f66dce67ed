/*
 * A WebView for a WebEActivity host that loads a Korean or English event page based on the default
 * locale's language, hands links to EventWebViewClient, and finishes the host when Back is
 * pressed.
 */
package com.weltedor.blackjackbd;

import android.content.Context;
import android.view.KeyEvent;
import android.webkit.WebView;

import java.util.Locale;

public final class EventWebView extends WebView 
{
    WebEActivity activity;
    
    public EventWebView(Context context)
    {
    	super(context);
    	activity = (WebEActivity)context;
    	getSettings().setJavaScriptEnabled(true);
    	// Only the language code "ko" selects the Korean page; every other locale gets English.
    	if (Locale.getDefault().getLanguage().equals("ko"))
    	   loadUrl("http://www.game-studio.example/apps/event_kor.htm");
    	else
    	   loadUrl("http://www.game-studio.example/apps/event_eng.htm");
    	setWebViewClient(new EventWebViewClient(this));
    }
    
	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event) 
	{
		if (keyCode == KeyEvent.KEYCODE_BACK) 
		   activity.finish();
		
		return super.onKeyDown(keyCode, event);
	}
}
