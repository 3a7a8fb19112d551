/*
 * Holds the Apollo object type descriptor for the schema type NGPSdkConfig.
 */
package com.netflix.nfgsdk.internal.graphql.data.e

import com.apollographql.apollo3.api.ObjectType

class SdkConfig {
  companion object {
    val type: ObjectType = ObjectType(
        name = "NGPSdkConfig"
    )
  }
}
