/*
 * Holds one fixed resource identifier as a public constant.
 */
package com.weltedor.blackjackad;

public final class ResourceIds
{
    public final static int resourceId = 0x7f070024;
}
