/*
 * Holds the Apollo schema descriptor for the Account object type, which lists the interface
 * returned by NodeType.interfaceType() as implemented.
 */
package com.netflix.nfgsdk.internal.graphql.data.e

import com.apollographql.apollo3.api.ObjectType

import kotlin.collections.listOf

class Account {
    companion object {
        val type = ObjectType(
                name = "Account",
                implements = listOf(NodeType.interfaceType()),
        )
    }
}
