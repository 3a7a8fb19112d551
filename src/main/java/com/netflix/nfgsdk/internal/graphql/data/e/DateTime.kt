/*
 * Holds the Apollo descriptor for the DateTime custom scalar, whose Kotlin class name is given as
 * kotlin.Any.
 */
package com.netflix.nfgsdk.internal.graphql.data.e

import com.apollographql.apollo3.api.CustomScalarType

class DateTime {
    companion object {
        val type = CustomScalarType(
                name = "DateTime",
                className = "kotlin.Any",
        )
    }
}
