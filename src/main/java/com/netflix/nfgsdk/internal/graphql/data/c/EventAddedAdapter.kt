/*
 * Writes an NgpSSOLoginMutation value as the JSON input object of an operation, emitting ssoToken,
 * avatarDimension and locale in that order. fromJson always throws, because the value is only sent
 * and never read back.
 */
package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.e.a.Request
import com.netflix.nfgsdk.internal.graphql.data.NgpSSOLoginMutation

object EventAddedAdapter : Adapter<NgpSSOLoginMutation> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): NgpSSOLoginMutation {
        throw IllegalStateException("Input type used in output position");
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: NgpSSOLoginMutation,
    ) {
        writer.name("ssoToken");
        // StringAdapter takes a non-null string, so ssoToken is always written as a string; locale
        // below goes through NullableStringAdapter and may be written as null.
        StringAdapter.toJson(writer, customScalarAdapters, value.ssoToken);
        writer.name("avatarDimension");
        Request.JSONException(writer, customScalarAdapters, value.avatarDimension);
        writer.name("locale");
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.locale);
    }

}
