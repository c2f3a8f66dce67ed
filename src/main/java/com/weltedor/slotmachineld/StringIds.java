package com.weltedor.slotmachineld;

/** String resource ids of the slot machine (ld). */
public final class StringIds {
	public static final int versionTitle = R.string.app_name;
}
