package com.netflix.mediaclient.util;

import android.content.Context;

/** Keeps the MSL user id given by the client. */
public final class EventSender {
    private EventSender() {
    }

    public static void JSONException(Context context, String muid) {
        ExtLogger.valueOf(context, "nf_msl_muid", muid);
    }
}
