/*
 * Holds an eight-entry boolean flag array, all false at start, and an unset SlotView link.
 */
package com.weltedor.slotmachinebd;

public final class ReelFlags
{
	SlotView game;
	
	public boolean[] reelFlags=new boolean[8];
	
	public ReelFlags()
	{
	}
}
