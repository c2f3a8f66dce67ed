/*
 * Mirrors the SlotMachineView game state onto the host's views, on the handler's thread.
 * requestRefresh queues a what=0 message 1 ms ahead. handleMessage first drops any other queued
 * what=0 messages, then repaints three panels in the same way: nine cells lit from a hit array,
 * and an icon that shows a digit taken from a duration minus a frame count. It then toggles
 * between the panels and the reel buttons and copies the spin state, stake, winnings and credits
 * into their widgets. Every value is read from game and its host; the handler writes nothing back
 * to game.
 */
package com.weltedor.slotmachinead;

import android.os.Handler;
import android.os.Message;
import android.view.View;

public final class BoardRefreshHandler extends Handler {
    /**
     * Every value painted is read through this reference at handling time, not when the refresh is
     * requested, so a pass always shows the state as it is when the message runs.
     */
    final SlotMachineView game;
    /**
     * Set to true by requestRefresh; nothing in this class sets it back to false.
     */
    public boolean refreshPending = false;

    public BoardRefreshHandler(SlotMachineView machine) {
        // With no looper passed, the handler binds to the looper of the thread that constructs it,
        // so handleMessage runs there; it must be built on the UI thread for the view calls below
        // to be allowed.
        super();
        game = machine;
    }
    
    /**
     * Can be called repeatedly in quick succession. Each call queues another what=0 message, and
     * the first one handled removes the rest, so a burst queued before handling collapses into one
     * repaint.
     */
    public final void requestRefresh() {
        refreshPending = true;
        // When called on the handler's own thread, the repaint runs only after the current
        // callback returns, so state changed later in that same callback is still picked up.
        sendEmptyMessageDelayed(0, 1);
    }
    
