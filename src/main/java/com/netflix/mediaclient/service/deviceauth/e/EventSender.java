/*
 * Keeps a provision provider, request generator and listener in final fields, so each instance
 * stays bound to the one set its constructor received.
 */
package com.netflix.mediaclient.service.deviceauth.e;

/** Provisioning through the vendor request generator, with the provision provider. */
public final class EventSender implements TimeoutError {
    private final start provisionProvider;
    private final com.netflix.mediaclient.d.c.valueOf.values requestGenerator;
    private final eventAdded listener;

    /**
     * Stores the arguments as given; none is checked for null here.
     */
    public EventSender(start provisionProvider, com.netflix.mediaclient.d.c.valueOf.values requestGenerator, eventAdded listener) {
        this.provisionProvider = provisionProvider;
        this.requestGenerator = requestGenerator;
        this.listener = listener;
    }
}
