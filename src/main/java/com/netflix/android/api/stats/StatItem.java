package com.netflix.android.api.stats;

/**
 * A stat value the game submits.
 */
public class StatItem {
    public String name;
    public long value;
}
