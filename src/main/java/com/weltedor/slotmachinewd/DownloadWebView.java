/*
 * A WebView with JavaScript enabled that loads one of two remote download pages, chosen by screen
 * size. Link clicks go to DownloadWebClient. The context must be a WebSActivity, because the
 * constructor casts it.
 */
package com.weltedor.slotmachinewd;

import android.content.Context;
import android.view.Display;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.webkit.WebView;

public final class DownloadWebView extends WebView {	
	 
	WebSActivity activity;
	
    public DownloadWebView(final Context context) {
    	
        super(context);
 
        activity = (WebSActivity)context;        
        
		getSettings().setJavaScriptEnabled(true);
		
		WindowManager wm = (WindowManager)getContext().getSystemService( Context.WINDOW_SERVICE );
		Display display = wm.getDefaultDisplay();						
		int displayWidth = display.getWidth();
		int displayHeight = display.getHeight();
		// Uses the smaller side so orientation does not change the choice; a 600×1024 screen gives
		// 600, which is above 560, so the first page loads.
		int smallDimension = (displayHeight > displayWidth ? displayWidth : displayHeight);

		if (smallDimension > 560) {
			loadUrl( "http://www.appmaker.example/apps/downloadhd.htm" );
		}
		else {
			loadUrl( "http://www.appmaker.example/apps/download.htm" );
		}
		
		setWebViewClient( new DownloadWebClient( this, (byte) 0 ) );
    }
 
    @Override
    public final boolean onKeyDown(int keyCode, final KeyEvent event) {
    	
    	// Back finishes the hosting activity, and the key still goes on to WebView's own handling.
    	if (keyCode == KeyEvent.KEYCODE_BACK) {
    		activity.finish();
    	}
    	return super.onKeyDown(keyCode, event);
    }
}
