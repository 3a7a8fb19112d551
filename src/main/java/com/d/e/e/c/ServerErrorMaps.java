/*
 * Maps enum ordinals to small case numbers, so a switch can index an int array instead of
 * comparing constants.
 */
package com.d.e.e.c;

// Ordinal lookup tables for switches over the ServerError enums
final class ServerErrorMaps {
  static final int[] firstSwitchMap;
  private static int stepA;
  static final int[] secondSwitchMap;
  private static int stepB;

  static {
    stepB = 1;
    firstSwitchMap = new int[ServerError.JSONException.values().length];
    // Each assignment has its own try, so a missing enum constant leaves that slot 0 rather than
    // failing class initialization.
    try {
      firstSwitchMap[ServerError.JSONException.JSONException_3.ordinal()] = 1;
      stepA = (stepB + 117) % 128;
    } catch (NoSuchFieldError ignored) {
    }
    // Ordinals that are not listed stay 0, which matches no case.
    secondSwitchMap = new int[ServerError.valueOf.values().length];
    try {
      secondSwitchMap[ServerError.valueOf.values_3.ordinal()] = 1;
      stepB = (stepA + 87) % 128;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      secondSwitchMap[ServerError.valueOf.valueOf.ordinal()] = 2;
      stepB = (stepA + 85) % 128;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      secondSwitchMap[ServerError.valueOf.NetworkError.ordinal()] = 3;
    } catch (NoSuchFieldError ignored) {
    }
  }
}
