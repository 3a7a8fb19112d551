/*
 * Carries a result page's paging flags and its nullable start and end cursors.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment

data class PageInfo(
  val hasNextPage: Boolean,
  val hasPreviousPage: Boolean,
  val startCursor: String?,
  val endCursor: String?,
) : Fragment.Data
