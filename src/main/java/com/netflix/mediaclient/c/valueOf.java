package com.netflix.mediaclient.c;

/** Common supertype of requests and of the activities that are tracked. */
public interface valueOf {
}
