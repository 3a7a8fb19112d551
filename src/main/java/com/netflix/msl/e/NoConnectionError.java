package com.netflix.msl.e;

/** The device's key request of a DRM key exchange, as its crypto provider made it. */
public interface NoConnectionError {
}
