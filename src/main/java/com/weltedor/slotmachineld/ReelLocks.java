/*
 * Holds a SlotView back-reference and eight reel stop flags, all initially false.
 */
package com.weltedor.slotmachineld;

public final class ReelLocks
{
	SlotView owner;
	
	public boolean[] stopped = new boolean[8];
}
