package com.netflix.nfgsdk.internal.graphql.data.e.a

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.e.LoginFailureCause

class values {
  /** Reads and writes a LoginFailureCause by its raw value; unknown values read as UNKNOWN__. */
  object AuthFailureError {
    fun JSONException(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoginFailureCause =
        LoginFailureCause.fromRawValue(reader.nextString()!!)

    fun AuthFailureError(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: LoginFailureCause) {
      writer.value(value.rawValue)
    }
  }
}
