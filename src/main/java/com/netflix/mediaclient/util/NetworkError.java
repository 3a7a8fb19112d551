package com.netflix.mediaclient.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Process;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.lang.reflect.Method;

/** Device information. */
public final class NetworkError {
    private NetworkError() {
    }

    /** @return the Android API level as text */
    public static String valueOf() {
        return String.valueOf(Build.VERSION.SDK_INT);
    }

    /** @return the device memory level: "low" on a low-RAM device, else "normal" */
    public static String values() {
        return Boolean.parseBoolean(JSONException("ro.config.low_ram", "false")) ? "low" : "normal";
    }

    /** Logs the device's build. */
    public static void NetworkError() {
        com.netflix.mediaclient.NetworkError.valueOf("nf_device", "%s %s, API %d", Build.MANUFACTURER, Build.MODEL, Build.VERSION.SDK_INT);
    }

    /** Logs the device's display metrics and memory level. */
    public static void NetworkError(Context context) {
        com.netflix.mediaclient.NetworkError.valueOf("nf_device", "display %s, memory %s", values(context), values());
    }

    /** @return true when the device meets the requirements for games: it is not a low-RAM device */
    public static boolean AuthFailureError() {
        return !"low".equals(values());
    }

    /** @return the Android API level */
    public static int JSONException() {
        return Build.VERSION.SDK_INT;
    }

    /** @return the system property, or def when it cannot be read or is empty */
    public static String JSONException(String prop, String def) {
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class, String.class);
            String value = (String) get.invoke(null, prop, def);
            return value == null || value.isEmpty() ? def : value;
        } catch (Throwable e) {
            return def;
        }
    }

    /** @return the display metrics of the default display, or null without a window manager */
    public static DisplayMetrics values(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) {
            return null;
        }
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        return metrics;
    }

    /** Restarts the app: starts its launch activity in a new task and ends this process. */
    public static void JSONException(Context context) {
        Intent launch = KeyId.getLaunchIntent(context);
        if (launch != null) {
            launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(launch);
        }
        Process.killProcess(Process.myPid());
    }
}
