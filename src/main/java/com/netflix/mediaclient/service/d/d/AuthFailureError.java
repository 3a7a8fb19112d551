package com.netflix.mediaclient.service.d.d;

/** Told whether an event upload was delivered. */
public interface AuthFailureError {
    void onEventsDelivered(String eventName);

    void onEventsDeliveryFailed(String eventName);
}
