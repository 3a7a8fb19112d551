/*
 * Builds the compiled selection tree of the upiHandleAvailability field. The field takes an
 * argument bound to the handle variable and returns a union that branches by __typename. One
 * branch is an available fragment with a localized description, the other an unavailable-error
 * fragment with an alert. Every localized string in the tree is selected as __typename plus a
 * LocalizedString type condition, and JSONException returns the finished tree.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.e.AlertDialog
import com.netflix.nfgsdk.internal.graphql.data.e.LocalizedStringType
import com.netflix.nfgsdk.internal.graphql.data.e.StringScalar
import com.netflix.nfgsdk.internal.graphql.data.e.UPIHandleAvailabilityOutcomeType

/**
 * Compiled selections of the upiHandleAvailability query. Lists are declared before the lists that nest them.
 */
object canSendEvent {
  /**
   * One __typename field is shared by the union, the alert and each localized string.
   */
  private val typename: CompiledSelection = CompiledField.Builder(name = "__typename", type = StringScalar.type.notNull()).build()

  /**
   * Wrapping the fragment fields in a LocalizedString type condition makes them apply only when
   * the value's __typename is LocalizedString.
   */
  private val localizedString: List<CompiledSelection> = listOf(typename,
      CompiledFragment.Builder(typeCondition = "LocalizedString", possibleTypes = listOf("LocalizedString"))
          .selections(com.netflix.nfgsdk.internal.graphql.data.fragment.b.ParseError.selections()).build())

  private val label: List<CompiledSelection> = listOf(
      CompiledField.Builder(name = "label", type = LocalizedStringType.interfaceType()).selections(localizedString).build())

  /**
   * These alert fields are reached only through the unavailable-error branch, where dismissAction
   * and secondaryAction each select just their label.
   */
  private val alertFields: List<CompiledSelection> = listOf(
      CompiledField.Builder(name = "title", type = LocalizedStringType.interfaceType()).selections(localizedString).build(),
      CompiledField.Builder(name = "message", type = LocalizedStringType.interfaceType()).selections(localizedString).build(),
      CompiledField.Builder(name = "errorCode", type = StringScalar.type).build(),
      CompiledField.Builder(name = "dismissAction", type = AlertDialog.type).selections(label).build(),
      CompiledField.Builder(name = "secondaryAction", type = AlertDialog.type).selections(label).build())

  /**
   * __typename leads so that the response adapter can pick a branch before it rereads the buffered
   * object for each fragment.
   */
  private val outcome: List<CompiledSelection> = listOf(typename,
      CompiledFragment.Builder(typeCondition = "UPIHandleAvailable", possibleTypes = listOf("UPIHandleAvailable"))
          .selections(listOf(CompiledField.Builder(name = "localizedDescription", type = LocalizedStringType.interfaceType())
              .selections(localizedString).build())).build(),
      CompiledFragment.Builder(typeCondition = "UPIHandleUnavailableError", possibleTypes = listOf("UPIHandleUnavailableError"))
          .selections(listOf(CompiledField.Builder(name = "alert", type = AlertDialog.type)
              .selections(listOf(typename, CompiledFragment.Builder(typeCondition = "AlertDialog", possibleTypes = listOf("AlertDialog"))
                  .selections(alertFields).build())).build())).build())

  private val upiHandleAvailability: List<CompiledSelection> = listOf(
      CompiledField.Builder(name = "upiHandleAvailability", type = UPIHandleAvailabilityOutcomeType.unionType())
          .arguments(listOf(CompiledArgument(name = "handle", value = CompiledVariable("handle"))))
          .selections(outcome).build())

  /**
   * Returns the same list instance on every call, since it is built once.
   */
  @JvmStatic
  fun JSONException(): List<CompiledSelection> = upiHandleAvailability
}
