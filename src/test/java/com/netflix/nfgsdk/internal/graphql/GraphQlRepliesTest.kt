package com.netflix.nfgsdk.internal.graphql

import com.netflix.nfgsdk.internal.graphql.b.GraphQLRepositoryImpl
import com.netflix.nfgsdk.internal.graphql.data.GetAggregatedStatValueQuery
import com.netflix.nfgsdk.internal.graphql.data.e.SubmitStatValueInput
import io.reactivex.subjects.PublishSubject
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.StandInServer

/**
 * GraphQL operations through the SDK's own repository, Apollo client and HTTP engine, from just
 * behind the MSL reply parser's hidden key: the data-request sender hands each request's body to
 * the stand-in and its answer back to the request as the parsed reply.
 */
@RunWith(RobolectricTestRunner::class)
class GraphQlRepliesTest {
    companion object {
        private lateinit var server: StandInServer
        private lateinit var account: String
        private lateinit var profile: String

        @BeforeClass @JvmStatic
        fun startServer() {
            server = StandInServer.start(0)
            account = server.addAccount("player@example.com", null, "secret")
            profile = server.addProfile(account, "Player", null, null)
            server.addStat("score", "SUM")
            server.addStat("level", "MAX")
            server.addStat("coins", "SUM")
            server.addStat("points", "MAX")
            server.addStat("wins", "SUM")
            server.addLeaderboard("weekly", "points")
        }

        @AfterClass @JvmStatic
        fun stopServer() = server.stop()
    }

    /** The SDK's repository whose data-request sender is answered by the stand-in for the account. */
    private fun repositoryFor(accountId: String) = repositoryOver { call ->
        call.values(com.netflix.msl.client.valueOf("1.0", HashMap(), 200, server.answer(accountId, call.session)))
    }

    /** The SDK's repository whose data-request sender hands each request to the given answer. */
    private fun repositoryOver(answer: (com.netflix.mediaclient.service.msl.a.AuthFailureError<*>) -> Unit) = GraphQLRepositoryImpl(
        com.netflix.mediaclient.a.e.c.AuthFailureError(
            com.netflix.android.volley.b.AuthFailureError(RuntimeEnvironment.getApplication(), "/graphql",
                object : com.netflix.mediaclient.service.c.NetworkError {
                    override fun values(request: com.netflix.mediaclient.service.msl.a.NetworkError<*>) {
                        answer(request as com.netflix.mediaclient.service.msl.a.AuthFailureError<*>)
                    }
                })),
        PublishSubject.create())

    private val repository = repositoryFor(account)

    @Test
    fun submittedStatsAreSummedAndTheAggregatedValueAndUnknownStatComeBackByTypename() = runBlocking {
        val submitted = repository.mutate(com.netflix.nfgsdk.internal.graphql.data.start(
            listOf(SubmitStatValueInput("score", 40, "k1"), SubmitStatValueInput("score", 2, "k2"))))
        assertEquals(2, submitted.dataAssertNoErrors.ngpStat_submitStatValues.size)
        assertEquals(42.0, server.statValue(profile, "score"), 0.0)
        val value = repository.query(GetAggregatedStatValueQuery("score")).dataAssertNoErrors.ngpStat_aggregatedStatValue!!
        assertEquals(42L, (value.aggregatedStatOutcome.onNGPStat_StatValueSuccess!!.aggregatedStatValue as Number).toLong())
        val unknown = repository.query(GetAggregatedStatValueQuery("time")).dataAssertNoErrors.ngpStat_aggregatedStatValue!!
        assertEquals("NGPStat_UnknownStatDefinitionError", unknown.__typename)
    }

    /** The user agent as the SDK's network classes see it: only its GraphQL repository is used. */
    private fun userAgentOver(repository: GraphQLRepositoryImpl) = java.lang.reflect.Proxy.newProxyInstance(javaClass.classLoader,
        arrayOf(com.netflix.mediaclient.service.user.UserAgent::class.java)) { _, method, _ ->
        if (method.name == "getGraphQLRepository") repository else throw UnsupportedOperationException(method.name)
    } as com.netflix.mediaclient.service.user.UserAgent

    private val userAgent = userAgentOver(repository)

    @Test
    fun aggregatedStatMapsEachOutcomeToItsStatus() {
        val client = com.netflix.nfgsdk.internal.stats.e.StatsClient(userAgent)
        runBlocking { repository.mutate(com.netflix.nfgsdk.internal.graphql.data.start(listOf(SubmitStatValueInput("coins", 5, "k3")))) }
        val found = client.fetchAggregatedStat("coins")
        assertEquals(com.netflix.android.api.stats.StatsStatus.OK, found.status)
        assertEquals(5L, found.aggregatedStat.value)
        assertEquals(com.netflix.android.api.stats.StatsStatus.ERROR_STAT_VALUE_NOT_FOUND, client.fetchAggregatedStat("level").status)
        assertEquals(com.netflix.android.api.stats.StatsStatus.ERROR_UNKNOWN_STAT, client.fetchAggregatedStat("time").status)
    }

