package com.netflix.mediaclient.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.netflix.mediaclient.android.app.Status;
import com.netflix.mediaclient.service.c.EndpointSettings;
import com.netflix.mediaclient.service.user.UserAgent;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import standin.StandInServer;

/** The platform's start against the stand-in: every agent is built, started and reports back. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowDeviceDrm.class)
public class PlatformStartTest {
    @Test
    public void platformStartsItsAgentsAndReportsTheOutcome() throws Exception {
        StandInServer server = StandInServer.start(0);
        try {
            Context context = RuntimeEnvironment.getApplication();
            EndpointSettings.getInstance(context).setHost("127.0.0.1");
            EndpointSettings.getInstance(context).setPort(String.valueOf(server.port()));
            NetflixPlatform platform = NetflixPlatformProvider.INSTANCE.createNetflixPlatform(new TestClientContext(context));
            List<String> outcome = new ArrayList<>();
            platform.AuthFailureError(new NoConnectionError() {
                @Override public void onInitialized(UserAgent userAgent) { outcome.add("ready, signed in: " + userAgent.isUserLoggedIn()); }
                @Override public void onInitializationFailed(Status status) { outcome.add("failed " + status); }
            });
            platform.values();
            for (int i = 0; i < 100 && outcome.isEmpty(); i++) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(50);
            }
            assertEquals(List.of("ready, signed in: false"), outcome);
            assertTrue(platform.NetworkError());
        } finally {
            server.stop();
        }
    }
}
