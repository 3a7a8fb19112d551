/*
 * Writes the userIds variable as a JSON array of strings into the variables object the caller has
 * opened, using StringAdapter for each element.
 */
package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.netflix.nfgsdk.internal.graphql.data.NgpPublicUsersQuery

/** Writes the variables of NgpPublicUsersQuery. */
object getSession {
  fun JSONException(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: NgpPublicUsersQuery) {
    writer.name("userIds")
    StringAdapter.list().toJson(writer, customScalarAdapters, value.userIds)
  }
}
