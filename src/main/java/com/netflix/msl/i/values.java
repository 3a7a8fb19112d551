package com.netflix.msl.i;

/** A service token: named application data the server attaches to messages (none in this client). */
public final class values {
}
