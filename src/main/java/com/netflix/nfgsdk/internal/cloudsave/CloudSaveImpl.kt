/*
 * Implements the CloudSave API by running each request as a coroutine on an IO scope, checking
 * that a user agent and a current profile exist, and handing the work to a per-request worker
 * object built from the profile guid, user agent, SDK, store and logger. Any exception is turned
 * into a status-only result, and the result is always delivered to the caller's callback on the
 * main dispatcher. State shared across requests is the userAgent, set once the platform reports
 * initialization, and the scope, which sign-out cancels and replaces. Requests made before
 * initialization return ERROR_PLATFORM_NOT_INITIALIZED without touching the store.
 */
package com.netflix.nfgsdk.internal.cloudsave

import com.netflix.android.api.cloudsave.CloudSave
import com.netflix.android.api.cloudsave.CloudSaveResolution
import com.netflix.android.api.cloudsave.CloudSaveStatus
import com.netflix.android.api.cloudsave.ExtendedSlotInfo
import com.netflix.android.api.cloudsave.SlotInfo
import com.netflix.cl.model.game.mobile.CloudSaveReadType
import com.netflix.cl.model.game.mobile.CloudSaveWriteType
import com.netflix.mediaclient.NetworkError
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.user.UserStatusListener
import com.netflix.nfgsdk.internal.NoConnectionError
import com.netflix.nfgsdk.internal.cloudsave.e.CloudSaveConflictResolver
import com.netflix.nfgsdk.internal.cloudsave.e.CloudSaveReadSlot
import com.netflix.nfgsdk.internal.cloudsave.e.JSONException
import com.netflix.nfgsdk.internal.cloudsave.e.ParseError

