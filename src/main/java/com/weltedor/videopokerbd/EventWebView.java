package com.weltedor.videopokerbd;

import android.content.Context;
import android.view.KeyEvent;
import android.webkit.WebView;

import java.util.Locale;

/**
* Abstract: WebView class that shows the event page for the application.
*/

public final class EventWebView extends WebView
{
	WebEActivity activity;
	
	public EventWebView(Context context) 
	{
		super(context);
		activity =  (WebEActivity)context;
	
		// Enable JavaScript
		this.getSettings().setJavaScriptEnabled(true);
		
		// Load the appropriate URL
		if(Locale.getDefault().getLanguage().equals("ko"))
			loadUrl("http://www.vendor.example/apps/event_kor.htm");
		else
			loadUrl("http://www.vendor.example/apps/event_eng.htm");
		
		// Add a client that handles the links of the page
		this.setWebViewClient(new EventWebViewClient(this));
	}
	
	public final boolean onKeyDown(final int keyCode, final KeyEvent event) 
	{
		if(keyCode == KeyEvent.KEYCODE_BACK)
			activity.finish();
		
		return super.onKeyDown(keyCode, event);
	}
}
