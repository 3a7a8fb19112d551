/*
 * Builds the Apollo compiled selection tree for the ngpLogin field, which takes credentials and
 * recaptchaResult as variables. The field selects a LoginOutcome that splits by __typename into a
 * LoginSuccess branch, carrying a non-null account, and a LoginFailure branch, carrying a non-null
 * cause. The lists are declared innermost first so each one exists before the list that nests it,
 * and NetworkError() returns the root.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.e.LoginFailureCause
import com.netflix.nfgsdk.internal.graphql.data.e.LoginOutcome
import com.netflix.nfgsdk.internal.graphql.data.e.StringScalar

/**
 * Compiled selections of the ngpLogin field, with the account on success and the cause on failure
 */
public object NoConnectionError {
  /**
   * The account's fields are reused from the fragment-package AuthFailureError selections, behind
   * an Account type condition.
   */
  private val accountSelections: List<CompiledSelection> = listOf(CompiledField.Builder(
      name = "__typename",
      type = StringScalar.type.notNull()
  ).build(),
      CompiledFragment.Builder(
      typeCondition = "Account",
      possibleTypes = listOf("Account")
  ).selections(
      selections = com.netflix.nfgsdk.internal.graphql.data.fragment.b.AuthFailureError.selections()
  ).build())

  private val accountFields: List<CompiledSelection> = listOf(CompiledField.Builder(
      name = "account",
      type = com.netflix.nfgsdk.internal.graphql.data.e.Account.type.notNull()
  ).selections(accountSelections).build())

  /**
   * On failure only the cause and __typename are read, and no account is selected in this branch.
   */
  private val causeFields: List<CompiledSelection> = listOf(CompiledField.Builder(
      name = "cause",
      type = LoginFailureCause.type.notNull()
  ).build(), CompiledField.Builder(
      name = "__typename",
      type = StringScalar.type.notNull()
  ).build())

  /**
   * Only one of the two fragments applies to a given response. The __typename value, for example
   * LoginFailure, picks the branch whose type condition matches.
   */
  private val loginSelections: List<CompiledSelection> = listOf(CompiledField.Builder(
      name = "__typename",
      type = StringScalar.type.notNull()
  ).build(),
      CompiledFragment.Builder(
      typeCondition = "LoginSuccess",
      possibleTypes = listOf("LoginSuccess")
  ).selections(accountFields).build(),
      CompiledFragment.Builder(
      typeCondition = "LoginFailure",
      possibleTypes = listOf("LoginFailure")
  ).selections(causeFields).build())

  private val ngpLogin: List<CompiledSelection> = listOf(CompiledField.Builder(
      name = "ngpLogin",
      type = LoginOutcome.type
  ).arguments(listOf(
      CompiledArgument(
          name = "credentials",
          value = CompiledVariable("credentials")
      ),
      CompiledArgument(
          name = "recaptchaResult",
          value = CompiledVariable("recaptchaResult")
      )
  )).selections(loginSelections).build())

  @JvmStatic
  public fun NetworkError(): List<CompiledSelection> = ngpLogin
}
