package com.netflix.msl.c;

/** A crypto context: protects the data exchanged with one entity. */
public interface ServerError {
}