    /**
     * A free handle checks as available and is set; the refusals carry an alert, whose fields'
     * adapter starts from a hidden key (fragment AlertFieldsAdapter), so they stop there.
     */
    @Test
    fun freeHandleIsAvailableAndSetForTheProfile() = runBlocking {
        val free = com.netflix.nfgsdk.internal.playeridentity.network.CheckHandleAvailabilityRequest(userAgent, "Newcomer").check()
        assertEquals(com.netflix.nfgsdk.internal.playeridentity.ResultCode.Ok, free.status)
        val done = com.netflix.nfgsdk.internal.playeridentity.network.SetHandleRequest(userAgent, "Newcomer").execute()
        assertEquals(com.netflix.nfgsdk.internal.playeridentity.ResultCode.Ok, done.status)
        assertEquals(server.handle(profile), done.handle!!.fullHandle)
    }

    /** Three players' points: the pages, the info, the player's own entry, the entries around it and paging both ways. */
    @Test
    fun leaderboardRanksPlayersAndPagesFromACursor() = runBlocking {
        for ((name, points) in listOf("best" to 10, "last" to 3)) {
            val other = server.addAccount("$name@example.com", null, "secret")
            server.addProfile(other, name, null, null)
            repositoryFor(other).mutate(com.netflix.nfgsdk.internal.graphql.data.start(listOf(SubmitStatValueInput("points", points, name))))
        }
        repository.mutate(com.netflix.nfgsdk.internal.graphql.data.start(listOf(SubmitStatValueInput("points", 7, "k4"))))
        val top = com.netflix.nfgsdk.internal.leaderboard.a.LeaderboardEntriesFetcher("weekly", 10, userAgent).fetch()
        assertEquals(listOf(10L, 7L, 3L), top.page.leaderboardEntries.map { it.score })
        assertEquals(3, com.netflix.nfgsdk.internal.leaderboard.a.JSONException("weekly", userAgent).AuthFailureError().info.count)
        val mine = com.netflix.nfgsdk.internal.leaderboard.a.AuthFailureError("weekly", userAgent).NetworkError().leaderboardEntry
        assertEquals(listOf(2, profile), listOf(mine.rank, mine.playerIdentity.playerId))
        val first = com.netflix.nfgsdk.internal.leaderboard.a.LeaderboardEntriesFetcher("weekly", 1, userAgent).fetch().page
        val next = com.netflix.nfgsdk.internal.leaderboard.a.LeaderboardPager("weekly", first.endCursor, 1,
            com.netflix.android.api.common.FetchDirection.AFTER, userAgent).fetch().page
        assertEquals(listOf(7L, true), listOf(next.leaderboardEntries[0].score, next.hasMoreAfterEnd()))
        val back = com.netflix.nfgsdk.internal.leaderboard.a.LeaderboardPager("weekly", next.startCursor, 1,
            com.netflix.android.api.common.FetchDirection.BEFORE, userAgent).fetch().page
        assertEquals(listOf(10L, false), listOf(back.leaderboardEntries[0].score, back.hasMoreBeforeStart()))
        val around = com.netflix.nfgsdk.internal.leaderboard.a.NetworkError("weekly", 3, userAgent).valueOf().page
        assertEquals(listOf(10L, 7L, 3L), around.leaderboardEntries.map { it.score })
        val unknown = com.netflix.nfgsdk.internal.leaderboard.a.LeaderboardEntriesFetcher("monthly", 10, userAgent).fetch()
        assertEquals(com.netflix.android.api.leaderboard.LeaderboardStatus.ERROR_UNKNOWN_LEADERBOARD, unknown.status)
    }

    /** A slot saved, read back, refused when saved over a stale snapshot, then deleted. */
    @Test
    fun cloudSaveSlotSavedReadConflictingAndDeleted() = runBlocking {
        val data = java.util.Base64.getEncoder().encodeToString("level 3".toByteArray())
        val saved = com.netflix.nfgsdk.internal.cloudsave.d.JSONException("slot1", null, data, "r1", userAgent).fetch()
        assertEquals(com.netflix.android.api.cloudsave.CloudSaveStatus.OK, saved.responseStatus)
        val read = com.netflix.nfgsdk.internal.cloudsave.d.AuthFailureError("slot1", userAgent).fetch()
        assertEquals(listOf(data, saved.currentSnapshotId), listOf(read.base64String, read.currentSnapshotId))
        val newer = com.netflix.nfgsdk.internal.cloudsave.d.JSONException("slot1", saved.currentSnapshotId, data, "r2", userAgent).fetch()
        val stale = com.netflix.nfgsdk.internal.cloudsave.d.JSONException("slot1", saved.currentSnapshotId, data, "r3", userAgent).fetch()
        assertEquals(com.netflix.android.api.cloudsave.CloudSaveStatus.OK, newer.responseStatus)
        assertEquals(com.netflix.android.api.cloudsave.CloudSaveStatus.SLOT_CONFLICT, stale.responseStatus)
        assertEquals(listOf("slot1"), com.netflix.nfgsdk.internal.cloudsave.d.CloudSaveSlotFetcher(userAgent).fetchSlotList().slotIds)
        val deleted = com.netflix.nfgsdk.internal.cloudsave.d.NetworkError("slot1", newer.currentSnapshotId, "r4", userAgent).fetch()
        assertEquals(com.netflix.android.api.cloudsave.CloudSaveStatus.OK, deleted.responseStatus)
        assertEquals(com.netflix.android.api.cloudsave.CloudSaveStatus.ERROR_UNKNOWN_SLOT_ID,
            com.netflix.nfgsdk.internal.cloudsave.d.AuthFailureError("slot1", userAgent).fetch().responseStatus)
    }

