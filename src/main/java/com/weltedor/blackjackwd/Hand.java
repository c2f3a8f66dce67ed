package com.weltedor.blackjackwd;

import android.graphics.Rect;

import com.weltedor.blackjackui.Constants;

/**
 * Graphical and text properties of a player's hand.
 *
 */
public final class Hand {
	/**
	 * Text to be displayed on the hand (player, split, dealer labels). 
	 */
	public String label;
	
	/**
	 * State text to be displayed on the hand.
	 */
	public String status;
	
	/**
	 * If true, the hand is visible.
	 */
	public boolean visible;
	
	/**
	 *  The bounding rectangle, used to lay out the cards in the hand.
	 */
	public Rect bounds;

	/**
	 * Scale factor for drawing at high resolution. 
	 */
	double scale = Constants.SCALE;
	
	/**
	 * Player's bet
	 */
	public int bet;
	
	/**
	 * Reference to the blackjack game object
	 */
	BlackjackGame table = null;
	
	/**
	 * Stores the indices of the cards that have been dealt to the player or
	 * dealer in this hand.
	 */
	public int[] cards = new int[ Constants.GAP_SMALL ];

	/**
	 * Constructor
	 */
	public Hand( BlackjackGame table ) {
		this.table = table;
		reset( );
	}
	
	/**
	 * Resets the hand to its initial state.
	 */
	public final void reset( ) {
		int i;
		
		label = ""; 
		status = ""; 
		visible = true;
		bet = 0;
		
		for ( i = 0; i < Constants.GAP_SMALL; i++ ) { 
			// -1 marks an empty slot. The draw loops stop at the first -1, while countCards counts
			// every other slot.
			cards[ i ] = -1;
		}
	}
	
	/**
	 * Counts the number of cards dealt to the player.
	 * @return the number of cards in the hand
	 */
    public final int countCards( ) {
    	int i, count = 0;

    	for ( i = 0; i < Constants.GAP_SMALL; i++ ) {
    		if ( cards[ i ] != -1 ) {
    			count++;
    		}
    	}
    	
    	return count;
    }
   	
    /**
     * Calculates the horizontal space between player cards, if there are more than four drawn.
     * @return the spacing in pixels
     */
    public final int spacing( ) {
    	int cardCount, cardSpacing = Constants.SIZE_33;
    	
		cardCount = countCards( );

		// If the last card would extend past the allowed width,
    	// reduce the x offset (position) between each placed card.
		if ( cardCount > 4 ) {
    		// With more than four cards, spacing shrinks by 1 until (cards - 1) * spacing +
    		// LEFT_POS is at most 240 * scale; at scale 2 the limit is 480. Four or fewer keep
    		// SIZE_33.
    		for ( ; (cardCount - 1) * cardSpacing + Constants.LEFT_POS > (int)(240 * scale); ) {
	    		cardSpacing--;
    		}
		}
		
		return cardSpacing;
    }
}