    /**
     * Ignores the message's contents: any message delivered, whatever its what, triggers a full
     * repaint of all three panels, the group toggle and the labels.
     */
    @Override
    public final void handleMessage(Message msg) {
        // Drops the other queued what=0 messages so that several requests pending at once lead to
        // a single pass; the message being handled has already left the queue, so this does not
        // cancel itself.
        removeMessages(0);
        
        // Cell k of the left panel is lit with LIGHT_ON when onesHits[k-1] is true and cleared
        // otherwise; onesHits needs at least nine entries or the read at index 8 throws.
        if(game.onesHits[0]) {
            game.host.leftPanelCell1.setBackgroundResource(DrawableIds.LIGHT_ON);
        }
        else {
            // Resource id 0 removes the background, so a cell lit in an earlier pass goes dark
            // again; every cell is written on each pass, not only the changed ones.
            game.host.leftPanelCell1.setBackgroundResource(0);
        }    

        if(game.onesHits[1]) {
            game.host.leftPanelCell2.setBackgroundResource(DrawableIds.LIGHT_ON);
        }
        else {
            game.host.leftPanelCell2.setBackgroundResource(0);
        }    

        if(game.onesHits[2]) {
            game.host.leftPanelCell3.setBackgroundResource(DrawableIds.LIGHT_ON);
        }
        else {
            game.host.leftPanelCell3.setBackgroundResource(0);
        }  
  
        if(game.onesHits[3]) {
            game.host.leftPanelCell4.setBackgroundResource(DrawableIds.LIGHT_ON);
        }
        else {
            game.host.leftPanelCell4.setBackgroundResource(0);
        }  

        if(game.onesHits[4]) {
            game.host.leftPanelCell5.setBackgroundResource(DrawableIds.LIGHT_ON);
        }        
        else {
            game.host.leftPanelCell5.setBackgroundResource(0);
        }    
            
        if(game.onesHits[5]) {
            game.host.leftPanelCell6.setBackgroundResource(DrawableIds.LIGHT_ON);
        }
        else {
            game.host.leftPanelCell6.setBackgroundResource(0);
        }    

        if(game.onesHits[6]) {
            game.host.leftPanelCell7.setBackgroundResource(DrawableIds.LIGHT_ON);
        }
        else {
            game.host.leftPanelCell7.setBackgroundResource(0);
        }    

        if(game.onesHits[7]) {
            game.host.leftPanelCell8.setBackgroundResource(DrawableIds.LIGHT_ON);
        }
        else {
            game.host.leftPanelCell8.setBackgroundResource(0);
        }     

        if(game.onesHits[8]) {
            game.host.leftPanelCell9.setBackgroundResource(DrawableIds.LIGHT_ON);
        }    
        else {
            game.host.leftPanelCell9.setBackgroundResource(0);
        }    
        
        // The icon shows onesDuration minus onesFrames when that difference is 0 to 9. For
        // example, onesDuration 40 and onesFrames 33 give 7 and DIGIT_7, while onesFrames 25 gives
        // 15, which falls to the else branch and clears the icon.
        final int onesElapsedFrames = game.onesDuration - game.onesFrames;
        if(onesElapsedFrames < 10 ){
            // These are independent ifs rather than else-ifs, but a value matches at most one of
            // them. A negative difference passes the < 10 test yet matches none, so the icon keeps
            // whatever background it had before.
            if(onesElapsedFrames == 9) {
                game.host.leftPanelIcon.setBackgroundResource(DrawableIds.DIGIT_9);
            }
            
            if(onesElapsedFrames == 8) {
                game.host.leftPanelIcon.setBackgroundResource(DrawableIds.DIGIT_8);
            }
            
            if(onesElapsedFrames == 7) {
                game.host.leftPanelIcon.setBackgroundResource(DrawableIds.DIGIT_7);
            }
            
            if(onesElapsedFrames == 6) {
                game.host.leftPanelIcon.setBackgroundResource(DrawableIds.DIGIT_6);
            }
            
            if(onesElapsedFrames == 5) {
                game.host.leftPanelIcon.setBackgroundResource(DrawableIds.DIGIT_5);
            }
            
            if(onesElapsedFrames == 4) {
                game.host.leftPanelIcon.setBackgroundResource(DrawableIds.DIGIT_4);
            }
            
            if(onesElapsedFrames == 3) {
                game.host.leftPanelIcon.setBackgroundResource(DrawableIds.DIGIT_3);
            }
            
            if(onesElapsedFrames == 2) {
                game.host.leftPanelIcon.setBackgroundResource(DrawableIds.DIGIT_2);
            }
            
            if(onesElapsedFrames == 1) {
                game.host.leftPanelIcon.setBackgroundResource(DrawableIds.DIGIT_1);
            }
            
            if(onesElapsedFrames == 0) {
                game.host.leftPanelIcon.setBackgroundResource(DrawableIds.DIGIT_0);
            }
        }
        else {
            // A difference of 10 or more blanks the left icon.
            game.host.leftPanelIcon.setBackgroundResource(0);
        }
        
        // The middle panel repeats the left-panel pattern with tensHits, which also needs nine
        // entries.
        if(game.tensHits[0]) {
            game.host.middlePanelCell1.setBackgroundResource(DrawableIds.LIGHT_ON);
        }
        else {
            game.host.middlePanelCell1.setBackgroundResource(0);
        }

        if(game.tensHits[1]) {
            game.host.middlePanelCell2.setBackgroundResource(DrawableIds.LIGHT_ON);
        }
        else {
            game.host.middlePanelCell2.setBackgroundResource(0);
        }

        if(game.tensHits[2]) {
            game.host.middlePanelCell3.setBackgroundResource(DrawableIds.LIGHT_ON);
        }
        else {
            game.host.middlePanelCell3.setBackgroundResource(0);
        }  
  
        if(game.tensHits[3]) {
            game.host.middlePanelCell4.setBackgroundResource(DrawableIds.LIGHT_ON);
        }
        else {
            game.host.middlePanelCell4.setBackgroundResource(0);
        }  

        if(game.tensHits[4]) {
            game.host.middlePanelCell5.setBackgroundResource(DrawableIds.LIGHT_ON);
        }        
        else {
            game.host.middlePanelCell5.setBackgroundResource(0);
        }    
            
        if(game.tensHits[5]) {
            game.host.middlePanelCell6.setBackgroundResource(DrawableIds.LIGHT_ON);
        }
        else {
            game.host.middlePanelCell6.setBackgroundResource(0);
        }    

        if(game.tensHits[6]) {
            game.host.middlePanelCell7.setBackgroundResource(DrawableIds.LIGHT_ON);
        }
        else {
            game.host.middlePanelCell7.setBackgroundResource(0);
        }    

        if(game.tensHits[7]) {
            game.host.middlePanelCell8.setBackgroundResource(DrawableIds.LIGHT_ON);
        }
        else {
            game.host.middlePanelCell8.setBackgroundResource(0);
        }     

        if(game.tensHits[8]) {
            game.host.middlePanelCell9.setBackgroundResource(DrawableIds.LIGHT_ON);
        }    
        else {
            game.host.middlePanelCell9.setBackgroundResource(0);
        }    
        
        // Same digit rule as the left icon, using tensDuration minus tensFrames; for example, 12
        // minus 12 gives 0 and shows DIGIT_0.
        final int tensElapsedFrames = game.tensDuration - game.tensFrames;
        if(tensElapsedFrames < 10 ){
            if(tensElapsedFrames == 9) {
                game.host.middlePanelIcon.setBackgroundResource(DrawableIds.DIGIT_9);
            }
            
            if(tensElapsedFrames == 8) {
                game.host.middlePanelIcon.setBackgroundResource(DrawableIds.DIGIT_8);
            }
            
            if(tensElapsedFrames == 7) {
                game.host.middlePanelIcon.setBackgroundResource(DrawableIds.DIGIT_7);
            }
            
            if(tensElapsedFrames == 6) {
                game.host.middlePanelIcon.setBackgroundResource(DrawableIds.DIGIT_6);
            }
            
            if(tensElapsedFrames == 5) {
                game.host.middlePanelIcon.setBackgroundResource(DrawableIds.DIGIT_5);
            }
            
            if(tensElapsedFrames == 4) {
                game.host.middlePanelIcon.setBackgroundResource(DrawableIds.DIGIT_4);
            }
            
            if(tensElapsedFrames == 3) {
                game.host.middlePanelIcon.setBackgroundResource(DrawableIds.DIGIT_3);
            }
            
            if(tensElapsedFrames == 2) {
                game.host.middlePanelIcon.setBackgroundResource(DrawableIds.DIGIT_2);
            }
            
            if(tensElapsedFrames == 1) {
                game.host.middlePanelIcon.setBackgroundResource(DrawableIds.DIGIT_1);
            }
            
            if(tensElapsedFrames == 0) {
                game.host.middlePanelIcon.setBackgroundResource(DrawableIds.DIGIT_0);
            }
        }
        else {
            game.host.middlePanelIcon.setBackgroundResource(0);
        }
        
        // The right panel takes its nine cells from ninesHits, in the same way.
        if(game.ninesHits[0]) {
            game.host.rightPanelCell1.setBackgroundResource(DrawableIds.LIGHT_ON);
        }
        else {
            game.host.rightPanelCell1.setBackgroundResource(0);
        }            
        if(game.ninesHits[1]) {
            game.host.rightPanelCell2.setBackgroundResource(DrawableIds.LIGHT_ON);
        }
        else {
            game.host.rightPanelCell2.setBackgroundResource(0);
        }            
        
        if(game.ninesHits[2]) {
            game.host.rightPanelCell3.setBackgroundResource(DrawableIds.LIGHT_ON);
        }
        else {
            game.host.rightPanelCell3.setBackgroundResource(0);
        }
        
        if(game.ninesHits[3]) {
            game.host.rightPanelCell4.setBackgroundResource(DrawableIds.LIGHT_ON);
        }
        else {
            game.host.rightPanelCell4.setBackgroundResource(0);
        }  

        if(game.ninesHits[4]) {
            game.host.rightPanelCell5.setBackgroundResource(DrawableIds.LIGHT_ON);
        }        
        else {
            game.host.rightPanelCell5.setBackgroundResource(0);
        }    
            
        if(game.ninesHits[5]) {
            game.host.rightPanelCell6.setBackgroundResource(DrawableIds.LIGHT_ON);
        }
        else {
            game.host.rightPanelCell6.setBackgroundResource(0);
        }    

        if(game.ninesHits[6]) {
            game.host.rightPanelCell7.setBackgroundResource(DrawableIds.LIGHT_ON);
        }
        else {
            game.host.rightPanelCell7.setBackgroundResource(0);
        }    

        if(game.ninesHits[7]) {
            game.host.rightPanelCell8.setBackgroundResource(DrawableIds.LIGHT_ON);
        }
        else {
            game.host.rightPanelCell8.setBackgroundResource(0);
        }     

        if(game.ninesHits[8]) {
            game.host.rightPanelCell9.setBackgroundResource(DrawableIds.LIGHT_ON);
        }    
        else {
            game.host.rightPanelCell9.setBackgroundResource(0);
        }    
        
        // The right icon uses ninesDuration minus ninesFrames: 20 minus 11 is 9 and shows DIGIT_9,
        // while 20 minus 10 is 10 and clears it.
        final int ninesElapsedFrames = game.ninesDuration - game.ninesFrames;
        if(ninesElapsedFrames < 10){
            if(ninesElapsedFrames == 9) {
                game.host.rightPanelIcon.setBackgroundResource(DrawableIds.DIGIT_9);
            }
            
            if(ninesElapsedFrames == 8) {
                game.host.rightPanelIcon.setBackgroundResource(DrawableIds.DIGIT_8);
            }
            
            if(ninesElapsedFrames == 7) {
                game.host.rightPanelIcon.setBackgroundResource(DrawableIds.DIGIT_7);
            }
            
            if(ninesElapsedFrames == 6) {
                game.host.rightPanelIcon.setBackgroundResource(DrawableIds.DIGIT_6);
            }
            
            if(ninesElapsedFrames == 5) {
                game.host.rightPanelIcon.setBackgroundResource(DrawableIds.DIGIT_5);
            }
            
            if(ninesElapsedFrames == 4) {
                game.host.rightPanelIcon.setBackgroundResource(DrawableIds.DIGIT_4);
            }
            
            if(ninesElapsedFrames == 3) {
                game.host.rightPanelIcon.setBackgroundResource(DrawableIds.DIGIT_3);
            }
            
            if(ninesElapsedFrames == 2) {
                game.host.rightPanelIcon.setBackgroundResource(DrawableIds.DIGIT_2);
            }
            
            if(ninesElapsedFrames == 1) {
                game.host.rightPanelIcon.setBackgroundResource(DrawableIds.DIGIT_1);
            }
            
            if(ninesElapsedFrames == 0) {
                game.host.rightPanelIcon.setBackgroundResource(DrawableIds.DIGIT_0);
            }    
        }
        else {
            game.host.rightPanelIcon.setBackgroundResource(0);
        }    
        
        // retryAvailable chooses which of two groups is on screen: the three reel buttons when
        // true, the three panels when false. INVISIBLE keeps each view's layout space, so
        // switching groups does not shift the surrounding layout.
        if(game.retryAvailable) {
            game.host.leftPanel.setVisibility(View.INVISIBLE);
            game.host.middlePanel.setVisibility(View.INVISIBLE);
            game.host.rightPanel.setVisibility(View.INVISIBLE);
            game.host.reelButton1.setVisibility(View.VISIBLE);
            game.host.reelButton2.setVisibility(View.VISIBLE);
            game.host.reelButton3.setVisibility(View.VISIBLE);
        }
        else {
            // The buttons are hidden and the panels shown in the same pass, and Android draws only
            // after this callback returns, so no drawn frame shows both groups.
            game.host.reelButton1.setVisibility(View.INVISIBLE);
            game.host.reelButton2.setVisibility(View.INVISIBLE);
            game.host.reelButton3.setVisibility(View.INVISIBLE);
            game.host.leftPanel.setVisibility(View.VISIBLE);
            game.host.middlePanel.setVisibility(View.VISIBLE);
            game.host.rightPanel.setVisibility(View.VISIBLE);
        }
        
        // The spin button's active state follows the host's spinStarted flag rather than a field
        // of game; the three labels receive the raw stake, winnings and credits values, and any
        // formatting is left to their setValue.
        game.host.buttonSpin.setActive(game.host.spinStarted);
        game.host.labelStake.setValue(game.stake);
        game.host.labelWinnings.setValue(game.winnings);
        game.host.labelCredits.setValue(game.credits);
    }    
}
