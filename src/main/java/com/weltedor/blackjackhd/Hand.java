/*
 * Stores one hand as a fixed array of card indexes, with -1 marking an empty slot, plus its bet,
 * label, status and screen area. reset clears all of these, countCards counts filled slots, and
 * cardSpacing narrows the gap between cards so a crowded hand fits within 240 scaled units.
 */
package com.weltedor.blackjackhd;

import android.graphics.Rect;

import com.weltedor.ui.Constants;

//Class for storing hand info
public final class Hand {
	double scale = Constants.scale;
	
	//------------------------------------------------------
	
	BlackjackTable table = null;
	
	//------------------------------------------------------
	
	//cards are stored as integer card indexes.
	//-1 means an empty card
	public int[] cards = new int[Constants.marginSmall];
	public boolean visible;
	public int bet;
	public String label;
	public String status;
	public Rect area;

	//------------------------------------------------------
	
	public Hand(BlackjackTable table) {
		this.table = table;
		reset();
	}
	
	//------------------------------------------------------
	
	public final void reset() {
		label = "";
		status = "";
		visible = true;
		bet = 0;
		// Every slot becomes -1, the empty marker at which renderFrame stops drawing.
		for (int i = 0; i < Constants.marginSmall; i++){
			cards[i] = -1;
		}
	}
	
	//------------------------------------------------------
	
	public final int countCards() {
		int count = 0;
		for (int i = 0; i < Constants.marginSmall; i++) {
			// Counts every non-empty slot anywhere in the array, not only the leading run.
			if (this.cards[i] != -1)
				count++;
		}
		
		return count;
	}
	
	//------------------------------------------------------

	public final int cardSpacing() {
		int hWidth = (int)(240 * scale);
		int cardRowGap = Constants.rowGap;
				
		int cardCount = countCards();
		// Four or fewer cards keep the full Constants.rowGap. With six cards, the gap drops by one
		// until Constants.tileWidth plus five gaps is at most hWidth.
		if (cardCount > 4) {
			//shrink the gap until the hand fits in the width
			while (Constants.tileWidth + (cardCount - 1) * cardRowGap > hWidth) {
				cardRowGap = cardRowGap - 1;
			}
		}
		
		return cardRowGap;
	}
	
	//------------------------------------------------------


}
