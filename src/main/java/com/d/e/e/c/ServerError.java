package com.d.e.e.c;

/** Holds the enums whose ordinals {@link ServerErrorMaps} maps. */
final class ServerError {
    enum JSONException { JSONException_3 }

    enum valueOf { values_3, valueOf, NetworkError }
}
