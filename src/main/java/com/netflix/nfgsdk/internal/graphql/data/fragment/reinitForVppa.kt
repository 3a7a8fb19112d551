/*
 * Converts a PublicUser between JSON and Kotlin through three chained adapters. LoggerAdapter
 * reads the user, PublicIdentityAdapter its nested publicIdentity object, and FullHandleAdapter
 * the handle inside that. Each nested level is reached through obj().nullable(), which opens and
 * closes the inner JSON object and lets a JSON null stand for an absent value. Only id and the
 * identity's __typename are required.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object reinitForVppa {
    object LoggerAdapter : Adapter<PublicUser> {
        /**
         * A missing id makes the !! throw NullPointerException, while a missing or null
         * publicIdentity just stays null.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PublicUser {
            var id: String? = null
            var publicIdentity: PublicUser.PublicIdentity? = null

            loop@while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> id = com.apollographql.apollo3.api.StringAdapter.fromJson(
                        reader, customScalarAdapters
                    )
                    // nullable() maps a JSON null to null. Otherwise obj() enters the nested
                    // object, PublicIdentityAdapter reads its fields, and the object is closed
                    // again.
                    1 -> publicIdentity = PublicIdentityAdapter.obj().nullable()
                        .fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }

            return PublicUser(
                id = id!!,
                publicIdentity = publicIdentity
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PublicUser) {
            writer.name("id")
            com.apollographql.apollo3.api.StringAdapter.toJson(writer,
                customScalarAdapters, value.id)
            writer.name("publicIdentity")
            // The publicIdentity name is always written, with JSON null when the value is null.
            PublicIdentityAdapter.obj().nullable().toJson(writer,
                customScalarAdapters, value.publicIdentity)
        }

        private val RESPONSE_NAMES = listOf("id", "publicIdentity")
    }
    object PublicIdentityAdapter :
        Adapter<PublicUser.PublicIdentity> {
        /**
         * __typename is required and throws through !! when absent. handle may be missing or null.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PublicUser.PublicIdentity {
            var __typename: String? = null
            var handle: PublicUser.Handle? = null

            loop@while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename =
                        com.apollographql.apollo3.api.StringAdapter.fromJson(
                            reader, customScalarAdapters
                        )
                    1 -> handle = FullHandleAdapter.obj().nullable()
                        .fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }

            return PublicUser.PublicIdentity(
                __typename = __typename!!,
                handle = handle
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PublicUser.PublicIdentity) {
            writer.name("__typename")
            com.apollographql.apollo3.api.StringAdapter.toJson(writer,
                customScalarAdapters, value.__typename)
            writer.name("handle")
            FullHandleAdapter.obj().nullable().toJson(writer,
                customScalarAdapters, value.handle)
        }

        private val RESPONSE_NAMES = listOf("__typename", "handle")
    }
    object FullHandleAdapter : Adapter<PublicUser.Handle> {
        /**
         * NullableStringAdapter lets fullHandle be a JSON null, and a missing field also leaves it
         * null. A Handle is still built in both cases.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PublicUser.Handle {
            var fullHandle: String? = null

            loop@while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> fullHandle =
                        com.apollographql.apollo3.api.NullableStringAdapter.fromJson(
                            reader, customScalarAdapters
                        )
                    else -> break@loop
                }
            }

            return PublicUser.Handle(
                fullHandle = fullHandle
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PublicUser.Handle) {
            writer.name("fullHandle")
            com.apollographql.apollo3.api.NullableStringAdapter.toJson(writer,
                customScalarAdapters, value.fullHandle)
        }

        private val RESPONSE_NAMES = listOf("fullHandle")
    }
}
