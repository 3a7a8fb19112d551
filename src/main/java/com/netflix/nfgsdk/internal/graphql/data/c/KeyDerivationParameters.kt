/*
 * Holds the inputs for a Bouncy Castle key derivation and nests two Apollo adapters that read and
 * write the aggregated stat query result. AggregatedStatAdapter reads the top-level field and
 * hands its object to StatValueAdapter, which is wrapped in obj(true) so the object is buffered.
 * StatValueAdapter first reads __typename, then rewinds and lets the fragment adapter read the
 * same object again.
 */
package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.fragment.StatValueFieldsImpl_ResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.GetAggregatedStatValueQuery

/**
 * Parameters for key derivation: input keying material (IKM), an optional salt and an info block.
 * All arrays are copied defensively on the way in and out.
 */
class KeyDerivationParameters private constructor() : org.bouncycastle.crypto.DerivationParameters {
  private var ikm: ByteArray? = null
  /**
   * The only constructor shown sets this to false, so skipExtract() returns false for every
   * instance built here.
   */
  private var skipExtract: Boolean = false
  private var salt: ByteArray? = null
  private var info: ByteArray? = null

  constructor(ikm: ByteArray?, salt: ByteArray?, info: ByteArray?) : this(ikm, salt, info, 0.toByte())

  /**
   * A null IKM fails with IllegalArgumentException before any field is set.
   */
  private constructor(ikm: ByteArray?, salt: ByteArray?, info: ByteArray?, unused: Byte) : this() {
    if (ikm == null) {
      throw IllegalArgumentException("IKM (input keying material) should not be null")
    }
    this.ikm = ikm.copyOf()
    this.skipExtract = false
    // An empty salt is treated the same as no salt
    this.salt = if (salt != null && salt.isNotEmpty()) salt.copyOf() else null
    // A missing info block becomes an empty one
    this.info = info?.copyOf() ?: ByteArray(0)
  }

  /**
   * Returns null when the salt was null or empty, for example ByteArray(0).
   */
  fun getSalt(): ByteArray? = salt?.copyOf()

  /**
   * Never null after construction, since a missing info block is stored as an empty array.
   */
  fun getInfo(): ByteArray? = info?.copyOf()

  fun getIKM(): ByteArray? = ikm?.copyOf()

  fun skipExtract(): Boolean = skipExtract

  object AggregatedStatAdapter : Adapter<GetAggregatedStatValueQuery.Data> {
    /**
     * The position in this list is the index that selectName returns, so 0 means the aggregated
     * stat field.
     */
    private val responseNames: List<String> = listOf(
      "ngpStat_aggregatedStatValue",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetAggregatedStatValueQuery.Data {
      var aggregatedStatValue: GetAggregatedStatValueQuery.NgpStat_aggregatedStatValue? = null

      // The else branch ends the loop once no further name in responseNames is found in the
      // object.
      while (true) {
        when (reader.selectName(responseNames)) {
          // obj(true) buffers the nested object, which lets StatValueAdapter rewind it; nullable
          // turns a JSON null into a null value.
          0 -> aggregatedStatValue = StatValueAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetAggregatedStatValueQuery.Data(
        ngpStat_aggregatedStatValue = aggregatedStatValue
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetAggregatedStatValueQuery.Data) {
      writer.name("ngpStat_aggregatedStatValue")
      // A null value is written as a JSON null under the name written just before.
      StatValueAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.ngpStat_aggregatedStatValue)

    }
  }

  object StatValueAdapter : Adapter<GetAggregatedStatValueQuery.NgpStat_aggregatedStatValue> {
    private val responseNames: List<String> = listOf(
      "__typename",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetAggregatedStatValueQuery.NgpStat_aggregatedStatValue {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(responseNames)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A response without __typename is rejected rather than given a default.
      if (__typename == null) {
        throw IllegalStateException("__typename was not found")
      }
      // Rewinding back to the start of the buffered object lets the fragment adapter see every
      // field, including those the loop above skipped.
      reader.rewind()
      val statValueFragment = StatValueFieldsImpl_ResponseAdapter.FragmentAdapter.fromJson(reader, customScalarAdapters)

      return GetAggregatedStatValueQuery.NgpStat_aggregatedStatValue(
        __typename = __typename,
        aggregatedStatOutcome = statValueFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetAggregatedStatValueQuery.NgpStat_aggregatedStatValue) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // The fragment's fields are written into the same object right after __typename, with no
      // name of their own.
      StatValueFieldsImpl_ResponseAdapter.FragmentAdapter.toJson(writer, customScalarAdapters, value.aggregatedStatOutcome)
    }
  }
}
