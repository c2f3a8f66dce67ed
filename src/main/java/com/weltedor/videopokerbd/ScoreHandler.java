/*
 * Copies the poker view's winnings, credits and bet into the money, bet and status labels, in that
 * order, on the thread that created the handler. requestUpdate sets dirty and posts a message one
 * millisecond later.
 */
package com.weltedor.videopokerbd;

import android.os.Handler;
import android.os.Message;

public final class ScoreHandler extends Handler
{
final VideoPokerView videoPokerView;
public boolean dirty = false;

public ScoreHandler(VideoPokerView videoPokerView) {
  this.videoPokerView = videoPokerView;
}

public final void requestUpdate() {
  this.dirty = true;
  sendEmptyMessageDelayed(0, 1L);
}

public final void handleMessage(Message msg) {
  // Drops any further queued what-0 messages, so several requests made close together refresh the
  // labels once.
  removeMessages(0);
  this.videoPokerView.game.moneyLabel.setValue(this.videoPokerView.winnings);
  this.videoPokerView.game.betLabel.setValue(this.videoPokerView.credits);
  this.videoPokerView.game.statusLabel.setValue(this.videoPokerView.bet);
}
}
