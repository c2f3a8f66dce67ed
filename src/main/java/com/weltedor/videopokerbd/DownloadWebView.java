package com.weltedor.videopokerbd;

import android.content.Context;
import android.view.Display;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.webkit.WebView;

/**
* Abstract: WebView class that shows the download page for the application.
*/

public final class DownloadWebView extends WebView
{
	WebGActivity activity;
	
	public DownloadWebView(Context context) 
	{
		super(context);
		activity =  (WebGActivity)context;
	
		// Enable JavaScript
		this.getSettings().setJavaScriptEnabled(true);
		
		// Get the display dimensions
        final WindowManager mWinMgr = (WindowManager)getContext().getSystemService(Context.WINDOW_SERVICE);
        final Display display = mWinMgr.getDefaultDisplay();
        int displayWidth=display.getWidth();
        int displayHeight=display.getHeight();
        int displayCombined = (displayWidth > displayHeight)?displayHeight:displayWidth;

		if(displayCombined > 560)
			loadUrl("http://www.vendor.example/apps/google_downloadhd.htm");
		else
			loadUrl("http://www.vendor.example/apps/google_download.htm");
		
		// Add a client that handles the links of the page
		this.setWebViewClient(new WebGLinkClient(this, (byte)0));
	}
	
	public final boolean onKeyDown(final int keyCode, final KeyEvent event) 
	{
		if(keyCode == KeyEvent.KEYCODE_BACK)
			activity.finish();
		
		return super.onKeyDown(keyCode, event);
	}
}
