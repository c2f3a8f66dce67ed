/*
 * Holds one fixed integer resource id, assigned in a static initializer.
 */
package com.weltedor.blackjackhd;

public final class ResourceId
{
    public static final int id;
    
    static {
        id = 2131165220;
    }
}
