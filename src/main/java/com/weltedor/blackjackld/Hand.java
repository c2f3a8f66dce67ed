/*
 * One blackjack hand with DIM_15 card slots, where -1 marks an empty slot, plus label text, a
 * value, an active flag and a helper that spaces the cards to fit.
 */
package com.weltedor.blackjackld;

import android.graphics.Rect;

import com.weltedor.uikit.UiConstants;

/******************************************************************************
 * @file Hand
 ******************************************************************************/
public final class Hand {
	double scale = UiConstants.DENSITY_SCALE;
	BlackjackTable owner = null;
	public Rect bounds;
	public String label;
	public String subLabel;
	public int value;
	public boolean active;

	public int[] cards = new int[UiConstants.DIM_15];

	public Hand(BlackjackTable parent) {
		owner = parent;
		reset();
	}

	public final void reset() {
		label = "";
		subLabel = "";
		active = true;
		value = 0;
		for (int i = 0; i < UiConstants.DIM_15; i++) {
			cards[i] = -1;
		}
	}

	public final int countCards() {
		int cnt = 0;
		for (int i = 0; i < UiConstants.DIM_15; i++) {
			// Counts every non-empty slot wherever it sits, not only a leading run of cards.
			if (cards[i] != -1) {
				cnt++;
			}
		}
		return cnt;
	}

	/**
	 * Up to four cards use SCALED_33. For more cards, the spacing drops by one until (cards - 1)
	 * gaps plus DIM_190 fit within 240 density-scaled units, so adding a sixth card tightens all
	 * five gaps.
	 */
	public final int computeSpacing() {
		int result = UiConstants.SCALED_33;
		int cnt = countCards();
		if (cnt > 4) {
			while ((cnt - 1) * result + UiConstants.DIM_190
					> (int)(240 * scale)) {
				result--;
			}
		}
		return result;
	}
}
