/*
 * Holds the Apollo object type descriptor for the schema type LoginFailure.
 */
package com.netflix.nfgsdk.internal.graphql.data.e

import com.apollographql.apollo3.api.ObjectType

class LoginFailure {
  companion object {
    val type: ObjectType = ObjectType(
        name = "LoginFailure"
    )
  }
}
