/*
 * Game-wide SDK calls: the sign-in check, the access button and menu on an Activity, breadcrumbs,
 * handled exceptions, CL events and locale. The example game calls checkUserAuth in onResume and
 * showNetflixMenu with Gravity.TOP | Gravity.END.
 */
package com.netflix.android.api.netflixsdk;

import android.app.Activity;

import com.netflix.android.api.common.CrashReporterConfig;

/**
 * The SDK's main entry point for a game.
 */
public interface NetflixSdk {
    void checkUserAuth(Activity activity);

    CrashReporterConfig getCrashReporterConfig();

    String getSdkVersion();

    void hideNetflixAccessButton(Activity activity);

    void hideNetflixMenu(Activity activity);

    void leaveBreadcrumb(String message);

    void logHandledException(Throwable t);

    void sendCLEvent(String tag, String data);

    void setLocale(Locale locale);

    void showNetflixAccessButton(Activity activity);

    void showNetflixMenu(Activity activity, int gravity);
}
