/*
 * Holds the resource id of the logo drawable, assigned once when the class first loads.
 */
package com.weltedor.slotmachinebd;

public final class DrawableIds2 {
    public static final int logoResId;

    static {
        logoResId = R.drawable.logo_nb;
    }
}
