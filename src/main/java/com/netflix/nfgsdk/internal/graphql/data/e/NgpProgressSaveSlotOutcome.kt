/*
 * Holds the Apollo union descriptor for save-slot outcomes. It also nests descriptors for the
 * public user object type, the union for that user's lookup outcome, and the SSO login outcome
 * union. NgpPublicUserOutcome refers to the nested NgpPublicUser.type, while every other member
 * comes from sibling descriptor classes.
 */
package com.netflix.nfgsdk.internal.graphql.data.e

import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.UnionType

import kotlin.collections.listOf

class NgpProgressSaveSlotOutcome {
    companion object {
        /**
         * Lists seven member types, including the slot-not-found, conflict and validation errors
         * that the delete-slot union also uses.
         */
        val type = UnionType(
                "NGPProgress_SaveSlotOutcome",
                NGPProgressSaveSlotSuccess.type, NGPProgressSlotLimitExceededError.type, NGPProgressSlotConflictError.type, ProgressSlotNotFoundError.type, ProgressSnapshotChecksumError.type, SizeLimitExceededError.type, ProgressValidationError.type,
        )
    }

    class NgpPublicUser {
        companion object {
            val type = ObjectType(
                    name = "NGPPublicUser",
                    implements = listOf(NodeType.interfaceType()),
            )
        }
    }

    class NgpPublicUserOutcome {
        companion object {
            val type = UnionType(
                    "NGPPublicUserOutcome",
                    NgpPublicUser.type, NGPPublicUserNotFoundError.type, NGPPublicUserLookupError.type,
            )
        }
    }

    class NgpSsoLoginOutcome {
        companion object {
            val type = UnionType(
                    "NGPSSOLoginOutcome",
                    NGPSSOLoginSuccess.type, NGPSSOLoginFailure.type,
            )
        }
    }
}
