package com.netflix.mediaclient.service;

import static com.netflix.mediaclient.service.StandInPlatform.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.netflix.mediaclient.StatusCode;
import com.netflix.mediaclient.android.app.Status;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * The platform's start against the stand-in, just behind GameAppContext's hidden lookup, and the
 * account jobs that run through the agents it starts. The platform is built once per process, as
 * the SDK builds it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowDeviceDrm.class)
public class PlatformStartTest {
    @Test
    public void platformStartsItsAgentsAndReportsTheOutcome() throws Exception {
        start();
        assertEquals(List.of("ready, signed in: false"), outcome);
        assertTrue(platform.NetworkError());
    }

    /**
     * Sign-in goes out through the user agent, the MSL client and the stand-in, which signs the
     * account in; the reply then stops at the MSL reply parser's hidden payload key, which the
     * agent reports as a network error, so the user stays signed out.
     */
    @Test
    public void signInReachesTheAccountServiceAndStopsAtTheHiddenReplyKey() throws Exception {
        start();
        Status status = signIn();
        assertTrue(server.signIns().contains(account));
        assertEquals(StatusCode.MSL_GENERIC_NETWORK_ERROR, status.JSONException());
        assertFalse(userAgent.isUserLoggedIn());
    }

    /**
     * A stat batch goes out as a GraphQL mutation through the same transport under the signed-in
     * entity: the stand-in sums it into the profile's stat; the reply stops at the hidden key,
     * which the workflow reports as a network failure, keeping the stats for a later flush.
     */
    @Test
    public void submittedStatIsSummedByTheStandIn() throws Exception {
        start();
        signIn();
        server.addStat("score", "SUM");
        // the stats handler thread runs the workflow; the transport answers on the main thread
        java.util.concurrent.Future<List<com.netflix.android.api.stats.Stats.SubmitStatResult>> submitted =
                java.util.concurrent.Executors.newSingleThreadExecutor().submit(
                        new com.netflix.nfgsdk.internal.stats.e.SubmitStatBatchWorkflow(userAgent, List.of(
                                new com.netflix.nfgsdk.internal.stats.db.Stat("k1", profile, "score", 40, 1L, 0, 0L),
                                new com.netflix.nfgsdk.internal.stats.db.Stat("k2", profile, "score", 2, 2L, 0, 0L)))::execute);
        awaitUntil(submitted::isDone);
        java.util.concurrent.ExecutionException thrown = assertThrows(java.util.concurrent.ExecutionException.class, submitted::get);
        assertTrue(thrown.getCause() instanceof com.netflix.nfgsdk.internal.stats.StatsException);
        assertEquals(Double.valueOf(42), server.statValue(profile, "score"));
    }

    /** An event that the game sends reaches the stand-in's event upload when the logger flushes. */
    @Test
    public void loggedEventIsUploadedToTheStandIn() throws Exception {
        start();
        com.netflix.cl.Logger.INSTANCE.logEvent(new com.netflix.nfgsdk.internal.d.JsonDiscreteEvent("levelCompleted", "{\"level\":3}"));
        com.netflix.cl.Logger.INSTANCE.flush();
        awaitUntil(() -> server.uploads().toString().contains("levelCompleted"));
        String uploaded = server.uploads().stream().map(Object::toString).filter(u -> u.contains("levelCompleted")).findFirst().get();
        assertTrue(server.uploads().toString(), uploaded.contains("\"level\":3"));
    }

    /**
     * Push consent goes to the account service as the messaging component sends it, through the
     * MSL agent: the stand-in registers the device token; the reply stops at the hidden key.
     */
    @Test
    public void pushConsentRegistersTheDeviceTokenAtTheStandIn() throws Exception {
        start();
        signIn();
        List<Status> failed = new ArrayList<>();
        platform.JSONException().AuthFailureError(com.netflix.mediaclient.service.msl.values.class).valueOf(
                new com.netflix.mediaclient.service.msg.RegisterPushConsentRequest("device-token-1", RuntimeEnvironment.getApplication(),
                        new com.netflix.mediaclient.service.msg.RegisterPushConsentRequest.Callback() {
                            @Override public void onSuccess() { }
                            @Override public void onError(Status res) { failed.add(res); }
                        }));
        await(failed);
        assertEquals(List.of("device-token-1"), server.pushTokens());
        assertEquals(StatusCode.MSL_GENERIC_NETWORK_ERROR, failed.get(0).JSONException());
    }

    /**
     * Logout with nobody signed in (sign-in can't finish here: its reply stops at the hidden key)
     * answers OK at once, sends nothing and tells no listener.
     */
    @Test
    public void logoutWhileSignedOutAnswersOkAndTellsNoListener() throws Exception {
        start();
        List<com.netflix.mediaclient.service.user.UserAgent.LogoutReason> reasons = new ArrayList<>();
        userAgent.addListener(new com.netflix.mediaclient.service.user.UserStatusListener() {
            @Override public void onLogin() { }
            @Override public void onLogout(com.netflix.mediaclient.service.user.UserAgent.LogoutReason reason) { reasons.add(reason); }
            @Override public void onProfileChange(boolean success) { }
        });
        List<Status> answered = new ArrayList<>();
        userAgent.logoutUser(new com.netflix.mediaclient.service.user.UserAgentCallback() {
            @Override public void onLogoutComplete(Status status, String message) { answered.add(status); }
        });
        ShadowLooper.idleMainLooper();
        assertEquals(List.of(com.netflix.mediaclient.android.app.NetworkError.AuthFailureError), answered);
        assertEquals(List.of(), reasons);
    }

    /**
     * The user agent's init picks its handler by the stored user: none -> the non-member handler;
     * a user MSL holds no token for -> the not-known-to-MSL handler (MSL never gets one here: stop 2).
     */
    @Test
    public void initPicksTheHandlerByTheStoredUser() throws Exception {
        start();
        com.netflix.mediaclient.service.user.Logger manager = new com.netflix.mediaclient.service.user.Logger(
                new TestClientContext(RuntimeEnvironment.getApplication()), new android.os.Handler(android.os.Looper.getMainLooper()),
                platform.JSONException());
        assertEquals("NoConnectionError", com.netflix.mediaclient.service.user.d.HkdfGenerator
                .createHandler(platform.JSONException(), manager).getClass().getSimpleName());
        manager.valueOf(profile, (String) null);
        assertEquals("valueOf", com.netflix.mediaclient.service.user.d.HkdfGenerator
                .createHandler(platform.JSONException(), manager).getClass().getSimpleName());
    }
}
