/*
 * Models one Apollo GraphQL query that fetches an aggregated stat's value by its stat definition
 * name. The constructor's stat name is the only state an instance has. document() supplies the
 * query text, adapter() parses the response into Data, and serializeVariables() passes this
 * instance to a variables adapter that writes the name out. rootField() pairs a name produced by
 * the companion's transform routine with a shared selection set. Equality and hashing use only the
 * stat name, so two queries for the same stat are interchangeable.
 */
package com.netflix.nfgsdk.internal.graphql.data

import android.graphics.ImageFormat
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.d.e.SendState
import com.netflix.nfgsdk.internal.graphql.data.c.JSONException as GetAggregatedStatValueQuery_VariablesAdapter
import com.netflix.nfgsdk.internal.graphql.data.c.KeyDerivationParameters as GetAggregatedStatValueQuery_ResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.d.AuthFailureError as GetAggregatedStatValueQuerySelections
import com.netflix.nfgsdk.internal.graphql.data.fragment.AggregatedStatOutcome
import com.netflix.nfgsdk.internal.graphql.data.e.QueryType

class GetAggregatedStatValueQuery(
        private val statName: String
    ) : Query<GetAggregatedStatValueQuery.Data> {
    
    companion object {
        /**
         * Lookup table that transform indexes into; initKeys resets it to an empty array.
         */
        private var keyChars: CharArray = CharArray(0)
        private var keyShift: Int = 215
        private var flagA: Boolean = true
        private var flagB: Boolean = true
    
        /**
         * Runs once when the companion is first loaded, so the table, shift and flags are set
         * before any transform call.
         */
        init {
            initKeys()
        }
    
        private fun initKeys() {
            flagB = true
            keyChars = CharArray(0)
                keyShift = 215
                flagA = true
        }
    
        // Decodes a string by looking its reversed characters up in the key table.
        private fun transform(form0: String?, form1Chars: String?, form2: IntArray?, offset: Int): String {
            val form1: CharArray? = form1Chars?.toCharArray()
            val form0Bytes: ByteArray? = form0?.toByteArray(Charsets.ISO_8859_1)
            
            // The loop index and length are kept in shared SendState fields rather than locals, so
            // the lock stops two concurrent callers from overwriting each other's counters.
            synchronized(SendState.LOCK) {
                    val keys = keyChars
                    val shift = keyShift
            // flagB is set true at init and nothing in this class clears it, so this branch is the
            // one taken, reading form0 as ISO-8859-1 bytes.
            if (flagB) {
                    SendState.intA = form0Bytes!!.size
                    val result = CharArray(SendState.intA)
                    SendState.index = 0
                    while (SendState.index < SendState.intA) {
                        // Output runs in reverse of input: for a 3-byte input, result[0] comes
                        // from the byte at index 2. A byte of 10 with offset 5 reads keys[15], and
                        // 215 is subtracted from that char's code. Kotlin bytes are signed, so
                        // bytes above 127 are negative before the offset is added.
                        result[SendState.index] = (keys[form0Bytes[SendState.intA - 1 - SendState.index] + offset].code - shift).toChar()
                        SendState.index += 1
                    }
            
                    return String(result)
                    
            } else if (flagA) {
                    SendState.intA = form1!!.size
                    val result = CharArray(SendState.intA)
                    SendState.index = 0
                    while (SendState.index < SendState.intA) {
                        result[SendState.index] = (keys[form1[SendState.intA - 1 - SendState.index].code - offset].code - shift).toChar()
                        SendState.index += 1
                    }
            
                    return String(result) 
                     
                } else {
                    SendState.intA = form2!!.size
                    val result = CharArray(SendState.intA)
                SendState.index = 0
                    while (SendState.index < SendState.intA) {
                        result[SendState.index] = (keys[form2[SendState.intA - 1 - SendState.index] - offset].code - shift).toChar()
                        SendState.index += 1
                    }
            
                    return String(result) 
                             
            }           
            }

        }
    }

    override fun adapter(): Adapter<Data> = GetAggregatedStatValueQuery_ResponseAdapter.AggregatedStatAdapter.obj()

    override fun document(): String {
        return "query GetAggregatedStatValue(\$aggregatedStatName: ID!) { ngpStat_aggregatedStatValue(statDefinitionName: \$aggregatedStatName) { __typename ...aggregatedStatOutcome } }  fragment aggregatedStatOutcome on NGPStat_StatValueOutcome { __typename ... on NGPStat_StatValueSuccess { statDefinitionName aggregatedStatValue } ... on NGPStat_UnknownStatDefinitionError { __typename } ... on NGPStat_StatValueNotFoundError { __typename } }"
    }

    override fun name(): String {
        return "GetAggregatedStatValue"
    }

    override fun id(): String {
        return ""
    }

    override fun rootField(): CompiledField {
        // The name is recomputed on every call and interned, so repeated calls return the same
        // String instance.
        return CompiledField.
                Builder(
            name = transform("", null, null, 126 - ImageFormat.getBitsPerPixel(0)).intern(),
            type = QueryType.type
        ).
                selections(GetAggregatedStatValueQuerySelections.aggregatedStat
                    )
                .build()
    }

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters
    ) {
        // The adapter receives this query and writes its variables through the given writer.
        GetAggregatedStatValueQuery_VariablesAdapter.valueOf(writer, customScalarAdapters, this)
    }

    val aggregatedStatName: String
        get() = statName

    override fun toString(): String {
        return "GetAggregatedStatValueQuery(aggregatedStatName=$statName)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is GetAggregatedStatValueQuery) {
            return false
        }
        if (statName != other.statName) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        return statName.hashCode()
    }

    /**
     * ngpStat_aggregatedStatValue is nullable, so a null root field in the response parses without
     * error.
     */
    data class Data(
        val ngpStat_aggregatedStatValue: NgpStat_aggregatedStatValue?
    ) : Query.Data

    /**
     * Keeps the response's __typename together with the parsed aggregatedStatOutcome fragment,
     * which covers the success and the two error outcome types named in document().
     */
    data class NgpStat_aggregatedStatValue(
        val __typename: String,
        val aggregatedStatOutcome: AggregatedStatOutcome
    )
}
