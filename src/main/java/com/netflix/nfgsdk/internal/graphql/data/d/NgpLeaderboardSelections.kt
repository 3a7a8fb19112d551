package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.e.VolleyError
import com.netflix.nfgsdk.internal.graphql.data.e.eventAdded
import com.netflix.nfgsdk.internal.graphql.data.e.send
import com.netflix.nfgsdk.internal.graphql.data.e.setEventSender

/**
 * Selections for the NGP leaderboard query.
 */
internal object NgpLeaderboardSelections {
    /**
     * name is non-null, while totalPlayerEntries is nullable. This list is declared first because
     * the lists below nest it.
     */
    private val LeaderboardSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "name", type = send.values.JSONException().notNull()).build(),
        CompiledField.Builder(name = "totalPlayerEntries", type = VolleyError.AuthFailureError.NetworkError()).build()
    )

    /**
     * Only NGPLeaderboard is matched. Any other result type comes back with just __typename.
     */
    private val LeaderboardResultSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "__typename", type = eventAdded.JSONException.values().notNull()).build(),
        CompiledFragment.Builder(typeCondition = "NGPLeaderboard", possibleTypes = listOf("NGPLeaderboard")).selections(LeaderboardSelections).build()
    )

    /**
     * ngpLeaderboard is nullable. The operation must declare a "leaderboardName" variable.
     */
    val NgpLeaderboardSelections: List<CompiledSelection> =
        listOf(
            CompiledField.Builder(name = "ngpLeaderboard", type = setEventSender.JSONException.valueOf()).arguments(listOf(CompiledArgument(name = "leaderboardName", value = CompiledVariable("leaderboardName")))).selections(LeaderboardResultSelections).build()
        )
}
