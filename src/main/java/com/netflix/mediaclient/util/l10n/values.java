package com.netflix.mediaclient.util.l10n;

import android.content.res.Configuration;

import java.util.Locale;

/** Locale configuration. */
public final class values {
    public values() {
    }

    /** @return a copy of the configuration set to the locale, or the configuration itself when locale is null */
    public static Configuration AuthFailureError(Configuration config, Locale locale) {
        if (locale == null) {
            return config;
        }
        Configuration updated = new Configuration(config);
        updated.setLocale(locale);
        return updated;
    }
}
