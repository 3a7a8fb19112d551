package com.netflix.android.api.netflixsdk;

/**
 * Game text locale; any part may be null.
 */
public final class Locale {
    public final String language;
    public final String country;
    public final String variant;

    public Locale(String language, String country, String variant) {
        this.language = language;
        this.country = country;
        this.variant = variant;
    }
}
