/*
 * Builds a GraphQL registerPushConsent mutation for one push device token and turns the server's
 * reply into a call on a Callback. The query text is fixed once, at construction, from the token
 * and the app version, and dumpEvent returns it. NetworkError(jsonResponse) parses the raw reply
 * into a RegisterPushConsentResponse, and valueOf then inspects that parsed object to choose
 * onSuccess or onError. AuthFailureError passes a failure Status to the callback unchanged.
 */
package com.netflix.mediaclient.service.msg

import android.content.Context
import com.android.volley.VolleyError
import com.netflix.mediaclient.android.app.NetworkError
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.net.RequestType
import com.netflix.mediaclient.util.AppInfo

class RegisterPushConsentRequest(pushDeviceToken: String, private val context: Context, private val callback: Callback) : com.netflix.mediaclient.service.msl.a.AuthFailureError<Any>() {

    /**
     * Read once at construction, and the same value fills both appVersion and uiVersion in the
     * mutation.
     */
    private val appVersion: String = AppInfo.appVersion(context)
    // the token is escaped so it cannot break out of the GraphQL string literal
    private val queryText = com.netflix.mediaclient.service.msl.a.ServerError.AuthFailureError("\nmutation {\n" +
            "  registerPushConsent(register: {\n" +
            "        pushDeviceInfo: {\n" +
            "                deviceToken: \"${pushDeviceToken.replace("\\", "\\\\").replace("\"", "\\\"")}\"\n" +
            "                osType: ANDROID\n" +
            "                appVersion: \"$appVersion\"\n" +
            "                uiVersion: \"$appVersion\"\n" +
            "            }\n" +
            "        }) {\n" +
            "    infos {\n" +
            "      success\n" +
            "    }\n" +
            "  }\n" +
            "}\n")
    override fun dumpEvent(): String {
        return queryText
    }

    private fun toResponse(jsonResponse: String) : RegisterPushConsentResponse {
        return try {
            RegisterPushConsentResponse(jsonResponse)
        } catch (t: Throwable) {
            // Any Throwable from parsing, errors as well as exceptions, comes out wrapped in a
            // VolleyError.
            throw VolleyError(t)
        }
    }

    override fun NetworkError(jsonResponse: String): RegisterPushConsentResponse {
        return toResponse(jsonResponse)
    }

    override fun valueOf(res: Any) {
        // The cast expects the object NetworkError(jsonResponse) returns, and any other type
        // throws ClassCastException. A null at any step of the chain, from root through infos,
        // ends in PUSH_FAILED_TO_REGISTER_TOKEN.
        val pushDeviceInfo = (res as RegisterPushConsentResponse).root?.data?.registerPushConsent?.infos
        if (pushDeviceInfo == null) {
            callback.onError(NetworkError.PUSH_FAILED_TO_REGISTER_TOKEN)
        } else {
            // Only the first entry decides the result. An empty list fails, and so does
            // infos[0].success == false, even if later entries report true.
            if ((pushDeviceInfo.isNotEmpty()) && pushDeviceInfo[0].success) {
                callback.onSuccess()
            } else {
                callback.onError(NetworkError.PUSH_FAILED_TO_REGISTER_TOKEN)
            }
        }
    }

    /**
     * The status goes to the callback as given, with no remapping to
     * PUSH_FAILED_TO_REGISTER_TOKEN.
     */
    override fun AuthFailureError(res: Status) {
        callback.onError(res)
    }

    override fun NoConnectionError(): RequestType {
        return RequestType.REGISTER_PUSH
    }

    override fun reportOnDiscreteEvent(): String {
        return "NgpRegisterPushDeviceToken"
    }

    interface Callback {
        fun onSuccess()
        fun onError(res: Status)
    }
}
