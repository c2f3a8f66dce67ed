/*
 * Declares an empty public final class with no fields or methods.
 */
package com.weltedor.videopokerld;

public final class UnusedHolder
{
}
