/*
 * Writes a VolleyError value as a GraphQL input object with the fields slotName, snapShotId,
 * base64Data and crc, in that order; reading the type back is not supported.
 */
package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.VolleyError

object SaveSlotInputAdapter : Adapter<VolleyError> {
    override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): VolleyError {
        // Any attempt to parse this type from a response fails at once with IllegalStateException.
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: VolleyError) {
        writer.name("slotName")
        StringAdapter.toJson(writer, adapters, value.slotName)

        writer.name("snapShotId")
        // snapShotId and crc may be null and are then written as JSON null, while slotName and
        // base64Data go through the non-null StringAdapter.
        NullableStringAdapter.toJson(writer, adapters, value.snapShotId)

        writer.name("base64Data")
        StringAdapter.toJson(writer, adapters, value.base64Data)

        writer.name("crc")
        NullableStringAdapter.toJson(writer, adapters, value.crc)
    }
}
