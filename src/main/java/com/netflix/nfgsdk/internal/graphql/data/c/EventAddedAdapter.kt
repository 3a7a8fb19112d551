package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.e.a.Request
import com.netflix.nfgsdk.internal.graphql.data.eventAdded

/**
 * Input object with a required ssoToken and avatarDimension and an optional locale. Only
 * serialization is supported.
 */
object EventAddedAdapter : Adapter<eventAdded> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): eventAdded {
        // Input types never appear in responses, so reading one always throws.
        throw IllegalStateException("Input type used in output position");
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: eventAdded,
    ) {
        writer.name("ssoToken");
        StringAdapter.toJson(writer, customScalarAdapters, value.JSONException());
        writer.name("avatarDimension");
        Request.JSONException(writer, customScalarAdapters, value.AuthFailureError());
        writer.name("locale");
        // A null locale is still written, as an explicit JSON null.
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.NetworkError());
    }

}
