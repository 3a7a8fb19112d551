/*
 * Describes the Apollo union UPIHandleConfigurationOutcome. Its two members are
 * UPIHandleConfigurationType's object type and FeatureConfigurationUnavailable.type, created once
 * on companion load.
 */
package com.netflix.nfgsdk.internal.graphql.data.e

import com.apollographql.apollo3.api.UnionType

public class UPIHandleConfigurationOutcomeType {
  public companion object Accessor {
    private val type: UnionType = UnionType("UPIHandleConfigurationOutcome", UPIHandleConfigurationType.objectType(),
        FeatureConfigurationUnavailable.type)

    public fun `unionType`(): UnionType = type
  }
}
