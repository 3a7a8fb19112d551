package com.netflix.nfgsdk.internal.graphql.data.e

import com.apollographql.apollo3.api.ObjectType

/**
 * Success result for deleting a progress slot.
 */
class NGPProgressDeleteSlotSuccess {
    companion object {
        /**
         * The GraphQL type name has an underscore, so it differs from this Kotlin class name.
         */
        val type: ObjectType = ObjectType("NGPProgress_DeleteSlotSuccess")
    }
}
