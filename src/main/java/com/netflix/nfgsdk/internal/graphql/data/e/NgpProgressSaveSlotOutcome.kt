package com.netflix.nfgsdk.internal.graphql.data.e

import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.UnionType

import kotlin.collections.listOf

class NgpProgressSaveSlotOutcome {
    companion object {
        /**
         * Has seven member types, including SizeLimitExceededError, which also implements
         * ErrorOutcome.
         */
        val type = UnionType(
                "NGPProgress_SaveSlotOutcome",
                setImp.type, getSequence.type, getPlatform.type, getLoggingSource.type, getErrorReporter.type, SizeLimitExceededError.type, getLocalLogger.type,
        )
    }

    /**
     * Nesting only groups code. The schema name stays NGPPublicUser whatever the enclosing class
     * is.
     */
    class NgpPublicUser {
        companion object {
            val type = ObjectType(
                    name = "NGPPublicUser",
                    implements = listOf(InputKind.type),
            )
        }
    }

    /**
     * The first member is the nested NgpPublicUser declared above.
     */
    class NgpPublicUserOutcome {
        companion object {
            val type = UnionType(
                    "NGPPublicUserOutcome",
                    NgpPublicUser.type, reInit.type, resetSequence.type,
            )
        }
    }

    class NgpSsoLoginOutcome {
        companion object {
            val type = UnionType(
                    "NGPSSOLoginOutcome",
                    getSchemaVersion.type, logHandledException.type,
            )
        }
    }
}
