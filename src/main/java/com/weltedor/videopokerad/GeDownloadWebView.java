/*
 * Web view that loads one fixed download page with JavaScript on and finishes its WebG_EActivity
 * host when Back is pressed.
 */
package com.weltedor.videopokerad;

import android.content.Context;
import android.view.KeyEvent;
import android.webkit.WebView;

public final class GeDownloadWebView extends WebView
{
	WebG_EActivity activity;
	
	public GeDownloadWebView(Context context) 
	{
		super(context);
		
		// Any other context type throws ClassCastException here.
		activity = (WebG_EActivity)context;
		
		this.getSettings().setJavaScriptEnabled(true);
		
		this.loadUrl("http://www.pokerapps.example/apps/ge_download.htm");
		
		this.setWebViewClient(new GeDownloadWebViewClient(this));
	}
	
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
		if (keyCode == KeyEvent.KEYCODE_BACK) 
		{
			activity.finish();			
        }
		
		// The key still goes to super after finish is requested.
		return super.onKeyDown(keyCode, event);		
    }
}
