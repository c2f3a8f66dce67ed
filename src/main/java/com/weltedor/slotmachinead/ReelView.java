/*
 * Draws one slot reel. Three symbol images are stacked in an off-screen strip bitmap, and a
 * reelWidth-square window of that strip is copied into overlayBitmap, with an optional glow on
 * top. Symbols come from a ShuffleBag built in attachState, so attachState must run before reset,
 * startSpin or fillStrip. startSpin arms a countdown, and each scrollStrip call then moves the
 * window up by scrollStep, rotating in a new symbol when it passes the strip's top. When the
 * countdown ends, a sound plays and the owning SlotMachineView is told through onReelStopped.
 */
package com.weltedor.slotmachinead;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import com.weltedor.slotmachineui.GameSettings;

public final class ReelView extends View
{
    static double scale = GameSettings.SCALE;
    /**
     * Weighted symbol set for one bag of draws. Values 1 to 10 index numberBitmaps[value-1], and
     * repeats set the odds, so a full bag of 34 deals 1 once and 9 five times.
     */
    static final int[] reelStrip = { 1,2,2,3,3,3,4,4,4,4,5,5,5,5,6,6,6,6,7,7,7,7,8,8,8,8,9,9,9,9,9,10,10,10 };
    public static final int symbolHeight = (int)(84*scale);
    public static final int reelWidth = (int) (109 * scale);
    public static final int symbolGap = (int) (12 * scale);
    /**
     * Rest position of the window's top edge. At a scale of 1 it is 72, so the 109-pixel window
     * covers the last 12 pixels of slot 0, all of slot 1 (84 to 168) and 13 pixels of slot 2,
     * centring the middle symbol.
     */
    public int offsetY = symbolHeight - symbolGap;
    
    SlotMachineView gameState;
    
    public int reelIndex;
    public int topSymbol;
    public int middleSymbol;
    public int bottomSymbol;
    
    Paint paint = new Paint();
    
    public boolean bonusActive = false;
    
    public boolean spinning = false;
    public boolean locked = false;
    public boolean highlighted = false;
    public boolean flashing = false;

    
    public int paddedHeight = symbolHeight + (symbolGap * 2);
    
    Rect stripSrc = new Rect(0,0,(int)(110*scale),(int)(84*scale));
    Rect bounds = new Rect(0,0,1,1);
    
    public int scrollStep = (int)(30*scale);
    
    int spinCount = 60;
    
    Rect stripDst = new Rect(0,0,1,1);
    Rect overlaySrc = new Rect(0,0,reelWidth,reelWidth);
    
    /**
     * Holds three symbol slots of symbolHeight stacked vertically, since 252 is 3 times 84.
     * Drawing puts bottomSymbol at y 0, middleSymbol at symbolHeight and topSymbol at twice that.
     */
    public Bitmap stripBitmap = Bitmap.createBitmap((int)(109*scale),(int)(252*scale),Bitmap.Config.ARGB_8888);
    Canvas stripCanvas = new Canvas(stripBitmap);

    public Bitmap overlayBitmap = Bitmap.createBitmap((int)(109*scale), (int)(109*scale), Bitmap.Config.ARGB_8888);
    Canvas overlayCanvas = new Canvas(overlayBitmap);
    
    ShuffleBag deck;
    
    public ReelView(Context context)
    {
        super(context);

    }
    
    
    // CLEAR THE HIGHLIGHT AND REFILL THE SHUFFLE BAG
    public final void reset()
    {
        highlighted = false;
        deck.refillDeck();
    }

    // SET THE REEL INDEX
    public final void setReelIndex(int rIndex)
    {
        this.reelIndex = rIndex;
    }

    // ATTACH GAME STATE
    public final void attachState(SlotMachineView state)
    {
        this.gameState = state;
        this.deck = new ShuffleBag(this);
    }

    // RETURN THE MIDDLE SYMBOL
    public final int getMiddleSymbol()
    {
        return this.middleSymbol;
    }
    
