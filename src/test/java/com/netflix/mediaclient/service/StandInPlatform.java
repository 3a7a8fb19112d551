package com.netflix.mediaclient.service;

import android.content.Context;

import com.netflix.mediaclient.android.app.Status;
import com.netflix.mediaclient.service.c.EndpointSettings;
import com.netflix.mediaclient.service.user.LoginParams;
import com.netflix.mediaclient.service.user.UserAgent;
import com.netflix.mediaclient.service.user.UserAgentCallback;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import standin.StandInServer;

/**
 * The platform as the SDK builds it (once per process), started just behind GameAppContext's
 * hidden lookup with a test client context, against one stand-in server with one account.
 */
public final class StandInPlatform {
    public static StandInServer server;
    public static String account;
    public static String profile;
    public static NetflixPlatform platform;
    public static UserAgent userAgent;
    public static final List<String> outcome = new ArrayList<>();

    private StandInPlatform() {
    }

    public static void start() throws Exception {
        if (platform != null) {
            return;
        }
        server = StandInServer.start(0);
        account = server.addAccount("player@example.com", null, "secret");
        profile = server.addProfile(account, "Player", null, null);
        Context context = RuntimeEnvironment.getApplication();
        EndpointSettings.getInstance(context).setHost("127.0.0.1");
        EndpointSettings.getInstance(context).setPort(String.valueOf(server.port()));
        platform = NetflixPlatformProvider.INSTANCE.createNetflixPlatform(new TestClientContext(context));
        platform.AuthFailureError(new NoConnectionError() {
            @Override public void onInitialized(UserAgent agent) {
                userAgent = agent;
                outcome.add("ready, signed in: " + agent.isUserLoggedIn());
            }
            @Override public void onInitializationFailed(Status status) { outcome.add("failed " + status); }
        });
        platform.values();
        await(outcome);
    }

    /** Runs the main looper until the list has an entry (or 20 s pass). */
    public static void await(List<?> results) throws InterruptedException {
        awaitUntil(() -> !results.isEmpty());
    }

    /** Runs the main looper until the condition holds (or 20 s pass). */
    public static void awaitUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 800 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(25);
        }
    }

    /** Signs the stand-in's account in through the user agent; returns the status it reports. */
    public static Status signIn() throws Exception {
        List<Status> result = new ArrayList<>();
        userAgent.loginUser(new LoginParams("player@example.com", "secret", null, null, false, 0, null, null, null),
                new UserAgentCallback() {
                    @Override public void onLoginComplete(Status status) { result.add(status); }
                });
        await(result);
        return result.get(0);
    }
}
