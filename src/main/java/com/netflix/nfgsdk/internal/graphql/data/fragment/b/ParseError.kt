/*
 * Gives the compiled selections for one object: a required __typename and a nullable value string,
 * with no nested fields or fragments. selections() returns the same two-entry list on every call.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.b

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull

// Compiled selection set for a typed object carrying a single optional value.
@Suppress("unused", "RedundantVisibilityModifier", "RemoveRedundantQualifierName", "UNCHECKED_CAST", "UnusedImport")
public object ParseError {
  private val fields: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = com.netflix.nfgsdk.internal.graphql.data.e.StringScalar.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "value",
      type = com.netflix.nfgsdk.internal.graphql.data.e.StringScalar.type
    ).build()
  )

  public fun selections(): List<CompiledSelection> = fields
}
