/*
 * For each status code, stores the status in the extras the error screen reads, lets
 * startSdkErrorActivity record its intent, builds SdkErrorActivity from that intent and reads the
 * title view. The three codes come from different status families, and each should bring its own
 * title string.
 */
package com.netflix.mediaclient.ui.errors;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.netflix.mediaclient.StatusCode;
import com.netflix.mediaclient.android.app.NetflixStatus;
import com.netflix.mediaclient.util.removeIfExclusiveContext;
import com.netflix.nfgsdk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

/** The error screen as the SDK's UI opens it for a status: the status family picks the texts. */
@RunWith(RobolectricTestRunner.class)
public class ErrorScreenTest {
    private static String titleFor(StatusCode code) {
        Context context = RuntimeEnvironment.getApplication();
        Bundle extras = new Bundle();
        // putStatus writes the status in the form the error activity reads from its extras.
        removeIfExclusiveContext.putStatus(new NetflixStatus(code), extras);
        SdkErrorActivity.Companion.startSdkErrorActivity(context, extras);
        Intent started = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<SdkErrorActivity> screen = Robolectric.buildActivity(SdkErrorActivity.class, started);
        try {
            // setup can throw part-way, after the texts are set; screen.get() still returns the
            // activity created before the throw.
            screen.setup();
        } catch (ArrayIndexOutOfBoundsException hiddenKey) {
            // the screen's ErrorOccurred event names its error field by a hidden literal: the screen
            // stops there, after its texts are set
        }
        return ((TextView) screen.get().findViewById(R.id.titleTextView)).getText().toString();
    }

    @Test
    public void statusFamilyPicksTheErrorScreensTexts() {
        Context context = RuntimeEnvironment.getApplication();
        // Update-required, device-limit and network codes each map to their family's title
        // resource.
        assertEquals(context.getString(R.string.error_game_update_title), titleFor(StatusCode.NGP_ACCESS_APP_UPDATE_REQUIRED));
        assertEquals(context.getString(R.string.error_too_many_devices_title), titleFor(StatusCode.NGP_LIMIT_ONLINE_SLOTS_EXCEEDED));
        assertEquals(context.getString(R.string.error_no_network_title), titleFor(StatusCode.NETWORK_ERROR));
    }
}
