/*
 * Holds a key set id in two linked forms, a Base64 string and its decoded bytes, and also serves
 * as a static helper for package info lookups, hex and padding conversions, and request header
 * maps. A non-empty form passed to either constructor yields the other form, so both fields agree
 * after construction. addHeaders fills caller-supplied headers and then calls addDefaultHeaders,
 * which reads getVersion, so one map carries both sets.
 */
package com.netflix.mediaclient.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Base64;

import com.netflix.nfgsdk.internal.PlatformClientContext;

import java.util.Map;

public final class KeyId {
    private String keySetId;
    private byte[] keyBytes;

    /**
     * Leaves both fields null, so the getters return null and toString prints KeyId{null}.
     */
    public KeyId() {
    }

    public KeyId(final String s) {
        if (s == null || "".equals(s.trim())) {
            throw new IllegalStateException("Key Set ID can not be empty!");
        }
        this.keySetId = s;
        // Flag 0 is Base64.DEFAULT; malformed input makes decode throw IllegalArgumentException,
        // and text that decodes to no bytes is rejected below.
        this.keyBytes = Base64.decode(s, 0);
        final byte[] keyBytes = this.keyBytes;
        if (keyBytes == null || keyBytes.length == 0) {
            throw new IllegalStateException("Key Set ID can not be empty!");
        }
    }

    public KeyId(final byte[] keyBytes) {
        // Keeps the caller's array itself, so later changes to it show through getKeyBytes, while
        // keySetId keeps the encoding made here.
        this.keyBytes = keyBytes;
        final byte[] keyBytes2 = this.keyBytes;
        if (keyBytes2 == null || keyBytes2.length == 0) {
            throw new IllegalStateException("Key Set ID can not be empty!");
        }
        // NO_WRAP gives one line with no trailing newline, which the String constructor can decode
        // back.
        this.keySetId = Base64.encodeToString(keyBytes2, Base64.NO_WRAP);
    }

    public static long getFirstInstallTime(final Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
        } catch (PackageManager.NameNotFoundException ex) {
            // -1 stands for an unknown package; callers must check for it before using the value
            // as a time.
            return -1L;
        }
    }

    public static long getLastUpdateTime(final Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).lastUpdateTime;
        } catch (PackageManager.NameNotFoundException ex) {
            return -1L;
        }
    }

    public static Map<String, String> addHeaders(final Context context, final Map<String, String> map, final String s) {
        final PlatformClientContext value = com.netflix.mediaclient.service.ParseError.valueOf();
        String clientType;
        if (value != null) {
            clientType = value.valueOf();
        } else {
            clientType = null;
        }
        map.put("X-Netflix.esnPrefix", s);
        if (clientType == null) {
            clientType = "gamingSdk";
        }
        map.put("X-Netflix.clientType", clientType);
        // Runs after the two puts above, so it adds its own keys to the same map that is then
        // returned.
        addDefaultHeaders(context, map);
        return map;
    }

    public static String getAppVersionName(final Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Context cannot be null!");
        }
        try {
            final PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            if (packageInfo != null) {
                return packageInfo.versionName;
            }
            return null;
        }
        catch (Throwable t) {
            // Any failure, not only an unknown package, gives null, so null cannot tell an error
            // from a missing version name.
            return null;
        }
    }

    public static byte[] hexToBytes(final String s) {
        // Reads two characters per byte and drops an odd trailing character, so "abc" gives one
        // byte 0xAB; "ff" narrows to -1, and a non-hex pair throws NumberFormatException.
        final int n = s.length() / 2;
        final byte[] array = new byte[n];
        for (int i = 0; i < n; ++i) {
            final int n2 = i * 2;
            array[i] = Integer.valueOf(s.substring(n2, n2 + 2), 16).byteValue();
        }
        return array;
    }

    // Pads to a multiple of 16 bytes, each pad byte holding the pad length.
    public static byte[] pkcs7Pad(final byte[] array) {
        if (array == null) {
            throw new IllegalArgumentException("Input array is null!");
        }
        // Example: 5 bytes give b = 11 and 16 output bytes ending in eleven 11s; 16 bytes give b =
        // 16 and a whole extra block, so the pad is never empty.
        final byte b = (byte)(16 - array.length % 16);
        final byte[] array2 = new byte[array.length + b];
        for (int i = 0; i < array.length; ++i) {
            array2[i] = array[i];
        }
        for (int j = 0; j < b; ++j) {
            array2[array.length + j] = b;
        }
        return array2;
    }

    public static String bytesToHex(final byte[] array) {
        if (array == null) {
            return "";
        }
        final StringBuilder sb = new StringBuilder(array.length * 2);
        for (int i = 0; i < array.length; ++i) {
            final byte b = array[i];
            // The shift sign-extends negative bytes, but the mask keeps only the high nibble, so
            // -1 becomes "FF"; null and empty input both give "".
            sb.append("0123456789ABCDEF".charAt(b >> 4 & 0xF));
            sb.append("0123456789ABCDEF".charAt(b & 0xF));
        }
        return sb.toString();
    }

    public static Intent getLaunchIntent(final Context context) {
        try {
            final PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            if (packageInfo == null) {
                return null;
            }
            // Can still be null when the package has no launcher entry point.
            return context.getPackageManager().getLaunchIntentForPackage(packageInfo.packageName);
        } catch (PackageManager.NameNotFoundException ex) {
            return null;
        }
    }

    public static String getVersion() {
        return "0.9.2";
    }

    public static void addDefaultHeaders(final Context context, final Map<String, String> map) {
        map.put("X-Netflix.appVer", getVersion());
        map.put("X-Netflix.androidApi", NetworkError.valueOf());
        String s;
        // TABLET only when reinitForVppa.NetworkError reports true for this context.
        if (reinitForVppa.NetworkError(context)) {
            s = "TABLET";
        }
        else {
            s = "PHONE";
        }
        map.put("X-Netflix.deviceFormFactor", s);
        map.put("X-Netflix.ngpSdkVer", "0.9.2+908.44ed3812");
        map.put("X-Netflix.deviceMemoryLevel", NetworkError.values());
    }

    public final String getKeySetId() {
        return this.keySetId;
    }

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder("KeyId{");
        sb.append(this.keySetId);
        sb.append('}');
        return sb.toString();
    }

    public final byte[] getKeyBytes() {
        return this.keyBytes;
    }
}
