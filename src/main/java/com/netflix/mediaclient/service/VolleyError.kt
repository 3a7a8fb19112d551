/*
 * Defines an agent, built on AuthFailureError, that runs a synthetic allocation fetch. When
 * triggered, it starts the fetch on an IO coroutine, logging the start and any failure under one
 * tag. It then reports a status at once, without waiting for the fetch.
 */
package com.netflix.mediaclient.service

import com.netflix.nfgsdk.internal.PlatformClientContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Agent that performs a synthetic allocation.
 */
class VolleyError(
    clientContext: PlatformClientContext,
    dependencies: Array<String>,
) : AuthFailureError(clientContext, dependencies) {

    override fun NoConnectionError() {
        // Each call creates a new scope whose job is not kept, so the fetch cannot be cancelled or
        // awaited from here.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                com.netflix.mediaclient.NetworkError.valueOf(
                    "nf_synthetic_allocation",
                    "Performing synthetic allocation",
                )

                val context = clientContext.appContext

                // Builds the fetcher from the app context and the inherited GraphQL repository.
                val allocator = com.netflix.nfgsdk.internal.h.SyntheticAllocationFetcher(context, graphQLRepository)
                allocator.fetchSyntheticAllocations()
            } catch (e: Exception) {
                // The failure is only logged and not rethrown, so it does not change the status
                // already reported.
                com.netflix.mediaclient.NetworkError.AuthFailureError(
                    "nf_synthetic_allocation",
                    "Synthethic allocation failed",
                    e
                )
            }
        }
        // The status is reported right away, while the allocation keeps running in the background.
        NetworkError(com.netflix.mediaclient.android.app.NetworkError.AuthFailureError)
    }

    /**
     * Returns the agent's fixed display name.
     */
    override fun values(): String = "Synthetic Allocation Agent"
}
