/*
 * Declares the GraphQL object type "LoginSuccess" for use in generated schema references.
 */
package com.netflix.nfgsdk.internal.graphql.data.e

import com.apollographql.apollo3.api.ObjectType

class LoginSuccess {
  companion object {
    val type: ObjectType =
        ObjectType(
            name = "LoginSuccess",
        )
  }
}
