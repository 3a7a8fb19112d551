package com.netflix.msl.client;

import java.util.ArrayList;
import java.util.List;

/** Records the appboot failures of one appboot requester, so a retry can switch to the fallback key. */
public final class JSONException {
    private final List<NetworkError> failures = new ArrayList<>();

    /** @return true once a failure has been recorded */
    public synchronized boolean values() {
        return !failures.isEmpty();
    }

    /** Records a failure. */
    public synchronized void valueOf(NetworkError failure) {
        failures.add(failure);
    }

    /** One appboot failure and whether a fallback key existed. */
    public static final class NetworkError {
        private final Throwable failure;
        private final boolean hasFallback;

        public NetworkError(Throwable failure, boolean hasFallback) {
            this.failure = failure;
            this.hasFallback = hasFallback;
        }

        @Override
        public String toString() {
            return "AppbootFailure{failure=" + failure + ", hasFallback=" + hasFallback + '}';
        }
    }
}
