/*
 * Holds an account's ownerGuid and its list of Profile entries as Apollo fragment data, with
 * value-based equals and hashCode, so two instances built from the same response compare equal and
 * hash alike.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment

class AccountFields(
  val ownerGuid: String,
  val profiles: List<Profile>,
) : Fragment.Data {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is AccountFields) return false
    if (this.ownerGuid != other.ownerGuid) return false
    // List equality compares elements pairwise in order and relies on Profile.equals, so the same
    // profiles in a different order make two accounts unequal.
    if (this.profiles != other.profiles) return false
    return true
  }

  override fun hashCode(): Int {
    var result = ownerGuid.hashCode()
    result = 31 * result + profiles.hashCode()
    return result
  }

  override fun toString(): String = "AccountFields(ownerGuid=$ownerGuid, profiles=$profiles)"

  class Profile(
    val __typename: String,
    val profileFields: ProfileFields,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Profile) return false
      if (this.__typename != other.__typename) return false
      if (this.profileFields != other.profileFields) return false
      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + profileFields.hashCode()
      return result
    }

    override fun toString(): String =
        "Profile(__typename=$__typename, profileFields=$profileFields)"
  }
}
