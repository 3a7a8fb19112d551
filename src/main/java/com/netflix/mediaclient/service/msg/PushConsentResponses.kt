/*
 * Parses the JSON replies of the register and revoke push-consent mutations into small typed
 * trees. Each response reads "data", then its own mutation object, and passes that object to
 * PushConsentResult.parse, which maps the "infos" array to PushConsentInfo entries. A missing
 * "data" leaves root.data null, and a missing mutation object makes the result null.
 */
package com.netflix.mediaclient.service.msg

import org.json.JSONObject

/** One entry of a push-consent reply's "infos". */
class PushConsentInfo(val success: Boolean)

/** A push-consent operation's result: its "infos" list. */
class PushConsentResult(val infos: List<PushConsentInfo>?) {
    companion object {
        internal fun parse(json: JSONObject?): PushConsentResult? {
            json ?: return null
            // An object without "infos" gives a result with a null list rather than a null result,
            // and a missing "success" reads as false.
            val infos = json.optJSONArray("infos") ?: return PushConsentResult(null)
            return PushConsentResult((0 until infos.length()).map {
                PushConsentInfo(infos.getJSONObject(it).optBoolean("success"))
            })
        }
    }
}

/** Reply of the registerPushConsent mutation: root.data.registerPushConsent.infos. */
class RegisterPushConsentResponse(json: String) {
    val root: Root? = JSONObject(json).let { Root(it.optJSONObject("data")?.let { d -> Data(PushConsentResult.parse(d.optJSONObject("registerPushConsent"))) }) }

    class Root(val data: Data?)
    class Data(val registerPushConsent: PushConsentResult?)
}

/** Reply of the revokePushConsent mutation: root.data.revokePushConsent.infos. */
class RevokePushConsentResponse(json: String) {
    val root: Root? = JSONObject(json).let { Root(it.optJSONObject("data")?.let { d -> Data(PushConsentResult.parse(d.optJSONObject("revokePushConsent"))) }) }

    class Root(val data: Data?)
    class Data(val revokePushConsent: PushConsentResult?)
}
