/*
 * Immutable holder that returns the int given at construction.
 */
package com.d.e.e.b;

public final class Box {
  private final int value;

  public Box(int value) {
    this.value = value;
  }

  public int get() {
    return value;
  }
}
