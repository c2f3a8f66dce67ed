/*
 * Holds the fixed numeric resource id used for the splash image as a compile-time constant.
 */
package com.weltedor.blackjackld;

/******************************************************************************
 * @file ResourceIds
 ******************************************************************************/
public final class ResourceIds {
	public static final int splashImageId = 2131165220;
}
