package com.netflix.mediaclient.service.c;

/** Sends data requests (GraphQL operations among them) to the back end. */
public interface NetworkError {
    void values(com.netflix.mediaclient.service.msl.a.NetworkError<?> request);
}
