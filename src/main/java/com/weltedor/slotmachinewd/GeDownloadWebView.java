/*
 * A WebView with JavaScript enabled that always loads a single remote download page and routes
 * link clicks through GeDownloadWebClient. Its context must be a WebG_EActivity because of the
 * cast.
 */
package com.weltedor.slotmachinewd;

import android.content.Context;
import android.view.KeyEvent;
import android.webkit.WebView;

public final class GeDownloadWebView extends WebView {	
	 
	WebG_EActivity activity;
	
    public GeDownloadWebView(final Context context) {
    	
        super(context);
 
        activity = (WebG_EActivity)context;        
        
		getSettings().setJavaScriptEnabled(true);
		
		loadUrl( "http://www.appmaker.example/apps/ge_download.htm" );
		
		setWebViewClient( new GeDownloadWebClient( this, (byte) 0 ) );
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
