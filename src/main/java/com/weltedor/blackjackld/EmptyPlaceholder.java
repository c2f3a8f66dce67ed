/*
 * Declares an empty final class with no fields or methods.
 */
package com.weltedor.blackjackld;

public final class EmptyPlaceholder {
}
