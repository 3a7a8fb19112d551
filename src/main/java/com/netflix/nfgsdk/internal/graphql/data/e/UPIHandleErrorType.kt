/*
 * Exposes one shared Apollo InterfaceType named UPIHandleError, which
 * UPIHandleUnavailableErrorType declares it implements.
 */
package com.netflix.nfgsdk.internal.graphql.data.e

import com.apollographql.apollo3.api.InterfaceType

public class UPIHandleErrorType {
  public companion object Accessor {
    private val type: InterfaceType = InterfaceType("UPIHandleError")

    public fun `interfaceType`(): InterfaceType = type
  }
}
