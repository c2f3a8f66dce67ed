/*
 * A full-screen WebView for a WebGActivity host: it turns on JavaScript, loads one of two download
 * pages chosen by the display's shorter side, hands link handling to DownloadWebViewClient, and
 * finishes the host when Back is pressed.
 */
package com.weltedor.blackjackbd;

import android.content.Context;
import android.view.Display;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.webkit.WebView;

public final class DownloadWebView extends WebView 
{
    WebGActivity activity;
    
    public DownloadWebView(Context context)
    {
    	super(context);
    	activity = (WebGActivity)context;
    	getSettings().setJavaScriptEnabled(true);
    	
 	    WindowManager w = (WindowManager)getContext().getSystemService(Context.WINDOW_SERVICE);
  	    Display d = w.getDefaultDisplay();
	    int width = d.getWidth();
	    int height = d.getHeight();
	    
   	    // The shorter side decides, so rotation does not change the choice; e.g. a 1280x720
   	    // display gives 720, which is above 560, so the HD page loads.
   	    int smallest = height <= width ? height : width;

   	    if (smallest > 560)
   	       loadUrl("http://www.game-studio.example/apps/google_downloadhd.htm");
   	    else
   	       loadUrl("http://www.game-studio.example/apps/google_download.htm");
    	
    	setWebViewClient(new DownloadWebViewClient(this));
    }
    
	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event) 
	{
		if (keyCode == KeyEvent.KEYCODE_BACK) 
		   activity.finish();
		
		return super.onKeyDown(keyCode, event);
	}
}
