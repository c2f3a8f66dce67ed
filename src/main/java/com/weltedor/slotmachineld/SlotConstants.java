/*
 * Declares an empty final class that has no members.
 */
package com.weltedor.slotmachineld;

public final class SlotConstants {
}
