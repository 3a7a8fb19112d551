package com.netflix.mediaclient.service.user;

import android.content.Context;
import android.content.SharedPreferences;

import com.netflix.mediaclient.util.l10n.UserLocale;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * The app locale: the device locale, where a language that must be enabled by the SDK config
 * (such as Filipino, "fil") falls back to English until it is enabled.
 */
public final class reinitForVppa {
    private static final String PREFS = "nf_app_locale";
    private static final String KEY_ENABLED = "enabled_languages";
    private static final String[] GATED_LANGUAGES = {"fil"};

    private final Context context;
    private UserLocale current;

    public reinitForVppa(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The app locale. */
    public synchronized UserLocale AuthFailureError() {
        if (current == null) {
            Locale device = context.getResources().getConfiguration().getLocales().get(0);
            Set<String> enabled = prefs().getStringSet(KEY_ENABLED, new HashSet<>());
            Locale locale = device;
            for (String language : GATED_LANGUAGES) {
                if (language.equals(device.getLanguage()) && !enabled.contains(language)) {
                    locale = new Locale("en", device.getCountry());
                }
            }
            current = new UserLocale(locale);
        }
        return current;
    }

    /** Forgets the app locale, so it is worked out again on next use. */
    public synchronized void values() {
        current = null;
    }

    /** Sets the gated languages the SDK config enables. */
    public synchronized void JSONException(Set<String> enabledLanguages) {
        prefs().edit().putStringSet(KEY_ENABLED, new HashSet<>(enabledLanguages)).apply();
        current = null;
    }
}
