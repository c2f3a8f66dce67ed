/*
 * Hands out the 34 SYMBOL_SEQUENCE numbers in random order without repeats, and reshuffles when
 * the pile runs empty.
 */
package com.weltedor.slotmachinebd;

import java.util.ArrayList;
import java.util.Random;

final class SymbolDeck {
    final ReelView reelView;
    public Random rng;
    ArrayList drawPile;
    ArrayList sourcePool;

    public SymbolDeck(ReelView dreelView) {
        rng = null;
        drawPile = new ArrayList();
        sourcePool = new ArrayList();
        this.reelView = dreelView;

        rng = new Random();
        refill();
    }

    public final int draw() {
        if (drawPile.size() <= 0) {
            refill();
        }
        
        // Takes from the end of the list, so removal needs no shifting of the other entries.
        int last = drawPile.size() - 1;
        int symbol = (Integer) drawPile.get(last);
        drawPile.remove(last);
        return symbol;
    }

    public final void refill() {
        drawPile.clear();
        sourcePool.clear();
        
        for (int i = 0; i < 34; i++) {
            sourcePool.add(ReelView.SYMBOL_SEQUENCE[i]);
        }
        
        while(sourcePool.size() > 0) {
            // Moves a random remaining entry to the pile each round, so every order of the 34
            // values is equally likely.
            int pick = rng.nextInt(sourcePool.size());
            drawPile.add(sourcePool.get(pick));
            sourcePool.remove(pick);
        }
    }
}
