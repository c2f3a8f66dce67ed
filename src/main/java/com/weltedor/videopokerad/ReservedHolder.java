/*
 * Declares an empty public class with no fields or methods.
 */
package com.weltedor.videopokerad;

public final class ReservedHolder {
}
