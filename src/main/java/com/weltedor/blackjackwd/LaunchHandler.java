/*
 * For any message, starts the ZBlackjack activity from the splash activity with custom transition
 * animations, then finishes the splash so back from the game does not return to it.
 */
package com.weltedor.blackjackwd;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

final class LaunchHandler extends Handler {
	final SplashLayout me;
	
	LaunchHandler( SplashLayout me ) {
		super( );

		this.me = me;
	}
	
	@Override
	public final void handleMessage( Message message ) {
	    Intent i = new Intent( me.activity, ZBlackjack.class );

	    me.activity.startActivity( i );
	    
	    // Transition animations.
	    me.activity.overridePendingTransition( AnimIds.transitionIn , AnimIds.transitionOut );
	    me.activity.finish( );
	}
}
