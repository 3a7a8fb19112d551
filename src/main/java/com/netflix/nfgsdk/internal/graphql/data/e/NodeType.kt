/*
 * Exposes the shared Apollo InterfaceType Node, which ProfileType and UPIHandleConfigurationType
 * declare they implement.
 */
package com.netflix.nfgsdk.internal.graphql.data.e

import com.apollographql.apollo3.api.InterfaceType

public class NodeType {
  public companion object Accessor {
    private val type: InterfaceType = InterfaceType("Node")

    public fun `interfaceType`(): InterfaceType = type
  }
}
