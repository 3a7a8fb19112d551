/*
 * Five device kinds as plain constants, without fields or behaviour.
 */
package com.netflix.mediaclient.util;

/** Device type. */
public enum NoConnectionError {
    PHONE,
    TABLET,
    CHROME_OS,
    ANDROID_STB,
    SMART_DISPLAY
}
