package com.weltedor.blackjackhd;

import android.os.Handler;
import android.os.Message;

/**
 * Delayed Handler class. Updates the table's buttons shortly after being scheduled.
 */
public final class DelayedHandler extends Handler
{
	//---------------------------------------------------------------------------
	// FIELD DATA
	//---------------------------------------------------------------------------

	/**
	 * Set once an update has been scheduled.
	 */
	public boolean         pending;
	
	/**
	 * BlackjackTable reference.
	 */
	final BlackjackTable game;

	//---------------------------------------------------------------------------
    // CONSTRUCTORS
	//---------------------------------------------------------------------------

	/**
	 * Constructor.
	 *
	 * @param g - {@link BlackjackTable} reference.
	 */
	public DelayedHandler(BlackjackTable g)
	{
		// The no-argument Handler binds to the creating thread's Looper, so this must be built on
		// a thread that has one.
		super();
		
		pending = false;
		game    = g;
	}

	//---------------------------------------------------------------------------
    // METHODS
	//---------------------------------------------------------------------------

	/**
	 * Creates an Android event to schedule this message.
	 */
	public final void schedule() 
	{
		// Posts what=0 to run after 10 ms.
		pending = true;
		sendEmptyMessageDelayed(0, 10);
	}

	@Override
	public final void handleMessage(Message msg) 
	{
		// Other queued what=0 messages are dropped, so several schedule calls within the 10 ms
		// window give a single setButtons call, using pendingAction as read at that moment.
		removeMessages(0);		
		game.setButtons(game.pendingAction);
	}
}
