/*
 * Shows a full-screen web page with JavaScript on, choosing one of two addresses by screen size. A
 * back key press finishes the hosting activity.
 */
package com.weltedor.blackjackad;

import android.content.Context;
import android.view.Display;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

public final class DownloadWebView extends WebView
{
	WebGActivity activity;
	
	public DownloadWebView(Context context)
	{
		super(context);
		// The cast requires the context to be a WebGActivity; any other context throws
		// ClassCastException here.
		activity = (WebGActivity)context;
		WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
      	
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        int screenWidth = display.getWidth();
        int screenHeight = display.getHeight();
        
        // Compares the shorter screen side with 560 so orientation does not matter: 480x800 uses
        // 480 and gets the standard page, and 720x1280 uses 720 and gets the larger page.
        if((screenWidth>screenHeight ? screenHeight : screenWidth)>560)
        {
        	loadUrl("http://www.gamestudio.example/apps/google_downloadhd.htm");
        }
        else
        {
        	loadUrl("http://www.gamestudio.example/apps/google_download.htm");
        }
        
        
        setWebViewClient(new DownloadWebViewClient(this));
	 }
	
    @Override
	public final boolean onKeyDown(int keyCode, KeyEvent event) 
	{
		// Back finishes the activity but still falls through to the WebView's own handling.
		if( keyCode == KeyEvent.KEYCODE_BACK)
		{
			activity.finish();
		}		
		return super.onKeyDown(keyCode, event);
	}    
}
