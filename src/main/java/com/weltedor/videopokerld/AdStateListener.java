/*
 * Reacts to ad events, but only a completed load does anything: it marks the ad ready and posts to
 * the hide handler after 10 ms.
 */
package com.weltedor.videopokerld;

import com.google.android.gms.ads.AdListener;

final class AdStateListener extends AdListener
{
	final VideoPokerView view;
	
	AdStateListener( VideoPokerView view )
	{
		this.view = view;
	}
	
	public final void onAdClosed()
	{}
	
	public final void onAdFailedToLoad( int errorCode )
    {}
	
	public final void onAdLeftApplication()
	{}
	
	public final void onAdLoaded()
	{
		view.adReady = true;
		view.hideHandler.sendEmptyMessageDelayed( 0, 10 );
	}
	
	public final void onAdOpened()
	{}
	
}
