/*
 * Runs a set-handle request once a UserAgent is ready and resumes the coroutine suspended in
 * IdentityRepositoryImpl.setHandle. onFailed resumes at once with an Unknown result. onReady runs
 * SetHandleRequest.execute on the IO dispatcher, then calls refreshProfiles on the agent, and only
 * then resumes the caller.
 */
package com.netflix.mediaclient.ui.identity

import com.netflix.mediaclient.NetworkError
import com.netflix.mediaclient.service.AgentReadyListener
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.playeridentity.network.SetHandleRequest
import com.netflix.nfgsdk.internal.playeridentity.ResultCode as valueOf

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SetHandleReadyListener(private val handle : String, private val continuation : Continuation<SetHandleRequest.Result>, private val exceptionHandler : CoroutineExceptionHandler) : AgentReadyListener<UserAgent> {
    /**
     * Resumes with valueOf.Unknown and two null fields, so a failed agent lookup still ends the
     * caller's suspension.
     */
    override fun onFailed() {
        NetworkError.values(IdentityRepositoryImpl.TAG, "checkHandleAvailability registerAgentReadyListener failed")
        continuation.resume(
            SetHandleRequest.Result(
                valueOf.Unknown,
                null,
                null
            )
        )
    }

    override fun onReady(agent: UserAgent) {
        val setHandleRequest = SetHandleRequest(agent, handle)

        // A new scope is built per call on Dispatchers.IO with the repository's exception handler.
        val coroutineScope = CoroutineScope(Dispatchers.IO + exceptionHandler)


        coroutineScope.launch {
            val result = setHandleRequest.execute()
            NetworkError.valueOf(
                IdentityRepositoryImpl.TAG,
                "CheckHandleAvailabilityRequest $handle Response $result"
            )
            // The refresh is called, with a null argument, before the caller resumes, so that code
            // running after setHandle returns comes after this call.
            agent.refreshProfiles(null)
            continuation.resume(result)
        }
    }


}
