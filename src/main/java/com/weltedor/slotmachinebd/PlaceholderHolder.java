/*
 * Declares a public final class that has no fields, constructors or methods of its own.
 */
package com.weltedor.slotmachinebd;

public final class PlaceholderHolder {
}
