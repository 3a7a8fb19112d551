/*
 * submitStat takes no callback, while submitStatNow reports through SubmitStatCallback with the
 * submitted item and an AggregatedStat. getAggregatedStat reads an aggregate by stat name. Both
 * results carry a StatsStatus.
 */
package com.netflix.android.api.stats;

/**
 * Player stats of the current profile; callbacks run on the main thread.
 */
public interface Stats {
    void submitStat(StatItem statItem);

    void submitStatNow(StatItem statItem, SubmitStatCallback callback);

    void getAggregatedStat(String statName, AggregatedStatCallback callback);

    class SubmitStatResult {
        public StatsStatus status;
        public StatItem submittedStat;
        public AggregatedStat aggregatedStat;
    }

    class AggregatedStatResult {
        public StatsStatus status;
        public AggregatedStat aggregatedStat;
    }

    interface SubmitStatCallback {
        void onResult(SubmitStatResult result);
    }

    interface AggregatedStatCallback {
        void onResult(AggregatedStatResult result);
    }
}
