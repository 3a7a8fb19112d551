/*
 * Holds the Apollo union descriptor for UPISetHandleOutcome, which groups the success type with
 * the moderation, unavailable and validation handle errors.
 */
package com.netflix.nfgsdk.internal.graphql.data.e

import com.apollographql.apollo3.api.UnionType

class UpiSetHandleOutcome {
    companion object {
        val type = UnionType(
                "UPISetHandleOutcome",
                UpiSetHandleSuccess.type, UpiHandleModerationError.type, UpiHandleUnavailable.type, UpiHandleValidationError.type,
        )
    }
}
