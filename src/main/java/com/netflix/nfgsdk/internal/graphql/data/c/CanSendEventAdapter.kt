/*
 * Writes a canSendEvent input value as JSON with a single "params" field, encoded through
 * IsDebugAdapter wrapped in obj and nullable. Reading is refused, since the value is only ever
 * sent out as an operation input.
 */
package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.canSendEvent
import com.netflix.nfgsdk.internal.graphql.data.e.a.IsDebugAdapter

object CanSendEventAdapter : Adapter<canSendEvent> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): canSendEvent {
        throw IllegalStateException("Input type used in output position");
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: canSendEvent,
    ) {
        writer.name("params");
        // obj opens a nested JSON object for params, and nullable writes a JSON null when params
        // is null.
        IsDebugAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.params);
    }

}
