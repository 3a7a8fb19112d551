/*
 * Carries a snapshot's id, untyped creation timestamp and optional base64-encoded direct download
 * data.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment

data class Snapshot(
  val id: String,
  val createTimestamp: Any,
  val directDownload: DirectDownload?,
) : Fragment.Data {
  data class DirectDownload(
    val base64Data: String,
  )
}
