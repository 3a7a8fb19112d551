/*
 * Declares the GraphQL object type named AlertDialog as a shared constant.
 */
package com.netflix.nfgsdk.internal.graphql.data.e

import com.apollographql.apollo3.api.ObjectType

class AlertDialog {
    companion object {
        val type: ObjectType = ObjectType("AlertDialog")
    }
}
