/*
 * Wraps one Locale and reads its country and language codes.
 */
package com.netflix.mediaclient.util.l10n;

import java.util.Locale;

/** The app locale. */
public final class UserLocale {
    private final Locale locale;

    public UserLocale(Locale locale) {
        this.locale = locale;
    }

    public Locale AuthFailureError() {
        return locale;
    }

    /** @return the country, or null if none */
    public String NetworkError() {
        String country = locale.getCountry();
        // A language-only locale, such as English without a region, has an empty country, which
        // becomes null.
        return country.isEmpty() ? null : country;
    }

    public String valueOf() {
        return locale.getLanguage();
    }
}
