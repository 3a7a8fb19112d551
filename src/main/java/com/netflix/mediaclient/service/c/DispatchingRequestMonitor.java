/*
 * Fans each request-monitoring hook out to every registered monitor entry whose type filter
 * accepts the request, in list order. The entry list is static, so all instances share it. The
 * request itself is performed by RequestMonitor, which calls these hooks around it.
 */
package com.netflix.mediaclient.service.c;

import android.content.Context;

import com.android.volley.VolleyError;
import com.android.volley.NetworkResponse;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class DispatchingRequestMonitor extends RequestMonitor {
    /**
     * Copy-on-write iteration walks a snapshot, so entries added or removed during a dispatch do
     * not affect that dispatch and cause no ConcurrentModificationException.
     */
    private static final List<MonitorEntry> entries = new CopyOnWriteArrayList();

    static class MonitorEntry {
        private List<Class> acceptedTypes;
        private Request monitor;

        MonitorEntry() {
        }

        // An entry without accepted types accepts every request.
        public boolean accepts(com.android.volley.Request<?> request) {
            if (this.acceptedTypes != null) {
                if (!this.acceptedTypes.isEmpty()) {
                    for (Class type : this.acceptedTypes) {
                        // isInstance also matches subclasses of an accepted type, and the first
                        // matching type is enough to accept.
                        if (type.isInstance(request)) {
                            return true;
                        }
                    }
                    return false;
                }
            }
            return true;
        }
    }

    public DispatchingRequestMonitor(Context context, com.android.volley.toolbox.HttpStack httpStack) {
        super(context, httpStack);
    }

    @Override
    public final void AuthFailureError(com.android.volley.Request<?> request, VolleyError volleyError) {
        // A request goes to every accepting entry, not just the first. With no entries the hook
        // does nothing.
        for (MonitorEntry monitorEntry : entries) {
            if (monitorEntry.accepts(request)) {
                monitorEntry.monitor.AuthFailureError(request, volleyError);
            }
        }
    }

    @Override
    public final void JSONException(com.android.volley.Request<?> request, Map<String, String> map) {
        for (MonitorEntry monitorEntry : entries) {
            if (monitorEntry.accepts(request)) {
                monitorEntry.monitor.JSONException(request, map);
            }
        }
    }

    @Override
    public final void valueOf(com.android.volley.Request<?> request) {
        for (MonitorEntry monitorEntry : entries) {
            if (monitorEntry.accepts(request)) {
                monitorEntry.monitor.valueOf(request);
            }
        }
    }

    @Override
    public final void valueOf(com.android.volley.Request<?> request, NetworkResponse response) {
        for (MonitorEntry monitorEntry : entries) {
            if (monitorEntry.accepts(request)) {
                monitorEntry.monitor.valueOf(request, response);
            }
        }
    }
}
