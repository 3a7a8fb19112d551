/*
 * Describes a GraphQL mutation that submits a batch of stat values and reads back one typed
 * outcome per submitted stat. The operation's id hash, name and document text come from constants
 * in the companion object. flush.valueOf writes the variables to JSON, and
 * resetState.StatValuesAdapter parses the response into NetworkError, which holds a list of
 * values. rootField builds the compiled root field, and its name is produced at runtime by
 * decrypt, which relies on the companion's keys having been set by its init block.
 */
package com.netflix.nfgsdk.internal.graphql.data

import android.view.ViewConfiguration
import com.netflix.nfgsdk.internal.graphql.data.e.MutationType

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.d.e.EventCounter
import com.netflix.nfgsdk.internal.graphql.data.c.flush
import com.netflix.nfgsdk.internal.graphql.data.c.resetState
import com.netflix.nfgsdk.internal.graphql.data.e.SubmitStatValueInput

import java.io.IOException

public class start(
  public val statsArray: List<SubmitStatValueInput>,
) : Mutation<start.NetworkError> {
  public override fun id(): String = ID

  public override fun name(): String = OPERATION_NAME

  public override fun document(): String = OPERATION_DOCUMENT

  /**
   * Two operations are equal, and hash alike, exactly when their statsArray lists are equal, so
   * the input list alone defines an operation's identity.
   */
  override fun equals(other: Any?): Boolean {
      if (this === other) {
          return true
      }
      if (other !is start) {
          return false
      }
      return statsArray == other.statsArray
  }

  override fun hashCode(): Int {
    return statsArray.hashCode()
  }

  override fun toString(): String = "SubmitStatsBatchMutation(statsArray=$statsArray)"

  @Throws(IOException::class)
  public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Variable writing is delegated whole to flush.valueOf, which receives the operation itself
    // rather than just the list.
    flush.valueOf(writer, customScalarAdapters, this)
  }

  public override fun adapter(): Adapter<NetworkError> = resetState.StatValuesAdapter.obj()

  /**
   * For any key repeat timeout below 65536 ms the shift yields 0, so length is 4 and all four
   * decoded chars are kept; intern returns the pooled instance of that name.
   */
  public override fun rootField(): CompiledField = with(decrypt("\uc5a6\u14c5\ue367\uc723", (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 4).intern()) {
    val start = MutationType.type
    CompiledField.Builder(this, start).selections(com.netflix.nfgsdk.internal.graphql.data.d.start.JSONException()).build()
  }

  public data class NetworkError(
    public val ngpStat_submitStatValues: List<values>,
  ) : Mutation.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) {
          return true
      }
      if (other !is NetworkError) {
          return false
      }
        return ngpStat_submitStatValues == other.ngpStat_submitStatValues
    }

    public override fun hashCode(): Int {
      return ngpStat_submitStatValues.hashCode()
    }

    public override fun toString(): String = "Data(ngpStat_submitStatValues=$ngpStat_submitStatValues)"
  }

  public data class values(
    public val __typename: String,
    public val statOutcome: com.netflix.nfgsdk.internal.graphql.data.fragment.StatOutcome,
  ) {
    /**
     * Combines the same two fields that equals compares, using the multiplier 31, so equal values
     * always hash alike.
     */
    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = result * 31 + statOutcome.hashCode()
      return result
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) {
          return true
      }
      if (other !is values) {
          return false
      }
      if (__typename != other.__typename) {
          return false
      }
      return if (statOutcome != other.statOutcome) {
          false
      } else {
          true
      }
    }

    override fun toString(): String {
      return "NgpStat_submitStatValue(__typename=$__typename, statOutcome=$statOutcome)"
    }
  }

    public companion object {
        private const val OPERATION_NAME: String = "SubmitStatsBatch"
      private const val ID: String = "93116d81a5c02680b1549c01a7221144c0f03d9df7a07ee01301b271b8dbb3ae"
      /**
       * The document selects __typename plus the statOutcome fragment, so each returned entry
       * carries a __typename and one of three shapes: a success with stat values, or an unknown or
       * archived definition error.
       */
      private const val OPERATION_DOCUMENT: String = "mutation SubmitStatsBatch(\$statsArray: [NGPStat_SubmitStatValueInput!]!) { ngpStat_submitStatValues(data: \$statsArray) { __typename ...statOutcome } }  fragment statOutcome on NGPStat_SubmitStatValueOutcome { __typename ... on NGPStat_SubmitStatValueSuccess { statDefinitionName statValue aggregatedStatValue } ... on NGPStat_UnknownStatDefinitionError { __typename } ... on NGPStat_ArchivedStatDefinitionError { __typename } }"

    /**
     * All four keys start as zero chars and are filled by initKeys; decrypt reads them as its
     * round keys.
     */
    private var key1: Char = '\u0000'
    private var key2: Char = '\u0000'
    private var key3: Char = '\u0000'
    private var key4: Char = '\u0000'

    private fun initKeys() {
        key1 = '\ud962'
        key2 = '\uf818'
        key3 = '\ua6ed'
        key4 = '\u52c1'
    }

    // Decodes an encoded literal two chars at a time; the index is shared through eventAdded under its lock.
    private fun decrypt(input: String, length: Int): String {
        // The shared index in EventCounter.index is reset and advanced inside this lock, so
        // concurrent calls cannot interleave and corrupt each other's position.
        synchronized(EventCounter.LOCK) {

            val inputChars = input.toCharArray()
            val result = CharArray(inputChars.size)

            // Resetting the shared index on every call makes each decode start at the first pair,
            // whatever position an earlier call left behind.
            EventCounter.index = 0
            val chunk = CharArray(2)

            while (EventCounter.index < inputChars.size) {

                chunk[0] = inputChars[EventCounter.index]
                chunk[1] = inputChars[EventCounter.index + 1]

                // Each pair runs 16 rounds, with delta starting at 58224 and falling by 40503 per
                // round, e.g. 58224, 17721, -22782; the arithmetic is Int, and toChar keeps only
                // the low 16 bits.
                var delta = 58224

                for (i in 0 until 16) {

                    // The second char is updated first, from the first char with key1 and key2.
                    // The first char is then updated from the new second char with key3 and key4,
                    // so each round mixes both halves.
                    chunk[1] = (chunk[1].code - (((chunk[0].code + delta) xor
                            ((chunk[0].code shl 4) + key1.code)) xor
                            ((chunk[0].code ushr 5) + key2.code))).toChar()

                    chunk[0] = (chunk[0].code - (((chunk[1].code + delta) xor
                            ((chunk[1].code shl 4) + key3.code)) xor
                            ((chunk[1].code ushr 5) + key4.code))).toChar()

                    delta -= 40503
                }

                result[EventCounter.index] = chunk[0]
                result[EventCounter.index + 1] = chunk[1]

                EventCounter.index += 2
            }

            // Only the first length chars are returned, so any decoded chars past that count are
            // dropped.
            return String(result, 0, length)
        }
    }

    /**
     * Companion initializers run in source order, so this block must stay below the key
     * declarations; placed above them, their zero initializers would overwrite the keys set here.
     */
    init {
        initKeys()
    }
    }
}
