package com.netflix.nfgsdk.internal.graphql.data.e.a

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.e.ProfileAvatarDimension

/** Writes a ProfileAvatarDimension enum value by its raw value. */
object Request {
  fun JSONException(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: ProfileAvatarDimension) {
    writer.value(value.rawValue)
  }
}
