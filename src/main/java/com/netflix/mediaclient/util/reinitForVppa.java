/*
 * Classifies the device from system services and build properties and caches the answers in static
 * fields. The tablet check short-circuits on several device kinds before measuring the screen, and
 * the smart-display check combines a manufacturer and model match with the desk UI mode. A
 * non-null deviceType field overrides both checks and overwrites their caches. Total memory is
 * read once and reported in MiB. Other helpers return a fixed API path and raw TV, no-display,
 * manufacturer and ARC tests.
 */
package com.netflix.mediaclient.util;

import android.app.ActivityManager;
import android.app.UiModeManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.hardware.display.DisplayManager;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import java.util.Locale;
import java.util.concurrent.atomic.AtomicLong;

public final class reinitForVppa {
    /**
     * Override for the tablet and smart-display checks; while null, those checks compute and cache
     * their own answers.
     */
    private static NoConnectionError deviceType;
    private static AtomicLong totalMemory = new AtomicLong(-1);
    /**
     * Tri-state caches: -1 means not yet computed, 0 false, 1 true; totalMemory likewise uses -1
     * as not yet read.
     */
    private static int cachedTablet = -1;
    private static int cachedSmartDisplay = -1;
    public static boolean AuthFailureError(){
        return true;
    }
    public static boolean AuthFailureError(Context context) {
        return ((UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE)).getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION;
    }

    public static boolean JSONException(Context context) {
        return ((DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE)).getDisplay(Display.DEFAULT_DISPLAY) == null;
    }

    public static  String NetworkError() {
        return "/android/7.64/api";
    }

    public static boolean NetworkError(Context context) {
        // Read into a local once so the null check and the comparison see the same value.
        NoConnectionError deviceType = reinitForVppa.deviceType;
        if (deviceType != null) {
            cachedTablet = deviceType == NoConnectionError.TABLET ? 1 : 0;
            return cachedTablet == 1;
        }
        // Computed once; later calls return the cached answer even if the display or UI mode
        // changes.
        if (cachedTablet < 0) {
            PackageManager packageManager = context.getPackageManager();
            // With no package manager, ARC is taken as absent.
            boolean noArc = packageManager != null ? !packageManager.hasSystemFeature("org.chromium.arc") : true;
            // ARC, TV, display-less and smart display devices count as tablets; otherwise the smallest width must reach 600dp
            if (noArc && !AuthFailureError(context) && !JSONException(context) && !valueOf(context)) {
                boolean largeScreen = false;
                WindowManager windowManager = (WindowManager) context.getSystemService("window");
                if (windowManager != null) {
                    Display defaultDisplay = windowManager.getDefaultDisplay();
                    if (defaultDisplay != null) {
                        DisplayMetrics displayMetrics = new DisplayMetrics();
                        // Real metrics give the full display size in pixels; dividing by density
                        // gives dp, e.g. 1200x1920 at density 2.0 is 600x960 dp, smallest 600, so
                        // a tablet, while 1080x2340 at 2.75 has a smallest width near 393 dp.
                        defaultDisplay.getRealMetrics(displayMetrics);
                        int width = displayMetrics.widthPixels;
                        int height = displayMetrics.heightPixels;
                        float density = displayMetrics.density;
                        if (600.0f <= Math.min(((float) width) / density, ((float) height) / density)) {
                            largeScreen = true;
                        }
                    }
                }
                if (largeScreen) {
                    cachedTablet = 1;
                } else {
                    cachedTablet = 0;
                }
            } else {
                cachedTablet = 1;
            }
        }
        return cachedTablet == 1;
    }

    public static long Request(Context context) {
        // Queried from ActivityManager only while the value is still -1; dividing by 1048576 bytes
        // per MiB turns 4294967296 bytes into 4096.
        if (totalMemory.get() == -1) {
            ActivityManager activityManager = (ActivityManager) context.getSystemService("activity");
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(memoryInfo);
            totalMemory.set(memoryInfo.totalMem);
        }
        return totalMemory.get() / 1048576;
    }

    private static boolean isAmazonSmartDisplay(Context context) {
        boolean z = true;
        // Needs an exact manufacturer match and a listed model before the UI mode is checked; a
        // missing UI mode service gives false.
        if (!"Amazon".equals(Build.MANUFACTURER) || !hasAmazonModel()) {
            return false;
        }
        UiModeManager uiModeManager = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
        if (uiModeManager == null || uiModeManager.getCurrentModeType() != Configuration.UI_MODE_TYPE_DESK) {
            z = false;
        }
        return z;
    }

    public static boolean valueOf() {
        // Locale.US keeps lowercasing independent of the default locale, and contains() accepts
        // the substring anywhere in the manufacturer string, in any case.
        return Build.MANUFACTURER.toLowerCase(Locale.US).contains("amazon");
    }

    public static boolean valueOf(Context context) {
        NoConnectionError deviceType = reinitForVppa.deviceType;
        if (deviceType != null) {
            cachedSmartDisplay = deviceType == NoConnectionError.SMART_DISPLAY ? 1 : 0;
        } else if (cachedSmartDisplay < 0) {
            cachedSmartDisplay = isAmazonSmartDisplay(context) ? 1 : 0;
        }
        return cachedSmartDisplay == 1;
    }

    private static boolean hasAmazonModel() {
        if (Build.MODEL == null) {
            return false;
        }
        String str = Build.MODEL;
        int index = -1;
        // The hash picks a candidate and equals() confirms it, so a different string with a
        // colliding hash still reaches default and returns false.
        switch (str.hashCode()) {
            case 62162489:
                if (str.equals("AEOBP")) {
                    index = 0;
                }
                break;
            case 62162512:
                if (str.equals("AEOCH")) {
                    index = 1;
                }
                break;
            case 62162527:
                if (str.equals("AEOCW")) {
                    index = 2;
                }
                break;
            case 62162766:
                if (str.equals("AEOKN")) {
                    index = 3;
                }
                break;
            case 62163032:
                if (str.equals("AEOTA")) {
                    index = 4;
                }
                break;
        }
        switch (index) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
                return true;
            default:
                return false;
        }
    }

    public static boolean values(Context context) {
        PackageManager packageManager = context.getPackageManager();
        if (packageManager != null) {
            // Reports the ARC system feature, false when no package manager is available, matching
            // how the tablet check treats that case.
            return packageManager.hasSystemFeature("org.chromium.arc");
        }
        return false;
    }
}
