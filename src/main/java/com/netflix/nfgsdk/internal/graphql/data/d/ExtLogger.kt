/*
 * Builds the compiled selection tree for the ngpProfileSwitch field, with its profileAccessPin and
 * targetProfileGuid arguments bound to the profileAccessPin and profileGuid variables. __typename
 * picks one of two fragments. NGPProfileSwitchSuccess reads accessToken's token, ngpProfile with
 * an ID field and loggingId, and ngpAuthenticatedUser with an ID field. NGPProfileSwitchFailure
 * reads reason and the value inside localizedString. init builds the leaf lists first and nests
 * them outward, since each outer builder reads the lists already assigned, and profileSwitch
 * exposes the top list.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledNotNullType
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.netflix.nfgsdk.internal.graphql.data.e.IdType
import com.netflix.nfgsdk.internal.graphql.data.e.NGPAccessToken
import com.netflix.nfgsdk.internal.graphql.data.e.NGPAuthenticatedUser
import com.netflix.nfgsdk.internal.graphql.data.e.NGPProfileSwitchOutcome
import com.netflix.nfgsdk.internal.graphql.data.e.Profile
import com.netflix.nfgsdk.internal.graphql.data.e.ProfileSwitchFailureReason
import com.netflix.nfgsdk.internal.graphql.data.e.StringScalar

object ExtLogger {
  private val profileSwitchSelections: List<CompiledSelection>

  private val switchSelections: List<CompiledSelection>

  private val failureSelections: List<CompiledSelection>

  private val valueSelections: List<CompiledSelection>

  private val successSelections: List<CompiledSelection>

  private val authenticatedUserSelections: List<CompiledSelection>

  private val profileSelections: List<CompiledSelection>

  private val tokenSelections: List<CompiledSelection>

  init {
    // Although the local is called __typename, this builds the non-null String field token, the
    // only field selected under accessToken.
    val __typename = CompiledField.Builder(
          name = "token",
          type = CompiledNotNullType(StringScalar.type)
        ).build()

    tokenSelections = listOf(__typename)

    val profileField = CompiledField.Builder(
          name = "",
          type = CompiledNotNullType(IdType.type)
        ).build()

    val loggingId = CompiledField.Builder(
          name = "loggingId",
          type = CompiledNotNullType(StringScalar.type)
        ).build()

    profileSelections = listOf(profileField, loggingId)

    val authenticatedUserField = CompiledField.Builder(
          name = "",
          type = CompiledNotNullType(IdType.type)
        ).build()

    authenticatedUserSelections = listOf(authenticatedUserField)

    // accessToken and ngpProfile are wrapped in CompiledNotNullType, but ngpAuthenticatedUser is
    // not, so a success response can carry a null authenticated user and still match this
    // selection.
    val accessToken = CompiledField.Builder(
          name = "accessToken",
          type = CompiledNotNullType(NGPAccessToken.type)
        ).selections(
          selections = tokenSelections
        ).build()

    val ngpProfile = CompiledField.Builder(
          name = "ngpProfile",
          type = CompiledNotNullType(Profile.type)
        ).selections(
          selections = profileSelections
        ).build()

    val ngpAuthenticatedUser = CompiledField.Builder(
          name = "ngpAuthenticatedUser",
          type = NGPAuthenticatedUser.type
        ).selections(
          selections = authenticatedUserSelections
        ).build()

    successSelections = listOf(accessToken, ngpProfile, ngpAuthenticatedUser)

    // Although its name mentions a stat fragment, this local is the nullable String field value,
    // the only field read from localizedString.
    val __typename_NGPStat_StatValueOutcomefragmentSelection = CompiledField.Builder(
          name = "value",
          type = StringScalar.type
        ).build()

    valueSelections = listOf(__typename_NGPStat_StatValueOutcomefragmentSelection)

    // reason is non-null, while localizedString has the interface type from
    // LocalizedStringType.interfaceType() and no not-null wrapper, so a failure may come back
    // without a localized message.
    val reason = CompiledField.Builder(
          name = "reason",
          type = CompiledNotNullType(ProfileSwitchFailureReason.type)
        ).build()

    val localizedString = CompiledField.Builder(
          name = "localizedString",
          type = com.netflix.nfgsdk.internal.graphql.data.e.LocalizedStringType.interfaceType()
        ).selections(
          selections = valueSelections
        ).build()

    failureSelections = listOf(reason, localizedString)

    // __typename sits beside the two fragments so the response's concrete type decides which
    // fragment's fields are read; each fragment lists a single possible type.
    val __typename_NGPProfileSwitchfragmentSelection = CompiledField.Builder(
          name = "__typename",
          type = CompiledNotNullType(StringScalar.type)
        ).build()

    val NGPProfileSwitchSuccessfragmentSelection = CompiledFragment.Builder(
          typeCondition = "NGPProfileSwitchSuccess",
          possibleTypes = listOf("NGPProfileSwitchSuccess")
        ).selections(
          selections = successSelections
        ).build()

    val NGPProfileSwitchFailurefragmentSelection = CompiledFragment.Builder(
          typeCondition = "NGPProfileSwitchFailure",
          possibleTypes = listOf("NGPProfileSwitchFailure")
        ).selections(
          selections = failureSelections
        ).build()

    switchSelections = listOf(__typename_NGPProfileSwitchfragmentSelection, NGPProfileSwitchSuccessfragmentSelection,
        NGPProfileSwitchFailurefragmentSelection)

    // Both arguments come from operation variables; the server's targetProfileGuid is fed from the
    // variable named profileGuid.
    profileSwitchSelections = listOf(CompiledField.Builder(
          name = "ngpProfileSwitch",
          type = NGPProfileSwitchOutcome.type
        ).arguments(listOf(
          CompiledArgument("profileAccessPin", CompiledVariable("profileAccessPin")),
          CompiledArgument("targetProfileGuid", CompiledVariable("profileGuid"))
        )).selections(switchSelections).build())
  }

  @JvmStatic
  val profileSwitch: List<CompiledSelection>
    get() = profileSwitchSelections
}
