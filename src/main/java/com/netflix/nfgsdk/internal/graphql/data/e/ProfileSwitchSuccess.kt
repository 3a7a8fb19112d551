/*
 * Holds the Apollo object type descriptor for the schema type NGPProfileSwitchSuccess.
 */
package com.netflix.nfgsdk.internal.graphql.data.e

import com.apollographql.apollo3.api.ObjectType

class ProfileSwitchSuccess {
  companion object {
    val type: ObjectType = ObjectType(
        name = "NGPProfileSwitchSuccess"
    )
  }
}
