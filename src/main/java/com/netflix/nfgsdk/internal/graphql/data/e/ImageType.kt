/*
 * Exposes one shared Apollo ObjectType named Image, returned by each objectType() call.
 */
package com.netflix.nfgsdk.internal.graphql.data.e

import com.apollographql.apollo3.api.ObjectType

public class ImageType {
  public companion object Accessor {
    private val type: ObjectType = ObjectType("Image")

    public fun `objectType`(): ObjectType = type
  }
}
