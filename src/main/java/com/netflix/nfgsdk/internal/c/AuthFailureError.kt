package com.netflix.nfgsdk.internal.c

import com.netflix.cl.model.TrackingInfo

import org.json.JSONException
import org.json.JSONObject

/**
 * A null jsonData, or one that is not a JSON object, leaves the tracking info empty; no exception
 * reaches the caller.
 */
class AuthFailureError (jsonData: String?) : TrackingInfo {

    private val jsonTrackingInfo = JSONObject()

    private val trackingInfoKey = "trackingInfo"

    private val localTrackingGuidKey = "localTrackingGuid"

    private val messageUuidKey = "messageUuid"
    private val trackingUuidKey = "trackingUuid"
    private val messageGuidKey = "messageGuid"

    init {
        try {
            jsonData?.let {
                var jsonObject = JSONObject(it)
                if (jsonObject.has(localTrackingGuidKey)) {
                    val uuid = jsonObject.optString(localTrackingGuidKey)

                    jsonTrackingInfo.putOpt(trackingUuidKey, uuid)
                    jsonTrackingInfo.putOpt(messageUuidKey, uuid)
                    jsonTrackingInfo.putOpt(messageGuidKey, uuid)
                }
                // With org.json, optString on a nested object returns its JSON text, so
                // trackingInfo works both as a nested object and as a JSON string.
                if (jsonObject.has(trackingInfoKey)) {
                    val trackingInfoData = jsonObject.optString(trackingInfoKey)
                    try {
                        // From here on the three ids are read only from the nested object.
                        // Root-level copies are ignored when trackingInfo parses.
                        jsonObject = JSONObject(trackingInfoData)
                    } catch (e: Exception) {
                        /* do nothing if value is not a valid json object */
                    }
                }

                try {
                    if (jsonObject.has(trackingUuidKey)) {
                        jsonTrackingInfo.putOpt(trackingUuidKey, jsonObject.optString(trackingUuidKey))
                    }
                } catch (e: Exception) { /* do nothing if value is not a valid property */ }

                try {
                    if (jsonObject.has(messageUuidKey)) {
                        jsonTrackingInfo.putOpt(messageUuidKey, jsonObject.optString(messageUuidKey))
                    }
                } catch (e: Exception) { /* do nothing if value is not a valid property */ }

                if (jsonObject.has(messageGuidKey)) {
                    jsonTrackingInfo.putOpt(messageGuidKey, jsonObject.optString(messageGuidKey))
                }
            }
        } catch (e: Exception) {
        }
    }

    @Throws(JSONException::class)
    override fun toJSONObject(): JSONObject {
        // This is the live internal object, not a copy, so changes made by a caller show up in
        // this instance.
        return jsonTrackingInfo
    }

    override fun toString(): String {
        return jsonTrackingInfo.toString()
    }
}

/**
 * Tracking info of a messaging event:
 * 1) a localTrackingGuid property at the root level fills trackingUuid, messageUuid and messageGuid;
 * 2) trackingUuid, messageUuid and messageGuid are then read from the trackingInfo JSON string
 *    when it parses, or from the root object otherwise, and override those values.
 */