    /** Each id asked for comes back with its handle, as unavailable without one, or as not found; duplicates once. */
    @Test
    fun playerIdentitiesPerIdOutcomes() = runBlocking {
        val friends = server.addAccount("friends@example.com", null, "secret")
        val hero = server.addProfile(friends, "Hero", null, "Hero")
        val quiet = server.addProfile(friends, "Quiet", null, null)
        val result = com.netflix.nfgsdk.internal.playeridentity.network.PlayerIdentitiesRequest(userAgent,
            listOf(hero, quiet, "nobody", hero)).fetchIdentities()
        assertEquals(com.netflix.android.api.player.RequestStatus.OK, result.status)
        assertEquals(3, result.identities.size)
        assertEquals("Hero", result.identities[hero]!!.playerIdentity.handle)
        assertEquals(com.netflix.android.api.player.PlayerIdentityStatus.UNAVAILABLE, result.identities[quiet]!!.status)
        assertEquals(com.netflix.android.api.player.PlayerIdentityStatus.NOT_FOUND, result.identities["nobody"]!!.status)
    }

    /** A lookup whose request fails before any reply, as with no connection, is a network error. */
    @Test
    fun playerIdentitiesOfAFailedRequestAreANetworkError() = runBlocking {
        val offline = repositoryOver { it.AuthFailureError(com.netflix.mediaclient.android.app.ParseError(com.netflix.mediaclient.StatusCode.NETWORK_ERROR)) }
        val result = com.netflix.nfgsdk.internal.playeridentity.network.PlayerIdentitiesRequest(userAgentOver(offline),
            listOf(profile)).fetchIdentities()
        assertEquals(com.netflix.android.api.player.RequestStatus.ERROR_NETWORK, result.status)
    }

    /** A batch's outcomes pair with its stats in order: the summed value, and an unknown stat. */
    @Test
    fun statBatchOutcomesPairWithTheirStats() {
        val results = com.netflix.nfgsdk.internal.stats.e.SubmitStatBatchWorkflow(userAgent, listOf(
            com.netflix.nfgsdk.internal.stats.db.Stat("b1", profile, "ghost", 1, 1L),
            com.netflix.nfgsdk.internal.stats.db.Stat("b2", profile, "wins", 3, 2L))).execute()
        assertEquals(listOf(com.netflix.android.api.stats.StatsStatus.ERROR_UNKNOWN_STAT, com.netflix.android.api.stats.StatsStatus.OK),
            results.map { it.status })
        assertEquals(3L, results[1].aggregatedStat.value)
    }

    /** What the SDK config and synthetic allocation agents fetch at start. */
    @Test
    fun sdkConfigAndTestAllocationsComeBackAsTheStandInHoldsThem() = runBlocking {
        server.setSdkConfig("isFilipinoSupportDisabled", true)
        server.addTestAllocation("12", "3")
        val config = com.netflix.nfgsdk.internal.e.ConfigRepository(
            com.netflix.nfgsdk.internal.graphql.data.e.AndroidSdkConfigParams(), repository).fetchConfig()
        assertEquals(true, config.isFilipinoSupportDisabled)
        val allocations = mutableListOf<com.netflix.nfgsdk.internal.graphql.data.NetworkError.AllocateSyntheticTest>()
        com.netflix.nfgsdk.internal.h.SyntheticAllocationFetcher(RuntimeEnvironment.getApplication(), repository, { allocations.addAll(it) })
            .fetchSyntheticAllocations()
        assertEquals(listOf(com.netflix.nfgsdk.internal.graphql.data.NetworkError.AllocateSyntheticTest(12, 3)), allocations)
    }

    /** A GraphQL error reply (here: an account with no profile) maps to the callers' error statuses. */
    @Test
    fun errorReplyMapsToTheCallersErrorStatuses() = runBlocking {
        val noProfile = server.addAccount("empty@example.com", null, "secret")
        val agent = userAgentOver(repositoryFor(noProfile))
        assertEquals(com.netflix.android.api.stats.StatsStatus.ERROR_UNKNOWN,
            com.netflix.nfgsdk.internal.stats.e.StatsClient(agent).fetchAggregatedStat("score").status)
        assertEquals(com.netflix.android.api.cloudsave.CloudSaveStatus.ERROR_NETWORK,
            com.netflix.nfgsdk.internal.cloudsave.d.CloudSaveSlotFetcher(agent).fetchSlotList().responseStatus)
    }
}
