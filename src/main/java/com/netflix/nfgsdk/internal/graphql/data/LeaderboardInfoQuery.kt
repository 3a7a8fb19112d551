/*
 * Models one Apollo GraphQL query that looks up a leaderboard by name and reads back its name and
 * total player entry count. The leaderboard name given to the constructor becomes the query
 * variable, and equals and hashCode depend on it alone. The companion holds a fixed 64-bit key and
 * a transform routine that rootField uses to produce the root field's name. transform keeps its
 * loop state in shared SharedCounter fields under that object's lock.
 */
package com.netflix.nfgsdk.internal.graphql.data

import android.view.ViewConfiguration
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.d.e.SharedCounter
import com.netflix.nfgsdk.internal.graphql.data.c.ParseError as LeaderboardInfoQuery_VariablesAdapter
import com.netflix.nfgsdk.internal.graphql.data.c.Request as LeaderboardInfoQuery_ResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.d.NgpLeaderboardSelections as LeaderboardInfoQuerySelections
import com.netflix.nfgsdk.internal.graphql.data.e.QueryType

class LeaderboardInfoQuery(
        private val leaderboard: String
    ): Query<LeaderboardInfoQuery.Data> {
    
    companion object {
        /**
         * Set once by initKey when the companion loads, before transform can run.
         */
        private var networkKey: Long = 0
    
        init {
            initKey()
        }
    
        private fun initKey() {
        networkKey = 6391846181609410057
    
        }
    
        // Decodes a string by xoring each character with its position times the key and the fixed key.
        private fun transform(form0: String?, key: Int): String {
            val form0Chars: CharArray? = form0?.toCharArray()
            
            // The counter and index live in shared SharedCounter fields, so holding the lock keeps
            // concurrent callers from corrupting each other's loop state.
            synchronized(SharedCounter.LOCK) {
                SharedCounter.counter = key
                val result = CharArray(form0Chars!!.size)
    
                SharedCounter.index = 0
    
                while (SharedCounter.index < form0Chars.size) {
                    // The position term grows with the index: at index 0 it is 0, so the character
                    // is xored only with networkKey, and at index 2 with key 5 the character is
                    // xored with 10 first. toInt and then toChar keep only the low 16 bits, so
                    // only those bits of networkKey change the output.
                    result[SharedCounter.index] = ((form0Chars[SharedCounter.index].code xor (SharedCounter.index * SharedCounter.counter)).toLong() xor networkKey).toInt().toChar()
                  SharedCounter.index += 1
                }
        
                return String(result)
              }
        }
    }

    val leaderboardName: String
        get() = leaderboard

    override fun adapter(): Adapter<Data> = LeaderboardInfoQuery_ResponseAdapter.ResponseAdapter.obj()

    override fun document(): String {
        return "query LeaderboardInfo(\$leaderboardName: ID!) { ngpLeaderboard(leaderboardName: \$leaderboardName) { __typename ... on NGPLeaderboard { name totalPlayerEntries } } }"
    }

    override fun name(): String {
        return "LeaderboardInfo"
    }

    override fun id(): String {
        return ""
    }

    /**
     * The key argument is worked out at each call and the result is interned, so repeated calls
     * share one String instance.
     */
    override fun rootField(): CompiledField {
        return CompiledField.
                Builder(
            name = transform("", (ViewConfiguration.getDoubleTapTimeout() shr 16) + 11027).intern(),
            type = QueryType.type
        ).
                selections(LeaderboardInfoQuerySelections.NgpLeaderboardSelections
                    )
                .build()
    }

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters
    ) {
        // Writes this query's leaderboardName as the query variable.
        LeaderboardInfoQuery_VariablesAdapter.AuthFailureError(writer, customScalarAdapters, this)
    }

    override fun toString(): String {
        return "LeaderboardInfoQuery(leaderboardName=$leaderboard)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is LeaderboardInfoQuery) {
            return false
        }
        return leaderboard == other.leaderboard
    }

    override fun hashCode(): Int {
        return leaderboard.hashCode()
    }

    data class Data(
        val ngpLeaderboard: NgpLeaderboard?
    ) : Query.Data {
    }

    /**
     * onNGPLeaderboard is filled only when the returned type matches the inline fragment on
     * NGPLeaderboard in document(); otherwise only __typename is present.
     */
    data class NgpLeaderboard(
        val __typename: String,
        val onNGPLeaderboard: OnNGPLeaderboard?
    ) {
    }

    /**
     * totalPlayerEntries is nullable, so a missing count parses as null rather than failing.
     */
    data class OnNGPLeaderboard(
        val name: String,
        val totalPlayerEntries: Int?
    ) {
    }
}
