/*
 * Exposes one shared Apollo InterfaceType named AlertDialogAction, built once in the companion and
 * returned by interfaceType().
 */
package com.netflix.nfgsdk.internal.graphql.data.e

import com.apollographql.apollo3.api.InterfaceType

public class AlertDialogActionType {
  public companion object Accessor {
    private val type: InterfaceType = InterfaceType("AlertDialogAction")

    public fun `interfaceType`(): InterfaceType = type
  }
}
