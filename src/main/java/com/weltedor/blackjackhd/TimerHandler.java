package com.weltedor.blackjackhd;

import android.os.Handler;
import android.os.Message;

/**
 * Handles use of Android Handler to schedule delayed command queue.
 */
public final class TimerHandler extends Handler
{	
	//---------------------------------------------------------------------------
	// FIELD DATA
	//---------------------------------------------------------------------------

	/**
	 * Game model reference.
	 */
	public GameView model;

	/**
	 * Action code to be performed when this is run.
	 */
	public int value;

	/**
	 * Constructor.
	 *
	 * @param gv
	 */
	public TimerHandler(GameView gv)
	{
		// Built with the no-argument Handler constructor, so actions run on the creating thread's
		// Looper.
		model   = gv;
	}


	//---------------------------------------------------------------------------
	// METHODS
	//---------------------------------------------------------------------------

	/**
	 * Cancels the existing timer.
	 */
	public final void cancel() 
	{
		removeMessages(0);
	}
	
	
	/**
	 * Schedules a delayed action.
	 *
	 * @param v
	 * @param delay
	 */
	public final void schedule(int v, long delay) 
	{
		value = v;

		// Only one action is ever pending: a new schedule replaces both value and the earlier
		// message.
		removeMessages(0);
		sendMessageDelayed(obtainMessage(0), delay);
	}

	@Override
	final public void handleMessage(Message msg) 
	{
		removeMessages(0);
		// value is read when the message runs, so the most recently scheduled action is the one
		// performed.
		model.table.runAction(value);
	}
}
