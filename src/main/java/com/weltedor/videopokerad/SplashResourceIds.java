/*
 * Holds one fixed resource id for the splash background, set once at class load.
 */
package com.weltedor.videopokerad;

public final class SplashResourceIds 
{
	public final static int splashBackgroundId;
	
	static
	{
		splashBackgroundId = 2131165220;
	}
}
