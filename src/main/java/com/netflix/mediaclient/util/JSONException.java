package com.netflix.mediaclient.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/** Store intents. */
public final class JSONException {
    private JSONException() {
    }

    /** @return an intent that opens the store page of the package, or null if none can handle it */
    public static Intent valueOf(Context context, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        return intent.resolveActivity(context.getPackageManager()) != null ? intent : null;
    }
}
