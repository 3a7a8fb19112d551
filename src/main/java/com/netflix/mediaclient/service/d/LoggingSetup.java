/*
 * Starts the shared Logger with a new ParseError sink and attaches device, OS, time zone, screen,
 * app, SDK, engagement and, when present, ESN contexts before any event is logged. If a record of
 * an earlier crash is found, a LastAppCrashed event is logged right after the contexts. A
 * performance-test session is started at most once per process, tracked by the static
 * pftSessionId.
 */
package com.netflix.mediaclient.service.d;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

import com.netflix.cl.Logger;
import com.netflix.cl.model.context.Device;
import com.netflix.cl.model.context.Esn;
import com.netflix.cl.model.context.OsVersion;
import com.netflix.cl.model.context.ScreenResolution;
import com.netflix.cl.model.context.TimeZone;
import com.netflix.cl.model.context.game.EngagementState;
import com.netflix.cl.model.context.game.GameAppVersion;
import com.netflix.cl.model.context.game.GameSdkVersion;
import com.netflix.cl.model.event.discrete.LastAppCrashed;
import com.netflix.cl.model.event.session.action.pft.RunTest;
import com.netflix.cl.model.game.EngagementType;
import com.netflix.cl.model.pft.RunType;
import com.netflix.mediaclient.util.ExtLogger;
import com.netflix.mediaclient.util.init;

import java.util.Date;

public final class LoggingSetup {
    /**
     * Stays null until a session is started. Once it is set, later calls to startPftSession never
     * start another.
     */
    private static Long pftSessionId;

    public static synchronized ParseError startLogging(Context context) {
        ParseError logSink = new ParseError();
        Logger.INSTANCE.start(logSink);
        addContexts(context);
        com.netflix.mediaclient.NetworkError lastCrash = NoConnectionError.AuthFailureError(context);
        // Logs only when a crash record exists and its JSONException() value is non-null.
        if (!(lastCrash == null || lastCrash.JSONException() == null)) {
            Logger.INSTANCE.logEvent(new LastAppCrashed(lastCrash.toString()));
        }
        return logSink;
    }

    public static void addContexts(Context context) {
        startPftSession(context);
        Logger.INSTANCE.addContext(new Device(com.netflix.mediaclient.service.deviceauth.esn.valueOf.AuthFailureError()));
        Logger.INSTANCE.addContext(new OsVersion(String.valueOf(Build.VERSION.SDK_INT)));
        // getOffset at the current instant returns milliseconds and includes daylight saving. For
        // example, a zone five hours behind UTC gives -18000000.
        Logger.INSTANCE.addContext(new TimeZone((long) java.util.TimeZone.getDefault().getOffset(new Date().getTime())));
        DisplayMetrics displayMetrics = com.netflix.mediaclient.util.NetworkError.values(context);
        // Screen resolution is left out when no display metrics are available.
        if (displayMetrics != null) {
            Logger.INSTANCE.addContext(new ScreenResolution((long) displayMetrics.widthPixels, (long) displayMetrics.heightPixels));
        }
        Logger.INSTANCE.addContext(new GameAppVersion(com.netflix.mediaclient.util.KeyId.getAppVersionName(context)));
        Logger logger = Logger.INSTANCE;
        String sdkVersion = "0.9.2+908.44ed3812";
        logger.addContext(new GameSdkVersion(sdkVersion));
        Logger.INSTANCE.addContext(new EngagementState(EngagementType.active));
        String esn = ExtLogger.NetworkError(context, "nf_drm_esn", null);
        // The ESN context is added only when init.JSONException accepts the value read under
        // nf_drm_esn.
        if (init.JSONException(esn)) {
            Logger.INSTANCE.addContext(new Esn(esn));
        }
    }

    private static void startPftSession(Context context) {
        String pftScenario = ExtLogger.NetworkError(context, "pft_scenario", null);
        String pftRunId = ExtLogger.NetworkError(context, "pft_id", null);
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("pftSession ");
        stringBuilder.append(pftSessionId);
        stringBuilder.append(" pftRunId ");
        stringBuilder.append(pftRunId);
        stringBuilder.append(" pftScenario: ");
        stringBuilder.append(pftScenario);
        // A session starts only when both the scenario and the run id were read as non-null and no
        // session exists yet.
        if (pftSessionId == null && pftScenario != null && pftRunId != null) {
            pftSessionId = Logger.INSTANCE.startSession(new RunTest(null, null, RunType.development, pftRunId, pftScenario, null, null));
        }
    }
}
