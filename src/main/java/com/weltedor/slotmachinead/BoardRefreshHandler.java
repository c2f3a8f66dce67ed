package com.weltedor.slotmachinead;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * Copies the game's state onto the host's lights, digit displays, buttons and reels. The
 * no-argument Handler constructor binds it to the Looper of the thread that creates it, so that
 * thread must own the views.
 */
public final class BoardRefreshHandler extends Handler {
    final SlotMachineView game;
    public boolean refreshPending = false;

    public BoardRefreshHandler(SlotMachineView machine) {
        super();
        game = machine;
    }
    
    /**
     * Posts message 0 after 1 ms. Several calls before it is handled give only one redraw, because
     * handleMessage first drops any other queued message 0.
     */
    public final void requestRefresh() {
        refreshPending = true;
        sendEmptyMessageDelayed(0, 1);
    }
    
    @Override
    public final void handleMessage(Message msg) {
        // Clears duplicate refresh messages queued behind this one. A burst of requests then
        // redraws once, not once per request.
        removeMessages(0);
        
        // Each of the nine ones lights mirrors onesHits at the same index, so onesHits needs at
        // least nine entries. Resource 0 removes the background, turning the light off.
        if(game.onesHits[0]) {
            game.host.onesLight0.setBackgroundResource(DrawableIds.LIGHT_ON);
        }
        else {
            game.host.onesLight0.setBackgroundResource(0);
        }    

        if(game.onesHits[1]) {
            game.host.onesLight1.setBackgroundResource(DrawableIds.LIGHT_ON);
        }
        else {
            game.host.onesLight1.setBackgroundResource(0);
        }    

        if(game.onesHits[2]) {
            game.host.onesLight2.setBackgroundResource(DrawableIds.LIGHT_ON);
        }
        else {
            game.host.onesLight2.setBackgroundResource(0);
        }  
  
        if(game.onesHits[3]) {
            game.host.onesLight3.setBackgroundResource(DrawableIds.LIGHT_ON);
        }
        else {
            game.host.onesLight3.setBackgroundResource(0);
        }  

        if(game.onesHits[4]) {
            game.host.onesLight4.setBackgroundResource(DrawableIds.LIGHT_ON);
        }        
        else {
            game.host.onesLight4.setBackgroundResource(0);
        }    
            
        if(game.onesHits[5]) {
            game.host.onesLight5.setBackgroundResource(DrawableIds.LIGHT_ON);
        }
        else {
            game.host.onesLight5.setBackgroundResource(0);
        }    

        if(game.onesHits[6]) {
            game.host.onesLight6.setBackgroundResource(DrawableIds.LIGHT_ON);
        }
        else {
            game.host.onesLight6.setBackgroundResource(0);
        }    

        if(game.onesHits[7]) {
            game.host.onesLight7.setBackgroundResource(DrawableIds.LIGHT_ON);
        }
        else {
            game.host.onesLight7.setBackgroundResource(0);
        }     

        if(game.onesHits[8]) {
            game.host.onesLight8.setBackgroundResource(DrawableIds.LIGHT_ON);
        }    
        else {
            game.host.onesLight8.setBackgroundResource(0);
        }    
        
        // Elapsed frames pick the digit image. For example, onesDuration 30 and onesFrames 25 give
        // 5, which shows DIGIT_5. Values of 10 or more blank the display. A negative value matches
        // no branch, so the display keeps its previous image.
        final int onesElapsedFrames = game.onesDuration - game.onesFrames;
        if(onesElapsedFrames < 10 ){
            if(onesElapsedFrames == 9) {
                game.host.onesDisplay.setBackgroundResource(DrawableIds.DIGIT_9);
            }
            
            if(onesElapsedFrames == 8) {
                game.host.onesDisplay.setBackgroundResource(DrawableIds.DIGIT_8);
            }
            
            if(onesElapsedFrames == 7) {
                game.host.onesDisplay.setBackgroundResource(DrawableIds.DIGIT_7);
            }
            
            if(onesElapsedFrames == 6) {
                game.host.onesDisplay.setBackgroundResource(DrawableIds.DIGIT_6);
            }
            
            if(onesElapsedFrames == 5) {
                game.host.onesDisplay.setBackgroundResource(DrawableIds.DIGIT_5);
            }
            
            if(onesElapsedFrames == 4) {
                game.host.onesDisplay.setBackgroundResource(DrawableIds.DIGIT_4);
            }
            
            if(onesElapsedFrames == 3) {
                game.host.onesDisplay.setBackgroundResource(DrawableIds.DIGIT_3);
            }
            
            if(onesElapsedFrames == 2) {
                game.host.onesDisplay.setBackgroundResource(DrawableIds.DIGIT_2);
            }
            
            if(onesElapsedFrames == 1) {
                game.host.onesDisplay.setBackgroundResource(DrawableIds.DIGIT_1);
            }
            
            if(onesElapsedFrames == 0) {
                game.host.onesDisplay.setBackgroundResource(DrawableIds.DIGIT_0);
            }
        }
        else {
            game.host.onesDisplay.setBackgroundResource(0);
        }
        
        // The tens lights follow the same rule, driven by tensHits.
        if(game.tensHits[0]) {
            game.host.tensLight0.setBackgroundResource(DrawableIds.LIGHT_ON);
        }
        else {
            game.host.tensLight0.setBackgroundResource(0);
        }

        if(game.tensHits[1]) {
            game.host.tensLight1.setBackgroundResource(DrawableIds.LIGHT_ON);
        }
        else {
            game.host.tensLight1.setBackgroundResource(0);
        }

        if(game.tensHits[2]) {
            game.host.tensLight2.setBackgroundResource(DrawableIds.LIGHT_ON);
        }
        else {
            game.host.tensLight2.setBackgroundResource(0);
        }  
  
        if(game.tensHits[3]) {
            game.host.tensLight3.setBackgroundResource(DrawableIds.LIGHT_ON);
        }
        else {
            game.host.tensLight3.setBackgroundResource(0);
        }  

        if(game.tensHits[4]) {
            game.host.tensLight4.setBackgroundResource(DrawableIds.LIGHT_ON);
        }        
        else {
            game.host.tensLight4.setBackgroundResource(0);
        }    
            
        if(game.tensHits[5]) {
            game.host.tensLight5.setBackgroundResource(DrawableIds.LIGHT_ON);
        }
        else {
            game.host.tensLight5.setBackgroundResource(0);
        }    

        if(game.tensHits[6]) {
            game.host.tensLight6.setBackgroundResource(DrawableIds.LIGHT_ON);
        }
        else {
            game.host.tensLight6.setBackgroundResource(0);
        }    

        if(game.tensHits[7]) {
            game.host.tensLight7.setBackgroundResource(DrawableIds.LIGHT_ON);
        }
        else {
            game.host.tensLight7.setBackgroundResource(0);
        }     

        if(game.tensHits[8]) {
            game.host.tensLight8.setBackgroundResource(DrawableIds.LIGHT_ON);
        }    
        else {
            game.host.tensLight8.setBackgroundResource(0);
        }    
        
        // Same duration-minus-frames mapping as the ones display, here for the tens display.
        final int tensElapsedFrames = game.tensDuration - game.tensFrames;
        if(tensElapsedFrames < 10 ){
            if(tensElapsedFrames == 9) {
                game.host.tensDisplay.setBackgroundResource(DrawableIds.DIGIT_9);
            }
            
            if(tensElapsedFrames == 8) {
                game.host.tensDisplay.setBackgroundResource(DrawableIds.DIGIT_8);
            }
            
            if(tensElapsedFrames == 7) {
                game.host.tensDisplay.setBackgroundResource(DrawableIds.DIGIT_7);
            }
            
            if(tensElapsedFrames == 6) {
                game.host.tensDisplay.setBackgroundResource(DrawableIds.DIGIT_6);
            }
            
            if(tensElapsedFrames == 5) {
                game.host.tensDisplay.setBackgroundResource(DrawableIds.DIGIT_5);
            }
            
            if(tensElapsedFrames == 4) {
                game.host.tensDisplay.setBackgroundResource(DrawableIds.DIGIT_4);
            }
            
            if(tensElapsedFrames == 3) {
                game.host.tensDisplay.setBackgroundResource(DrawableIds.DIGIT_3);
            }
            
            if(tensElapsedFrames == 2) {
                game.host.tensDisplay.setBackgroundResource(DrawableIds.DIGIT_2);
            }
            
            if(tensElapsedFrames == 1) {
                game.host.tensDisplay.setBackgroundResource(DrawableIds.DIGIT_1);
            }
            
            if(tensElapsedFrames == 0) {
                game.host.tensDisplay.setBackgroundResource(DrawableIds.DIGIT_0);
            }
        }
        else {
            game.host.tensDisplay.setBackgroundResource(0);
        }
        
        // The nines lights follow the same rule, driven by ninesHits.
        if(game.ninesHits[0]) {
            game.host.ninesLight0.setBackgroundResource(DrawableIds.LIGHT_ON);
        }
        else {
            game.host.ninesLight0.setBackgroundResource(0);
        }            
        if(game.ninesHits[1]) {
            game.host.ninesLight1.setBackgroundResource(DrawableIds.LIGHT_ON);
        }
        else {
            game.host.ninesLight1.setBackgroundResource(0);
        }            
        
        if(game.ninesHits[2]) {
            game.host.ninesLight2.setBackgroundResource(DrawableIds.LIGHT_ON);
        }
        else {
            game.host.ninesLight2.setBackgroundResource(0);
        }
        
        if(game.ninesHits[3]) {
            game.host.ninesLight3.setBackgroundResource(DrawableIds.LIGHT_ON);
        }
        else {
            game.host.ninesLight3.setBackgroundResource(0);
        }  

        if(game.ninesHits[4]) {
            game.host.ninesLight4.setBackgroundResource(DrawableIds.LIGHT_ON);
        }        
        else {
            game.host.ninesLight4.setBackgroundResource(0);
        }    
            
        if(game.ninesHits[5]) {
            game.host.ninesLight5.setBackgroundResource(DrawableIds.LIGHT_ON);
        }
        else {
            game.host.ninesLight5.setBackgroundResource(0);
        }    

        if(game.ninesHits[6]) {
            game.host.ninesLight6.setBackgroundResource(DrawableIds.LIGHT_ON);
        }
        else {
            game.host.ninesLight6.setBackgroundResource(0);
        }    

        if(game.ninesHits[7]) {
            game.host.ninesLight7.setBackgroundResource(DrawableIds.LIGHT_ON);
        }
        else {
            game.host.ninesLight7.setBackgroundResource(0);
        }     

        if(game.ninesHits[8]) {
            game.host.ninesLight8.setBackgroundResource(DrawableIds.LIGHT_ON);
        }    
        else {
            game.host.ninesLight8.setBackgroundResource(0);
        }    
        
        // Same duration-minus-frames mapping as the ones display, here for the nines display.
        final int ninesElapsedFrames = game.ninesDuration - game.ninesFrames;
        if(ninesElapsedFrames < 10){
            if(ninesElapsedFrames == 9) {
                game.host.ninesDisplay.setBackgroundResource(DrawableIds.DIGIT_9);
            }
            
            if(ninesElapsedFrames == 8) {
                game.host.ninesDisplay.setBackgroundResource(DrawableIds.DIGIT_8);
            }
            
            if(ninesElapsedFrames == 7) {
                game.host.ninesDisplay.setBackgroundResource(DrawableIds.DIGIT_7);
            }
            
            if(ninesElapsedFrames == 6) {
                game.host.ninesDisplay.setBackgroundResource(DrawableIds.DIGIT_6);
            }
            
            if(ninesElapsedFrames == 5) {
                game.host.ninesDisplay.setBackgroundResource(DrawableIds.DIGIT_5);
            }
            
            if(ninesElapsedFrames == 4) {
                game.host.ninesDisplay.setBackgroundResource(DrawableIds.DIGIT_4);
            }
            
            if(ninesElapsedFrames == 3) {
                game.host.ninesDisplay.setBackgroundResource(DrawableIds.DIGIT_3);
            }
            
            if(ninesElapsedFrames == 2) {
                game.host.ninesDisplay.setBackgroundResource(DrawableIds.DIGIT_2);
            }
            
            if(ninesElapsedFrames == 1) {
                game.host.ninesDisplay.setBackgroundResource(DrawableIds.DIGIT_1);
            }
            
            if(ninesElapsedFrames == 0) {
                game.host.ninesDisplay.setBackgroundResource(DrawableIds.DIGIT_0);
            }    
        }
        else {
            game.host.ninesDisplay.setBackgroundResource(0);
        }    
        
        // The reels and the confirm, reset and hint buttons are always set opposite to each other.
        // When a retry is offered, the buttons replace the reels.
        if(game.retryAvailable) {
            game.host.reelOneLayout.setVisibility(View.INVISIBLE);
            game.host.reelTwoLayout.setVisibility(View.INVISIBLE);
            game.host.reelThreeLayout.setVisibility(View.INVISIBLE);
            game.host.confirmButton.setVisibility(View.VISIBLE);
            game.host.resetButton.setVisibility(View.VISIBLE);
            game.host.hintButton.setVisibility(View.VISIBLE);
        }
        else {
            game.host.confirmButton.setVisibility(View.INVISIBLE);
            game.host.resetButton.setVisibility(View.INVISIBLE);
            game.host.hintButton.setVisibility(View.INVISIBLE);
            game.host.reelOneLayout.setVisibility(View.VISIBLE);
            game.host.reelTwoLayout.setVisibility(View.VISIBLE);
            game.host.reelThreeLayout.setVisibility(View.VISIBLE);
        }
        
        // The spin button and the three numeric displays are rewritten on every refresh, whatever
        // else changed.
        game.host.spinButton.setBusy(game.host.busy);
        game.host.betDisplay.setValue(game.stake);
        game.host.winDisplay.setValue(game.winnings);
        game.host.moneyDisplay.setValue(game.credits);
    }    
}
