/*
 * Holds the typed result of submitting one stat value change, as an Apollo Fragment.Data value.
 * The __typename string names the concrete result. Each of the three nullable members holds one
 * possible outcome: a success carrying the stat name, the submitted value and the resulting
 * aggregated value, or one of two errors that carry only their own type name. Every class here
 * compares, hashes and prints by value over all its members.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment

/**
 * Represents the outcome produced as a result of submitting single stat value change.
 */
class StatOutcome(
  val __typename: String,
  /**
   * Contains details about the stat being updated.
   */
  val onNGPStat_SubmitStatValueSuccess: OnNGPStat_SubmitStatValueSuccess?,
  val onNGPStat_UnknownStatDefinitionError: OnNGPStat_UnknownStatDefinitionError?,
  val onNGPStat_ArchivedStatDefinitionError: OnNGPStat_ArchivedStatDefinitionError?,
) : Fragment.Data {
  /**
   * Checks __typename first, then each outcome member with its own equals; a null member matches
   * only another null member.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is StatOutcome) return false
    if (__typename != other.__typename) return false
    if (onNGPStat_SubmitStatValueSuccess != other.onNGPStat_SubmitStatValueSuccess) return false
    if (onNGPStat_UnknownStatDefinitionError != other.onNGPStat_UnknownStatDefinitionError) return false
    if (onNGPStat_ArchivedStatDefinitionError != other.onNGPStat_ArchivedStatDefinitionError) return false
    return true
  }

  override fun hashCode(): Int {
    // Null outcome members each add 0, so an outcome with all three null hashes to
    // __typename.hashCode() times 29791.
    var result = __typename.hashCode()
    result = 31 * result + (onNGPStat_SubmitStatValueSuccess?.hashCode() ?: 0)
    result = 31 * result + (onNGPStat_UnknownStatDefinitionError?.hashCode() ?: 0)
    result = 31 * result + (onNGPStat_ArchivedStatDefinitionError?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String =
      "StatOutcome(__typename=$__typename, onNGPStat_SubmitStatValueSuccess=$onNGPStat_SubmitStatValueSuccess, onNGPStat_UnknownStatDefinitionError=$onNGPStat_UnknownStatDefinitionError, onNGPStat_ArchivedStatDefinitionError=$onNGPStat_ArchivedStatDefinitionError)"

  /**
   * Contains details about the stat being updated.
   */
  class OnNGPStat_SubmitStatValueSuccess(
    val statDefinitionName: String,
    val statValue: Any,
    val aggregatedStatValue: Any,
  ) {
    /**
     * statValue and aggregatedStatValue are typed Any, so both comparisons follow their runtime
     * types, and each one must match for the outcomes to be equal.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is OnNGPStat_SubmitStatValueSuccess) return false
      if (statDefinitionName != other.statDefinitionName) return false
      if (statValue != other.statValue) return false
      if (aggregatedStatValue != other.aggregatedStatValue) return false
      return true
    }

    override fun hashCode(): Int {
      var result = statDefinitionName.hashCode()
      // Example: if statValue and aggregatedStatValue are both the Int 1, each hashes to 1, and
      // the result is 961 times the name's hash plus 32.
      result = 31 * result + statValue.hashCode()
      result = 31 * result + aggregatedStatValue.hashCode()
      return result
    }

    override fun toString(): String =
        "OnNGPStat_SubmitStatValueSuccess(statDefinitionName=$statDefinitionName, statValue=$statValue, aggregatedStatValue=$aggregatedStatValue)"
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
   * Built the same way as the unknown-definition error, with __typename as its only member.
   */
  class OnNGPStat_ArchivedStatDefinitionError(
    val __typename: String,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is OnNGPStat_ArchivedStatDefinitionError) return false
      if (__typename != other.__typename) return false
      return true
    }

    override fun hashCode(): Int = __typename.hashCode()

    /**
     * Prints only the type name, which is the only thing this error holds.
     */
    override fun toString(): String = "OnNGPStat_ArchivedStatDefinitionError(__typename=$__typename)"
  }
}
