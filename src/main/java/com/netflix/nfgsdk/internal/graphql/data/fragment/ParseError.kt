/*
 * Holds one entry read by Request.ResourceLocationType.LeaderboardEntryAdapter: an integer
 * position and rank, a stat value of any JSON type, and a Player that pairs __typename with a
 * PublicUser value. Equality and hashing both cover all four fields.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment

data class ParseError(
  val position: Int,
  val rank: Int,
  val statValue: Any,
  val player: Player
) : Fragment.Data {
  override fun toString() = "LeaderboardEntry(position=$position, rank=$rank, statValue=$statValue, player=$player)"

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ParseError) return false
    if (position != other.position) return false
    if (rank != other.rank) return false
    if (statValue != other.statValue) return false
    if (player != other.player) return false
    return true
  }

  /**
   * Folds the fields in declaration order with factor 31. For example, position 1 and rank 2 give
   * 1*31+2 = 33, and statValue and player are then folded in the same way.
   */
  override fun hashCode(): Int {
    var __result = position.hashCode()
    __result = 31 * __result + rank.hashCode()
    __result = 31 * __result + statValue.hashCode()
    __result = 31 * __result + player.hashCode()
    return __result
  }

  data class Player(
    val __typename: String,
    val publicUser: PublicUser
  ) {
    override fun toString(): String = "Player(__typename=$__typename, publicUser=$publicUser)"
  }
}
