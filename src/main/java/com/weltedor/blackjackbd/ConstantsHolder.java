/*
 * Declares an empty final class that has no fields or methods.
 */
package com.weltedor.blackjackbd;

public final class ConstantsHolder {}
