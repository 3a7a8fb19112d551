/*
 * Static utilities with no instances: one reports an OutOfMemoryError to the event logger after
 * requesting garbage collection, the other decides whether a stored entry has expired. The class
 * initializer walks the current stack to the first frame of this class.
 */
package com.netflix.mediaclient.util;

import com.netflix.cl.model.Data;
import com.netflix.cl.model.event.discrete.ExceptionOccurred;
import com.netflix.cl.util.ExtCLUtils;

public final class send {


    static {
        Class cls = send.class;
        final StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        int length = stackTrace.length;
        int i = 0;
        while (i < length) {
            if (!stackTrace[i].getClassName().equals(cls.getName())) {
                i++;
            } else {
                break;
            }
        }
    }

    private send() {
    }

    public static void AuthFailureError(OutOfMemoryError outOfMemoryError) {
        System.gc();
        // Any Throwable from building or sending the event is swallowed, so reporting an
        // out-of-memory error never throws to the caller.
        try {
            Data error = ExtCLUtils.toError("handledException", null, outOfMemoryError);
            if (error != null) {
                com.netflix.cl.Logger.INSTANCE.logEvent(new ExceptionOccurred(Boolean.FALSE, error.toJSONObject().toString()));
            }
        } catch (Throwable unused) {
        }
    }

    public static boolean valueOf(com.netflix.mediaclient.util.d.FileStore.Entry entry, long maxAge) {
        if (entry == null) {
            return true;
        }
        long timestamp = entry.getTimestamp();
        // An entry expires once the current time reaches timestamp plus maxAge, e.g. timestamp
        // 1000 and maxAge 500 expire at 1500; a null entry counts as expired, and a maxAge large
        // enough to overflow the sum makes it negative, so the entry counts as expired.
        if (System.currentTimeMillis() >= timestamp + maxAge) {
            if (com.netflix.mediaclient.NetworkError.NetworkError()) {
                entry.getTimestamp();
            }
            return true;
        }
        return false;
    }
}
