/*
 * Declares an empty final class with no fields or methods.
 */
package com.weltedor.videopokerbd;

public final class AppConstants
{
}
