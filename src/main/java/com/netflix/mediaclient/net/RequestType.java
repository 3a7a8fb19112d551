package com.netflix.mediaclient.net;

/** Push consent request types. */
public enum RequestType {
    REGISTER_PUSH,
    REVOKE_PUSH
}
