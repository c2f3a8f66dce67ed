package com.weltedor.slotmachinehd;

/**
 * Resource id constants.
 */
public final class ImageIds {

    /** The splash image resource id. */
    public static final int splashImage = 2131165220;
}
