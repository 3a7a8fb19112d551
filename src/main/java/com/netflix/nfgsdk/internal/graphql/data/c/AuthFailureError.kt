/*
 * Holds a mutable status-code, body and headers record, plus two Apollo JSON adapters for the
 * NetworkError.Data result. ValuesAdapter reads the allocateSyntheticTests list. It hands each
 * element to TestCellAdapter through obj().list().nullable(), which opens each element object and
 * lets the whole list be null. Writing follows the same path in reverse. Neither adapter keeps
 * state between calls, so one shared object serves every caller.
 */
package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.NetworkError

open class AuthFailureError(
  @JvmField var statusCode: Int,
  @JvmField var data: ByteArray?,
  @JvmField var headers: Map<String, String>?,
  @JvmField var notModified: Boolean,
) {
  /**
   * The no-argument form leaves status 0, no body, no headers and notModified false.
   */
  constructor() : this(0, null, null, false)

  /**
   * Sets status 200 and notModified false, taking only body and headers from the caller.
   */
  constructor(data: ByteArray?, headers: Map<String, String>?) : this(200, data, headers, false)

  companion object {
    /** Error logging hook; intentionally does nothing. */
    @JvmStatic
    fun logError(throwable: Throwable?, format: String?, vararg args: Any?) {}
  }

  object ValuesAdapter : Adapter<Any> {
    private val names = listOf("allocateSyntheticTests")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Any =
        read(reader, customScalarAdapters)

    /**
     * Reading stops once selectName no longer matches a known key, and an absent key leaves the
     * list null. For example, {"allocateSyntheticTests":[{"testId":3,"cell":1}]} yields Data with
     * one entry, testId 3 and cell 1.
     */
    fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NetworkError.Data {
      var allocateSyntheticTests: List<NetworkError.AllocateSyntheticTest>? = null
      while (true) {
        when (reader.selectName(names)) {
          0 -> allocateSyntheticTests =
              TestCellAdapter.obj().list().nullable()
                  .fromJson(reader, customScalarAdapters) as List<NetworkError.AllocateSyntheticTest>?
          else -> break
        }
      }
      return NetworkError.Data(
          allocateSyntheticTests = allocateSyntheticTests
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: Any
    ) = toJson(writer, customScalarAdapters, value as NetworkError.Data)

    /**
     * Writes only the field name and value, so the caller must already have opened the enclosing
     * JSON object; a null list is written as JSON null.
     */
    fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: NetworkError.Data
    ) {
      writer.name("allocateSyntheticTests")
      TestCellAdapter.obj().list().nullable()
          .toJson(writer, customScalarAdapters, value.allocateSyntheticTests)
    }
  }

  object TestCellAdapter : Adapter<Any> {
    private val names = listOf("testId", "cell")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Any =
        read(reader, customScalarAdapters)

    fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        NetworkError.AllocateSyntheticTest {
      var testId: Int? = null
      var cell: Int? = null
      while (true) {
        when (reader.selectName(names)) {
          0 -> testId = IntAdapter.fromJson(reader, customScalarAdapters)
          1 -> cell = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The !! assertions make a response that lacks testId or cell fail with NullPointerException
      // instead of building a partial entry.
      return NetworkError.AllocateSyntheticTest(
          testId = testId!!,
          cell = cell!!
      )
    }

    /**
     * The cast from Any throws ClassCastException for any value that is not an
     * AllocateSyntheticTest.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: Any
    ) = toJson(writer, customScalarAdapters, value as NetworkError.AllocateSyntheticTest)

    fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: NetworkError.AllocateSyntheticTest
    ) {
      writer.name("testId")
      IntAdapter.toJson(writer, customScalarAdapters, value.testId)
      writer.name("cell")
      IntAdapter.toJson(writer, customScalarAdapters, value.cell)
    }
  }
}