    // START A SPIN
    public final void startSpin(int symbolsToDraw)
    {
        // Ignored while already spinning or locked, so a reel cannot restart mid-spin, and the bag
        // is refilled so each spin draws from a fresh permutation.
        if(!spinning && !locked)
        {
            deck.refillDeck();
            
            // The count is decremented before it is tested for below zero, so the reel stops on
            // scrollStrip call symbolsToDraw + 2; with 0 it stops on the second call.
            spinCount = symbolsToDraw+1;
            offsetY = symbolHeight - symbolGap;
            spinning = true;
        }
    }
    
    // DRAW THREE SYMBOLS ON THE REEL BACKGROUND BITMAP
    public final void fillStrip()
    {
        if(gameState != null)
        {    
            topSymbol = deck.nextSymbol();
            middleSymbol = deck.nextSymbol();
            bottomSymbol = deck.nextSymbol();
            
            // - DRAW SYMBOLS ONTO THE REEL BACKGROUND BITMAP
            stripCanvas.drawBitmap(gameState.numberBitmaps[bottomSymbol-1],0,0, null);
            stripCanvas.drawBitmap(gameState.numberBitmaps[middleSymbol-1],0,symbolHeight, null);
            stripCanvas.drawBitmap(gameState.numberBitmaps[topSymbol-1],0,symbolHeight*2, null);
            
            // - DRAW THE OVERLAY ONTO THE FRAME BUFFER
            redrawOverlay();
        }
    }
    
    
    // SCROLL UPDATE DURING SPIN
    public final void scrollStrip()
    {
        
        spinCount--;
        
        offsetY  = offsetY - this.scrollStep;

        // Once the window passes the strip's top it jumps back down one slot while every symbol
        // moves one slot down the strip, so the picture stays continuous. At a scale of 1 the
        // offset goes 72, 42, 12, then -18, which resets to 84.
        if(offsetY<=0)
        {
           offsetY = symbolHeight;
           
           // - MOVE SYMBOLS AROUND
           topSymbol = middleSymbol;
           middleSymbol = bottomSymbol;
           bottomSymbol = deck.nextSymbol();

           // - DRAW SYMBOLS ONTO THE REEL BACKGROUND BITMAP
           stripCanvas.drawBitmap(gameState.numberBitmaps[bottomSymbol-1],0,0, null);
           stripCanvas.drawBitmap(gameState.numberBitmaps[middleSymbol-1],0,symbolHeight, null);
           stripCanvas.drawBitmap(gameState.numberBitmaps[topSymbol-1],0,symbolHeight*2, null);
        }
        
        // - STOP THE REEL WHEN THE SPIN COUNT RUNS OUT
        if(spinCount<0)
        {
            
            // - PLAY SOUND
            if(gameState.host.soundEnabled)
            {
                SoundManager.playSound(SoundManager.SOUND_ID_4);
            }
            
            // Returns to the rest offset so the stopped reel lines up its three symbols, whatever
            // offset the last scroll left.
            offsetY = symbolHeight - symbolGap;

            
            redrawOverlay();
            
            // - STOP THE REEL
            spinning =false;
            // Called last, after the overlay is redrawn and spinning is cleared, so the listener
            // sees a finished reel.
            gameState.onReelStopped(this);
        }
        else
        {
            redrawOverlay();
        }
        
    }
    
    // DRAW THE OVERLAY SO IT KEEPS UP WITH NEW SYMBOL POSITIONS
    public final void redrawOverlay()
    {
        
        // stripDst is the source rectangle here and overlaySrc the destination: a reelWidth-square
        // slice of the strip from offsetY down is copied to the overlay's origin at the same size.
        stripDst.set(0,offsetY,reelWidth,offsetY + reelWidth);
        
        if(stripBitmap!=null)
        {
            overlayCanvas.drawBitmap(stripBitmap,stripDst,overlaySrc,null);
        }

        // Needs gameState attached; the glow is drawn over the symbols only while highlighted.
        if(highlighted && gameState.glow!=null)
        {
            overlayCanvas.drawBitmap(gameState.glow, 0, 0, null);
        }
        
    }
    
    
}
