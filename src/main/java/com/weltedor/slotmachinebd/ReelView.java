/*
 * Renders one slot reel into an off-screen frameBitmap that the SlotView engine draws. Three
 * symbol numbers are painted stacked into strip, and drawFrame copies a SYMBOL_WIDTH square of
 * strip, starting scrollOffset pixels down, into frameBitmap. attachEngine must run before
 * initSymbols, startSpin, stepReel or hideOverlay, because it sets engine and creates symbolDeck.
 * Once startSpin sets spinning, SpinLoop calls stepReel each tick until the reel stops and reports
 * back through engine.onReelStopped.
 */
package com.weltedor.slotmachinebd;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import com.weltedor.widgetbd.ScaleConfig;

public final class ReelView extends View {
    Paint paint;
    static double scale = ScaleConfig.scale;

    public Bitmap strip;
    Canvas stripCanvas;

    public Bitmap frameBitmap;
    Canvas frameCanvas;

    Rect srcRect;
    Rect dstRect;

    SlotView engine;
    public int reelIndex;
    SymbolDeck symbolDeck;

    public int topSymbol;
    public int middleSymbol;
    public int bottomSymbol;
    /**
     * Height of one symbol cell; strip is three cells tall (252 = 3 × 84 before scaling), holding
     * top, middle and bottom symbols in that order.
     */
    public static final int SYMBOL_HEIGHT = (int)(84 * scale);
    public static final int SYMBOL_WIDTH = (int)(109 * scale);

    public int windowHeight;
    
    public static final int SYMBOL_GAP = (int)(12 * scale);

    /**
     * Top of the copy window in strip: 0 shows topSymbol at the window's top, and SYMBOL_HEIGHT
     * shows middleSymbol there.
     */
    public int scrollOffset;
    public int scrollStep;

    public boolean ready;
    public boolean spinning;   // currently spinning
    public boolean frozen;   // reel may not start spinning
    public boolean overlayVisible;   // draw the engine's frame bitmap over the reel

    public boolean highlighted;

    // Symbol numbers shuffled into each deck; higher numbers occur more often
    static final int[] SYMBOL_SEQUENCE = {
        1, 2, 2, 3, 3, 3, 4, 4, 4, 4, 5, 5, 5, 5, 6, 6, 6, 6, 7, 7, 7, 7, 8, 8, 8, 8, 9, 9, 9, 9, 9,
        10, 10, 10
    };

    Rect spinBounds;
    Rect emptyBounds;

    /**
     * Steps left before the reel stops; startSpin sets it and stepReel counts it down past zero.
     */
    int framesLeft;

    public ReelView(Context context) {
        super(context);

        paint = new Paint();
        middleSymbol = 0;
        ready = false;
        spinning = false;
        frozen = false;
        overlayVisible = false;
        highlighted = false;
        windowHeight = (SYMBOL_HEIGHT + SYMBOL_GAP + SYMBOL_GAP);

        spinBounds = new Rect(0, 0, (int)(110 * scale), (int)(84 * scale));
        emptyBounds = new Rect(0, 0, 1, 1);

        // Rest position: SYMBOL_GAP above middleSymbol's top edge, so the window shows
        // middleSymbol with a sliver of the symbol above it.
        scrollOffset = (SYMBOL_HEIGHT - SYMBOL_GAP);
        scrollStep = (int)(30 * scale);

        framesLeft = 60;
        srcRect = new Rect(0, 0, 1, 1);
        // The destination is a SYMBOL_WIDTH square at frameBitmap's origin, the same size as the
        // source window, so the copy is not scaled.
        dstRect = new Rect(0, 0, SYMBOL_WIDTH + 0, SYMBOL_WIDTH);

        strip = Bitmap.createBitmap((int)(109*scale), (int)(252*scale), Bitmap.Config.ARGB_8888);
        stripCanvas = new Canvas(strip);

        frameBitmap = Bitmap.createBitmap((int)(109*scale), (int)(109*scale), Bitmap.Config.ARGB_8888);
        frameCanvas = new Canvas(frameBitmap);
    }

