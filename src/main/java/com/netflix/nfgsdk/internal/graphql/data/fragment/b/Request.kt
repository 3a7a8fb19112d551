/*
 * Holds two Apollo compiled selection sets that other objects in this package use: page info at
 * the top level, and profile fields in the nested ResourceLocationType. NetworkError takes
 * Request.selections() for its PageInfo fragment, and AuthFailureError takes
 * ResourceLocationType.selections() for its Profile fragment. Each selections() returns a list
 * built once, when its object initializes, so every caller gets the same instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.b

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.e.BooleanScalar
import com.netflix.nfgsdk.internal.graphql.data.e.IdType
import com.netflix.nfgsdk.internal.graphql.data.e.ImageType
import com.netflix.nfgsdk.internal.graphql.data.e.IntScalar
import com.netflix.nfgsdk.internal.graphql.data.e.PublicIdentityType
import com.netflix.nfgsdk.internal.graphql.data.e.UPIHandle
import com.netflix.nfgsdk.internal.graphql.data.e.UPIHandleConfigurationOutcomeType
import com.netflix.nfgsdk.internal.graphql.data.e.UpiConfigurationOutcome

// Compiled selection set for page information (cursors and paging flags).
@Suppress("unused", "RedundantVisibilityModifier", "RemoveRedundantQualifierName", "UNCHECKED_CAST", "UnusedImport")
public object Request {
  /**
   * hasNextPage and hasPreviousPage are required booleans, while startCursor and endCursor may be
   * null, so a reader must handle absent cursors even when both flags are present.
   */
  private val pageInfoSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "hasNextPage",
      type = BooleanScalar.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "hasPreviousPage",
      type = BooleanScalar.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "startCursor",
      type = com.netflix.nfgsdk.internal.graphql.data.e.StringScalar.type
    ).build(),
    CompiledField.Builder(
      name = "endCursor",
      type = com.netflix.nfgsdk.internal.graphql.data.e.StringScalar.type
    ).build()
  )

  /**
   * Returns the page info list with no __typename of its own. NetworkError wraps it in __typename
   * and a PageInfo fragment.
   */
  public fun selections(): List<CompiledSelection> = pageInfoSelections
  // Compiled selection set for a profile, including avatar, public identity and its configuration.
  public object ResourceLocationType {
    private val urlSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "url",
        type = com.netflix.nfgsdk.internal.graphql.data.e.StringScalar.type
      ).build()
    )

    private val fullHandleSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "fullHandle",
        type = com.netflix.nfgsdk.internal.graphql.data.e.StringScalar.type
      ).build()
    )

    /**
     * Unlike the handle selection in NoConnectionError, this one selects no __typename on
     * publicIdentity, only the nullable handle and its fullHandle.
     */
    private val handleSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "handle",
        type = UPIHandle.type
      ).selections(
        selections = fullHandleSelections
      ).build()
    )

    /**
     * These are the handle limits. Min length, max length and pattern are nullable, while
     * isHandleRequired must be present whenever the UPIHandleConfiguration branch matches.
     */
    private val upiHandleSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "handleMinLength",
        type = IntScalar.type
      ).build(),
      CompiledField.Builder(
        name = "handleMaxLength",
        type = IntScalar.type
      ).build(),
      CompiledField.Builder(
        name = "handlePattern",
        type = com.netflix.nfgsdk.internal.graphql.data.e.StringScalar.type
      ).build(),
      CompiledField.Builder(
        name = "isHandleRequired",
        type = BooleanScalar.type.notNull()
      ).build()
    )

    private val featureConfigSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "reason",
        type = com.netflix.nfgsdk.internal.graphql.data.e.StringScalar.type
      ).build()
    )

    /**
     * handleConfiguration is a union, so __typename is selected first and at most one branch
     * matches. UPIHandleConfiguration yields the limits, and FeatureConfigurationUnavailable
     * yields only a reason. A type that matches neither yields just __typename.
     */
    private val handleConfigurationSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "__typename",
        type = com.netflix.nfgsdk.internal.graphql.data.e.StringScalar.type.notNull()
      ).build(),
      CompiledFragment.Builder(
        typeCondition = "UPIHandleConfiguration",
        possibleTypes = listOf(
          "UPIHandleConfiguration"
        )
      ).selections(
        selections = upiHandleSelections
      ).build(),
      CompiledFragment.Builder(
        typeCondition = "FeatureConfigurationUnavailable",
        possibleTypes = listOf(
          "FeatureConfigurationUnavailable"
        )
      ).selections(
        selections = featureConfigSelections
      ).build()
    )

    /**
     * This is the only field selected under the UPIConfiguration branch. It is nullable, so a
     * configuration with no handle outcome reads as null.
     */
    private val upiConfigurationSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "handleConfiguration",
        type = UPIHandleConfigurationOutcomeType.unionType()
      ).selections(
        selections = handleConfigurationSelections
      ).build()
    )

    private val featureUnavailableSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "reason",
        type = com.netflix.nfgsdk.internal.graphql.data.e.StringScalar.type
      ).build()
    )

    /**
     * The outer union mirrors the inner one: UPIConfiguration leads to handleConfiguration, and
     * FeatureUnavailable carries only reason. Its reason list is kept as a separate list from
     * featureConfigSelections, under a different type condition.
     */
    private val publicIdentityConfigSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "__typename",
        type = com.netflix.nfgsdk.internal.graphql.data.e.StringScalar.type.notNull()
      ).build(),
      CompiledFragment.Builder(
        typeCondition = "UPIConfiguration",
        possibleTypes = listOf(
          "UPIConfiguration"
        )
      ).selections(
        selections = upiConfigurationSelections
      ).build(),
      CompiledFragment.Builder(
        typeCondition = "FeatureUnavailable",
        possibleTypes = listOf(
          "FeatureUnavailable"
        )
      ).selections(
        selections = featureUnavailableSelections
      ).build()
    )

    /**
     * guid and userId are required IDs; every other scalar here and all three object fields are
     * nullable. avatar takes its dimension argument from the operation variable avatarDimension,
     * which is resolved when the selection is used. So any operation that embeds this set has to
     * declare that variable, and each dimension value is cached under its own field key. Every
     * nested list is declared above this one because object properties initialize in order.
     */
    private val fields: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "guid",
        type = IdType.type.notNull()
      ).build(),
      CompiledField.Builder(
        name = "userId",
        type = IdType.type.notNull()
      ).build(),
      CompiledField.Builder(
        name = "name",
        type = com.netflix.nfgsdk.internal.graphql.data.e.StringScalar.type
      ).build(),
      CompiledField.Builder(
        name = "isAccountOwner",
        type = BooleanScalar.type
      ).build(),
      CompiledField.Builder(
        name = "isKids",
        type = BooleanScalar.type
      ).build(),
      CompiledField.Builder(
        name = "isPinLocked",
        type = BooleanScalar.type
      ).build(),
      CompiledField.Builder(
        name = "primaryLanguage",
        type = com.netflix.nfgsdk.internal.graphql.data.e.StringScalar.type
      ).build(),
      CompiledField.Builder(
        name = "avatar",
        type = ImageType.objectType()
      ).arguments(
        arguments = listOf(
          CompiledArgument(
            name = "dimension",
            value = CompiledVariable("avatarDimension")
          )
        )
      ).selections(
        selections = urlSelections
      ).build(),
      CompiledField.Builder(
        name = "publicIdentity",
        type = PublicIdentityType.objectType()
      ).selections(
        selections = handleSelections
      ).build(),
      CompiledField.Builder(
        name = "publicIdentityConfiguration",
        type = UpiConfigurationOutcome.type
      ).selections(
        selections = publicIdentityConfigSelections
      ).build()
    )

    /**
     * AuthFailureError uses this for every item in its profiles list, so an edit here changes
     * both.
     */
    public fun selections(): List<CompiledSelection> = fields
  }
}
