/*
 * Wraps the optional AndroidSdkConfigParams as the top-level config input, so leaving it Absent
 * omits every device field at once.
 */
package com.netflix.nfgsdk.internal.graphql.data.e

import com.apollographql.apollo3.api.Optional

/**
 * NGP SDK config parameters
 */
class SdkConfigParams(
    val androidParams: Optional<AndroidSdkConfigParams?> = Optional.Absent,
) {
  /**
   * Equality and the hash below depend only on androidParams, so an Absent value and Present(null)
   * give different results.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SdkConfigParams) return false
    if (androidParams != other.androidParams) return false
    return true
  }

  override fun hashCode(): Int {
    var result = androidParams.hashCode()
    return result
  }

  override fun toString(): String {
    return "NGPSdkConfigParams(androidParams=$androidParams)"
  }
}
