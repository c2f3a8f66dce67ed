/*
 * Keeps a 52-card deck as Integer ids 0 through 51. shuffle rebuilds the draw pile in random
 * order, draw takes from its front, and removeCard pulls a given id out wherever it sits. The
 * constructor shuffles once, so a new deck is ready to draw from.
 */
package com.weltedor.videopokerwd;

import java.util.ArrayList;
import java.util.Random;

/**
 * Deck functionality for the poker game.
 */
public final class Deck {
    /**
     * drawPile holds the remaining cards in draw order, with index 0 drawn next; pool is scratch
     * space that only shuffle fills and empties.
     */
    ArrayList pool, drawPile;
    Random random;
    private Object lock = new Object();

    public Deck() {
        drawPile = new ArrayList();
        pool = new ArrayList();
        random = new Random(System.currentTimeMillis());
        shuffle();
    }

    public final int draw() {
        int drawn;

        synchronized(lock) {

            // Nothing here refills the pile, so a 53rd draw after one shuffle calls get(0) on an
            // empty list and throws IndexOutOfBoundsException.
            drawn = ((Integer) drawPile.get(0)).intValue();
            drawPile.remove(0);

        }

        return drawn;
    }

    public final void removeCard(int i) {
        // Only the first match is removed, and an absent id leaves the pile unchanged, so removing
        // a card that was already drawn does nothing.
        for (int index = 0; index < drawPile.size(); index++) {
            if (i == ((Integer) drawPile.get(index))
                    .intValue()) {
                drawPile.remove(index);
                break;
            }
        }
    }

    public final void shuffle() {
        drawPile.clear();
        pool.clear();
        for (int index = 0; index < 52; index++)
            pool.add(Integer.valueOf(index));
        // Each pass moves one random remaining pool entry to the end of the draw pile, so after 52
        // passes the pile holds every id exactly once.
        do {
            int indexInPool = random.nextInt(pool.size());
            drawPile.add((Integer) pool.get(indexInPool));
            pool.remove(indexInPool);
        } while (pool.size() > 0);
    }
}
