/*
 * Runs a GraphQL mutation on Dispatchers.IO that requests synthetic test allocations. The mutation
 * describes the app with its install state, the OS release and two AppInstallUtils values. Any
 * returned allocations go to the injected allocationLogger. getInstallState both reads and
 * overwrites the stored last_app_update_time, so each fetch affects what the next one reports.
 * Every exception is caught and logged, not thrown.
 */
package com.netflix.nfgsdk.internal.h

import android.content.Context
import android.os.Build
import com.apollographql.apollo3.api.Optional
import com.netflix.mediaclient.NetworkError as Logger
import com.netflix.mediaclient.util.ExtLogger
import com.netflix.mediaclient.util.KeyId as AppInstallUtils
import com.netflix.nfgsdk.internal.graphql.a.GraphQLRepository
import com.netflix.nfgsdk.internal.graphql.data.NetworkError
import com.netflix.nfgsdk.internal.graphql.data.e.ProfileSettings
import com.netflix.nfgsdk.internal.graphql.data.e.AppVersionState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Fetches synthetic allocations and hands them to the allocation logger.
 */
class SyntheticAllocationFetcher(
  private val context: Context,
  private val graphQLRepository: GraphQLRepository,
  private val allocationLogger: (List<NetworkError.AllocateSyntheticTest>) -> Unit = AllocationLogger::logAllocations,
  private val appInstallTimeProvider: () -> Long = { AppInstallUtils.getFirstInstallTime(context) },
  private val appUpdateTimeProvider: () -> Long = { AppInstallUtils.getLastUpdateTime(context) },
  private val lastAppUpdateTimeProvider: () -> Long = {
    ExtLogger.AuthFailureError(context, "last_app_update_time", 0L)
  },
) {
  // Stores the current update time, then compares it with the install time and the previously stored update time.
  private fun getInstallState(): AppVersionState {
    val installTime = appInstallTimeProvider()
    val updateTime = appUpdateTimeProvider()
    val lastAppUpdateTime = lastAppUpdateTimeProvider()
    // The new value is saved before comparing, but the comparison uses the value read just above.
    ExtLogger.valueOf(context, "last_app_update_time", updateTime)
    // With install=1000, update=1000 and stored=0, the result is NEW_INSTALL; the next call sees
    // stored=1000 and returns NORMAL. With update=2000, it returns APP_UPDATED.
    return if (updateTime == installTime && lastAppUpdateTime <= 0) {
      AppVersionState.NEW_INSTALL
    } else if (updateTime > lastAppUpdateTime) {
      AppVersionState.APP_UPDATED
    } else {
      AppVersionState.NORMAL
    }
  }

  // The Int result is whatever the last logging call returns, from whichever branch ran.
  suspend fun fetchSyntheticAllocations(): Int = withContext(Dispatchers.IO) {
    try {
      Logger.valueOf("DoSyntheticAllocation", "Starting synthetic allocation.")
      val userAgent = Optional.Present(AppInstallUtils.getVersion())
      val userInstallState = Optional.Present(getInstallState())
      val osVersion = Optional.Present(Build.VERSION.RELEASE)
      val deviceId = Optional.Present(AppInstallUtils.getAppVersionName(context))
      val profileSettings = ProfileSettings(deviceId, userInstallState, osVersion, userAgent)
      // dataAssertNoErrors throws on GraphQL errors or missing data, which sends control to the
      // catch below.
      val allocations = graphQLRepository.mutate(NetworkError(profileSettings))
        .dataAssertNoErrors
        .allocateSyntheticTests
      // A null list skips the logger.
      allocations?.let(allocationLogger::invoke)
      Logger.valueOf("DoSyntheticAllocation", "Synthetic Allocations Fetch - End")
    } catch (err: Exception) {
      Logger.AuthFailureError("DoSyntheticAllocation", "Failed to fetch Synthetic Allocations.", err)
    }
  }

  companion object
}
