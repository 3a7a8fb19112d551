/*
 * Lists the compiled selections for a resource with a required id, a required createTimestamp and
 * an optional directDownload object. base64Selections is declared first so it is initialized
 * before fields reads it.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.b

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.e.IdType

// Compiled selection set for a resource with its creation time and direct download data.
@Suppress("unused", "RedundantVisibilityModifier", "RemoveRedundantQualifierName", "UNCHECKED_CAST", "UnusedImport")
public object ServerError {
  private val base64Selections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "base64Data",
      type = com.netflix.nfgsdk.internal.graphql.data.e.StringScalar.type.notNull()
    ).build()
  )

  /**
   * directDownload itself is nullable, but when present its base64Data must be non-null. So a
   * missing download reads as null, while a download that lacks base64Data does not satisfy the
   * selection.
   */
  private val fields: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = IdType.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "createTimestamp",
      type = com.netflix.nfgsdk.internal.graphql.data.e.DateTime.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "directDownload",
      type = com.netflix.nfgsdk.internal.graphql.data.e.FeatureConfigurationUnavailable.DirectDownload.type
    ).selections(
      selections = base64Selections
    ).build()
  )

  public fun selections(): List<CompiledSelection> = fields
}
