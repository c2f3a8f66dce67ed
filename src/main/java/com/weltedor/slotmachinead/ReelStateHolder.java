/*
 * Holds an eight-slot reelStopped flag array, all false at construction.
 */
package com.weltedor.slotmachinead;

public final class ReelStateHolder {
    SlotMachineView game;
    public boolean[] reelStopped;

    public ReelStateHolder() {
        reelStopped = new boolean[8];
    }
}
