package com.netflix.msl.b;

/** The game's unique id provider. */
public interface NetworkError {
    /** @return the unique id */
    String JSONException();
}
