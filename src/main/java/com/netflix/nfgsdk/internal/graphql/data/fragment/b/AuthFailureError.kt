/*
 * Describes, as Apollo compiled selections, the shape of an object with a required ownerGuid and a
 * required list of profiles. Each profile entry is read through a Profile fragment whose fields
 * come from Request.ResourceLocationType, so a change there also changes this list.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.b

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.e.IdType
import com.netflix.nfgsdk.internal.graphql.data.e.ProfileType

// Compiled selection set for an owner GUID together with its list of profiles.
@Suppress("unused", "RedundantVisibilityModifier", "RemoveRedundantQualifierName", "UNCHECKED_CAST", "UnusedImport")
public object AuthFailureError {
  /**
   * Declared above fields because object properties initialize top to bottom. __typename comes
   * first so the runtime can match each item against the Profile type condition.
   */
  private val profileSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = com.netflix.nfgsdk.internal.graphql.data.e.StringScalar.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Profile",
      possibleTypes = listOf(
        "Profile"
      )
    ).selections(
      selections = Request.ResourceLocationType.selections(
)
    ).build()
  )

  private val fields: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "ownerGuid",
      type = IdType.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "profiles",
      type = ProfileType.objectType().notNull().list().notNull()
    ).selections(
      selections = profileSelections
    ).build()
  )

  public fun selections(): List<CompiledSelection> = fields
}
