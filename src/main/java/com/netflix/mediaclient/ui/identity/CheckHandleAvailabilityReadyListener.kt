/*
 * Turns the callback-style agent-ready notification into the result of a suspended coroutine that
 * checks whether a handle is available. IdentityRepositoryImpl.checkHandleAvailability suspends
 * and registers this listener. onFailed resumes the stored continuation at once with an Unknown
 * result. onReady runs the request on the IO dispatcher and resumes with its response.
 */
package com.netflix.mediaclient.ui.identity

import com.netflix.mediaclient.NetworkError
import com.netflix.mediaclient.service.AgentReadyListener
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.playeridentity.network.CheckHandleAvailabilityRequest
import com.netflix.nfgsdk.internal.playeridentity.ResultCode as valueOf

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CheckHandleAvailabilityReadyListener(private val handle : String, private val continuation : Continuation<CheckHandleAvailabilityRequest.Result>, private val exceptionHandler : CoroutineExceptionHandler) : AgentReadyListener<UserAgent> {
    /**
     * Runs when no UserAgent can be supplied; it resumes with valueOf.Unknown and a null second
     * field, so the suspended caller returns instead of waiting forever.
     */
    override fun onFailed() {
        NetworkError.values(IdentityRepositoryImpl.TAG, "checkHandleAvailability registerAgentReadyListener failed")
        continuation.resume(
            CheckHandleAvailabilityRequest.Result(
                valueOf.Unknown,
                null
            )
        )
    }

    override fun onReady(agent: UserAgent) {
        val checkHandle = CheckHandleAvailabilityRequest(agent, handle)

        // A new scope is built on each call, on Dispatchers.IO, so that check() runs off the
        // thread that delivered onReady; the repository's handler receives exceptions thrown
        // inside launch.
        val coroutineScope = CoroutineScope(Dispatchers.IO + exceptionHandler)


        coroutineScope.launch {
            val result = checkHandle.check()
            NetworkError.valueOf(
                IdentityRepositoryImpl.TAG,
                "CheckHandleAvailabilityRequest $handle Response $result"
            )
            // This hands the result back to the coroutine suspended in checkHandleAvailability;
            // Kotlin throws IllegalStateException if a continuation is resumed twice.
            continuation.resume(result)
        }
    }

}
