/*
 * Holds an array of eight boolean flags next to an owner field.
 */
package com.weltedor.slotmachinehd;

public final class ReelStopFlags
{
  GameLoopTask owner;
  public boolean[] flags;

  public ReelStopFlags()
  {
    flags = new boolean[8];
  }
}
