/*
 * Scrolls the pay table to the row for the current hand rank on the UI thread; schedule posts
 * message 0 after 1 ms, and handling it drops queued duplicates first.
 */
package com.weltedor.videopokerld;

import android.os.Handler;
import android.os.Message;

public final class ScrollHandler extends Handler
{
	final VideoPokerView2 engine;
	public boolean pending = false;
	
	public ScrollHandler( VideoPokerView2 engine )
	{
		this.engine = engine;
	}
	
	public final void schedule()
	{
		pending = true;
		sendEmptyMessageDelayed( 0, 1 );
		
		return;
	}
	
	public final void handleMessage( Message msg )
	{
		removeMessages( 0 );
				
		// This is the row height, and the target offset is (9 - handRank) rows: at scale 1.5, h is
		// 66 and rank 6 scrolls to 198. Ranks outside 0 to 9 leave the scroll untouched.
		int h = (int)( 44*engine.scale );
		
		if( engine.handRank == 9 ) engine.game.scrollView.smoothScrollTo( 0, 0 );
		if( engine.handRank == 8 ) engine.game.scrollView.smoothScrollTo( 0, h );
		if( engine.handRank == 7 ) engine.game.scrollView.smoothScrollTo( 0, h*2 );
		if( engine.handRank == 6 ) engine.game.scrollView.smoothScrollTo( 0, h*3 );
		if( engine.handRank == 5 ) engine.game.scrollView.smoothScrollTo( 0, h*4 );
		if( engine.handRank == 4 ) engine.game.scrollView.smoothScrollTo( 0, h*5 );
		if( engine.handRank == 3 ) engine.game.scrollView.smoothScrollTo( 0, h*6 );
		if( engine.handRank == 2 ) engine.game.scrollView.smoothScrollTo( 0, h*7 );
		if( engine.handRank == 1 ) engine.game.scrollView.smoothScrollTo( 0, h*8 );
		if( engine.handRank == 0 ) engine.game.scrollView.smoothScrollTo( 0, h*9 );
		
		return;
	}
}
