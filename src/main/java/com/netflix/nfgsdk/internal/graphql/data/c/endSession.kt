/*
 * Writes the single handle variable as a named field into the variables object that the caller
 * opens before this call and closes after it.
 */
package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.reinitForVppa

/** Writes the variables of the upiHandleAvailability query. */
object endSession {
  fun AuthFailureError(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: reinitForVppa) {
    writer.name("handle")
    StringAdapter.toJson(writer, customScalarAdapters, value.handle)
  }
}
