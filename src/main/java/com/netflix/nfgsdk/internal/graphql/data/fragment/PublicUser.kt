/*
 * Holds a public user's id and an optional PublicIdentity, which may in turn hold a Handle with an
 * optional fullHandle. Each level is Apollo fragment data with value-based equals, hashCode and
 * toString.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment

class PublicUser(
  val id: String,
  val publicIdentity: PublicIdentity?,
) : Fragment.Data {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is PublicUser) return false
    if (this.id != other.id) return false
    if (this.publicIdentity != other.publicIdentity) return false
    return true
  }

  override fun hashCode(): Int {
    var result = id.hashCode()
    // A null publicIdentity contributes 0, so a user with no identity hashes to 31 times the hash
    // of its id.
    result = 31 * result + (publicIdentity?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String = "PublicUser(id=$id, publicIdentity=$publicIdentity)"

  class PublicIdentity(
    val __typename: String,
    val handle: Handle?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is PublicIdentity) return false
      if (this.__typename != other.__typename) return false
      if (this.handle != other.handle) return false
      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + (handle?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String = "PublicIdentity(__typename=$__typename, " +
        "handle=$handle)"
  }

  class Handle(
    val fullHandle: String?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Handle) return false
      if (this.fullHandle != other.fullHandle) return false
      return true
    }

    /**
     * A null fullHandle hashes to 0, which keeps hashCode consistent with equals, since two
     * handles with null fullHandle are equal.
     */
    override fun hashCode(): Int = fullHandle?.hashCode() ?: 0

    override fun toString(): String = "Handle(fullHandle=$fullHandle)"
  }
}
