/*
 * Immutable int holder; each get() also cycles two static step fields modulo 128.
 */
package com.d.e.e.b;

public final class Cell {
  private static int stepA;
  private static int stepB = 1;
  private final int value;

  public Cell(int value) {
    this.value = value;
  }

  public int get() {
    stepA = (stepB + 69) % 128;
    stepB = (stepA + 21) % 128;
    return value;
  }
}
