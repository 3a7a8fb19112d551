/*
 * Holds a recaptcha token, error text and duration in milliseconds. Each defaults to
 * Optional.Absent, so callers set only values they have.
 */
package com.netflix.nfgsdk.internal.graphql.data.e

import com.apollographql.apollo3.api.Optional

public data class AcquisitionRecaptchaResult(
  public val token: Optional<String> = Optional.Absent,
  public val error: Optional<String> = Optional.Absent,
  public val durationMs: Optional<Int> = Optional.Absent,
)
