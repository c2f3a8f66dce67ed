/*
 * Web view for a download page that picks a standard or HD version by screen size, with JavaScript
 * on, and finishes its WebGActivity host on Back.
 */
package com.weltedor.videopokerad;

import android.content.Context;
import android.view.Display;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.webkit.WebView;

public final class GoogleDownloadWebView extends WebView
{
	WebGActivity activity;		
	
	public GoogleDownloadWebView(Context context) 
	{
		super(context);
		
		// Any context other than a WebGActivity throws ClassCastException here.
		activity = (WebGActivity)context;
		
		this.getSettings().setJavaScriptEnabled(true);
		
		Display display = ((WindowManager)getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		
		int screenWidth = display.getWidth();
		int screenHeight = display.getHeight();
		
		// Takes the shorter side so rotation does not change the choice: 854x480 gives 480 and the
		// standard page, while 1280x800 gives 800 and the HD page.
		int width = (screenHeight <= screenWidth) ? screenHeight : screenWidth;
		
		if (width > 560)
		{
			this.loadUrl("http://www.pokerapps.example/apps/google_downloadhd.htm");
		}
		else
		{
			this.loadUrl("http://www.pokerapps.example/apps/google_download.htm");
		}
		
		this.setWebViewClient(new GoogleDownloadWebViewClient(this));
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
