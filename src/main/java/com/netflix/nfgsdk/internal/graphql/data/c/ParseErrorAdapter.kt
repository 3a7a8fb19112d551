/*
 * Writes a ParseError value as a JSON input object with credentials, recaptchaResult and
 * avatarDimension, each handed to its own adapter right after its name is emitted. fromJson always
 * throws, since the type is only used as input.
 */
package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.ParseError
import com.netflix.nfgsdk.internal.graphql.data.e.a.JSONExceptionAdapter
import com.netflix.nfgsdk.internal.graphql.data.e.a.ReinitForVppaAdapter
import com.netflix.nfgsdk.internal.graphql.data.e.a.Request

object ParseErrorAdapter : Adapter<ParseError> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): ParseError {
        throw IllegalStateException("Input type used in output position");
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ParseError,
    ) {
        writer.name("credentials");
        // credentials is wrapped only in obj, so it is written as a required nested object;
        // recaptchaResult below adds nullable and may be written as null.
        ReinitForVppaAdapter.obj().toJson(writer, customScalarAdapters, value.credentials);
        writer.name("recaptchaResult");
        JSONExceptionAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.recaptchaResult);
        writer.name("avatarDimension");
        Request.JSONException(writer, customScalarAdapters, value.avatarDimension);
    }

}
