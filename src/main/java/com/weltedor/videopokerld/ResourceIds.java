/*
 * Holds one int resource identifier, set once in a static initializer.
 */
package com.weltedor.videopokerld;

public final class ResourceIds
{	
	public static final int resourceId;
	
	static
	{
		resourceId = 2131165220;
	}
}
