/*
 * Static string helpers: HTML parsing that picks the framework call by API level, UTF-8 decoding,
 * null-tolerant equality, blank checks and whitespace replacement. Null inputs mostly map to null,
 * "" or false rather than throwing.
 */
package com.netflix.mediaclient.util;

import android.os.Build;
import android.text.Html;
import android.text.Spanned;

import java.nio.charset.Charset;

public final class init {
    public static final String NetworkError = System.getProperty("line.separator");
    private static Charset UTF8_CHARSET = Charset.forName("UTF-8");

    public static Spanned AuthFailureError(String str) {
        if (str == null) {
            return null;
        }
        // API 24 and later use the flags overload; flag 0 is the legacy mode, matching the older
        // single-argument call.
        if (Build.VERSION.SDK_INT >= 24) {
            return Html.fromHtml(str, 0);
        }
        return Html.fromHtml(str);
    }

    public static String AuthFailureError(String str, String replacement, boolean z) {
        if (str == null) {
            return "";
        }
        // Each whitespace character is replaced on its own, so "a  b" with "_" becomes "a__b".
        return str.replaceAll("\\s", replacement);
    }

    public static String AuthFailureError(byte[] bytes) {
        return new String(bytes, UTF8_CHARSET);
    }

    public static boolean AuthFailureError(String str, String other) {
        if (str == null) {
            return other == null;
        } else {
            return str.equals(other);
        }
    }

    public static boolean JSONException(String str) {
        return !NetworkError(str);
    }

    public static boolean NetworkError(String str) {
        // Whitespace-only strings count as blank, so "  " is blank and JSONException("  ") is
        // false.
        return str == null || "".equals(str.trim());
    }

    public static String valueOf(String str, String replacement) {
        if (str == null) {
            return "";
        }
        // Trimming first drops edge whitespace, so " a b " with "-" gives "a-b".
        return str.trim().replaceAll("\\s", replacement);
    }
}
