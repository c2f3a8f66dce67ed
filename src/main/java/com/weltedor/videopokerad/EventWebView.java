/*
 * Web view showing an event page picked by device language, with JavaScript on, that finishes its
 * WebEActivity host on Back.
 */
package com.weltedor.videopokerad;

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
		
		// Any context other than a WebEActivity throws ClassCastException here.
		activity = (WebEActivity)context;
		
		this.getSettings().setJavaScriptEnabled(true);
		
		Locale locale = Locale.getDefault();
		
		String lang = locale.getLanguage();
		
		// Devices set to Korean (ISO 639 code "ko") get the Korean page, and every other language
		// gets the English page.
		if (lang.equals("ko"))
		{
			this.loadUrl("http://www.pokerapps.example/apps/event_kor.htm");
		}		
		else
		{
			this.loadUrl("http://www.pokerapps.example/apps/event_eng.htm");
		}
		
		this.setWebViewClient(new EventWebViewClient(this));
	}
	
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
		if (keyCode == KeyEvent.KEYCODE_BACK) 
		{
			activity.finish();			
        }
		
		return super.onKeyDown(keyCode, event);		
    }
}
