/*
 * A WebView with JavaScript enabled that always loads a single remote download page and routes
 * link clicks through GkDownloadWebClient. Its context must be a WebG_KActivity because of the
 * cast.
 */
package com.weltedor.slotmachinewd;

import android.content.Context;
import android.view.KeyEvent;
import android.webkit.WebView;

public final class GkDownloadWebView extends WebView {	
	 
	WebG_KActivity activity;
	
    public GkDownloadWebView(final Context context) {
    	
        super(context);
 
        activity = (WebG_KActivity)context;        
        
		getSettings().setJavaScriptEnabled(true);
		
		loadUrl( "http://www.appmaker.example/apps/gk_download.htm" );
		
		setWebViewClient( new GkDownloadWebClient( this, (byte) 0 ) );
    }
 
    @Override
    public final boolean onKeyDown(int keyCode, final KeyEvent event) {
    	
    	// Back finishes the hosting activity, then super still handles the key.
    	if (keyCode == KeyEvent.KEYCODE_BACK) {
    		activity.finish();
    	}
    	return super.onKeyDown(keyCode, event);
    }
}
