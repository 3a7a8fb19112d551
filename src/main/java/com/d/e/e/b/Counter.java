/*
 * Immutable int holder with two constructors; value() returns it while cycling two static step
 * fields.
 */
package com.d.e.e.b;

public final class Counter {
  private static int stepA;
  private static int stepB = 1;
  private final int value;

  public Counter(int value) {
    this.value = value;
  }

  /**
   * Same as {@link #Counter(int)}; the byte is ignored.
   */
  public Counter(int value, @SuppressWarnings("unused") byte marker) {
    this.value = value;
  }

  public int value() {
    // Starting from stepB=1, stepA becomes 124 and stepB becomes (124+99)%128=95.
    stepA = (stepB + 123) % 128;
    stepB = (stepA + 99) % 128;
    return value;
  }
}
