/*
 * Context carrying the API level as a String under osVersion.
 */
package com.netflix.cl.model.context

import com.netflix.cl.util.ExtCLUtils
import org.json.JSONException
import org.json.JSONObject

/** The Android API level. */
class OsVersion(private val osVersion: String?) : CLContext() {
    /**
     * Gives type OsVersion; Logger keeps one context per class, so a new OsVersion replaces the
     * old one.
     */
    init {
        addContextType("OsVersion")
    }

    @Throws(JSONException::class)
    override fun toJSONObject(): JSONObject = super.toJSONObject().also {
        ExtCLUtils.addObjectToJson(it, "osVersion", osVersion)
    }
}
