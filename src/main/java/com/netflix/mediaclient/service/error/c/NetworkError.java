package com.netflix.mediaclient.service.error.c;

/**
 * Where an error reported to a status handler came from.
 */
public enum NetworkError {
    msl
}
