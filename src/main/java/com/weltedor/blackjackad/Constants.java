/*
 * Holds no fields or methods beyond its empty public constructor.
 */
package com.weltedor.blackjackad;

public final class Constants
{

  public Constants()
  {
  }
}
