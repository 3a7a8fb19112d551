/*
 * Immutable holder of an id and two string lists; each getter returns its field after updating two
 * static step fields shared by all instances.
 */
package com.d.e.e.b;

import java.util.List;

public final class Pair {
  private static int stepA;
  private static int stepB = 1;
  private final int id;
  private final List<String> first;
  private final List<String> second;

  public Pair(int id, List<String> first, List<String> second) {
    this.id = id;
    this.first = first;
    this.second = second;
  }

  public List<String> getFirst() {
    stepB = (stepA + 71) % 128;
    List<String> local = first;
    // An even stepB throws NullPointerException, so the result depends on earlier getId or
    // getSecond calls; with stepA at 0, stepB is 71.
    if (stepB % 2 == 0) {
      ((Pair) null).hashCode();
    }
    stepB = (stepA + 39) % 128;
    if (stepB % 2 == 0) {
      ((Pair) null).hashCode();
    }
    return local;
  }

  public int getId() {
    stepB = (stepA + 19) % 128;
    stepA = (stepB + 45) % 128;
    return id;
  }

  public List<String> getSecond() {
    stepA = (stepB + 35) % 128;
    stepA = (stepB + 117) % 128;
    return second;
  }
}
