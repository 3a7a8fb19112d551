package com.netflix.mediaclient.util;

/** The resource location returned by the MSL client's NoConnectionError(). */
public interface Request$ResourceLocationType {
}
