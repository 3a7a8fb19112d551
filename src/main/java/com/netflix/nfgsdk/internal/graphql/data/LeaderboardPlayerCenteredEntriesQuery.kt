/*
 * Defines a GraphQL query that asks for a leaderboard by name and up to maxEntries of its
 * playerCentricEntries, along with paging info and each entry's position, rank, stat value and
 * player handle. Variable writing, the compiled root field's selections and response parsing are
 * all handed to external helpers. The response is parsed into the nested Data, NgpLeaderboard,
 * OnNGPLeaderboard and PlayerCentricEntries classes. The companion's char-mixing routine computes
 * the root field's name at runtime.
 */
package com.netflix.nfgsdk.internal.graphql.data

import android.view.MotionEvent
import android.view.ViewConfiguration
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.e.QueryType

/**
 * Player-centric leaderboard entries
 */
data class LeaderboardPlayerCenteredEntriesQuery(
    val leaderboardName: String,
    val maxEntries: Int
) : Query<LeaderboardPlayerCenteredEntriesQuery.Data> {

		override fun name(): String {
				return "LeaderboardPlayerCenteredEntries"
		}

		override fun document(): String {
				// Every fragment spread in the query is declared in the same string, and both
				// variables are non-null. The ${'$'} sequences produce literal dollar signs inside
				// the Kotlin string.
				return "query LeaderboardPlayerCenteredEntries(${'$'}leaderboardName: ID!, ${'$'}maxEntries: Int!) { ngpLeaderboard(leaderboardName: ${'$'}leaderboardName) { __typename ... on NGPLeaderboard { name playerCentricEntries(maxEntries: ${'$'}maxEntries) { __typename ...leaderboardEntries } } } }  fragment pageInfo on PageInfo { hasNextPage hasPreviousPage startCursor endCursor }  fragment publicUser on NGPPlayer { id publicIdentity { __typename handle { fullHandle } } }  fragment leaderboardEntry on NGPLeaderboard_Entry { position rank statValue player { __typename ...publicUser } }  fragment leaderboardEntries on NGPLeaderboard_EntriesConnection { pageInfo { __typename ...pageInfo } edges { node { __typename ...leaderboardEntry } } }"
		}

		override fun id(): String {
				return ""
		}

		override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
				// Writing the variables is delegated to a helper, which receives the writer, the
				// scalar adapters and this query instance.
				com.netflix.nfgsdk.internal.graphql.data.c.send.AuthFailureError(writer, customScalarAdapters, this)
		}

		override fun rootField(): CompiledField {
				// The root field's name is produced by unscramble at runtime and interned. Its
				// mask and offset are derived from platform calls,
				// ViewConfiguration.getScrollBarFadeDuration() shifted right by 16 and
				// MotionEvent.axisFromString("") plus one.
				return CompiledField.Builder(unscramble("", "", (43741 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)).toChar(), "", MotionEvent.axisFromString("") + 1).intern(), type = QueryType.type).selections(com.netflix.nfgsdk.internal.graphql.data.d.Request.NetworkError()).build()
		}

		override fun adapter(): Adapter<Data> {
				// The cast is unchecked, so a mismatched adapter would only fail at parse time
				// with a ClassCastException.
				@Suppress("UNCHECKED_CAST")
				return com.netflix.nfgsdk.internal.graphql.data.c.EventSender.LeaderboardAdapter.obj() as Adapter<Data>
		}

    /**
     * Player-centric leaderboard entries
     */
    data class Data(
        val ngpLeaderboard: NgpLeaderboard?
    ) : Query.Data

    /**
     * Per the inline fragment in the document, onNGPLeaderboard is filled only when the returned
     * type is NGPLeaderboard.
     */
    data class NgpLeaderboard(
        val __typename: String,
        val onNGPLeaderboard: OnNGPLeaderboard?
    )

    data class OnNGPLeaderboard(
        /**
         * Leaderboard Name.
         */
        val name: String,
        /**
         * Leaderboard entries
         */
        val playerCentricEntries: PlayerCentricEntries?
    )

    /**
     * leaderboardEntries holds the parsed leaderboardEntries fragment, which carries pageInfo and
     * edges.
     */
    data class PlayerCentricEntries(
        val __typename: String,
        val leaderboardEntries: com.netflix.nfgsdk.internal.graphql.data.fragment.ServerError?
    )

	companion object {
		private val mixInt: Int = 0
		private val mixChar: Char = '\u0000'
		private val mixLong: Long = -7556376523001551230L

		/**
		 * Decodes an obfuscated string literal.
		 */
		private fun unscramble(text: String?, seed: String?, mask: Char, key: String?, offset: Int): String {
			// A null text, seed or key fails at the !! dereferences below with a
			// NullPointerException.
			val keyChars = key?.toCharArray()
			val seedChars = seed?.toCharArray()
			val textChars = text?.toCharArray()
			// The lock serialises use of the shared CharState index and value fields, so
			// concurrent calls cannot interleave their loops.
			synchronized(com.d.e.CharState.LOCK) {
				// Seed and key are cloned, so the caller's arrays are left unchanged.
				val state = seedChars!!.clone()
				val carry = keyChars!!.clone()
				state[0] = (mask.code xor state[0].code).toChar()
				carry[2] = (carry[2].code + offset).toChar()
				val length = textChars!!.size
				val result = CharArray(length)
				com.d.e.CharState.index = 0
				while (com.d.e.CharState.index < length) {
					// The four state slots rotate as the index advances. Index 0 gives next 2 and
					// last 3, and index 1 gives next 3 and last 0.
					val next = (com.d.e.CharState.index + 2) % 4
					val last = (com.d.e.CharState.index + 3) % 4
					com.d.e.CharState.value = ((state[com.d.e.CharState.index % 4].code * 32718 + carry[next].code) % 65535).toChar()
					// The carry takes the quotient of the same product that value took the
					// remainder of.
					carry[last] = ((state[last].code * 32718 + carry[next].code) / 65535).toChar()
					state[last] = com.d.e.CharState.value
					val index = com.d.e.CharState.index
					val current = textChars[com.d.e.CharState.index]
					// Converting to Int and then to Char keeps only the low 16 bits, so the high
					// bits of mixLong drop out.
					result[index] = (state[last].code.toLong() xor current.code.toLong() xor mixLong xor mixInt.toLong() xor mixChar.code.toLong()).toInt().toChar()
					com.d.e.CharState.index++
				}
				return String(result)
			}
		}
	}

}
