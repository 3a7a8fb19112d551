/*
 * Holds the Apollo union descriptor for NGPProgress_DeleteSlotOutcome, which lists four member
 * types: a delete success type and three error types.
 */
package com.netflix.nfgsdk.internal.graphql.data.e

import com.apollographql.apollo3.api.UnionType

class NgpProgressDeleteSlotOutcome {
    companion object {
        val type = UnionType(
                "NGPProgress_DeleteSlotOutcome",
                NGPProgressDeleteSlotSuccess.type, ProgressSlotNotFoundError.type, NGPProgressSlotConflictError.type, ProgressValidationError.type,
        )
    }
}
