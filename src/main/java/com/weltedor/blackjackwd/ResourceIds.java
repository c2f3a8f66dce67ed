package com.weltedor.blackjackwd;

/**
 * Holds a resource ID.
 *
 */
public final class ResourceIds {
	/**
	 * Image resource ID.
	 */
	public static final int imageId;

	static {
		// This ID is fixed here rather than read from R, so it must change whenever resource IDs
		// are regenerated.
		imageId = 0x7f070024;
	}
}
