/*
 * Holds one public compile-time int constant named ID.
 */
package com.weltedor.videopokerwd;

public final class IdRes {
	
	public static final int ID = 2131165220;
}
