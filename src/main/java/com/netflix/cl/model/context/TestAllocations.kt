/*
 * Context carrying the allocations JSONObject as it is, nested under the key allocations.
 */
package com.netflix.cl.model.context

import com.netflix.cl.util.ExtCLUtils
import org.json.JSONException
import org.json.JSONObject

/** The test allocations, by test id. */
class TestAllocations(private val allocations: JSONObject?) : CLContext() {
    init {
        addContextType("TestAllocations")
    }

    /**
     * Adds the allocations object after the type fields inherited from CLContext.
     */
    @Throws(JSONException::class)
    override fun toJSONObject(): JSONObject = super.toJSONObject().also {
        ExtCLUtils.addObjectToJson(it, "allocations", allocations)
    }
}
