/*
 * Holds one resource identifier as a compile-time constant.
 */
package com.weltedor.blackjackbd;

public final class ResourceIds 
{
   public static final int imageId = 0x7f070024;
}
