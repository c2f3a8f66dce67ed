/*
 * Turns finger presses on the card area into hold toggles on a PokerView. On a press-down event,
 * and only while the table's canSelect flag is set, the touch point is tested against the five
 * slot rectangles and each one containing it is flipped through toggleHold. The method always
 * returns false, so the event is not consumed.
 */
package com.weltedor.videopokerwd;

import android.view.MotionEvent;
import android.view.View;

/**
 * Listens for user input over the cards. Touches are only handled while cards can be selected.
 */
final class HoldTouchListener implements View.OnTouchListener
{

    final PokerView table;

    HoldTouchListener(PokerView table) {
        this.table = table;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // Move and up events are ignored, so one tap toggles at most once. Rect.contains excludes
        // the right edge and the slot rectangles are laid out with gaps between them, so one touch
        // lands in no more than one slot.
        if (event.getAction() == MotionEvent.ACTION_DOWN && table.canSelect) {
            if (table.slot0Bounds.contains((int) event.getX(), (int) event.getY())) {
                table.toggleHold(0);
            }

            if (table.slot1Bounds.contains((int) event.getX(), (int) event.getY())) {
                table.toggleHold(1);
            }

            if (table.slot2Bounds.contains((int) event.getX(), (int) event.getY())) {
                table.toggleHold(2);
            }

            if (table.slot3Bounds.contains((int) event.getX(), (int) event.getY())) {
                table.toggleHold(3);
            }

            if (table.slot4Bounds.contains((int) event.getX(), (int) event.getY())) {
                table.toggleHold(4);
            }
        }

        return false;
    }
}
