/*
 * Loads a Korean or English event page into a web view with JavaScript on, chosen by the default
 * locale's language code, passes link clicks to EventWebClient, and finishes its WebEActivity host
 * on back.
 */
package com.weltedor.blackjackwd;

import android.content.Context;
import android.view.KeyEvent;
import android.webkit.WebView;

import java.util.Locale;

public final class EventWebView extends WebView {
	WebEActivity activity;
	
	public EventWebView( Context context ) {
		super( context );
		
		activity = (WebEActivity)context;
		
		getSettings( ).setJavaScriptEnabled( true );

		String lang = Locale.getDefault( ).getLanguage( );
		
		// Any language code other than "ko" gets the English page.
		if ( lang.equals( "ko" ) ) {
    		loadUrl( "https://www.game-studio.example/apps/event_kor.htm" );
		} else {
    		loadUrl( "https://www.game-studio.example/apps/event_eng.htm" );
		}		

		// Need this to override hyperlinks in page.
		setWebViewClient( new EventWebClient( this ) );
	}

	@Override
	public final boolean onKeyDown( int keyCode, KeyEvent event ) {
		if ( keyCode == KeyEvent.KEYCODE_BACK ) {
			activity.finish( );
		}
		
		return super.onKeyDown( keyCode, event );
	}
}
