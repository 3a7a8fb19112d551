/*
 * Converts an SSOLoginFailureCause to and from its raw string. Reading takes the next JSON string
 * and looks it up through fromRawValue, and writing emits rawValue as a JSON string value.
 */
package com.netflix.nfgsdk.internal.graphql.data.e.a

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.e.SSOLoginFailureCause

class ServerError {
  /** Reads and writes an SSOLoginFailureCause by its raw value; unknown values read as UNKNOWN__. */
  object AuthFailureError {
    fun JSONException(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SSOLoginFailureCause =
        SSOLoginFailureCause.fromRawValue(reader.nextString()!!)

    fun NetworkError(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: SSOLoginFailureCause) {
      writer.value(value.rawValue)
    }
  }
}
