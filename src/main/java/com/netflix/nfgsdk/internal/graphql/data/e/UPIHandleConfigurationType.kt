/*
 * Exposes the Apollo ObjectType UPIHandleConfiguration, declared as implementing Node and listed
 * as a member of UPIHandleConfigurationOutcomeType's union.
 */
package com.netflix.nfgsdk.internal.graphql.data.e

import com.apollographql.apollo3.api.ObjectType

public class UPIHandleConfigurationType {
  public companion object Accessor {
    private val type: ObjectType = ObjectType("UPIHandleConfiguration", implements = listOf(NodeType.interfaceType()))

    public fun `objectType`(): ObjectType = type
  }
}
