/*
 * Holds one localized string value tagged with its GraphQL __typename, with equality and hashing
 * over both fields.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment

data class NoConnectionError(
    val __typename: String,
    val value: String?
) : Fragment.Data {
    override fun toString(): String = "LocalizedStringFields(__typename=$__typename, value=$value)"
    /**
     * A null value adds 0, so the hash is 31 times the __typename hash in that case.
     */
    override fun hashCode(): Int {
        var result = __typename.hashCode()
        result = 31 * result + (value?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NoConnectionError) return false
        if (__typename != other.__typename) return false
        if (value != other.value) return false
        return true
    }
}
