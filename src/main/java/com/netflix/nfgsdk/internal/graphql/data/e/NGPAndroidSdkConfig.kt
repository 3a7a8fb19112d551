/*
 * Declares the GraphQL object type "NGPAndroidSdkConfig" for use in generated schema references.
 */
package com.netflix.nfgsdk.internal.graphql.data.e

import com.apollographql.apollo3.api.ObjectType

class NGPAndroidSdkConfig {
  companion object {
    val type: ObjectType =
        ObjectType(
            name = "NGPAndroidSdkConfig",
        )
  }
}
