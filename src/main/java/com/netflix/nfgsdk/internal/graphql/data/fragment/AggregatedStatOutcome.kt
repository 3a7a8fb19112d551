/*
 * Holds the typed result of reading one aggregated stat, as an Apollo Fragment.Data value. The
 * __typename string names the concrete result. Each of the three nullable members holds one
 * possible outcome: a success with the stat name and its aggregated value, or one of two errors
 * that carry only their own type name. Equality, hashing and toString work by value over every
 * member, so two outcomes built from equal data compare equal and hash alike.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment

/**
 * Represents containing a single aggregated stat value.
 */
class AggregatedStatOutcome(
  val __typename: String,
  val onNGPStat_StatValueSuccess: OnNGPStat_StatValueSuccess?,
  val onNGPStat_UnknownStatDefinitionError: OnNGPStat_UnknownStatDefinitionError?,
  /**
   * Error indicating that the stat we are querying for does not have a value.
   */
  val onNGPStat_StatValueNotFoundError: OnNGPStat_StatValueNotFoundError?,
) : Fragment.Data {
  /**
   * Compares __typename first, then each outcome member with its own equals, so a null member
   * matches only another null member.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is AggregatedStatOutcome) return false
    if (__typename != other.__typename) return false
    if (onNGPStat_StatValueSuccess != other.onNGPStat_StatValueSuccess) return false
    if (onNGPStat_UnknownStatDefinitionError != other.onNGPStat_UnknownStatDefinitionError) return false
    if (onNGPStat_StatValueNotFoundError != other.onNGPStat_StatValueNotFoundError) return false
    return true
  }

  override fun hashCode(): Int {
    // Members are folded in with multiplier 31, and each null member adds 0; with all three
    // outcomes null the result is __typename.hashCode() times 29791, which is 31 cubed.
    var result = __typename.hashCode()
    result = 31 * result + (onNGPStat_StatValueSuccess?.hashCode() ?: 0)
    result = 31 * result + (onNGPStat_UnknownStatDefinitionError?.hashCode() ?: 0)
    result = 31 * result + (onNGPStat_StatValueNotFoundError?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String =
      "AggregatedStatOutcome(__typename=$__typename, onNGPStat_StatValueSuccess=$onNGPStat_StatValueSuccess, onNGPStat_UnknownStatDefinitionError=$onNGPStat_UnknownStatDefinitionError, onNGPStat_StatValueNotFoundError=$onNGPStat_StatValueNotFoundError)"

  class OnNGPStat_StatValueSuccess(
    val statDefinitionName: String,
    val aggregatedStatValue: Any,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is OnNGPStat_StatValueSuccess) return false
      if (statDefinitionName != other.statDefinitionName) return false
      // aggregatedStatValue is typed Any, so equality follows its runtime type: an Int 5 and a
      // Long 5 are not equal, and the two outcomes then differ.
      if (aggregatedStatValue != other.aggregatedStatValue) return false
      return true
    }

    override fun hashCode(): Int {
      var result = statDefinitionName.hashCode()
      result = 31 * result + aggregatedStatValue.hashCode()
      return result
    }

    override fun toString(): String =
        "OnNGPStat_StatValueSuccess(statDefinitionName=$statDefinitionName, aggregatedStatValue=$aggregatedStatValue)"
  }

  /**
   * Holds only __typename, so two such errors are equal exactly when their type names match.
   */
  class OnNGPStat_UnknownStatDefinitionError(
    val __typename: String,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is OnNGPStat_UnknownStatDefinitionError) return false
      if (__typename != other.__typename) return false
      return true
    }

    override fun hashCode(): Int = __typename.hashCode()

    override fun toString(): String =
        "OnNGPStat_UnknownStatDefinitionError(__typename=$__typename)"
  }

  /**
   * Built the same way as the unknown-definition error: only __typename takes part in equals,
   * hashCode and toString.
   */
  class OnNGPStat_StatValueNotFoundError(
    val __typename: String,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is OnNGPStat_StatValueNotFoundError) return false
      if (__typename != other.__typename) return false
      return true
    }

    override fun hashCode(): Int = __typename.hashCode()

    override fun toString(): String =
        "OnNGPStat_StatValueNotFoundError(__typename=$__typename)"
  }
}
