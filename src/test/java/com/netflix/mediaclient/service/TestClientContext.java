/*
 * Gives the platform the application context it was built with, a fixed unique id, a zero creation
 * time and a new Gson on every call, and serves as its own SDK UI. Each UI request the platform
 * makes adds a short label to the public shown list instead of opening a screen. The error and
 * init-failure labels carry the status code from JSONException(), so a test can tell failures
 * apart.
 */
package com.netflix.mediaclient.service;

import android.app.Activity;
import android.content.Context;

import com.google.gson.Gson;
import com.netflix.mediaclient.android.app.Status;
import com.netflix.mediaclient.service.user.UserAgent;
import com.netflix.mediaclient.ui.api.ProfileGateReason;
import com.netflix.mediaclient.ui.api.SdkUiApi;
import com.netflix.nfgsdk.internal.PlatformClientContext;

import java.util.ArrayList;
import java.util.List;

/**
 * The client context that the SDK's GameAppContext gives the platform, for tests that start just
 * behind GameAppContext's hidden provider lookup; it records what the platform asks the UI to show.
 */
public final class TestClientContext implements PlatformClientContext, SdkUiApi {
    /**
     * Grows by one label per UI call, in call order, and nothing clears it, so one instance
     * collects labels for as long as it is used.
     */
    public final List<String> shown = new ArrayList<>();
    private final Context context;

    public TestClientContext(Context context) {
        this.context = context;
    }

    /**
     * StandInPlatform and the tests build this class with the Robolectric application, so that is
     * what the platform gets here.
     */
    @Override public Context getAppContext() { return context; }
    @Override public long getCreationTime() { return 0L; }
    @Override public SdkUiApi getSdkUi() { return this; }
    @Override public String getUniqueId() { return "test-game-instance"; }
    @Override public Gson getGson() { return new Gson(); }

    @Override public void createMenuView(UserAgent userAgent, Activity activity, int location) { shown.add("menu"); }
    @Override public void hideNetflixMenu() { shown.add("hideMenu"); }
    @Override public void launchErrorActivityForStatus(Status status) { shown.add("error " + status.JSONException()); }
    @Override public void onAppUpdateRequired() { shown.add("appUpdate"); }
    @Override public void onGameLimitExceeded(Status status) { shown.add("gameLimit"); }
    @Override public void onNpgCheckAccessUnknownAction(Status status) { shown.add("accessUnknown"); }
    @Override public void onOfflineTokenExpired(Status status) { shown.add("offlineTokenExpired"); }
    @Override public void onSdkInitFailed(Status status) { shown.add("initFailed " + status.JSONException()); }
    @Override public void showLoginPasswordUi() { shown.add("login"); }
    @Override public void showProfileGate(ProfileGateReason reason) { shown.add("profileGate " + reason); }
}
