/*
 * Mirrors the schema enum NGPSSOLoginFailureCause, and fromRawValue matches a wire string exactly
 * against each rawValue, falling back to UNKNOWN__.
 */
package com.netflix.nfgsdk.internal.graphql.data.e

import com.apollographql.apollo3.api.EnumType

enum class SSOLoginFailureCause(
  val rawValue: String
) {
  INELIGIBLE("INELIGIBLE"),
  APP_UPDATE_REQUIRED("APP_UPDATE_REQUIRED"),
  TOKEN_INVALID("TOKEN_INVALID"),

  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType(
        name = "NGPSSOLoginFailureCause"
    )

    /**
     * For example, "TOKEN_INVALID" maps to TOKEN_INVALID, while "token_invalid" or any unlisted
     * string maps to UNKNOWN__.
     */
    fun fromRawValue(rawValue: String): SSOLoginFailureCause =
        SSOLoginFailureCause.values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
