package com.netflix.mediaclient.service.msl;

/** Takes MSL requests for sending. */
public interface AuthFailureError {
    void valueOf(com.netflix.mediaclient.service.msl.a.NetworkError<?> request);
}
