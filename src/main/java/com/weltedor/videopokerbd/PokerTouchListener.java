/*
 * Turns a finger press on the poker surface into hold toggles. On a down event, and only while the
 * view's canHold flag is set, every hold rectangle that contains the touch point toggles its reel.
 * The rectangles are scaled fields of VideoPokerView.
 */
package com.weltedor.videopokerbd;

import android.view.MotionEvent;
import android.view.View;

final class PokerTouchListener implements View.OnTouchListener {
    final VideoPokerView videoPokerView;

    PokerTouchListener(VideoPokerView videoPokerView) {
        this.videoPokerView = videoPokerView;
    }

    public final boolean onTouch(View v, MotionEvent event) {
        // Action 0 is the down event, so moving or lifting the finger does not toggle a hold
        // again.
        if ((event.getAction() == 0)
                && (this.videoPokerView.canHold)) {
            if (this.videoPokerView.holdArea0.contains((int) event.getX(), (int) event.getY())) {
                this.videoPokerView.toggleHold(0);
            }
            if (this.videoPokerView.holdArea1.contains((int) event.getX(), (int) event.getY())) {
                this.videoPokerView.toggleHold(1);
            }
            if (this.videoPokerView.holdArea2.contains((int) event.getX(), (int) event.getY())) {
                this.videoPokerView.toggleHold(2);
            }
            if (this.videoPokerView.holdArea3.contains((int) event.getX(), (int) event.getY())) {
                this.videoPokerView.toggleHold(3);
            }
            if (this.videoPokerView.holdArea4.contains((int) event.getX(), (int) event.getY())) {
                this.videoPokerView.toggleHold(4);
            }
        }
        // Returning false leaves the event unconsumed.
        return false;
    }
}
