package com.netflix.nfgsdk.internal.cloudsave.d

import com.netflix.android.api.cloudsave.CloudSaveStatus
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.data.EventSender

/**
 * Fetch existing save slots
 */

class CloudSaveSlotFetcher(private val userAgent: UserAgent) {

    /**
     * Fetch a list of existing slots.
     */

    suspend fun fetchSlotList() : SlotListResponse {
        val eventSenderQuery = EventSender()

        val query = userAgent.apolloClient.execute(eventSenderQuery)

        // A missing data payload or item list is reported as ERROR_NETWORK with an empty list,
        // whatever the actual cause.
        val list = query.data?.items ?: return SlotListResponse(CloudSaveStatus.ERROR_NETWORK, emptyList())
        val results = mutableListOf<SlotMetadataResponse>()
        list.forEach {
            results.add(it.toResult())
        }
        return SlotListResponse(CloudSaveStatus.OK, results)
    }
}
