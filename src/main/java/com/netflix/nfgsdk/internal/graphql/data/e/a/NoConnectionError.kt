package com.netflix.nfgsdk.internal.graphql.data.e.a

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.e.ProfileSwitchFailureReason

/** Reads and writes a ProfileSwitchFailureReason by its raw value; unknown values read as UNKNOWN__. */
object NoConnectionError {
  fun NetworkError(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProfileSwitchFailureReason =
      ProfileSwitchFailureReason.fromRawValue(reader.nextString()!!)

  fun AuthFailureError(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: ProfileSwitchFailureReason) {
    writer.value(value.rawValue)
  }
}
