/*
 * Like EventSender but without a provision provider: only the request generator and listener, both
 * fixed in final fields.
 */
package com.netflix.mediaclient.service.deviceauth.e;

/** Standard provisioning through the request generator. */
public final class NoConnectionError implements TimeoutError {
    private final com.netflix.mediaclient.d.c.valueOf.values requestGenerator;
    private final eventAdded listener;

    /**
     * Arguments are stored as given, with no null checks.
     */
    public NoConnectionError(com.netflix.mediaclient.d.c.valueOf.values requestGenerator, eventAdded listener) {
        this.requestGenerator = requestGenerator;
        this.listener = listener;
    }
}
