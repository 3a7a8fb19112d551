package com.netflix.nfgsdk.internal.g;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.netflix.mediaclient.util.ExtLogger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The offline token's validity and its clearing on logout (its expiry is parsed by hidden code). */
@RunWith(RobolectricTestRunner.class)
public class OfflineTokenRulesTest {
    @Test
    public void expiredTokenIsInvalidAndClearingForgetsIt() {
        Context context = RuntimeEnvironment.getApplication();
        OfflineTokenStore store = new OfflineTokenStore();
        assertTrue(store.isValid());
        store.expiryTimeMs = System.currentTimeMillis() + 60_000;
        assertTrue(store.isValid());
        store.expiryTimeMs = System.currentTimeMillis() - 1;
        assertFalse(store.isValid());

        ExtLogger.valueOf(context, "pref_ngp_offlinetoken", "stored-token");
        store.token = "stored-token";
        store.clear(context);
        assertEquals("", store.token);
        assertTrue(store.isValid());
        assertEquals(null, ExtLogger.NetworkError(context, "pref_ngp_offlinetoken", null));
        store.load(context);
        assertEquals("", store.token);
    }
}
