/*
 * A final class with no fields, methods or constructors declared.
 */
package com.weltedor.videopokerhd;

public final class EmptyHolder {
}
