package com.weltedor.videopokerld;

import android.os.Handler;
import android.os.Message;

/**
 * Reports the card held in view.cardAnimator as finished when a
 * message arrives.
 */
public final class AnimationHandler extends Handler
{
	final VideoPokerView2 view;
	
	public AnimationHandler(VideoPokerView2 v)
	{
		view = v;
	}

	/**
	 * Marks view.cardAnimator as done spinning.
	 */
	@Override
	public final void handleMessage(Message msg)
	{
		removeMessages(0);
		view.onCardDone(view.cardAnimator);
	}
}
