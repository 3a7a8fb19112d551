package com.netflix.msl.a;

/** Builds the service tokens of a message. */
public final class eventAdded {
}
