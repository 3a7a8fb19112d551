/*
 * Queues game stats per user profile in a local database and sends them to a server in batches,
 * reporting each outcome to the caller. Submits are written to the database on a single-thread
 * executor, which then posts a flush, keyed by the profile id, to a handler thread. The flush
 * reads batches, runs the network workflow and finishes each stat by deleting it and delivering
 * its result. Callers that want an answer get a queued callback with a 30-second timer, and the
 * result, the timeout or a cancel answers them. Nothing works until the platform's initialization
 * callback sets userAgent; login, logout, profile switches and a newly available network then
 * trigger cleanup, cancellation or a new flush.
 */
package com.netflix.nfgsdk.internal.stats

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Handler
import android.os.HandlerThread
import com.netflix.android.api.stats.AggregatedStat
import com.netflix.android.api.stats.StatItem
import com.netflix.android.api.stats.Stats
import com.netflix.android.api.stats.StatsStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.user.UserStatusListener
import com.netflix.nfgsdk.internal.NoConnectionError
import com.netflix.nfgsdk.internal.stats.db.Stat
import com.netflix.nfgsdk.internal.stats.e.NetworkErrorHolder
import com.netflix.nfgsdk.internal.stats.e.StatsClient
import java.lang.ref.WeakReference
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import com.netflix.mediaclient.NetworkError as NfLog
import com.netflix.mediaclient.service.a.valueOf as ErrorReporter
import com.netflix.nfgsdk.internal.stats.d.StatsLogger as StatsCl
import com.netflix.nfgsdk.internal.stats.db.StatsRepository as StatDb

/**
 * Stats management.
 */
