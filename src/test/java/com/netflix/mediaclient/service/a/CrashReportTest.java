package com.netflix.mediaclient.service.a;

import static org.junit.Assert.assertEquals;

import com.bugsnag.android.Bugsnag;
import com.bugsnag.android.Configuration;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A handled exception that the SDK reports reaches the running crash reporter. */
@RunWith(RobolectricTestRunner.class)
public class CrashReportTest {
    @Test
    public void handledExceptionReachesTheCrashReporter() {
        // The reporter's own setup stops at its hidden project key, so the library is started here;
        // its events are kept by the test and sent nowhere.
        Configuration config = new Configuration("0123456789abcdef0123456789abcdef");
        config.setAutoTrackSessions(false);
        config.setAutoDetectErrors(false);
        List<String> reported = new ArrayList<>();
        config.addOnError(event -> {
            reported.add(event.getErrors().get(0).getErrorMessage());
            return false;
        });
        Bugsnag.start(RuntimeEnvironment.getApplication(), config);
        valueOf.AuthFailureError.valueOf().valueOf(new IllegalStateException("handled"));
        assertEquals(List.of("handled"), reported);
    }
}
