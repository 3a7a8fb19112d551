package com.netflix.mediaclient.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.netflix.mediaclient.StatusCode;
import com.netflix.mediaclient.android.app.NetflixStatus;
import com.netflix.mediaclient.android.app.ParseError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Rules the jobs rest on: which statuses count as success, and that the SDK's preferences read back. */
@RunWith(RobolectricTestRunner.class)
public class FoundationRulesTest {
    @Test
    public void nonNegativeCodesSucceedAndAMissingCodeFails() {
        assertTrue(new NetflixStatus(StatusCode.OK).NetworkError());
        assertFalse(new NetflixStatus(StatusCode.NETWORK_ERROR).NetworkError());
        assertTrue(new NetflixStatus(StatusCode.NETWORK_ERROR).valueOf());
        assertFalse(new ParseError(null).NetworkError());
        assertTrue(new ParseError(null).valueOf());
    }

    @Test
    public void preferencesWrittenReadBackAndRemovedKeysFallBack() {
        Context context = RuntimeEnvironment.getApplication();
        ExtLogger.valueOf(context, "nf_game_unique_id", "game-1");
        ExtLogger.NetworkError(context, "lastErrorCode", -3);
        assertEquals("game-1", ExtLogger.NetworkError(context, "nf_game_unique_id", null));
        assertEquals(-3, ExtLogger.JSONException(context, "lastErrorCode", 0));
        ExtLogger.JSONException(context, "nf_game_unique_id");
        assertEquals("none", ExtLogger.NetworkError(context, "nf_game_unique_id", "none"));
    }
}
