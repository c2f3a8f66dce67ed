/*
 * Holds eight highlight flags, all false at construction, beside an owner reference.
 */
package com.weltedor.slotmachinewd;

public final class TileFlags {
   SlotMachineView2 owner;
   
   public boolean[] highlighted = new boolean[8];
}
