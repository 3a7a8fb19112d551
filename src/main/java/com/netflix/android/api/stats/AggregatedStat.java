package com.netflix.android.api.stats;

/**
 * A stat's value as aggregated by the server.
 */
public class AggregatedStat {
    public String name;
    public long value;
}