    public final void hideOverlay() {
        overlayVisible = false;
        // Also reshuffles the deck, discarding any symbols not yet drawn.
        symbolDeck.refill();
    }

    public final void setReelIndex(int i) {
        reelIndex = i;
    }

    public final void attachEngine(SlotView e) {
        engine = e;
        symbolDeck = new SymbolDeck(this);
    }

    public final int getMiddleSymbol() {
        return middleSymbol;
    }

    public final void startSpin(int duration) {
        // A spinning or frozen reel ignores the call, so a second press cannot restart a running
        // spin or reset its count.
        if (!spinning && !frozen) {
            symbolDeck.refill();
            // The stop test is framesLeft < 0, so the reel steps duration + 2 times: duration 10
            // sets framesLeft to 11, and the reel stops on the twelfth stepReel.
            framesLeft = duration + 1;
            scrollOffset = (SYMBOL_HEIGHT - SYMBOL_GAP);
            spinning = true;
        }
    }

	public final void initSymbols() {
        // Returns without drawing until attachEngine has run, since both the bitmaps and
        // symbolDeck come from it.
        if (engine == null) {
            return;
        }

        bottomSymbol = symbolDeck.draw();
        middleSymbol = symbolDeck.draw();
        topSymbol = symbolDeck.draw();

        // Symbol numbers run from 1 to 10, so each is shifted down by one to index symbolBitmaps.
        stripCanvas.drawBitmap(engine.symbolBitmaps[topSymbol - 1], 0, 0, null);
        stripCanvas.drawBitmap(engine.symbolBitmaps[middleSymbol - 1], 0, SYMBOL_HEIGHT, null);
        stripCanvas.drawBitmap(engine.symbolBitmaps[bottomSymbol - 1], 0, (SYMBOL_HEIGHT) * 2, null);

        drawFrame();
    }

	public final void stepReel() {
        --framesLeft;
        scrollOffset -= scrollStep;

        // At scale 1 the offset goes 72, 42, 12, then -18, which triggers a shift: the symbols
        // move down one cell and a new top symbol is drawn. The offset jumps to SYMBOL_HEIGHT,
        // which shows the symbol that was just at the top, now redrawn in the middle cell, so the
        // motion looks continuous.
        if (scrollOffset <= 0) {
            scrollOffset = SYMBOL_HEIGHT;
            bottomSymbol = middleSymbol;
            middleSymbol = topSymbol;
            topSymbol = symbolDeck.draw();

            stripCanvas.drawBitmap(engine.symbolBitmaps[topSymbol - 1], 0, 0, null);
            stripCanvas.drawBitmap(engine.symbolBitmaps[middleSymbol - 1], 0, (SYMBOL_HEIGHT), null);
            stripCanvas.drawBitmap(engine.symbolBitmaps[bottomSymbol - 1], 0, (SYMBOL_HEIGHT) * 2, null);
        }

        // Every reel that stops plays SOUND_SLOT_4 when sound is on. The offset returns to the
        // rest position before the engine is told the reel stopped.
        if (framesLeft < 0) {

            if (engine.game.soundEnabled) {
                SoundPlayer.playSound(SoundPlayer.SOUND_SLOT_4);
            }

            scrollOffset = (SYMBOL_HEIGHT - SYMBOL_GAP);
            drawFrame();
            spinning = false;
            // Called last, after the rest frame is drawn and spinning is false, so the engine sees
            // a settled reel.
            engine.onReelStopped(this);
        } else {
            drawFrame();
        }
    }

	public final void drawFrame() {
        srcRect.set(0, scrollOffset, SYMBOL_WIDTH, scrollOffset + SYMBOL_WIDTH);

        if (strip != null) {
            frameCanvas.drawBitmap(strip, srcRect, dstRect, null);
        }

        // The engine's frame bitmap is drawn over the reel only while overlayVisible is set;
        // hideOverlay clears it, and nothing in this class sets it to true.
        if (overlayVisible) {
            if (engine.frameBitmap != null) {
                frameCanvas.drawBitmap(engine.frameBitmap, 0, 0, null);
            }
        }
    }
}
