/*
 * Converts AppVersionState to and from a JSON string through its raw value, with matching done by
 * AppVersionState.fromRawValue.
 */
package com.netflix.nfgsdk.internal.graphql.data.e.a

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.e.AppVersionState

object AppVersionStateAdapter : Adapter<AppVersionState> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AppVersionState {
        // The !! throws if no string is read, but an unrecognized string maps to UNKNOWN__, which
        // toJson writes back as UNKNOWN__.
        val rawValue = reader.nextString()!!
        return AppVersionState.fromRawValue(rawValue)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: AppVersionState,
    ) {
        writer.value(value.rawValue)
    }
}
