/*
 * Builds the compiled selection tree for the ngpLeaderboard field: a leaderboardName variable
 * argument, a __typename on the result, and a fragment that reads leaderboard fields only when
 * that result is an NGPLeaderboard. The private lists are referenced by the public one, so they
 * must stay declared above it.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.e.IdType
import com.netflix.nfgsdk.internal.graphql.data.e.IntScalar
import com.netflix.nfgsdk.internal.graphql.data.e.NGPLeaderboardOutcome
import com.netflix.nfgsdk.internal.graphql.data.e.StringScalar

/**
 * Selections for the NGP leaderboard query.
 */
internal object NgpLeaderboardSelections {
    /**
     * name is a required ID, while totalPlayerEntries may be null.
     */
    private val LeaderboardSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "name", type = IdType.type.notNull()).build(),
        CompiledField.Builder(name = "totalPlayerEntries", type = IntScalar.type).build()
    )

    /**
     * __typename lets Apollo decide whether the fragment applies, so any other outcome type yields
     * only the typename.
     */
    private val LeaderboardResultSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "__typename", type = StringScalar.type.notNull()).build(),
        CompiledFragment.Builder(typeCondition = "NGPLeaderboard", possibleTypes = listOf("NGPLeaderboard")).selections(LeaderboardSelections).build()
    )

    /**
     * The field itself is nullable, so a null result carries no nested selections.
     */
    val NgpLeaderboardSelections: List<CompiledSelection> =
        listOf(
            CompiledField.Builder(name = "ngpLeaderboard", type = NGPLeaderboardOutcome.type).arguments(listOf(CompiledArgument(name = "leaderboardName", value = CompiledVariable("leaderboardName")))).selections(LeaderboardResultSelections).build()
        )
}
