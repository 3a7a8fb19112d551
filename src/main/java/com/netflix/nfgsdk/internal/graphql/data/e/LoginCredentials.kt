/*
 * Carries a login id, a password and an optional country code as a GraphQL input, with value
 * equality across all three fields.
 */
package com.netflix.nfgsdk.internal.graphql.data.e

import com.apollographql.apollo3.api.Optional

class LoginCredentials(
    val userLoginId: String,
    val password: String,
    val countryCode: Optional<String?>,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is LoginCredentials) return false
    if (userLoginId != other.userLoginId) return false
    if (password != other.password) return false
    if (countryCode != other.countryCode) return false
    return true
  }

  override fun hashCode(): Int {
    var result = userLoginId.hashCode()
    result = 31 * result + password.hashCode()
    result = 31 * result + countryCode.hashCode()
    return result
  }

  override fun toString(): String {
    // Prints the password as a fixed placeholder so logging this object never shows it, while
    // equals and hashCode still use it.
    return "LoginCredentials(userLoginId=$userLoginId, password=<redacted>, countryCode=$countryCode)"
  }
}
