/*
 * A WebView that turns on JavaScript, loads one of two download pages chosen by screen size, and
 * sends link handling to GeExternalLinkClient. The Back key finishes the hosting WebGActivity.
 */
package com.weltedor.videopokerld;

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
    	// The context must be a WebGActivity, or this cast throws ClassCastException.
    	activity = (WebGActivity)context;
    	getSettings().setJavaScriptEnabled(true);
        WindowManager wm = (WindowManager)getContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
	    int width = display.getWidth();
	    int height = display.getHeight();
	    int screen;
	    if(height > width)
	    	screen = width;
	    else
	    	screen = height;
	    // The shorter screen side picks the page. A 720x1280 screen gives 720, which is above 560,
	    // so the HD page loads; 480x800 gives 480 and loads the standard page.
	    if (screen > 560)
	    	loadUrl("http://www.appmaker.example/apps/google_downloadhd.htm");
	    else
	       	loadUrl("http://www.appmaker.example/apps/google_download.htm");
        setWebViewClient(new GeExternalLinkClient(this));
    }
	
	public final boolean onKeyDown(int keyCode, KeyEvent event)
	{
        if(keyCode == KeyEvent.KEYCODE_BACK)
        	activity.finish();
        return super.onKeyDown(keyCode, event);
   	}
}
