/*
 * Profile edit settings turned into JSON for logging; every property may be null and goes under a
 * key spelled like the property.
 */
package com.netflix.cl.model

import com.netflix.cl.util.ExtCLUtils
import org.json.JSONException
import org.json.JSONObject

/** The settings of a profile that an edit sets. */
class ProfileSettings(
    private val profileName: String?,
    private val avatarKey: String?,
    private val publicHandle: String?,
    private val language: String?,
    private val maturityLevel: String?,
    private val isKids: Boolean?,
    private val autoPlay: Boolean?,
    private val pinEnabled: Boolean?,
) : JsonSerializer {
    /**
     * Builds a new JSONObject on each call, so a caller that changes the returned object leaves
     * later calls unaffected.
     */
    @Throws(JSONException::class)
    override fun toJSONObject(): JSONObject = JSONObject().also {
        // The eight keys match the constructor parameters one to one and are written in
        // declaration order.
        ExtCLUtils.addObjectToJson(it, "profileName", profileName)
        ExtCLUtils.addObjectToJson(it, "avatarKey", avatarKey)
        ExtCLUtils.addObjectToJson(it, "publicHandle", publicHandle)
        ExtCLUtils.addObjectToJson(it, "language", language)
        ExtCLUtils.addObjectToJson(it, "maturityLevel", maturityLevel)
        ExtCLUtils.addObjectToJson(it, "isKids", isKids)
        ExtCLUtils.addObjectToJson(it, "autoPlay", autoPlay)
        ExtCLUtils.addObjectToJson(it, "pinEnabled", pinEnabled)
    }
}
