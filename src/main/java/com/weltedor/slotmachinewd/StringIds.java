package com.weltedor.slotmachinewd;

/**
 * String resources of the version dialog.
 */
public final class StringIds {

	public static final int appName = R.string.app_name;

}
