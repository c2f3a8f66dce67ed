/*
 * Holds one fixed integer constant, logoImageId, for other code to read.
 */
package com.weltedor.videopokerbd;

public final class LogoResources
{
    public static final int logoImageId = 2131165220;
    
}
