/*
 * Declares an empty final class with no fields or methods.
 */
package com.weltedor.slotmachinehd;

public final class SlotMachineConstants {
}