internal class StatsManager(
    private val statsCl: StatsCl,
    private val netflixSdk: NoConnectionError
) : Stats, StatsHandler.ExceptionHandler {

    /**
     * Time before a pending submitStatNow or getAggregatedStat callback is given ERROR_TIMED_OUT;
     * a single Timer thread runs all such tasks.
     */
    private val callbackTimeoutMillis = 30_000L
    private val callbackTimer = Timer("callbackTimer")
    private lateinit var userStatusListener: UserStatusListener
    /**
     * Stays null until the platform reports initialization; while null, requests finish with
     * ERROR_PLATFORM_NOT_INITIALIZED via statusForProfile.
     */
    var userAgent: UserAgent? = null

    /**
     * Fire-and-forget submit: the stat is logged as started, then either finished at once with a
     * profile error or stored and flushed later, and the caller never hears the outcome.
     */
    override fun submitStat(statItem: StatItem) {
        val statName = statItem.name
        val statValue = statItem.value
        val currentProfile = userAgent?.currentProfileGuid
        // Without a profile the stat is still built, with the literal text "null" as its profile,
        // so it can be logged; such a stat is never stored.
        val statToEnqueue = StatsHelper.toStat(statItem, currentProfile ?: "null")
        statsCl.logStatSubmitStarted(statToEnqueue, false)

        // statusForProfile(null) yields ERROR_PLATFORM_NOT_INITIALIZED when userAgent is null and
        // ERROR_USER_PROFILE_NOT_SELECTED otherwise; the profile-switch case needs a non-null
        // argument, so it cannot arise here.
        if (currentProfile == null) {
            finishSubmit(statusForProfile(null), statToEnqueue)
            return
        }

        // Add stat to db which makes it flushable
        executor.submit {
            // Runs on the single-thread executor, so database inserts keep the order in which
            // stats were submitted.
            enqueueStat(statToEnqueue, currentProfile)
        }
    }

    /**
     * Like submitStat, but the result reaches callback on the main thread. The callback is held
     * weakly in queuedCallbacks under the stat's uniqueKey, so a caller that has been
     * garbage-collected gets nothing, and a timer finishes the stat with ERROR_TIMED_OUT if
     * nothing else does within callbackTimeoutMillis.
     */
    override fun submitStatNow(statItem: StatItem, callback: Stats.SubmitStatCallback) {
        val statName = statItem.name
        val statValue = statItem.value
        val currentProfile = userAgent?.currentProfileGuid
        val statToEnqueue = StatsHelper.toStat(statItem, currentProfile ?: "null")
        statsCl.logStatSubmitStarted(statToEnqueue, true)

        if (currentProfile == null) {
            finishSubmit(statusForProfile(null), statToEnqueue, true, callback, null)
            return
        }

        var timerTask: TimerTask?
        timerTask = object : TimerTask() {
            override fun run() {
                NfLog.valueOf("nf_stats", "Callback timer timed out")
                // The timeout acts only while the entry is still queued; a flush that already
                // finished the stat has removed it, so the lookup finds nothing.
                queuedCallbacks[statToEnqueue.uniqueKey]?.let {
                    finishSubmitStat(StatsStatus.ERROR_TIMED_OUT, it.stat)
                }
            }
        }

        callbackTimer.schedule(timerTask, callbackTimeoutMillis)

        // This entry is what flushes, timeouts and cancels look up to find the caller's callback
        // and timer.
        queuedCallbacks[statToEnqueue.uniqueKey] = QueuedCallback(WeakReference(callback), statToEnqueue, timerTask)

        // Submit to db for flushing
        executor.submit {
            enqueueStatNow(statToEnqueue, currentProfile)
        }
    }

    /**
     * Forces a flush of the current profile, then asks the server for the aggregated value of
     * statName on the handler thread; the result or ERROR_TIMED_OUT, whichever is taken first,
     * reaches callback on the main thread.
     */
    override fun getAggregatedStat(statName: String, callback: Stats.AggregatedStatCallback) {
        statsCl.logStatStarted(statName)
        val currentProfile = userAgent?.currentProfileGuid
        if (currentProfile == null) {
            // Here the status is ERROR_PLATFORM_NOT_INITIALIZED or
            // ERROR_USER_PROFILE_NOT_SELECTED, answered at once with no timer or network call.
            val status = statusForProfile(currentProfile)
            val result = StatsHelper.aggregatedResult(status)
            deliverAggregatedResult(callback, result)
            statsCl.logStatCompleted(statName, status.name)
            return
        }

        // do other queued stats get included in this GetStat request?
        // do we need to remove the callbacksAndMessages
        val callbackReference = WeakReference(callback)
        var timerTask: TimerTask?
        timerTask = object : TimerTask() {
            override fun run() {
                val status = StatsStatus.ERROR_TIMED_OUT
                // Gets the callback only if completeAggregatedStat has not already taken it.
                takeCallback(callbackReference)?.let {
                    deliverAggregatedResult(it,
                        StatsHelper.aggregatedResult(status)
                    )
                }
                statsCl.logStatCompleted(statName, status.name)
            }
        }

        callbackTimer.schedule(timerTask, callbackTimeoutMillis)

        try {
            val currentProfileGuid = userAgent?.currentProfileGuid!!
            // Drops any flush already waiting for this profile and posts a new one at uptime 0,
            // which sorts it ahead of the request posted below, so stats stored so far are sent
            // before the aggregated value is read. The profile id is the handler token, so only
            // this profile's flushes are removed.
            handler.removeCallbacksAndMessages(currentProfileGuid)
            handler.postAtTime({ flushStatsForProfile(currentProfileGuid) }, currentProfileGuid, 0)
        } catch (e: Exception) {

        }

        // Posting on the same handler thread keeps this request behind the flush queued above.
        handler.post {
            completeAggregatedStat(statName, callbackReference, timerTask)
        }
    }

    /**
     * Also passed to StatsHandler as its ExceptionHandler; the exception goes to the error
     * reporter and the status is logged.
     */
    override fun onError(errorStatus: StatsStatus, e: Exception) {
        val errorHandler = ErrorReporter.AuthFailureError.valueOf()
        errorHandler.valueOf(e)
        statsCl.logError(errorStatus, e)
    }


    /**
     * Must run only after userAgent is set, because the listener is added through userAgent!!;
     * onInitialized sets it first.
     */
    private fun registerUserStatusListener() {
        userStatusListener = object : UserStatusListener {
            override fun onLogin() {
                NfLog.valueOf("nf_stats", "onLogin")
                // After a login, stats stored under profiles the account no longer has are
                // deleted.
                cleanUpStatsForProfiles()
            }

            override fun onLogout(logoutReason: UserAgent.LogoutReason) {
                NfLog.valueOf("nf_stats", "onLogout")
                // for now all logout reasons return ERROR_USER_PROFILE_NOT_SELECTED code.
                cancelQueuedSubmits(StatsStatus.ERROR_USER_PROFILE_NOT_SELECTED)
            }

            override fun onProfileChange(success: Boolean) {
                NfLog.valueOf("nf_stats", "onProfileChange $success")
                // Only a successful switch cancels: waiting callbacks get
                // ERROR_INTERRUPTED_BY_PROFILE_SWITCH and their stats are deleted, while stats
                // submitted without a callback stay in the database.
                if (success) {
                    cancelQueuedSubmits(StatsStatus.ERROR_INTERRUPTED_BY_PROFILE_SWITCH)
                }
            }
        }
        userAgent!!.addListener(userStatusListener)
    }

    // Queue of pending submits
    private val queuedCallbacks: ConcurrentHashMap<String, QueuedCallback> =
        ConcurrentHashMap<String, QueuedCallback>()

    /**
     * One pending submitStatNow: the caller's callback, the stat used to delete it from the
     * database, and the timeout task to cancel once the stat is finished.
     */
    private data class QueuedCallback(
        val callback: WeakReference<Stats.SubmitStatCallback>,
        val stat: Stat,
        val timerTask: TimerTask
    )

    /**
     * Each result is delivered in a new main-thread coroutine, so onResult never runs on the
     * handler, executor or timer thread.
     */
    private fun deliverAggregatedResult(callback: Stats.AggregatedStatCallback, result: Stats.AggregatedStatResult) {
        MainScope().launch {
            callback.onResult(result)
        }
    }

    /**
     * Runs on the executor: the stat is inserted before the flush is posted, so the flush finds it
     * in the database.
     */
    private fun enqueueStatNow(stat: Stat, userProfile: String) {
        statDb.insertStat(stat)
        handler.removeCallbacksAndMessages(userProfile)
        handler.postAtTime({ flushStatsForProfile(userProfile) }, userProfile, 0)
    }

    private fun enqueueStat(stat: Stat, userProfile: String) {
        statDb.insertStat(stat)
        handler.removeCallbacksAndMessages(userProfile)
        handler.postAtTime({ flushStatsForProfile(userProfile) }, userProfile, 0)
    }

    /**
     * Replacing any queued flush for the profile means several triggers in a row produce one
     * flush, which drains everything stored for it.
     */
    private fun scheduleFlush(userProfile: String) {
        handler.removeCallbacksAndMessages(userProfile)
        handler.postAtTime({ flushStatsForProfile(userProfile) }, userProfile, 0)
    }

    /**
     * Inserts and cleanup deletes run here one at a time; flushes, which also delete, run on the
     * handler thread.
     */
    private val executor: ExecutorService = Executors.newSingleThreadExecutor()
    private val statDb: StatDb
    /**
     * Set in init to a StatsHandler on its own HandlerThread; every flush and aggregated request
     * runs on that one thread, so they never overlap.
     */
    private val handler: Handler

    /** Hands out the callback once: the result and the timeout, whichever comes first, gets it. */
    private fun takeCallback(callbackReference: WeakReference<Stats.AggregatedStatCallback>) =
        synchronized(callbackReference) { callbackReference.get().also { callbackReference.clear() } }

    /**
     * Runs on the handler thread. Any exception from the fetch is reported through onError and
     * turned into an ERROR_UNKNOWN result, so the caller still gets an answer.
     */
    private fun completeAggregatedStat(
        statName: String,
        callbackReference: WeakReference<Stats.AggregatedStatCallback>,
        timerTask: TimerTask
    ) {
        val result = try {
            aggregatedStatValueProvider(userAgent!!).fetchAggregatedStat(statName)
        } catch (e: Exception) {
            val status = StatsStatus.ERROR_UNKNOWN
            onError(status, e)
            StatsHelper.aggregatedResult(status)
        }

        // The reference is cleared and the timeout task cancelled, so a timeout finds no callback to
        // deliver to.
        takeCallback(callbackReference)?.let {
            deliverAggregatedResult(it, result)
        }
        timerTask.cancel()

        // The completion is logged with the result's status even when the timeout already took the
        // callback.
        statsCl.logStatCompleted(statName, result.status.name)
    }

    /**
     * If userAgent or its profile list is null nothing is deleted; otherwise the set of current
     * profile ids goes to the executor.
     */
    private fun cleanUpStatsForProfiles() {
        val profilesForCleanUp = userAgent?.allProfiles?.let {
            val profileIds = mutableSetOf<String>()
            for (profile in it) {
                profileIds.add(profile.profileGuid)
            }
            profileIds
        }
        profilesForCleanUp?.let { profileSet ->
            executor.submit {
                deleteStatsOutsideProfiles(profileSet)
            }
        }
    }

    /**
     * Example: the database holds stats for profiles A, B and C, and the account has A and C; only
     * B's stats are deleted, each logged as ERROR_USER_PROFILE_NOT_SELECTED. Queued callbacks are
     * not touched here.
     */
    private fun deleteStatsOutsideProfiles(profileSet: Set<String?>) {
        val allProfiles = statDb.getProfileGuids()
        val statsToDelete = mutableListOf<Stat>()

        for (profile in allProfiles) {
            if (!profileSet.contains(profile)) {
                val stats = statDb.getStats(profile)
                statsToDelete.addAll(stats)
            }
        }

        if (statsToDelete.isNotEmpty()) {
            statDb.deleteAll(statsToDelete)
        }

        for (stat in statsToDelete) {
            statsCl.logStatSubmitCompleted(
                stat,
                StatsStatus.ERROR_USER_PROFILE_NOT_SELECTED.name,
                false
            )
        }
    }

    /**
     * Finishes every queued submitStatNow at once with status: timers are cancelled and callbacks
     * still held are answered, then the map is emptied and the stats are deleted on the executor.
     * Copying the values first lets the loop run over a fixed list.
     */
    private fun cancelQueuedSubmits(status: StatsStatus) {
        val statsToDelete = mutableListOf<Stat>()
        val callbacks = queuedCallbacks.values.toList()
        for (callback in callbacks) {
            val stat = callback.stat
            callback.timerTask.cancel()
            finishSubmit(status, stat, true, callback.callback.get())
            statsToDelete.add(stat)
        }

        queuedCallbacks.clear()
        executor.submit {
            deleteStats(statsToDelete)
        }
    }

    private fun deleteStats(statsToDelete: List<Stat>) {
        for (statItem in statsToDelete) {
            statDb.delete(statItem)
        }
    }


    /**
     * Sends the profile's stored stats in batches from getStatsLimit until none remain, the
     * current profile changes, or a batch fails. Each finished stat is deleted, so the next
     * getStatsLimit call returns the following batch.
     */
    private fun flushStatsForProfile(profile: String) {
        val currentProfile = userAgent?.currentProfileGuid

        // WARNING - infinite loop should be prevented by checking userAgent?.currentProfileGuid and call return if
        // the profile has changed
        var pendingStats = statDb.getStatsLimit(profile)
        while (userAgent?.currentProfileGuid == profile && pendingStats.isNotEmpty()) {

            try {
                val time = pendingStats.size

                val statResults = NetworkErrorHolder.workflowFor(
                    userAgent!!, pendingStats
                ).execute()

                for (i in 0 until statResults.size) {
                    // Worked case: the batch belongs to profile A. If A is still current, the
                    // server's status for that stat is kept; if the user switched to B meanwhile,
                    // the local ERROR_INTERRUPTED_BY_PROFILE_SWITCH overrides it and is written
                    // into the result too.
                    var statusForProfile = statusForProfile(pendingStats[i].profileGuid)
                    if (statusForProfile == StatsStatus.OK) {
                        statusForProfile = statResults[i].status
                    } else {
                        statResults[i].status = statusForProfile
                    }

                    finishSubmitStat(statusForProfile, pendingStats[i], statResults[i].aggregatedStat)
                }
            } catch (ex: Exception) {
                // A failed batch is classified once: a StatsException carries its own status, and
                // anything else counts as ERROR_INTERNAL.
                val status: StatsStatus = if (ex is StatsException) {
                    ex.status
                } else {
                    StatsStatus.ERROR_INTERNAL
                }
                for (stat in pendingStats) {
                    // stats that still have a queued callback are finished with the error
                    if (queuedCallbacks[stat.uniqueKey] != null) {
                        finishSubmitStat(status, stat)
                    } else {
                        when (status) {
                            StatsStatus.ERROR_UNAVAILABLE -> {
                                // Without a waiting caller, ERROR_UNAVAILABLE keeps the stat for
                                // another attempt, with its retry count raised, while
                                // StatsHelper.isInWindow accepts it; outside that window it is
                                // finished with the error.
                                if (StatsHelper.isInWindow(stat)) {
                                    statDb.incrementRetries(stat)
                                } else {
                                    finishSubmitStat(status, stat)
                                }
                            }

                            StatsStatus.ERROR_NETWORK -> {
                                // the stat stays in the db for a later flush
                            }

                            else -> {
                                finishSubmitStat(status, stat)
                            }
                        }
                    }
                }
                // Network failures are not reported; the network callback schedules a new flush
                // once a network is available.
                if (status != StatsStatus.ERROR_NETWORK) {
                    onError(status, ex)
                }
                // The loop stops after any failure, so stats left in the database wait for the
                // next scheduled flush instead of being retried at once.
                break
            }
            pendingStats = statDb.getStatsLimit(
                profile
            )
        }
    }

    /**
     * Checks in this order: platform initialized, a profile selected, then, when a stat profile is
     * given, that it is still current. Example: current B and stat A give
     * ERROR_INTERRUPTED_BY_PROFILE_SWITCH; a null stat profile with current B gives OK.
     */
    private fun statusForProfile(statProfile: String?): StatsStatus {

        val currentProfile = userAgent?.currentProfileGuid
        if (userAgent == null) {
            return StatsStatus.ERROR_PLATFORM_NOT_INITIALIZED
        } else if (currentProfile == null) {
            return StatsStatus.ERROR_USER_PROFILE_NOT_SELECTED
        } else if (statProfile != null && currentProfile != statProfile) {
            return StatsStatus.ERROR_INTERRUPTED_BY_PROFILE_SWITCH
        }

        return StatsStatus.OK
    }

    /**
     * Last step of the submit paths: when there is a callback, the result is built and delivered
     * on the main thread, and the completion is always logged, with validId passed to the logger
     * unchanged.
     */
    private fun finishSubmit(
        status: StatsStatus,
        stat: Stat,
        validId: Boolean = false,
        callback: Stats.SubmitStatCallback? = null,
        aggregatedStat: AggregatedStat? = null
    ) {
        if (callback != null) {
            val result = StatsHelper.submitStat(status, stat, aggregatedStat)
            MainScope().launch {
                NfLog.valueOf(
                    "nf_stats",
                    "Callback result for statItem(${result.submittedStat.name}, ${result.submittedStat.value}) is ${result.status.name}"
                )
                callback.onResult(result)
            }
        } else if (status != StatsStatus.OK) {
            stat.name
            stat.value
        }

        statsCl.logStatSubmitCompleted(stat, status.name, validId)
    }

    private fun finishSubmitStat(status: StatsStatus, stat: Stat, aggregatedStat: AggregatedStat? = null) {
        // A delete count of 0 means the stat is already gone, so this caller returns without
        // logging or delivering again.
        if (statDb.delete(stat) == 0) {
            return
        }

        val callback = queuedCallbacks.remove(stat.uniqueKey)
        callback?.timerTask?.cancel()
        // validId records whether a submitStatNow entry was still waiting for this stat.
        val validId = callback != null
        val submitStatCallback = callback?.callback?.get()

        finishSubmit(status, stat, validId, submitStatCallback, aggregatedStat)
    }

    /**
     * A new StatsClient is built from the user agent for each aggregated request.
     */
    private val aggregatedStatValueProvider: (userAgent: UserAgent) -> StatsClient =
        { userAgent -> StatsClient(userAgent) }

    /**
     * Runs after the property initializers above it, so executor and queuedCallbacks already
     * exist. Until the platform reports success, userAgent stays null; a failure is only logged.
     */
    init {
        val statsInitializedCallback = object : com.netflix.mediaclient.service.NoConnectionError {
            override fun onInitializationFailed(status: com.netflix.mediaclient.android.app.Status) {
                NfLog.values("nf_stats", "onInitializationFailed $status")
            }

            override fun onInitialized(userAgentLocal: UserAgent) {
                // userAgent must be set before the listener is registered, since
                // registerUserStatusListener dereferences it.
                userAgent = userAgentLocal
                NfLog.valueOf("nf_stats", "onInitialized")
                registerUserStatusListener()
            }
        }

        val context = netflixSdk.gameAppContext.appContext
        statDb = StatDb(context, statsCl)
        netflixSdk.netflixPlatform.AuthFailureError(statsInitializedCallback)

        val handlerThread = HandlerThread("nf_StatsNetworkHandler")
        handlerThread.start()
        // The handler uses the looper of its own started HandlerThread and gets this class as its
        // exception handler.
        handler = StatsHandler(handlerThread.looper, this)
    }

    private lateinit var networkCallback: ConnectivityManager.NetworkCallback

    /**
     * Runs after the first init block, so statDb and handler exist before any network callback can
     * schedule a flush.
     */
    init {
        val context = netflixSdk.gameAppContext.appContext

        // register callback for network changes
        networkCallback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                NfLog.valueOf("nf_stats", "NetworkCallback onAvailable")

                // Flush pending stats of the current profile once a network is available
                val profile = userAgent?.currentProfileGuid
                profile?.let {
                    scheduleFlush(profile)
                }
            }
        }

        // The request needs internet capability on Wi-Fi or cellular; several transport types in
        // one request match a network that has any of them.
        val networkRequest = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
            .build()

        val connectivityManager = context.getSystemService(ConnectivityManager::class.java) as ConnectivityManager
        // Each newly available matching network then schedules a flush of the current profile's
        // stored stats.
        connectivityManager.registerNetworkCallback(networkRequest, networkCallback)
    }
}
