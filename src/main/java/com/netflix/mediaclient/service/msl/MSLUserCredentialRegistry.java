package com.netflix.mediaclient.service.msl;

/** The user under whom an MSL request is sent. */
public interface MSLUserCredentialRegistry {
    /** @return the MSL user id */
    String NetworkError();
}
