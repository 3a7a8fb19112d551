/*
 * Defines the LoginOutcome GraphQL union, whose members are the success, failure and
 * signup-required object types.
 */
package com.netflix.nfgsdk.internal.graphql.data.e

import com.apollographql.apollo3.api.UnionType

class LoginOutcome {
    companion object {
        val type: UnionType = UnionType("LoginOutcome",LoginSuccess.type, LoginFailure.type,SignupRequiredType.objectType())
    }
}
