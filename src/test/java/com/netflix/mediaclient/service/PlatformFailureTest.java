/*
 * Runs a NetflixPlatform over four TestAgents on the Robolectric main looper. A TestAgent adds its
 * name to the static started list when NoConnectionError() runs and at once passes its fixed
 * Status to NetworkError(). Here failing depends on base and dependent depends on failing. The
 * test expects base and failing to start, dependent never to start and onError to start after the
 * failure. It also expects the listener to get the failed status once and the platform's
 * NetworkError() to return false.
 */
package com.netflix.mediaclient.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.os.Handler;
import android.os.Looper;

import com.netflix.mediaclient.android.app.Status;
import com.netflix.mediaclient.service.user.UserAgent;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The platform's rules: dependents wait for their dependencies; a failure stops them and starts the init-on-error agents. */
@RunWith(RobolectricTestRunner.class)
public class PlatformFailureTest {
    private static final List<String> started = new ArrayList<>();

    private static final class TestAgent extends AuthFailureError {
        private final String name;
        private final Status outcome;

        TestAgent(String name, Status outcome, String... dependencies) {
            super(new TestClientContext(RuntimeEnvironment.getApplication()), dependencies);
            this.name = name;
            this.outcome = outcome;
        }

        @Override public String values() { return name; }
        @Override public void NoConnectionError() {
            started.add(name);
            NetworkError(outcome);
        }
    }

    @Test
    public void failingAgentFailsThePlatformAndStartsTheInitOnErrorAgents() {
        Status ok = com.netflix.mediaclient.android.app.NetworkError.AuthFailureError;
        Status failed = com.netflix.mediaclient.android.app.NetworkError.dumpExlusiveSessions;
        TestAgent base = new TestAgent("base", ok);
        TestAgent failing = new TestAgent("failing", failed, "base");
        TestAgent dependent = new TestAgent("dependent", ok, "failing");
        TestAgent onError = new TestAgent("onError", ok);
        // The array lists dependents before their dependencies, so the order in started comes from
        // the dependencies, not from the array.
        AuthFailureError[] agents = {dependent, failing, base, onError};
        TestClientContext context = new TestClientContext(RuntimeEnvironment.getApplication());
        Handler handler = new Handler(Looper.getMainLooper());
        // The same agents array and main-looper handler also go into the valueOf instance the
        // platform is given.
        NetflixPlatform platform = new NetflixPlatform(context, agents, new AuthFailureError[] {onError}, handler,
                new valueOf(context, agents, handler, new com.netflix.mediaclient.android.app.values(context.getAppContext()),
                        new com.netflix.nfgsdk.a.valueOf()));
        List<Status> reported = new ArrayList<>();
        platform.AuthFailureError(new NoConnectionError() {
            @Override public void onInitialized(UserAgent userAgent) { }
            @Override public void onInitializationFailed(Status status) { reported.add(status); }
        });
        platform.values();
        // Runs everything the main-looper handler has queued, so the checks below see the finished
        // run.
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("base", "failing", "onError"), started);
        assertEquals(List.of(failed), reported);
        assertFalse(platform.NetworkError());
    }
}