import java.util.concurrent.CancellationException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CloudSaveImpl(
    private val cloudSaveCl: com.netflix.nfgsdk.internal.cloudsave.a.CloudSaveLogger,
    private val netflixSdk: NoConnectionError
) : CloudSave {

    /**
     * SupervisorJob keeps one failed request from cancelling its siblings. This is a var because
     * sign-out cancels the scope and installs a fresh one; each public method reads the field when
     * it is called, so requests made after a replacement run on the new scope.
     */
    var scope: CoroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    val database: com.netflix.nfgsdk.internal.cloudsave.db.CloudSaveStore
    /**
     * Stays null until onInitialized runs; profileStatus treats null as "platform not
     * initialized".
     */
    var userAgent: UserAgent? = null

    init {
        val context = netflixSdk.gameAppContext.appContext
        database = com.netflix.nfgsdk.internal.cloudsave.db.CloudSaveStore(context, cloudSaveCl)
        // Of the two callbacks, only onInitialized assigns userAgent, so after
        // onInitializationFailed every request keeps returning ERROR_PLATFORM_NOT_INITIALIZED.
        netflixSdk.netflixPlatform.AuthFailureError(object : com.netflix.mediaclient.service.NoConnectionError {
            override fun onInitialized(agent: UserAgent) {
                userAgent = agent
                database.initialize()
                NetworkError.valueOf("nf_cloudsave", "onInitialized")
                // registerUserListener dereferences userAgent with !!, so this call must stay
                // after the assignment above.
                registerUserListener(this@CloudSaveImpl)
                scope.launch {
                    // Runs on the current scope, so a sign-out that cancels the scope before this
                    // job finishes also stops it.
                    com.netflix.nfgsdk.internal.cloudsave.e.NoConnectionError.storeSlot(null, this@CloudSaveImpl.database)
                }
            }

            override fun onInitializationFailed(status: Status) {
                NetworkError.values("nf_cloudsave", "onInitializationFailed ".plus(status))
            }
        })
    }

    override fun getSlotIds(callback: CloudSave.GetSlotIdsCallback) {
        scope.launch {
            // Stays empty until the profile check passes; the catch block compares it with the
            // current guid to tell a profile switch apart from an ordinary failure.
            var userAgentGuid = ""
            val result: CloudSave.GetSlotIdsResult =
                try {
                    // The request log sits inside the try, so an exception from the logger becomes
                    // an error result instead of escaping the coroutine.
                    cloudSaveCl.logClReadRequest(readType = CloudSaveReadType.getIds)
                    val status = profileStatus()

                    // On a non-OK status the result carries an empty list, and no worker is
                    // created and no response is logged here.
                    if (status != CloudSaveStatus.OK) {
                        getSlotIdsResult(status, listOf())
                    } else {
                        // Both values were non-null at the profileStatus check; if the guid is
                        // null by now, the resulting exception lands in the catch with
                        // userAgentGuid still empty.
                        userAgentGuid = userAgent!!.currentProfileGuid!!
                        com.netflix.nfgsdk.internal.cloudsave.e.NetworkError(
                            userAgentGuid,
                            userAgent!!,
                            netflixSdk,
                            database,
                            cloudSaveCl
                        ).getSlotIds()
                    }
                } catch (e: Exception) {
                    // Example: guid "P1" is captured, the user switches to "P2", and the worker
                    // throws; "P1" != "P2" gives ERROR_INTERRUPTED_BY_PROFILE_SWITCH. If the
                    // profile is still "P1", the result is ERROR_UNKNOWN.
                    val status = checkProfile(userAgentGuid, status = CloudSaveStatus.ERROR_UNKNOWN)
                    logError("getSlotIds() threw an exception", status, e)
                    cloudSaveCl.logClReadResponse(
                        CloudSaveReadType.getIds,
                        null,
                        null,
                        respCodeName = status.name
                    )
                    getSlotIdsResult(status, listOf())
                }

            // A sign-out cancel reaches the worker as a CancellationException, which the catch
            // above also handles. The NonCancellable wrapper then lets the callback run even
            // though this coroutine is already cancelled.
            runNonCancellableOnMain { callback.onResult(result) }
        }
    }

    override fun deleteSlot(slotId: String, callback: CloudSave.DeleteSlotCallback) {
        scope.launch {
            var userAgentGuid = ""
            // Unlike getSlotIds, the request is logged before the try, so it is outside the
            // exception-to-result conversion.
            cloudSaveCl.logClWriteRequest(CloudSaveWriteType.deleteSlot, slotId, null)
            val result: CloudSave.DeleteSlotResult =
                try {
                    val status = profileStatus()

                    if (status != CloudSaveStatus.OK) {
                        deleteSlotResult(status)
                    } else {
                        userAgentGuid = userAgent!!.currentProfileGuid!!
                        JSONException(
                            userAgentGuid,
                            slotId,
                            userAgent!!,
                            netflixSdk,
                            database,
                            cloudSaveCl
                        ).NetworkError()
                    }
                } catch (e: Exception) {
                    val status = checkProfile(userAgentGuid, status = CloudSaveStatus.ERROR_UNKNOWN)
                    logError("deleteSlot(\"$slotId\") threw an exception", status, e)
                    cloudSaveCl.logClWriteResponse(
                        CloudSaveWriteType.deleteSlot,
                        slotId,
                        null,
                        respCodeName = status.name
                    )
                    deleteSlotResult(status)
                }

            runNonCancellableOnMain { callback.onResult(result) }
        }
    }

    override fun readSlot(slotId: String, callback: CloudSave.ReadSlotCallback) {
        scope.launch {
            var userAgentGuid = ""
            // Logged before the try, as in deleteSlot.
            cloudSaveCl.logClReadRequest(readType = CloudSaveReadType.readId, key = slotId)
            val result: CloudSave.ReadSlotResult =
                try {
                    val status = profileStatus()

                    if (status != CloudSaveStatus.OK) {
                        // The error result still carries a non-null, empty slotInfo (see
                        // readSlotResult).
                        readSlotResult(status)
                    } else {
                        userAgentGuid = userAgent!!.currentProfileGuid!!
                        CloudSaveReadSlot(
                            userAgentGuid,
                            slotId,
                            userAgent!!,
                            netflixSdk,
                            database,
                            cloudSaveCl
                        ).read()
                    }
                } catch (e: Exception) {
                    val status = checkProfile(userAgentGuid, status = CloudSaveStatus.ERROR_UNKNOWN)
                    logError("readSlot(\"$slotId\") threw an exception", status, e)
                    cloudSaveCl.logClReadResponse(
                        CloudSaveReadType.readId,
                        slotId,
                        null,
                        respCodeName = status.name
                    )
                    readSlotResult(status)
                }

            runNonCancellableOnMain { callback.onResult(result) }
        }
    }

    override fun saveSlot(slotId: String, slotInfo: SlotInfo, callback: CloudSave.SaveSlotCallback) {
        scope.launch {
            var userAgentGuid = ""
            val result: CloudSave.SaveSlotResult =
                try {
                    // Logged with the payload bytes before any profile check, so rejected saves
                    // are still recorded with their data.
                    cloudSaveCl.logClWriteRequest(
                        CloudSaveWriteType.saveSlot,
                        slotId,
                        null,
                        slotInfo.dataBytes
                    )
                    val status = profileStatus()

                    if (status != CloudSaveStatus.OK) {
                        saveSlotResult(status)
                    } else {
                        userAgentGuid = userAgent!!.currentProfileGuid!!
                        ParseError(
                            userAgentGuid,
                            slotId,
                            userAgent!!,
                            netflixSdk,
                            database,
                            slotInfo,
                            cloudSaveCl
                        ).saveSlot()
                    }
                } catch (e: Exception) {
                    val status = checkProfile(userAgentGuid, status = CloudSaveStatus.ERROR_UNKNOWN)
                    // Here the response is logged before logError, the reverse of the other
                    // methods. The extra trailing null is passed positionally.
                    cloudSaveCl.logClWriteResponse(
                        CloudSaveWriteType.saveSlot,
                        slotId,
                        null,
                        status.name,
                        null
                    )
                    logError("saveSlot(\"$slotId\") threw an exception", status, e)
                    saveSlotResult(status)
                }

            runNonCancellableOnMain { callback.onResult(result) }
        }
    }

    override fun resolveConflict(slotId: String, resolution: CloudSaveResolution, callback: CloudSave.ResolveConflictCallback) {
        scope.launch {
            var userAgentGuid = ""
            cloudSaveCl.logClResolveRequest(
                resolution = resolution,
                key = slotId
            )
            val result: CloudSave.ResolveConflictResult =
                try {
                    val status = profileStatus()

                    if (status != CloudSaveStatus.OK) {
                        resolveConflictResult(status)
                    } else {
                        userAgentGuid = userAgent!!.currentProfileGuid!!
                        // The caller's resolution choice is passed through to the worker
                        // unchanged.
                        CloudSaveConflictResolver(
                            userAgentGuid,
                            slotId,
                            userAgent!!,
                            netflixSdk,
                            database,
                            resolution,
                            cloudSaveCl
                        ).resolveInBackground()
                    }
                } catch (e: Exception) {
                    val status = checkProfile(userAgentGuid, status = CloudSaveStatus.ERROR_UNKNOWN)
                    logError("resolveConflict(\"$slotId\") threw an exception", status, e)
                    cloudSaveCl.logClResolveResponse(
                        resolution,
                        slotId,
                        null,
                        respCodeName = status.name
                    )
                    resolveConflictResult(status)
                }

            runNonCancellableOnMain { callback.onResult(result) }
        }
    }

    /**
     * Fills slotInfo with ExtendedSlotInfo(null, null) so error results never expose an unset
     * slotInfo to the game.
     */
    private fun readSlotResult(status: CloudSaveStatus): CloudSave.ReadSlotResult {
        val result = CloudSave.ReadSlotResult()
        result.status = status
        result.slotInfo = ExtendedSlotInfo(null, null)
        return result
    }

    /**
     * Used on error paths with an empty list.
     */
    private fun getSlotIdsResult(status: CloudSaveStatus, slotIds: List<String>): CloudSave.GetSlotIdsResult {
        val result = CloudSave.GetSlotIdsResult()
        result.status = status
        result.slotIds = slotIds
        return result
    }

    private fun resolveConflictResult(status: CloudSaveStatus): CloudSave.ResolveConflictResult {
        val result = CloudSave.ResolveConflictResult()
        result.status = status
        return result
    }

    private fun saveSlotResult(status: CloudSaveStatus): CloudSave.SaveSlotResult {
        val result = CloudSave.SaveSlotResult()
        result.status = status
        return result
    }

    private fun deleteSlotResult(status: CloudSaveStatus): CloudSave.DeleteSlotResult {
        val result = CloudSave.DeleteSlotResult()
        result.status = status
        return result
    }

    /**
     * The null agent is checked first, so an uninitialized platform reports
     * ERROR_PLATFORM_NOT_INITIALIZED rather than a missing profile.
     */
    private fun profileStatus(): CloudSaveStatus {
        if (userAgent == null) {
            return CloudSaveStatus.ERROR_PLATFORM_NOT_INITIALIZED
        }
        if (userAgent!!.currentProfileGuid == null) {
            return CloudSaveStatus.ERROR_USER_PROFILE_NOT_SELECTED
        }
        return CloudSaveStatus.OK
    }

    /**
     * Any mismatch counts as a switch, including an empty captured guid or a current guid that has
     * become null. Otherwise the given fallback status is returned.
     */
    private fun checkProfile(userAgentGuid: String, status: CloudSaveStatus): CloudSaveStatus {
        return if (userAgentGuid != userAgent!!.currentProfileGuid) {
            CloudSaveStatus.ERROR_INTERRUPTED_BY_PROFILE_SWITCH
        } else {
            status
        }
    }

    // Cancellations caused by the user signing out are not reported.
    private fun logError(message: String, status: CloudSaveStatus, e: Exception) {
        // The match is on the exact message set in onLogout; a CancellationException with any
        // other message is still reported.
        if (!(e is CancellationException && e.message == "user signed out")) {
            cloudSaveCl.logClError(status, e)
        }
    }

    /**
     * The NonCancellable outer context lets the switch to Main proceed inside a coroutine that was
     * already cancelled; without it, withContext would throw before block ran.
     */
    private suspend fun runNonCancellableOnMain(block: suspend () -> Unit) =
        withContext(NonCancellable) {
            withContext(Dispatchers.Main) {
                block()
            }
        }

    /**
     * Receives the instance explicitly; the anonymous listener below reaches the store and the
     * scope through it.
     */
    private fun registerUserListener(cloudSave: CloudSaveImpl) {
        cloudSave.userAgent!!.addListener(object : UserStatusListener {
            override fun onLogout(logoutReason: UserAgent.LogoutReason?) {
                // Launched on its own scope, so the cancel on the next line does not stop the clear.
                CoroutineScope(Dispatchers.IO).launch {
                    cloudSave.database.cloudSaveClear()
                }
                // Every in-flight request ends up in its catch with this exception; logError skips
                // reporting it by this message, and the callback is still delivered.
                cloudSave.scope.cancel(CancellationException("user signed out"))
                // A fresh scope is installed right away so that requests made after sign-out can
                // still run and return their status.
                cloudSave.scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
            }

            override fun onLogin() {
                // Replaces the scope without cancelling the old one, so any jobs still on the
                // previous scope keep running.
                cloudSave.scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
            }

            // Profile changes are not handled here; each request detects them on its own through
            // checkProfile.
            override fun onProfileChange(success: Boolean) {}
        })
    }

    companion object {
    }

}
