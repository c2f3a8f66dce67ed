/*
 * Holds the splash image's resource id as a fixed constant.
 */
package com.weltedor.slotmachinewd;

public final class SplashResIds {

	public static final int splashImageId = 2131165220;

}
