/*
 * Serves leaderboard requests by running each one as a coroutine on a shared IO scope. A request
 * is checked against its preconditions, fetched through a fetcher built with the user agent, and
 * its status and data are handed back on the main thread. Every public method first calls
 * leaderboardCl.onStarted, and each result is delivered through a notify helper that also calls
 * onCompleted. The user agent arrives only after platform initialization succeeds; after that, a
 * listener cancels the scope on logout and replaces it on login. Until then, checkStatus answers
 * requests with ERROR_PLATFORM_NOT_INITIALIZED.
 */
package com.netflix.nfgsdk.internal.leaderboard

import com.netflix.android.api.common.FetchDirection
import com.netflix.android.api.leaderboard.LeaderboardEntry
import com.netflix.android.api.leaderboard.LeaderboardInfo
import com.netflix.android.api.leaderboard.LeaderboardPage
import com.netflix.android.api.leaderboard.LeaderboardStatus
import com.netflix.android.api.leaderboard.Leaderboards
import com.netflix.cl.model.game.LeaderboardService
import com.netflix.mediaclient.NetworkError
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.NoConnectionError as InitListener
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.user.UserStatusListener
import com.netflix.mediaclient.util.init
import com.netflix.nfgsdk.internal.NoConnectionError
import com.netflix.nfgsdk.internal.leaderboard.a.AuthFailureError as UserEntryFetcher
import com.netflix.nfgsdk.internal.leaderboard.a.JSONException as InfoFetcher
import com.netflix.nfgsdk.internal.leaderboard.a.NetworkError as AroundUserFetcher
import com.netflix.nfgsdk.internal.leaderboard.a.LeaderboardEntriesFetcher as TopEntriesFetcher
import com.netflix.nfgsdk.internal.leaderboard.a.LeaderboardPager as MoreEntriesFetcher
import com.netflix.nfgsdk.internal.leaderboard.a.LeaderboardUtils as ErrorMapper
import com.netflix.nfgsdk.internal.leaderboard.b.LeaderboardEventReporter as LeaderboardClient
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class JSONException(
  private val leaderboardCl: LeaderboardClient,
  netflixSdk: NoConnectionError
) : Leaderboards {

  /**
   * This is a var because UserStatusObserver swaps in a fresh scope on login after logout has
   * cancelled the old one. SupervisorJob keeps one failed request from cancelling the other
   * requests in flight.
   */
  var scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
  /**
   * Assigned only in onInitialized. checkStatus tests isInitialized before any fetcher receives
   * it.
   */
  lateinit var userAgent: UserAgent

  init {
    // Listener registration waits until initialization succeeds, because registerListener reads
    // userAgent. A failed initialization is only logged, and userAgent stays unset.
    netflixSdk.netflixPlatform.AuthFailureError(object : InitListener {
      override fun onInitializationFailed(s: Status) {
        NetworkError.values("nf_leaderboard", "onInitializationFailed $s")
      }

      override fun onInitialized(agent: UserAgent) {
        userAgent = agent
        NetworkError.valueOf("nf_leaderboard", "onInitialized")
        // userAgent must be assigned before this call, since registerListener dereferences it.
        registerListener()
      }
    })
  }

  override fun getLeaderboardInfo(
    leaderboardName: String,
    callback: Leaderboards.LeaderboardInfoCallback
  ) {
    val service = LeaderboardService.fetchInfo
    leaderboardCl.onStarted(service, leaderboardName)
    // The precondition check sits inside the try, so an exception from it is also turned into a
    // status and delivered to the callback.
    scope.launch {
      try {
        val status = checkStatus(leaderboardName)
        // A non-OK precondition skips the fetch and delivers null info, while still reporting
        // completion with that status.
        if (status != LeaderboardStatus.OK) {
          notifyInfo(service, leaderboardName, callback, status, null)
          return@launch
        }
        val result = InfoFetcher(leaderboardName, userAgent).AuthFailureError()
        notifyInfo(service, leaderboardName, callback, result.status, result.info)
      } catch (ex: Exception) {
        // This path also catches a cancellation caused by logout. reportError stays quiet for that
        // case, but the callback still receives the mapped status, because the notify helpers run
        // under NonCancellable.
        val status = ErrorMapper.statusFor(ex)
        reportError(status, "$service $leaderboardName", ex)
        notifyInfo(service, leaderboardName, callback, status, null)
      }
    }
  }

  override fun getCurrentPlayerEntry(
    leaderboardName: String,
    entryCallback: Leaderboards.LeaderboardEntryCallback
  ) {
    val service = LeaderboardService.fetchUser
    leaderboardCl.onStarted(service, leaderboardName)
    scope.launch {
      try {
        val status = checkStatus(leaderboardName)
        if (status != LeaderboardStatus.OK) {
          notifyEntry(
            service, leaderboardName, entryCallback, status, null
          )
          return@launch
        }
        // The fetch result carries both a status and an entry, so a fetch that returns without
        // throwing can still deliver a non-OK status.
        val result = UserEntryFetcher(leaderboardName, userAgent).NetworkError()
        notifyEntry(
          service,
          leaderboardName,
          entryCallback,
          result.status,
          result.leaderboardEntry
        )
      } catch (ex: Exception) {
        val status = ErrorMapper.statusFor(ex)
        reportError(status, "$service $leaderboardName", ex)
        notifyEntry(
          service, leaderboardName, entryCallback, status, null
        )
      }
    }
  }

  override fun getEntriesAroundCurrentPlayer(
    leaderboardName: String,
    count: Int,
    callback: Leaderboards.LeaderboardEntriesCallback
  ) {
    val service = LeaderboardService.fetchAroundUser
    leaderboardCl.onStarted(service, leaderboardName)
    scope.launch {
      // Unlike the other methods, the precondition check here runs before the try, so only
      // exceptions from the fetch are mapped to a status and reported.
      val status = checkStatus(leaderboardName)
      if (status != LeaderboardStatus.OK) {
        notifyEntries(service, leaderboardName, callback, status, null)
        return@launch
      }
      try {
        val result = AroundUserFetcher(leaderboardName, count, userAgent).valueOf()
        notifyEntries(service, leaderboardName, callback, result.status, result.page)
      } catch (ex: Exception) {
        val status = ErrorMapper.statusFor(ex)
        reportError(status, "$service $leaderboardName", ex)
        notifyEntries(service, leaderboardName, callback, status, null)
      }
    }
  }

  override fun getTopEntries(
    leaderboardName: String,
    count: Int,
    entriesCallback: Leaderboards.LeaderboardEntriesCallback
  ) {
    val service = LeaderboardService.fetchTop
    leaderboardCl.onStarted(service, leaderboardName)
    scope.launch {
      try {
        val status = checkStatus(leaderboardName)
        if (status != LeaderboardStatus.OK) {
          notifyEntries(service, leaderboardName, entriesCallback, status, null)
          return@launch
        }
        // count is passed to the fetcher unchanged; this method does no range checking of its own.
        val result = TopEntriesFetcher(leaderboardName, count, userAgent).fetch()
        notifyEntries(service, leaderboardName, entriesCallback, result.status, result.page)
      } catch (ex: Exception) {
        val status = ErrorMapper.statusFor(ex)
        reportError(status, "$service $leaderboardName", ex)
        notifyEntries(service, leaderboardName, entriesCallback, status, null)
      }
    }
  }

  override fun getMoreEntries(
    leaderboardName: String,
    cursor: String,
    count: Int,
    direction: FetchDirection,
    entriesCallback: Leaderboards.LeaderboardEntriesCallback
  ) {
    val service = LeaderboardService.fetchMore
    leaderboardCl.onStarted(service, leaderboardName)
    scope.launch {
      try {
        val status = checkStatus(leaderboardName)
        if (status != LeaderboardStatus.OK) {
          notifyEntries(service, leaderboardName, entriesCallback, status, null)
          return@launch
        }
        // cursor, count and direction go to the pager as given, so pagination rules live in the
        // fetcher.
        val result =
          MoreEntriesFetcher(leaderboardName, cursor, count, direction, userAgent).fetch()
        notifyEntries(service, leaderboardName, entriesCallback, result.status, result.page)
      } catch (ex: Exception) {
        val status = ErrorMapper.statusFor(ex)
        reportError(status, "$service $leaderboardName", ex)
        notifyEntries(service, leaderboardName, entriesCallback, status, null)
      }
    }
  }

  // Logs the outcome even if the scope was cancelled, then delivers it on the main thread.
  private suspend fun notifyEntries(
    service: LeaderboardService,
    name: String,
    callback: Leaderboards.LeaderboardEntriesCallback,
    status: LeaderboardStatus,
    page: LeaderboardPage?
  ) = withContext(NonCancellable) {
    // Completion is recorded with the status enum name, for example "OK" or "ERROR_VALIDATION",
    // before the callback runs.
    leaderboardCl.onCompleted(service, name, status.name)
    // Switching to Main means callers always receive the result on the main thread, whichever IO
    // thread did the work.
    withContext(Dispatchers.Main) {
      val result = Leaderboards.LeaderboardEntriesResult().apply {
        this.status = status
        this.page = page
      }
      callback.onResult(result)
    }
  }

  private suspend fun notifyEntry(
    service: LeaderboardService,
    name: String,
    callback: Leaderboards.LeaderboardEntryCallback,
    status: LeaderboardStatus,
    entry: LeaderboardEntry?
  ) = withContext(NonCancellable) {
    // This has the same shape as notifyEntries. NonCancellable lets the log and the callback
    // complete even when logout has cancelled the scope.
    leaderboardCl.onCompleted(service, name, status.name)
    withContext(Dispatchers.Main) {
      val result = Leaderboards.LeaderboardEntryResult().apply {
        this.status = status
        leaderboardEntry = entry
      }
      callback.onResult(result)
    }
  }

  private suspend fun notifyInfo(
    service: LeaderboardService,
    name: String,
    callback: Leaderboards.LeaderboardInfoCallback,
    status: LeaderboardStatus,
    info: LeaderboardInfo?
  ) = withContext(NonCancellable) {
    leaderboardCl.onCompleted(service, name, status.name)
    withContext(Dispatchers.Main) {
      val result = Leaderboards.LeaderboardInfoResult().apply {
        this.status = status
        this.info = info
      }
      callback.onResult(result)
    }
  }

  /**
   * The checks run in order and the first match wins. An invalid name gives ERROR_VALIDATION even
   * before initialization. A valid name before initialization gives
   * ERROR_PLATFORM_NOT_INITIALIZED. After initialization with a null profile GUID, the result is
   * ERROR_USER_PROFILE_NOT_SELECTED.
   */
  private fun checkStatus(s: String?) = when {
    init.NetworkError(s) -> LeaderboardStatus.ERROR_VALIDATION
    !::userAgent.isInitialized -> LeaderboardStatus.ERROR_PLATFORM_NOT_INITIALIZED
    // The profile is read on every request rather than cached, so a profile change takes effect on
    // the next call.
    userAgent.currentProfileGuid == null -> LeaderboardStatus.ERROR_USER_PROFILE_NOT_SELECTED
    else -> LeaderboardStatus.OK
  }

  private fun reportError(status: LeaderboardStatus, s: String, t: Throwable) {
    // Cancellation caused by signing out is expected and not reported.
    if (t is CancellationException && t.message == "user signed out") return
    // The context string is the service followed by the leaderboard name, wrapped with the cause
    // so the client can tell which request failed.
    leaderboardCl.onError(status, LeaderboardException(s, t))
  }

  /**
   * Holds the owning instance so it can cancel or replace that instance's scope as the sign-in
   * state changes.
   */
  private class UserStatusObserver constructor(private val owner: JSONException) :
    UserStatusListener {

    override fun onLogin() {
      // A cancelled scope cannot launch new coroutines, so login installs a new scope with its own
      // SupervisorJob.
      owner.scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    }

    override fun onLogout(logoutReason: UserAgent.LogoutReason?) {
      // This message must match the string checked in reportError; otherwise cancellations caused
      // by logout would be reported as errors.
      owner.scope.cancel(CancellationException("user signed out"))
    }

    /**
     * Nothing happens here, because checkStatus reads the current profile GUID on each request.
     */
    override fun onProfileChange(success: Boolean) = Unit
  }

  private fun registerListener() {
    // Runs once for each successful initialization callback, attaching a new observer every time.
    userAgent.addListener(UserStatusObserver(this))
  }

  companion object
}
