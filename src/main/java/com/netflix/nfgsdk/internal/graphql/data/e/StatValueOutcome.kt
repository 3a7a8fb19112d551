/*
 * Describes the NGPStat_StatValueOutcome union, so a stat result resolves to the type from
 * StatValueSuccessType.objectType(), UnknownStatDefinitionError or StatValueNotFoundError.
 */
package com.netflix.nfgsdk.internal.graphql.data.e

import com.apollographql.apollo3.api.UnionType

class StatValueOutcome {
  companion object {
    val type: UnionType = UnionType(
        "NGPStat_StatValueOutcome",
        StatValueSuccessType.objectType(),
        UnknownStatDefinitionError.type,
        StatValueNotFoundError.type
    )
  }
}
