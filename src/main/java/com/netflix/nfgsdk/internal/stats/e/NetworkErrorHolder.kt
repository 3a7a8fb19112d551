package com.netflix.nfgsdk.internal.stats.e

import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.stats.db.Stat

internal class NetworkErrorHolder {
    companion object {
        // When set, this workflow is used instead of creating a new batch request
        private var cachedWorkflow: SubmitStatWorkflow? = null

        fun currentWorkflow(): SubmitStatWorkflow? {
            return cachedWorkflow
        }

        /**
         * A cached workflow takes precedence, and then userAgent and statList are ignored and no
         * new batch is built.
         */
        fun workflowFor(userAgent: UserAgent, statList: List<Stat>):  SubmitStatWorkflow {
            return  currentWorkflow() ?: SubmitStatBatchWorkflow(
                userAgent,
                statList
            )
        }
    }
}
