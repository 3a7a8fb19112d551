package com.netflix.msl.client;

import com.netflix.msl.MslKeyExchangeException;

/** Provides the key request data of a message, or null when no key exchange is wanted. */
public interface Request {
    com.netflix.msl.e.AuthFailureError canSendEvent() throws MslKeyExchangeException;
}
