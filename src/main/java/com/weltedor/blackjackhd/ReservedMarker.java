/*
 * Empty class with no fields or methods.
 */
package com.weltedor.blackjackhd;

public final class ReservedMarker 
{
	
}
