package com.weltedor.blackjackwd;

/**
 * Class with no fields and a constructor that does nothing.
 */
public final class EmptyHolder {
	public EmptyHolder() {
		
	}
}
