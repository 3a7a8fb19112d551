/*
 * Describes a GraphQL query that fetches public user records for a list of user ids, and models
 * the reply as nested value classes. The Apollo runtime calls name, document, rootField, adapter
 * and serializeVariables on an instance to build and send the request. Writing the variables is
 * handed to getSession.JSONException, and reading the response is handed to the adapter from
 * PublicUserAdapters. Every class here bases equals, hashCode and toString on all of its
 * constructor fields. The companion object holds the document text, the operation name and three
 * state values that init sets before decrypt can read them.
 */
package com.netflix.nfgsdk.internal.graphql.data

import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.d.e.CharState
import com.netflix.nfgsdk.internal.graphql.data.c.getSession
import com.netflix.nfgsdk.internal.graphql.data.c.PublicUserAdapters
import com.netflix.nfgsdk.internal.graphql.data.e.QueryType

/**
 * userIds is the only query variable, and it alone decides equality, the hash and the string form
 * of a query.
 */
class NgpPublicUsersQuery(
    val userIds: List<String>
) : Query<NgpPublicUsersQuery.Data> {
  override fun name(): String = OPERATION_NAME

  override fun id(): String {
    return ""
  }

  override fun document(): String {
    return OPERATION_DOCUMENT
  }

  /**
   * Builds the root field with type QueryType.type and the selection set from
   * NgpPublicUsersSelections. The field name comes from decrypt, whose seed and shift arguments
   * are computed from ViewConfiguration and ExpandableListView each time this runs. intern() makes
   * equal names share one String instance.
   */
  override fun rootField(): CompiledField {
    return CompiledField.Builder(name = decrypt("", "",
        ((ViewConfiguration.getMaximumFlingVelocity() shr 16) + 53530).toChar(),
        "", -1 - ExpandableListView.getPackedPositionChild(0L)).intern(), type =
       QueryType.type).selections(com.netflix.nfgsdk.internal.graphql.data.d.NgpPublicUsersSelections.NgpPublicUsersSelections).build()}

  /**
   * Response parsing goes through NetworkErrorAdapter, wrapped by Apollo's obj() so that it reads
   * a JSON object into Data.
   */
  override fun adapter(): Adapter<Data> = PublicUserAdapters.NetworkErrorAdapter.obj()
  /**
   * Passes the writer, the scalar adapters and this query instance on, so the variables written
   * come from this instance's userIds.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      ) {
    getSession.JSONException(writer, customScalarAdapters, this)
  }

  /**
   * List equality depends on order, so queries for [a, b] and [b, a] are not equal and are treated
   * as different requests.
   */
  override fun equals(other: Any?): Boolean {
    if (this===other) return true// pragma: no unit test
    if (other !is NgpPublicUsersQuery) return false// pragma: no unit test
    if (userIds != other.userIds) {
      return false
    }
    return true
  }

  /**
   * Because result starts at 0, the value is 31 * 0 + userIds.hashCode(), which is simply
   * userIds.hashCode(). This keeps it consistent with equals.
   */
  override fun hashCode(): Int {
    var result = 0
    result = 31*result + userIds.hashCode()
    return result
  }

  override fun toString() = "NgpPublicUsersQuery(userIds=$userIds)"

  /**
   * Both the list and each entry in it are nullable, so callers must handle a missing list as well
   * as null items.
   */
  class Data(
    val ngpPublicUsers: List<NgpPublicUser?>?
  ) : Query.Data {
    override fun equals(other: Any?): Boolean {
      if (this===other) return true// pragma: no unit test
      if (other !is Data) return false// pragma: no unit test
      if (ngpPublicUsers != other.ngpPublicUsers) {
        return false
      }
      return true
    }

    override fun hashCode(): Int {
      var result = 0
      // Kotlin's Any?.hashCode() returns 0 for null, so a null list hashes to 0 instead of
      // throwing.
      result = 31*result + ngpPublicUsers.hashCode()
      return result
    }

    override fun toString() = "Data(ngpPublicUsers=$ngpPublicUsers)"
  }

  /**
   * __typename names the concrete result type. Each of the three nullable fields matches one type
   * condition in OPERATION_DOCUMENT.
   */
  class NgpPublicUser(
    val __typename: String,
    val onNGPPublicUser: OnNGPPublicUser?,
    val onNGPPublicUserNotFoundError: OnNGPPublicUserNotFoundError?,
    val onNGPPublicUserLookupError: OnNGPPublicUserLookupError?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this===other) return true// pragma: no unit test
      if (other !is NgpPublicUser) return false// pragma: no unit test
      if (__typename != other.__typename) {
        return false
      }
      if (onNGPPublicUser != other.onNGPPublicUser) {
        return false
      }
      if (onNGPPublicUserNotFoundError != other.onNGPPublicUserNotFoundError) {
        return false
      }
      if (onNGPPublicUserLookupError != other.onNGPPublicUserLookupError) {
        return false
      }
      return true
    }

    /**
     * With h = __typename.hashCode() and all three optional fields null, each null adds 0. The
     * result is ((31h + 0) * 31 + 0) * 31 + 0 = 29791h, and Int overflow wraps silently.
     */
    override fun hashCode(): Int {
      var result = 0
      result = 31*result + __typename.hashCode()
      result = 31*result + onNGPPublicUser.hashCode()
      result = 31*result + onNGPPublicUserNotFoundError.hashCode()
      result = 31*result + onNGPPublicUserLookupError.hashCode()
      return result
    }

    override fun toString() = "NgpPublicUser(__typename=$__typename, onNGPPublicUser=$onNGPPublicUser, onNGPPublicUserNotFoundError=$onNGPPublicUserNotFoundError, onNGPPublicUserLookupError=$onNGPPublicUserLookupError)"
  }

  /**
   * id is non-null, while publicIdentity can be null when the server sends none.
   */
  class OnNGPPublicUser(
    val id: String,
    val publicIdentity: PublicIdentity?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this===other) return true// pragma: no unit test
      if (other !is OnNGPPublicUser) return false// pragma: no unit test
      if (id != other.id) {
        return false
      }
      if (publicIdentity != other.publicIdentity) {
        return false
      }
      return true
    }

    override fun hashCode(): Int {
      var result = 0
      result = 31*result + id.hashCode()
      result = 31*result + publicIdentity.hashCode()
      return result
    }

    override fun toString() = "OnNGPPublicUser(id=$id, publicIdentity=$publicIdentity)"
  }

  /**
   * __typename is requested for the identity object itself, and handle is nullable.
   */
  class PublicIdentity(
    val __typename: String,
    val handle: Handle?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this===other) return true// pragma: no unit test
      if (other !is PublicIdentity) return false// pragma: no unit test
      if (__typename != other.__typename) {
        return false
      }
      if (handle != other.handle) {
        return false
      }
      return true
    }

    override fun hashCode(): Int {
      var result = 0
      result = 31*result + __typename.hashCode()
      result = 31*result + handle.hashCode()
      return result
    }

    override fun toString() = "PublicIdentity(__typename=$__typename, handle=$handle)"
  }

  /**
   * A null fullHandle hashes to 0, so Handle(null) always has hash 0.
   */
  class Handle(
    val fullHandle: String?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this===other) return true// pragma: no unit test
      if (other !is Handle) return false// pragma: no unit test
      if (fullHandle != other.fullHandle) {
        return false
      }
      return true
    }

    override fun hashCode(): Int {
      var result = 0
      result = 31*result + fullHandle.hashCode()
      return result
    }

    override fun toString() = "Handle(fullHandle=$fullHandle)"
  }

  /**
   * Carries the id that could not be found, plus an optional localized message.
   */
  class OnNGPPublicUserNotFoundError(
    val __typename: String,
    val userId: String,
    val localizedDescription: LocalizedDescription?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this===other) return true// pragma: no unit test
      if (other !is OnNGPPublicUserNotFoundError) return false// pragma: no unit test
      if (__typename != other.__typename) {
        return false
      }
      if (userId != other.userId) {
        return false
      }
      if (localizedDescription != other.localizedDescription) {
        return false
      }
      return true
    }

    override fun hashCode(): Int {
      var result = 0
      result = 31*result + __typename.hashCode()
      result = 31*result + userId.hashCode()
      result = 31*result + localizedDescription.hashCode()
      return result
    }

    override fun toString() = "OnNGPPublicUserNotFoundError(__typename=$__typename, userId=$userId, localizedDescription=$localizedDescription)"
  }

  class LocalizedDescription(
    val value: String?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this===other) return true// pragma: no unit test
      if (other !is LocalizedDescription) return false// pragma: no unit test
      if (value != other.value) {
        return false
      }
      return true
    }

    override fun hashCode(): Int {
      var result = 0
      result = 31*result + value.hashCode()
      return result
    }

    override fun toString() = "LocalizedDescription(value=$value)"
  }

  /**
   * Has the same shape as the not-found error, but uses LocalizedDescription1. A
   * LocalizedDescription never equals a LocalizedDescription1 with the same value, because the
   * type check in equals fails.
   */
  class OnNGPPublicUserLookupError(
    val __typename: String,
    val userId: String,
    val localizedDescription: LocalizedDescription1?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this===other) return true// pragma: no unit test
      if (other !is OnNGPPublicUserLookupError) return false// pragma: no unit test
      if (__typename != other.__typename) {
        return false
      }
      if (userId != other.userId) {
        return false
      }
      if (localizedDescription != other.localizedDescription) {
        return false
      }
      return true
    }

    override fun hashCode(): Int {
      var result = 0
      result = 31*result + __typename.hashCode()
      result = 31*result + userId.hashCode()
      result = 31*result + localizedDescription.hashCode()
      return result
    }

    override fun toString() = "OnNGPPublicUserLookupError(__typename=$__typename, userId=$userId, localizedDescription=$localizedDescription)"
  }

  class LocalizedDescription1(
    val value: String?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this===other) return true// pragma: no unit test
      if (other !is LocalizedDescription1) return false// pragma: no unit test
      if (value != other.value) {
        return false
      }
      return true
    }

    override fun hashCode(): Int {
      var result = 0
      result = 31*result + value.hashCode()
      return result
    }

    override fun toString() = "LocalizedDescription1(value=$value)"
  }

  companion object {
    /**
     * The three values below are XORed into every character that decrypt produces. They get their
     * working values from initDecryptState.
     */
    private var decryptOffset: Int = 0

    private var decryptMask: Char = '\u0000'

    private var decryptKey: Long = 0L

    /**
     * Property initializers and init blocks run in source order, so this runs after the three
     * defaults above and overwrites them.
     */
    init {
      initDecryptState()
    }

    /**
     * The minimized GraphQL document.
     * The un-minimized version is:
     *
     * query NgpPublicUsers($userIds: [ID!]!) {
     *  ngpPublicUsers(userIds: $userIds) {
     *    __typename
     *    ...on NGPPublicUser {
     *      id
     *      publicIdentity {
     *        __typename
     *        handle {
     *          fullHandle
     *        }
     *      }
     *    }
     *    ...on NGPPublicUserNotFoundError {
     *      __typename
     *      userId
     *      localizedDescription {
     *        value
     *      }
     *    }
     *    ...on NGPPublicUserLookupError {
     *      __typename
     *      userId
     *      localizedDescription {
     *        value
     *      }
     *    }
     *  }
     * }
     */
    val OPERATION_DOCUMENT: String =
        "query NgpPublicUsers(\$userIds: [ID!]!) { ngpPublicUsers(userIds: \$userIds) { __typename ... on NGPPublicUser { id publicIdentity { __typename handle { fullHandle } } } ... on NGPPublicUserNotFoundError { __typename userId localizedDescription { value } } ... on NGPPublicUserLookupError { __typename userId localizedDescription { value } } } }"

    /**
     * Must match the operation name declared inside OPERATION_DOCUMENT.
     */
    val OPERATION_NAME: String = "NgpPublicUsers"

    /**
     * decryptOffset and decryptMask stay zero, and XOR with zero leaves bits unchanged, so only
     * decryptKey changes the output.
     */
    private fun initDecryptState() {
        decryptOffset = 0
        decryptMask = '\u0000'
        decryptKey = -2526734440199731911L
      }

    // Decodes an obfuscated string literal; the shared state in Request is guarded by its lock.
    private fun decrypt(
        data: String,
        key: String,
        seed: Char,
        salt: String,
        shift: Int,
      ): String {
      // The inputs are converted to arrays here, and the key and salt arrays are cloned inside the
      // lock, so the original strings and arrays are never modified.
      val saltChars = salt.toCharArray()
      val keyChars = key.toCharArray()
      val dataChars = data.toCharArray()
      // CharState.index and CharState.value are shared static state used as the loop counter and
      // scratch value. The lock stops two threads from overwriting each other's position in the
      // middle of a loop.
      synchronized(CharState.LOCK) {
        val keyState = keyChars.clone()
        val saltState = saltChars.clone()
        // seed is XORed into the first key character, and shift is added to the third salt
        // character, before the loop runs.
        keyState[0] = (seed.code xor keyState[0].code).toChar()
        saltState[2] = (saltState[2].code + shift).toChar()
        val length = dataChars.size
        val decrypted = CharArray(length)
        CharState.index = 0
        while (CharState.index < length) {
          // The positions cycle modulo 4. For index 0, previous is 2 and current is 3; for index
          // 1, previous is 3 and current is 0.
          val previous = (CharState.index + 2) % 4
          val current = (CharState.index + 3) % 4
          // Taking the remainder by 65535 keeps the mixed value within the range of a Char.
          CharState.value = ((keyState[CharState.index % 4].code * 32718 + saltState[previous].code) % 65535).toChar()
          // The quotient of the same sum goes back into salt, so each step feeds the next one.
          saltState[current] = ((keyState[current].code * 32718 + saltState[previous].code) / 65535).toChar()
          keyState[current] = CharState.value
          // Each output character is the new key character XOR the input character XOR the three
          // state values. toInt().toChar() then keeps only the low 16 bits of that Long.
          decrypted[CharState.index] = (keyState[current].code.toLong() xor
              dataChars[CharState.index].code.toLong() xor decryptKey xor decryptOffset.toLong() xor
              decryptMask.code.toLong()).toInt().toChar()
          CharState.index++
        }
        // The string is built while the lock is still held, and its length always equals the
        // length of data.
        return String(decrypted)
      }
    }
  }
}
