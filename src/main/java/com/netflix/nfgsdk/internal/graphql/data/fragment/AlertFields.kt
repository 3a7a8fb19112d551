/*
 * Holds the parsed data of an alert fragment: an optional title, message, error code and two
 * optional actions. Each text piece is a small wrapper pairing a __typename with a
 * NoConnectionError fragment value. Every class here is immutable and compares by value: equals
 * checks each property in declaration order, and hashCode folds the same properties with the
 * factor 31. As a result, two alerts built from identical responses are equal and hash alike. Each
 * toString prints nested values through their own toString.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment

class AlertFields(
  val title: Title?,
  val message: Message?,
  val errorCode: String?,
  val dismissAction: DismissAction?,
  val secondaryAction: SecondaryAction?,
) : Fragment.Data {
  /**
   * After the identity shortcut, the first differing property returns false; two nulls in the same
   * slot count as equal.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is AlertFields) return false
    if (title != other.title) return false
    if (message != other.message) return false
    if (errorCode != other.errorCode) return false
    if (dismissAction != other.dismissAction) return false
    if (secondaryAction != other.secondaryAction) return false
    return true
  }

  override fun hashCode(): Int {
    // A null property adds 0. Worked number: with only title set and its hash h, the result is h
    // times 31 to the fourth power, which is 923521 times h, wrapping on Int overflow. With all
    // five properties null, the result is 0.
    var result = title?.hashCode() ?: 0
    result = 31 * result + (message?.hashCode() ?: 0)
    result = 31 * result + (errorCode?.hashCode() ?: 0)
    result = 31 * result + (dismissAction?.hashCode() ?: 0)
    result = 31 * result + (secondaryAction?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String =
    """AlertFields(title=$title, message=$message, errorCode=$errorCode, dismissAction=$dismissAction, secondaryAction=$secondaryAction)"""

  class Title(
    val __typename: String,
    val localizedStringFields: NoConnectionError,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Title) return false
      if (__typename != other.__typename) return false
      if (localizedStringFields != other.localizedStringFields) return false
      return true
    }

    /**
     * Both properties are non-null, so no null fallback is needed: the hash is 31 times the
     * __typename hash plus the fragment hash.
     */
    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + localizedStringFields.hashCode()
      return result
    }

    override fun toString(): String =
      """Title(__typename=$__typename, localizedStringFields=$localizedStringFields)"""
  }

  class Message(
    val __typename: String,
    val localizedStringFields: NoConnectionError,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Message) return false
      if (__typename != other.__typename) return false
      if (localizedStringFields != other.localizedStringFields) return false
      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + localizedStringFields.hashCode()
      return result
    }

    override fun toString(): String =
      """Message(__typename=$__typename, localizedStringFields=$localizedStringFields)"""
  }

  class DismissAction(
    val label: DismissActionLabel?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is DismissAction) return false
      if (label != other.label) return false
      return true
    }

    /**
     * A DismissAction with a null label hashes to 0 and equals any other DismissAction whose label
     * is null.
     */
    override fun hashCode(): Int = label?.hashCode() ?: 0

    override fun toString(): String = """DismissAction(label=$label)"""
  }

  class SecondaryAction(
    val label: SecondaryActionLabel?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is SecondaryAction) return false
      if (label != other.label) return false
      return true
    }

    override fun hashCode(): Int = label?.hashCode() ?: 0

    override fun toString(): String = """SecondaryAction(label=$label)"""
  }

  /**
   * This class has the same shape as SecondaryActionLabel, but the is-check in equals means an
   * instance never equals a SecondaryActionLabel, even with identical contents.
   */
  class DismissActionLabel(
    val __typename: String,
    val localizedStringFields: NoConnectionError,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is DismissActionLabel) return false
      if (__typename != other.__typename) return false
      if (localizedStringFields != other.localizedStringFields) return false
      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + localizedStringFields.hashCode()
      return result
    }

    /**
     * Prints the prefix Label rather than the class name, so log output shows Label(...) for this
     * type.
     */
    override fun toString(): String =
      """Label(__typename=$__typename, localizedStringFields=$localizedStringFields)"""
  }

  class SecondaryActionLabel(
    val __typename: String,
    val localizedStringFields: NoConnectionError,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is SecondaryActionLabel) return false
      if (__typename != other.__typename) return false
      if (localizedStringFields != other.localizedStringFields) return false
      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + localizedStringFields.hashCode()
      return result
    }

    /**
     * Prints the prefix Label1, which is how a SecondaryActionLabel appears in log output.
     */
    override fun toString(): String =
      """Label1(__typename=$__typename, localizedStringFields=$localizedStringFields)"""
  }
}
