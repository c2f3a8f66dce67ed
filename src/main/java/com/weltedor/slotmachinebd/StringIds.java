package com.weltedor.slotmachinebd;

/** String resources the package reads, one constant a line. */
public final class StringIds {
	public static final int APP_NAME = R.string.app_name;
	public static final int aboutTitle = R.string.app_name;
}
