/*
 * Holds the Apollo object type descriptor for the schema type NGPProfile.
 */
package com.netflix.nfgsdk.internal.graphql.data.e

import com.apollographql.apollo3.api.ObjectType

class Profile {
  companion object {
    val type: ObjectType = ObjectType(
        name = "NGPProfile"
    )
  }
}
