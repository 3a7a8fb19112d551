/*
 * Static helpers whose behavior depends on a shared step counter.
 */
package com.d.e.e.c;

final class Bitwise {
    private static int stepA;
    private static int stepB = 1;

    public static void check() {
    new RuntimeException();
    stepA = (stepB + 15) % 128;
    if (stepA % 2 != 0)
      ((Bitwise) null).hashCode();
    }

    public static int combine(int x, int y) {
    stepB = (stepA + 85) % 128;
    // (x|y)&~(x&y) equals x^y: 6 and 3 give 5, otherwise 6&3 gives 2.
    if (stepB % 2 != 0)
      return (x | y) & ~(x & y);
      return x & y;
	}
}
