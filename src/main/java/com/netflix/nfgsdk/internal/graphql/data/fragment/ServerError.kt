/*
 * Holds one page of results: pageInfo pairs a __typename with the top-level PageInfo fragment
 * value, and edges lists Edge objects whose Node pairs a __typename with a ParseError entry.
 * Request.ServerErrorAdapter builds and writes it. Equality and hashing cover pageInfo and edges.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment

data class ServerError(
  val pageInfo: ServerError.PageInfo,
  val edges: List<Edge>
) : Fragment.Data {
  override fun toString(): String = "LeaderboardEntries(pageInfo=$pageInfo, edges=$edges)"

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ServerError) return false
    if (pageInfo != other.pageInfo) return false
    if (edges != other.edges) return false
    return true
  }

  /**
   * Combines pageInfo and then edges with factor 31. Because edges is a List, swapping two edges
   * changes the hash.
   */
  override fun hashCode(): Int {
    var __result = pageInfo.hashCode()
    __result = 31 * __result + edges.hashCode()
    return __result
  }

  data class PageInfo(
    val __typename: String,
    val pageInfo: com.netflix.nfgsdk.internal.graphql.data.fragment.PageInfo
  ) {
    override fun toString(): String = "PageInfo(__typename=$__typename, pageInfo=$pageInfo)"
  }

  data class Edge(
    val node: Node
  ) {
    override fun toString(): String = "Edge(node=$node)"
  }

  data class Node(
    val __typename: String,
    val leaderboardEntry: ParseError
  ) {
    override fun toString(): String = "Node(__typename=$__typename, leaderboardEntry=$leaderboardEntry)"
  }
}
