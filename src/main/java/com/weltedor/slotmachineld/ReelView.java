/*
 * Draws one reel as three stacked symbols. In the strip bitmap, bottom sits at y 0, middle at
 * SYMBOL_HEIGHT and top at twice that. A SYMBOL_WIDTH-square window starting at scrollOffset is
 * copied into frameBitmap. attach must run before fillInitialSymbols, startSpin or reset, because
 * it creates the deck. startSpin arms a spin, GameLoop then calls scrollStep once per frame, and
 * when the steps run out the reel plays a sound, clears spinning and calls SlotView.onReelStopped.
 */
package com.weltedor.slotmachineld;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import com.weltedor.slots.Constants;

public final class ReelView extends View
{
  /**
   * This is a weighted table: 1 occurs once, 2 twice, and 9 five times. Each value is a 1-based
   * index, used as symbolBitmaps[value - 1].
   */
  static final int[] symbolValues;
  static double scale = Constants.scale;

  public static final int SPACING;
  public static final int SYMBOL_HEIGHT;
  public static final int SYMBOL_WIDTH;

  SlotView machine;
  ReelDeck deck;
  public int targetSymbol, topSymbol, middleSymbol, bottomSymbol;
  Paint paint = new Paint();
  public boolean visible, spinning, stopping;
  public boolean highlighted, paused;
  public int wrapHeight;
  Rect frameRect, unitRect;
  public int scrollOffset, scrollSpeed;
  int remainingSteps;
  Rect srcRect = new Rect( 0, 0, 1, 1 );
  Rect dstRect = new Rect( 0, 0, SYMBOL_WIDTH + 0, SYMBOL_WIDTH );
  public Bitmap strip = Bitmap.createBitmap
    ((int )( scale * 109D ),
     (int )( 252D * scale ), Bitmap.Config.ARGB_8888);
  Canvas stripCanvas = new Canvas(strip);
  public Bitmap frameBitmap = Bitmap.createBitmap
    ((int )( scale * 109D ),
     (int )( scale * 109D ), Bitmap.Config.ARGB_8888);
  Canvas frameCanvas = new Canvas(frameBitmap);

  public ReelView( Context context )
  {
    super( context );
    visible = false;
    spinning = false;
    stopping = false;
    highlighted = false;
    paused = false;
    wrapHeight = SYMBOL_HEIGHT + SPACING * 2;
    frameRect = new Rect( 0, 0, (int) ( scale * 110D ), (int) ( scale * 84D ) );
    unitRect = new Rect( 0, 0, 1, 1 );
    // The rest offset at scale 1 is 84 - 12 = 72. The 109-pixel window then spans rows 72 to 181,
    // which contains the middle symbol's rows 84 to 168.
    scrollOffset = SYMBOL_HEIGHT - SPACING;
    scrollSpeed = (int)( scale * 30D );
    remainingSteps = 60;
  }

  public final void reset()
  {
    highlighted = false;
    // Refilling reshuffles the deck, so the next symbols come from a fresh pass over the table.
    deck.refill();
  }

  public final void setTargetSymbol( int symbol )
  {
    targetSymbol = symbol;
  }

  public final void attach( SlotView slotView )
  {
    machine = slotView;
    deck = new ReelDeck(this);
  }

  public final int getMiddleSymbol()
  {
    return middleSymbol;
  }

  /**
   * The call is ignored while the reel is spinning or stopping. remainingSteps is extraSteps + 1
   * because scrollStep stops only once the count drops below zero. For example, extraSteps 10 sets
   * 11, and the reel stops on its 12th step.
   */
  public final void startSpin( int extraSteps )
  {
    if ( !spinning && !stopping )
    {
      deck.refill();
      remainingSteps = extraSteps + 1;
      scrollOffset = SYMBOL_HEIGHT - SPACING;
      spinning = true;
    }
  }

  public final void fillInitialSymbols()
  {
    if ( machine != null )
    {
      topSymbol = deck.nextSymbol();
      middleSymbol = deck.nextSymbol();
      bottomSymbol = deck.nextSymbol();
      // Bottom is drawn at the strip's top edge and the top symbol lowest, matching the upward
      // scroll in scrollStep.
      stripCanvas.drawBitmap
        ( machine.symbolBitmaps[bottomSymbol - 1], 0F, 0F, null );
      stripCanvas.drawBitmap
        ( machine.symbolBitmaps[middleSymbol - 1], 0F, SYMBOL_HEIGHT, null );
      stripCanvas.drawBitmap
        ( machine.symbolBitmaps[topSymbol - 1], 0F, SYMBOL_HEIGHT * 2, null );
      redrawFrame();
    }
  }

  public final void scrollStep()
  {
    remainingSteps--;
    scrollOffset = scrollOffset - scrollSpeed;
    // At scale 1 with speed 30, an offset of 72 goes to 42, then 12, then -18. The offset then
    // resets to 84 and the symbols shift, so a new symbol enters about every three steps.
    if ( scrollOffset <= 0 )
    {
      scrollOffset = SYMBOL_HEIGHT;
      // Symbols move up one slot, and only the new bottom symbol is drawn from the deck.
      topSymbol = middleSymbol;
      middleSymbol = bottomSymbol;
      bottomSymbol = deck.nextSymbol();
      stripCanvas.drawBitmap
        ( machine.symbolBitmaps[bottomSymbol - 1], 0F, 0F, null );
      stripCanvas.drawBitmap
        ( machine.symbolBitmaps[middleSymbol - 1], 0F, SYMBOL_HEIGHT, null );
      stripCanvas.drawBitmap
        ( machine.symbolBitmaps[topSymbol - 1], 0F, SYMBOL_HEIGHT * 2, null );
    }
    if ( remainingSteps < 0 )
    {
      if ( machine.game.soundEnabled )
      {
          SoundPlayer.playSound( SoundPlayer.SOUND_4 );
      }
      // On stop, the window snaps back to the rest offset so the middle symbol sits aligned
      // whatever offset the last step left.
      scrollOffset = SYMBOL_HEIGHT - SPACING;
      redrawFrame();
      // spinning is cleared before onReelStopped, so the callback already sees this reel as
      // stopped.
      spinning = false;
      machine.onReelStopped( this );
    }
    else
    {
      redrawFrame();
    }
  }

  public final void redrawFrame()
  {
    // The source and destination rectangles are the same size, so the copy never scales. Its
    // largest bottom edge, 84 + 109 = 193 at scale 1, stays inside the 252-row strip.
    srcRect.set( 0, scrollOffset, SYMBOL_WIDTH, scrollOffset + SYMBOL_WIDTH );
    if ( strip != null )
    {
      frameCanvas.drawBitmap( strip, srcRect, dstRect, null );
    }
    // The glow is drawn after the symbols so it overlays them.
    if ( highlighted && machine.glowFrame != null )
    {
      frameCanvas.drawBitmap( machine.glowFrame, 0F, 0F, null );
    }
  }

  static
  {
    symbolValues = (new int[]
    { 1, 2, 2, 3, 3, 3, 4, 4, 4, 4, 5, 5, 5, 5, 6, 6, 6, 6,
      7, 7, 7, 7, 8, 8, 8, 8, 9, 9, 9, 9, 9, 10, 10, 10 });
    SYMBOL_HEIGHT = (int) ( scale * 84D );
    SYMBOL_WIDTH = (int) ( scale * 109D );
    SPACING = (int) ( scale * 12D );
  }
}
