/*
 * A web view that loads one of two download pages with JavaScript on, chosen by screen size,
 * passes link clicks to DownloadWebClient, and finishes its host WebGActivity when back is
 * pressed.
 */
package com.weltedor.blackjackwd;

import android.content.Context;
import android.view.Display;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.webkit.WebView;

public final class DownloadWebView extends WebView {
	WebGActivity activity;
	
	public DownloadWebView( Context context ) {
		super( context );
		
		activity = (WebGActivity)context;
		
		getSettings( ).setJavaScriptEnabled( true );

		int w, h;
		
        final android.view.WindowManager androidWindowManager = (WindowManager)
        		getContext( ).getSystemService( Context.WINDOW_SERVICE );
        final Display display = androidWindowManager.getDefaultDisplay( );
        
    	w = display.getWidth( );
    	h = display.getHeight( );

		// Load the HD page when the shorter screen side exceeds 560 pixels.
		int min;
		
		// The shorter side is compared, so orientation does not matter: a 600x1024 display gives
		// min 600 and loads the HD page, while 480x800 gives 480 and loads the standard page.
		if ( h > w ) {
			min = w;
		} else {
			min = h;
		}
		
		if ( min > 560 ) {
    		loadUrl( "https://www.game-studio.example/apps/google_downloadhd.htm" );
		} else {
    		loadUrl( "https://www.game-studio.example/apps/google_download.htm" );
		}
		
		// Need this to override hyperlinks in page.
		setWebViewClient( new DownloadWebClient( this ) );
	}

	@Override
	public final boolean onKeyDown( int keyCode, KeyEvent event ) {
		if ( keyCode == KeyEvent.KEYCODE_BACK ) {
			// Back closes the host activity rather than stepping back through page history, and
			// the key still goes on to WebView.
			activity.finish( );
		}
		
		return super.onKeyDown( keyCode, event );
	}
}
