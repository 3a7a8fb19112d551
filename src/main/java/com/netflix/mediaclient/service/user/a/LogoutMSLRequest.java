/*
 * Sends a GraphQL logout mutation as a request over the MSL layer and reports the outcome to an
 * optional callback. The overridden hooks split the work: NetworkError parses the raw reply body
 * into the NGPLogout node, valueOf turns that node into a callback call, and AuthFailureError
 * handles a failed request. Whenever a callback is present, the failed-request path and the
 * failure-reason path both log an identity ErrorOccurred event before calling back.
 */
package com.netflix.mediaclient.service.user.a;

import com.android.volley.VolleyError;
import com.netflix.cl.Logger;
import com.netflix.cl.model.ErrorDetails;
import com.netflix.cl.model.event.discrete.game.ErrorOccurred;
import com.netflix.cl.model.game.ErrorType;
import com.netflix.mediaclient.android.app.Status;
import com.netflix.mediaclient.service.webclient.model.leafs.game.LogoutResponse;

public final class LogoutMSLRequest extends com.netflix.mediaclient.service.msl.a.AuthFailureError {
    private LogoutResponse response;
    private final LogoutCallback callback;
    private final String query;

    LogoutMSLRequest(LogoutCallback logoutCallback) {
        this.callback = logoutCallback;
        // The mutation asks for message on the success type and reason on the failure type, so
        // valueOf expects one of the two fields to be filled.
        this.query = "mutation NgpLogout { ngpLogout { "
                + "... on NGPLogoutSuccess { message } "
                + "... on NGPLogoutFailure {reason }"
                + "}}";
    }

    @Override
    public final Object NoConnectionError() {
        return com.netflix.mediaclient.net.valueOf.LOGOUT;
    }

    @Override
    public final void valueOf(Object obj) {
        // A non-null reason counts as failure even if message is also set. Nothing is logged and
        // nothing is called when the callback is null.
        LogoutResponse.NGPLogout logout = (LogoutResponse.NGPLogout) obj;
        if (this.callback != null) {
            if (logout.reason != null) {
                String reason = logout.reason;
                com.netflix.mediaclient.android.app.ParseError status = com.netflix.mediaclient.android.app.NetworkError.logEvent;
                logError(status);
                this.callback.onLogoutRequestDone(logout.reason, status);
                return;
            }
            this.callback.onLogoutRequestDone(logout.message, com.netflix.mediaclient.android.app.NetworkError.AuthFailureError);
        }
    }

    private static void logError(Status status) {
        // The error code comes from the status's JSONException().valueOf() converted to a string,
        // and its name from name(); the remaining details fields are null.
        Logger.INSTANCE.logEvent(new ErrorOccurred(ErrorType.identity, new ErrorDetails(String.valueOf(status.JSONException().valueOf()), status.JSONException().name(), null, null, null)));
    }

    @Override
    public final void AuthFailureError(Status status) {
        logError(status);
        LogoutCallback logoutCallback = this.callback;
        if (logoutCallback != null) {
            // Transport failures carry no message text, so the callback gets null alongside the
            // failing status.
            logoutCallback.onLogoutRequestDone(null, status);
        }
    }

    @Override
    public final String dumpEvent() {
        return this.query;
    }

    @Override
    public final String reportOnDiscreteEvent() {
        return "LogoutMSLRequest";
    }

    @Override
    public final Object NetworkError(String str) throws VolleyError {
        return parseResponse(str);
    }

    /**
     * Every throwable is rewrapped in a VolleyError, including the one thrown here for a missing
     * valueOf, data or ngpLogout node. The parsed response is also kept in the field.
     */
    private LogoutResponse.NGPLogout parseResponse(String str) throws VolleyError {
        try {
            this.response = new LogoutResponse(str);
            if (this.response.valueOf == null || this.response.valueOf.data == null || this.response.valueOf.data.ngpLogout == null) {
                throw new VolleyError("Empty Logout Response");
            }
            return this.response.valueOf.data.ngpLogout;
        } catch (Throwable th) {
            throw new VolleyError(th);
        }
    }

    public interface LogoutCallback {
        void onLogoutRequestDone(String str, Status status);
    }
}
