package com.weltedor.slotmachinehd;

/** String resource ids of the slot machine (hd). */
public final class StringIds {
	public static final int dialogTitle = R.string.app_name;
}
