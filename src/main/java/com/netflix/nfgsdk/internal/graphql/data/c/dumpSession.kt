/*
 * Writes the profile GUID and the optional access pin as two named fields into a JSON object that
 * the caller has already opened and will close.
 */
package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.ExtLogger

/** Writes the variables of the ProfileSwitch mutation. */
object dumpSession {
  fun NetworkError(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: ExtLogger) {
    writer.name("profileGuid")
    StringAdapter.toJson(writer, customScalarAdapters, value.guid())
    // A null pin is still written under its key, as JSON null.
    writer.name("profileAccessPin")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.accessPin())
  }
}
