/*
 * Exposes one shared Apollo InterfaceType named LocalizedString, created once when the companion
 * initializes.
 */
package com.netflix.nfgsdk.internal.graphql.data.e

import com.apollographql.apollo3.api.InterfaceType

public class LocalizedStringType {
  public companion object Accessor {
    private val type: InterfaceType = InterfaceType("LocalizedString")

    public fun `interfaceType`(): InterfaceType = type
  }
}
