/*
 * Final subclass of values, adding only a package-visible static counter.
 */
package com.d.e.e.c;

public final class ValuesChild extends values {
  static int counter;
}
