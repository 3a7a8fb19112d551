/*
 * Turns a list of synthetic test allocations into a JSON map of test id to cell, and adds it to
 * the logging context.
 */
package com.netflix.nfgsdk.internal.h

import com.netflix.cl.Logger
import com.netflix.cl.model.context.TestAllocations
import com.netflix.nfgsdk.internal.graphql.data.NetworkError
import org.json.JSONObject

object AllocationLogger {
  fun logAllocations(allocations: List<NetworkError.AllocateSyntheticTest>) {
    // Ids become string keys; if two allocations share a testId, associate keeps the later one's
    // cell.
    val map = allocations.associate { "${it.testId}" to it.cell }
    Logger.addContext(TestAllocations(JSONObject(map)))
  }
}
