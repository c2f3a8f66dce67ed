/*
 * A WebView with JavaScript enabled, hosted by a WebGActivity, that loads a download page sized to
 * the screen. The back key closes the activity. The constructor casts its context to WebGActivity,
 * so any other kind of context fails when the view is created.
 */
package com.weltedor.videopokerwd;

import android.content.Context;
import android.view.Display;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

public final class GoogleWebView extends WebView {

	WebGActivity activity;

	public GoogleWebView(Context context) {
		super(context);
		activity = (WebGActivity) context;
		
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        // Load the HD page when the shorter screen side exceeds 560 pixels
        Display display = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
    	
    	int displayWidth = display.getWidth();
    	int displayHeight = display.getHeight();
    	
    	// min ends as the shorter screen side. On 480 x 800 it is 480, which gives the standard
    	// page. On 720 x 1280 it is 720, which gives the HD page. Exactly 560 still gives the
    	// standard page.
    	int min = displayHeight;
    	if (displayWidth < displayHeight) {
    		min = displayWidth;
    	}
    	
        if (min > 560) {
        	loadUrl("http://www.pokerapps.example/apps/google_downloadhd.htm");
        } else {
        	loadUrl("http://www.pokerapps.example/apps/google_download.htm");
        }
        setWebViewClient(new ExternalLinkClient(this));
	}
	
	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event) {
	    // Back finishes the activity, and the key event is still passed on to WebView.
	    if (keyCode == KeyEvent.KEYCODE_BACK)  {
	    	activity.finish();
	    }
	    return super.onKeyDown(keyCode, event);
	}
}
