/*
 * Writes a Logger value as a JSON input object whose only field is avatarDimension, handed to
 * Request.JSONException for encoding. Reading it back is refused by throwing.
 */
package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.Logger
import com.netflix.nfgsdk.internal.graphql.data.e.a.Request

object LoggerAdapter : Adapter<Logger> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): Logger {
        throw IllegalStateException("Input type used in output position");
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: Logger,
    ) {
        // The field name has to be emitted before the call that writes its value.
        writer.name("avatarDimension");
        Request.JSONException(writer, customScalarAdapters, value.avatarDimension);
    }

}
