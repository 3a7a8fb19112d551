/*
 * Builds a GraphQL revokePushConsent mutation that names the push token to drop and reports the
 * outcome on a Callback. The query is fixed at construction and returned by dumpEvent.
 * NetworkError(jsonResponse) parses the reply into a RevokePushConsentResponse, and valueOf reads
 * its infos list to decide between success and PUSH_FAILED_TO_REVOKE_TOKEN. Failures that reach
 * AuthFailureError are recorded as an ErrorOccurred event of type notification before the callback
 * hears of them, a step the register request does not take.
 */
package com.netflix.mediaclient.service.msg

import android.content.Context
import com.android.volley.VolleyError
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.game.ErrorType
import com.netflix.mediaclient.android.app.NetworkError
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.net.RequestType

class RevokePushConsentRequest(pushDeviceToken: String, context: Context, private val callback: Callback) : com.netflix.mediaclient.service.msl.a.AuthFailureError<Any>() {

    // the token is escaped so it cannot break out of the GraphQL string literal
    private val queryText = com.netflix.mediaclient.service.msl.a.ServerError.AuthFailureError("\nmutation {\n" +
            "  revokePushConsent(revoke: {\n" +
            "            token: \"${pushDeviceToken.replace("\\", "\\\\").replace("\"", "\\\"")}\"\n" +
            "            osType: ANDROID\n" +
            "        }) {\n" +
            "    infos {\n" +
            "      success\n" +
            "    }\n" +
            "  }\n" +
            "}\n")

    override fun dumpEvent(): String {
        return queryText
    }

    private fun toResponse(jsonResponse: String): RevokePushConsentResponse {
        return try {
            RevokePushConsentResponse(jsonResponse)
        } catch (t: Throwable) {
            // A parse failure of any kind, Error or Exception, is rethrown as a VolleyError that
            // wraps it.
            throw VolleyError(t)
        }
    }

    override fun NetworkError(jsonResponse: String): RevokePushConsentResponse {
        return toResponse(jsonResponse)
    }

    override fun valueOf(res: Any) {
        // The cast assumes the object built by NetworkError(jsonResponse), and a different type
        // throws ClassCastException. A missing root, data, revokePushConsent or infos gives null
        // and so a failure.
        val pushDeviceInfo = (res as RevokePushConsentResponse).root?.data?.revokePushConsent?.infos
        if (pushDeviceInfo == null) {
            callback.onError(NetworkError.PUSH_FAILED_TO_REVOKE_TOKEN)
        } else {
            // Only infos[0] counts. For example, a reply of [false, true] still reports
            // PUSH_FAILED_TO_REVOKE_TOKEN.
            if ((pushDeviceInfo.isNotEmpty()) && pushDeviceInfo[0].success) {
                callback.onSuccess()
            } else {
                callback.onError(NetworkError.PUSH_FAILED_TO_REVOKE_TOKEN)
            }
        }
    }

    override fun AuthFailureError(res: Status) {
        // The event is logged before the callback runs. Its first two ErrorDetails fields come
        // from res.JSONException(): the string form of its valueOf() and its name, with the other
        // three left null.
        Logger.logEvent(ErrorOccurred(
                ErrorType.notification,
                ErrorDetails(res.JSONException().valueOf().toString(), res.JSONException().name, null, null, null),
            )
        )
        callback.onError(res)
    }

    override fun NoConnectionError(): RequestType {
        return RequestType.REVOKE_PUSH
    }

    override fun reportOnDiscreteEvent(): String {
        return "NgpRevokePushConsent"
    }

    interface Callback {
        fun onSuccess()
        fun onError(res: Status)
    }
}
