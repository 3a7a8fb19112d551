/*
 * Apollo query that reads one cloud save slot: slotName is sent as slotClientId. The reply is
 * either the slot with its current snapshot (id, timestamp and base64 data) or a validation error
 * with a description. Being a data class, two queries for the same slot name are equal.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.c.addContext
import com.netflix.nfgsdk.internal.graphql.data.e.QueryType
import com.netflix.nfgsdk.internal.graphql.data.fragment.Snapshot

/** Reads one cloud save slot with its current snapshot. */
data class TimeoutError(val slotName: String) : Query<TimeoutError.valueOf> {
    /**
     * $slotName is typed ID!, yet the value goes out as a plain JSON string.
     */
    override fun document() = "query NgpProgressGetSlot(\$slotName: ID!) { ngpProgress_slot(slotClientId: \$slotName) { __typename ... on NGPProgress_Slot { slotClientId currentSnapshot { __typename ...snapshot } } ... on NGPProgress_ValidationError { description } } }  fragment snapshot on NGPProgress_Snapshot { id createTimestamp directDownload { base64Data } }"
    override fun name() = "NgpProgressGetSlot"
    override fun id() = ""
    override fun adapter() = addContext.SlotAdapter.obj()
    override fun rootField() = CompiledField.Builder("data", QueryType.type)
        .selections(com.netflix.nfgsdk.internal.graphql.data.d.eventAdded.values())
        .build()

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // The key must match $slotName in the document; StringAdapter writes the value as a JSON
        // string.
        writer.name("slotName")
        StringAdapter.toJson(writer, customScalarAdapters, slotName)
    }

    /** Data: ngpProgress_slot. */
    data class valueOf(val ngpProgress_slot: values?) : Query.Data

    /** The slot outcome: typename, and the slot or the validation error. */
    data class values(val __typename: String, val slot: NetworkError?, val validationError: NoConnectionError?)

    /**
     * currentSnapshot is non-null in the model.
     */
    data class NetworkError(val slotClientId: String, val currentSnapshot: JSONException)

    data class JSONException(val __typename: String, val snapshot: Snapshot)

    /**
     * description may be null.
     */
    data class NoConnectionError(val description: String?)
}
