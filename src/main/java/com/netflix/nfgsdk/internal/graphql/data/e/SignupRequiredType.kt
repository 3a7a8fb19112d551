/*
 * Exposes one shared Apollo ObjectType named NGPSignupRequired through objectType(), created once
 * per companion.
 */
package com.netflix.nfgsdk.internal.graphql.data.e

import com.apollographql.apollo3.api.ObjectType

public class SignupRequiredType {
  public companion object Accessor {
    private val type: ObjectType = ObjectType("NGPSignupRequired")

    public fun `objectType`(): ObjectType = type
  }
}
