package com.netflix.mediaclient.e;

/** Hidden lookup (see HIDDEN.md): not part of this build. */
public final class Request {
    private Request() {
    }

    public static Object valueOf(int first, int second, char third) {
        throw new UnsupportedOperationException("The hidden lookup is not part of this build");
    }
}
