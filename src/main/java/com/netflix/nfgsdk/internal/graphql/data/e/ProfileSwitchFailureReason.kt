/*
 * Mirrors the schema enum NGPProfileSwitchFailureReason, with each constant carrying the exact
 * wire string it is read from. The companion's fromRawValue turns a response string into one of
 * these constants.
 */
package com.netflix.nfgsdk.internal.graphql.data.e

import com.apollographql.apollo3.api.EnumType

enum class ProfileSwitchFailureReason(
  val rawValue: String
) {
  PASSPORT_NOT_AVAILABLE("PASSPORT_NOT_AVAILABLE"),
  PASSPORT_INVALID("PASSPORT_INVALID"),
  PROFILE_ACCESS_PIN_NOT_SUPPLIED("PROFILE_ACCESS_PIN_NOT_SUPPLIED"),
  PROFILE_ACCCESS_PIN_INCORRECT("PROFILE_ACCCESS_PIN_INCORRECT"),
  PROFILE_ACCESS_PIN_INCORRECT("PROFILE_ACCESS_PIN_INCORRECT"),
  UNEXPECTED_INTERNAL_FAILURE("UNEXPECTED_INTERNAL_FAILURE"),
  FAILED_TO_SET_PASSPORT_IN_RESPONSE_HEADER("FAILED_TO_SET_PASSPORT_IN_RESPONSE_HEADER"),
  CUSTOMER_LOOKUP_FAILURE("CUSTOMER_LOOKUP_FAILURE"),
  CUSTOMER_NOT_FOUND("CUSTOMER_NOT_FOUND"),
  GAMER_ID_CREATION_FAILURE("GAMER_ID_CREATION_FAILURE"),
  AUTHORIZATION_FAILURE("AUTHORIZATION_FAILURE"),
  GAMER_PROFILE_GUID_MISSING_IN_SUBSCRIBER_RECORD("GAMER_PROFILE_GUID_MISSING_IN_SUBSCRIBER_RECORD"),
  FAILED_TO_CREATE_GAMER_ACCESS_TOKEN("FAILED_TO_CREATE_GAMER_ACCESS_TOKEN"),
  PROFILE_NOT_MATURE_ENOUGH("PROFILE_NOT_MATURE_ENOUGH"),
  PROFILE_DELETED("PROFILE_DELETED"),

  /**
   * Returned by fromRawValue for any string that no other constant matches, so an unlisted server
   * value still yields a constant instead of failing.
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType(
        name = "NGPProfileSwitchFailureReason"
    )

    /**
     * Scans values() in declaration order and compares rawValue case-sensitively. For example,
     * "PROFILE_DELETED" gives PROFILE_DELETED, while "profile_deleted" or "NEW_REASON" gives
     * UNKNOWN__.
     */
    fun fromRawValue(rawValue: String): ProfileSwitchFailureReason =
        ProfileSwitchFailureReason.values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
