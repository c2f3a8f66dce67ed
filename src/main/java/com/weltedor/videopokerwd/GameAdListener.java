/*
 * Ad callbacks where only a successful load does anything. It marks the layout visible and posts
 * message 0 to its touchListener handler after 10 ms. Close, open, leave-application and failure
 * events are ignored.
 */
package com.weltedor.videopokerwd;

import com.google.android.gms.ads.AdListener;

final class GameAdListener extends AdListener 
{
	final PokerLayout game;
	
	GameAdListener (PokerLayout _game) {
		game = _game;
	}
	

	@Override
	public void onAdClosed()
	{
	}    

	@Override
	public void onAdFailedToLoad(int errorCode)
	{
		
	}
	@Override
	public void onAdLeftApplication()
	{
		
	}
	@Override
	public void onAdLoaded() 
	{
		game.isVisible = true;
		game.touchListener.sendEmptyMessageDelayed(0, 10);
	}
	@Override
	public void onAdOpened()
	{
	
	}
	
}
