/*
 * Describes the compiled selections for an object with a required id and an optional
 * publicIdentity, of which only the handle's fullHandle is read. The three lists nest inside one
 * another and are declared innermost first, so each is initialized before it is used.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.b

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.e.IdType
import com.netflix.nfgsdk.internal.graphql.data.e.PublicIdentityType
import com.netflix.nfgsdk.internal.graphql.data.e.UPIHandle

// Compiled selection set for an id together with its public identity handle.
@Suppress("unused", "RedundantVisibilityModifier", "RemoveRedundantQualifierName", "UNCHECKED_CAST", "UnusedImport")
public object NoConnectionError {
  private val fullHandleSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "fullHandle",
      type = com.netflix.nfgsdk.internal.graphql.data.e.StringScalar.type
    ).build()
  )

  private val handleSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = com.netflix.nfgsdk.internal.graphql.data.e.StringScalar.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "handle",
      type = UPIHandle.type
    ).selections(
      selections = fullHandleSelections
    ).build()
  )

  /**
   * Nullability runs down three levels: publicIdentity, its handle and fullHandle are all
   * nullable, so a missing identity and a missing handle both read as null. Only id is required.
   */
  private val fields: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = IdType.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "publicIdentity",
      type = PublicIdentityType.objectType()
    ).selections(
      selections = handleSelections
    ).build()
  )

  public fun selections(): List<CompiledSelection> = fields
}
