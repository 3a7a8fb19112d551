/*
 * Queries the user agent's GraphQL repository for progress slots and reduces the reply to a status
 * plus the slot client ids, in the order the server returned them.
 */
package com.netflix.nfgsdk.internal.cloudsave.d

import com.netflix.android.api.cloudsave.CloudSaveStatus
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.data.EventSender

/**
 * Fetch existing save slots
 */

internal class CloudSaveSlotFetcher(private val userAgent: UserAgent) {

    /**
     * Fetch a list of existing slots.
     */

    suspend fun fetchSlotList() : ResourceLocationType {
        val eventSenderQuery = EventSender()

        val query = userAgent.graphQLRepository.query(eventSenderQuery)

        // If the response data or its slot list is null, the result is ERROR_NETWORK with an empty
        // list, while a non-null empty slot list still gives OK.
        val list = query.data?.ngpProgress_slots ?: return ResourceLocationType(CloudSaveStatus.ERROR_NETWORK, emptyList())
        val results = mutableListOf<String>()
        list.forEach {
            results.add(it.slotClientId)
        }
        return ResourceLocationType(CloudSaveStatus.OK, results)
    }
}
