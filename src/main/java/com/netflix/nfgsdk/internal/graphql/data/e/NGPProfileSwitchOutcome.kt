/*
 * Declares the GraphQL union "NGPProfileSwitchOutcome" with three members: the failure type,
 * Profile and ProfileSwitchSuccess, so a result resolves to exactly one.
 */
package com.netflix.nfgsdk.internal.graphql.data.e

import com.apollographql.apollo3.api.UnionType

class NGPProfileSwitchOutcome {
  companion object {
    val type: UnionType =
        UnionType(
            name = "NGPProfileSwitchOutcome",
            NGPProfileSwitchFailure.type,
            Profile.type,
            ProfileSwitchSuccess.type,
        )
  }
}
