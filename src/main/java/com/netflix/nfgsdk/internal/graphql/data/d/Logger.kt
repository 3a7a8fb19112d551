/*
 * Builds the compiled selection tree for the nullable account field: __typename plus an Account
 * fragment whose fields come from fragment.b.AuthFailureError.selections(), a different object
 * from the AuthFailureError in this package. init assigns accountFragmentSelections first because
 * accountSelections reads it, and the account getter returns the same prebuilt list on every call.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledNotNullType
import com.apollographql.apollo3.api.CompiledSelection
import com.netflix.nfgsdk.internal.graphql.data.e.Account
import com.netflix.nfgsdk.internal.graphql.data.e.StringScalar

object Logger {
  private val accountSelections: List<CompiledSelection>

  private val accountFragmentSelections: List<CompiledSelection>

  init {
    val __typename = CompiledField.Builder(
          name = "__typename",
          type = CompiledNotNullType(StringScalar.type)
        ).build()

    val fragmentSelection = CompiledFragment.Builder(
          typeCondition = "Account",
          possibleTypes = listOf("Account")
        ).selections(
          selections = com.netflix.nfgsdk.internal.graphql.data.fragment.b.AuthFailureError.selections()
        ).build()

    accountFragmentSelections = listOf(__typename, fragmentSelection)

    // account uses Account.type without CompiledNotNullType, so the response may hold null here
    // instead of an object.
    accountSelections = listOf(CompiledField.Builder(
          name = "account",
          type = Account.type
        ).selections(accountFragmentSelections).build())
  }

  @JvmStatic
  val account: List<CompiledSelection>
    get() = accountSelections
}
