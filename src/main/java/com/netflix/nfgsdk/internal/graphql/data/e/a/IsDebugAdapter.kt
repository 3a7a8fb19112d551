/*
 * Serializes SdkConfigParams as GraphQL input fields, writing androidParams only when present and
 * nesting it through GetSessionInputAdapter; parsing is rejected.
 */
package com.netflix.nfgsdk.internal.graphql.data.e.a

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.optional
import com.netflix.nfgsdk.internal.graphql.data.e.SdkConfigParams

object IsDebugAdapter : Adapter<SdkConfigParams> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SdkConfigParams {
        // Input objects are only written, so reading one back throws.
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: SdkConfigParams) {
        // When androidParams is Absent, neither a name nor a value is written, so the object stays
        // empty. Present(null) writes an explicit null through the nullable() wrapper, and the
        // cast lets the whole Optional be passed to the wrapped adapter.
        if (value.androidParams is com.apollographql.apollo3.api.Optional.Present) {
            writer.name("androidParams")

            (GetSessionInputAdapter.obj().nullable().optional() as Adapter<Any?>).toJson(writer, customScalarAdapters, value.androidParams)
        }

    }
}
