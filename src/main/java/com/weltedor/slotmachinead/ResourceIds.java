/*
 * Holds one fixed resource id constant for use elsewhere in the package.
 */
package com.weltedor.slotmachinead;

public final class ResourceIds {

	   public static final int resourceId = 2131165220;

}
