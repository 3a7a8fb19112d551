/*
 * Describes the NGPProgress_FetchSlotOutcome union, so a fetched slot result resolves to the type
 * of ProgressSlot, ProgressSlotNotFoundError or ProgressValidationError.
 */
package com.netflix.nfgsdk.internal.graphql.data.e

import com.apollographql.apollo3.api.UnionType

class FetchSlotOutcome {
  companion object {
    val type: UnionType = UnionType(
        "NGPProgress_FetchSlotOutcome",
        ProgressSlot.type,
        ProgressSlotNotFoundError.type,
        ProgressValidationError.type
    )
  }
}
