/*
 * Declares an empty final class with no fields or methods.
 */
package com.weltedor.videopokerwd;

public final class Placeholder {
}
