package com.netflix.msl.d;

/**
 * <p>An authentication scheme represents the means by which an entity proves
 * their identity.</p>
 */
public final class Request extends ServerError {
    static {
        new Request("MGK", true, true);

        new Request("MGK_PROFILE", true, true);

        new Request("ANYCAST", false, true);

        new Request("FAIRPLAY_MGK", true, true);
    }

    public static final ServerError values = new Request("WIDEVINE", false, false);
    public static final ServerError valueOf = new Request("MIGRATION", false, false);
    public static final ServerError NoConnectionError = new Request("WIDEVINE_APPID", false, false);

    static {
        new Request("MGK_APPID", true, true);
    }

    public static final ServerError ParseError = new Request("NONE_APPID", false, false);

    /**
     * Create a new authentication scheme with the specified name.
     *
     * @param name authentication scheme name.
     */
    private Request(final String name, final boolean sender, final boolean receiver) {
        super(name, sender, receiver);
    }
}
