package com.netflix.nfgsdk.internal.graphql.data.e

import com.apollographql.apollo3.api.ObjectType

/**
 * Success result for submit stat value.
 */
class NGPStatSubmitStatValueSuccess {
    companion object {
        /**
         * This must match the schema type name exactly, including the underscore after NGPStat.
         */
        val type: ObjectType = ObjectType("NGPStat_SubmitStatValueSuccess")
    }
}
