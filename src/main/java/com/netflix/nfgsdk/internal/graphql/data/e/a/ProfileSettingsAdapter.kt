/*
 * Serializes ProfileSettings as GraphQL input JSON. appVersion, appVersionState, osVersion and
 * sdkVersion are each written as a name/value pair only when present, inside an object the caller
 * has already opened.
 */
package com.netflix.nfgsdk.internal.graphql.data.e.a

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.optional
import com.netflix.nfgsdk.internal.graphql.data.e.AppVersionState
import com.netflix.nfgsdk.internal.graphql.data.e.ProfileSettings

object ProfileSettingsAdapter : Adapter<ProfileSettings> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProfileSettings {
        // Reading this input type back from JSON is rejected.
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: ProfileSettings,
    ) {
        // An Absent value skips both the name and the value, while Present(null) still writes the
        // name followed by null.
        if (value.appVersion is com.apollographql.apollo3.api.Optional.Present) {
            writer.name("appVersion")

            NullableStringAdapter.optional().toJson(writer, customScalarAdapters, value.appVersion as Optional.Present<String?>)
        }
        if (value.appVersionState is com.apollographql.apollo3.api.Optional.Present) {
            writer.name("appVersionState")

            // The enum is written through AppVersionStateAdapter as its raw string. The nullable()
            // wrapper handles Present(null) without calling that adapter.
            AppVersionStateAdapter.nullable().optional().toJson(writer, customScalarAdapters, value.appVersionState as Optional.Present<AppVersionState?>)
        }
        if (value.osVersion is com.apollographql.apollo3.api.Optional.Present) {
            writer.name("osVersion")

            NullableStringAdapter.optional().toJson(writer, customScalarAdapters, value.osVersion as Optional.Present<String?>)
        }
        if (value.sdkVersion is com.apollographql.apollo3.api.Optional.Present) {
            writer.name("sdkVersion")

            NullableStringAdapter.optional().toJson(writer, customScalarAdapters, value.sdkVersion as Optional.Present<String?>)
        }

    }
}
