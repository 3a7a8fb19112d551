/*
 * Holds a profile's fields from a GraphQL response as nested immutable data classes: identity
 * strings, flags, language, avatar, public handle and the settings for configuring that handle.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment

/**
 * Only guid and userId are non-null; every other profile field may be absent.
 */
data class ProfileFields(
  val guid: String,
  val userId: String,
  val name: String?,
  val isAccountOwner: Boolean?,
  val isKids: Boolean?,
  val isPinLocked: Boolean?,
  val primaryLanguage: String?,
  val avatar: Avatar?,
  val publicIdentity: PublicIdentity?,
  val publicIdentityConfiguration: PublicIdentityConfiguration?,
) : Fragment.Data {
  data class Avatar(
    val url: String?,
  )

  data class PublicIdentity(
    val handle: Handle?,
  )

  /**
   * __typename names the concrete GraphQL type, and each on-prefixed field holds the fields of one
   * possible type when present; HandleConfiguration follows the same pattern.
   */
  data class PublicIdentityConfiguration(
    val __typename: String,
    val onUPIConfiguration: OnUPIConfiguration?,
    val onFeatureUnavailable: OnFeatureUnavailable?,
  )

  data class Handle(
    val fullHandle: String?,
  )

  data class OnUPIConfiguration(
    val handleConfiguration: HandleConfiguration?,
  )

  data class HandleConfiguration(
    val __typename: String,
    val onUPIHandleConfiguration: OnUPIHandleConfiguration?,
    val onFeatureConfigurationUnavailable: OnFeatureConfigurationUnavailable?,
  )

  /**
   * isHandleRequired is the only non-null field here; the length bounds and the pattern may be
   * null.
   */
  data class OnUPIHandleConfiguration(
    val handleMinLength: Int?,
    val handleMaxLength: Int?,
    val handlePattern: String?,
    val isHandleRequired: Boolean,
  )

  data class OnFeatureConfigurationUnavailable(
    val reason: String?,
  )

  data class OnFeatureUnavailable(
    val reason: String?,
  )
}
