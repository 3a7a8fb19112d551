/*
 * Serializes LoginCredentials as GraphQL input JSON: userLoginId and password are always written,
 * and countryCode is added only when present. Parsing is rejected.
 */
package com.netflix.nfgsdk.internal.graphql.data.e.a

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.optional
import com.netflix.nfgsdk.internal.graphql.data.e.LoginCredentials

object ReinitForVppaAdapter : Adapter<LoginCredentials> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoginCredentials {
        // fromJson always throws, because this adapter is used for writing only.
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: LoginCredentials,
    ) {
        // userLoginId and password go through the non-null StringAdapter, so they are written on
        // every call with no Optional check.
        writer.name("userLoginId")
        StringAdapter.toJson(writer, customScalarAdapters, value.userLoginId)
        writer.name("password")
        StringAdapter.toJson(writer, customScalarAdapters, value.password)
        // countryCode is left out when Absent and written as null when Present(null).
        if (value.countryCode is com.apollographql.apollo3.api.Optional.Present) {
            writer.name("countryCode")

            NullableStringAdapter.optional().toJson(writer, customScalarAdapters, value.countryCode as Optional.Present<String?>)
        }

    }
}
