/*
 * Converts the JSON result of NgpPublicUsersQuery to and from its Kotlin model classes with Apollo
 * Kotlin adapters. NetworkErrorAdapter handles the top-level Data object and passes each element
 * of the nullable ngpPublicUsers array to NoConnectionErrorAdapter, with the element buffered so
 * it can be read more than once. That adapter reads __typename first, then rewinds and reads the
 * same object again with ParseErrorAdapter, RequestAdapter or ServerErrorAdapter, depending on
 * which type the name matches. Those three delegate nested objects to ResourceLocationTypeAdapter,
 * ValuesAdapter, ValueAdapter and JsonExceptionAdapter. Every adapter is a stateless singleton
 * object, so they can be shared across parses.
 */
package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes
import com.netflix.nfgsdk.internal.graphql.data.NgpPublicUsersQuery

/**
 * Acts only as a namespace for the nested adapter objects and holds no state of its own.
 */
class PublicUserAdapters {

    /**
     * Reads and writes the fields of an NGPPublicUser element. Its fromJson is called on an
     * already opened object, so it consumes fields without calling beginObject or endObject
     * itself.
     */
    object ParseErrorAdapter : Adapter<NgpPublicUsersQuery.OnNGPPublicUser> {

        /**
         * The position of each name in this list is the index that selectName returns, which is
         * why the when branches below use 0 and 1.
         */
        private val names = listOf("id", "publicIdentity")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NgpPublicUsersQuery.OnNGPPublicUser {
            var _id: String? = null
            var _publicIdentity: NgpPublicUsersQuery.PublicIdentity? = null
            // Fields may arrive in any order. The loop stops once selectName finds no more of the
            // listed names, and the reader skips any other fields such as __typename.
            while (true) {
                when (reader.selectName(names)) {
                    0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _publicIdentity =
                        ResourceLocationTypeAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // If the JSON has no id, _id stays null and the !! throws NullPointerException. A
            // missing or null publicIdentity is allowed and gives null.
            return NgpPublicUsersQuery.OnNGPPublicUser(
                _id!!,
                _publicIdentity
            )
        }

        /**
         * Writes only the fields and no surrounding braces, because the caller owns the enclosing
         * object.
         */
        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: NgpPublicUsersQuery.OnNGPPublicUser,
        ) {
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("publicIdentity")
            ResourceLocationTypeAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.publicIdentity)
        }
    }

    /**
     * The obj() wrapper used by its callers opens and closes the JSON object around these fields.
     */
    object ResourceLocationTypeAdapter : Adapter<NgpPublicUsersQuery.PublicIdentity> {

        private val names = listOf("__typename", "handle")

        /**
         * Fields can come in either order. For example,
         * {"handle":{"fullHandle":null},"__typename":"T"} sets _handle first and ___typename
         * second, and still builds the same result.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NgpPublicUsersQuery.PublicIdentity {
            var _handle: NgpPublicUsersQuery.Handle? = null
            var ___typename: String? = null
            while (true) {
                when (reader.selectName(names)) {
                    0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _handle = ValuesAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // __typename is required, so its absence throws through the !!. A null handle is kept
            // as null.
            return NgpPublicUsersQuery.PublicIdentity(
                ___typename!!,
                _handle
            )
        }

        /**
         * Writes the fields in a fixed order, __typename then handle, whatever order they were
         * read in.
         */
        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: NgpPublicUsersQuery.PublicIdentity,
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("handle")
            ValuesAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.handle)
        }
    }

    /**
     * Handles the innermost handle object, whose single field may be null.
     */
    object ValuesAdapter : Adapter<NgpPublicUsersQuery.Handle> {

        private val names = listOf("fullHandle")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NgpPublicUsersQuery.Handle {
            var _fullHandle: String? = null
            while (true) {
                when (reader.selectName(names)) {
                    // NullableStringAdapter accepts a JSON null, so a missing or null fullHandle
                    // both give a Handle holding null.
                    0 -> _fullHandle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return NgpPublicUsersQuery.Handle(
                _fullHandle
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: NgpPublicUsersQuery.Handle,
        ) {
            writer.name("fullHandle")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.fullHandle)
        }
    }

    /**
     * Reads the fields of an NGPPublicUserNotFoundError element, and is called by
     * NoConnectionErrorAdapter after a rewind.
     */
    object RequestAdapter : Adapter<NgpPublicUsersQuery.OnNGPPublicUserNotFoundError> {

        private val names = listOf("__typename", "userId", "localizedDescription")
        /**
         * Unlike ParseErrorAdapter, this one also reads __typename from the same object, so the
         * type name is stored on both the outer element and this part.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NgpPublicUsersQuery.OnNGPPublicUserNotFoundError {
            var ___typename: String? = null
            var _userId: String? = null
            var _localizedDescription: NgpPublicUsersQuery.LocalizedDescription? = null
            while (true) {
                when (reader.selectName(names)) {
                    0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _userId = StringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> _localizedDescription =
                        ValueAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Both __typename and userId are required, so a missing one throws. A missing
            // localizedDescription is null.
            return NgpPublicUsersQuery.OnNGPPublicUserNotFoundError(
                ___typename!!,
                _userId!!,
                _localizedDescription
            )
        }
        /**
         * The nested description is wrapped in obj().nullable(), so a null value is written as
         * JSON null and not as an empty object.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NgpPublicUsersQuery.OnNGPPublicUserNotFoundError) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("userId")
            StringAdapter.toJson(writer, customScalarAdapters, value.userId)
            writer.name("localizedDescription")
            ValueAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.localizedDescription)
        }
    }

    /**
     * Reads a localizedDescription object for the not-found case. It has the same shape as
     * JsonExceptionAdapter but produces a different model class.
     */
    object ValueAdapter : Adapter<NgpPublicUsersQuery.LocalizedDescription> {

        private val names = listOf("value")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NgpPublicUsersQuery.LocalizedDescription {
            var _value: String? = null
            while (true) {
                when (reader.selectName(names)) {
                    // A missing value field leaves _value null, and no exception is raised.
                    0 -> _value = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return NgpPublicUsersQuery.LocalizedDescription(
                _value
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: NgpPublicUsersQuery.LocalizedDescription,
        ) {
            writer.name("value")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.value)
        }
    }

    /**
     * Reads the fields of an NGPPublicUserLookupError element. The field set is the same as
     * RequestAdapter's, but the description is read into LocalizedDescription1.
     */
    object ServerErrorAdapter : Adapter<NgpPublicUsersQuery.OnNGPPublicUserLookupError> {

        private val names = listOf("__typename", "userId", "localizedDescription")

        /**
         * Follows the same loop as RequestAdapter: it reads named fields until none are left, then
         * checks the required ones.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NgpPublicUsersQuery.OnNGPPublicUserLookupError {

            var ___typename: String? = null
            var _userId: String? = null
            var _localizedDescription: NgpPublicUsersQuery.LocalizedDescription1? = null
            while (true) {
                when (reader.selectName(names)) {
                    0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _userId = StringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> _localizedDescription =
                        JsonExceptionAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // A missing __typename or userId throws through the !!. A null localizedDescription
            // passes through as null.
            return NgpPublicUsersQuery.OnNGPPublicUserLookupError(
                ___typename!!,
                _userId!!,
                _localizedDescription
            )
        }

        /**
         * Writes __typename, userId and localizedDescription in that fixed order, into an object
         * the caller has already opened.
         */
        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: NgpPublicUsersQuery.OnNGPPublicUserLookupError,
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("userId")
            StringAdapter.toJson(writer, customScalarAdapters, value.userId)
            writer.name("localizedDescription")
            JsonExceptionAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.localizedDescription)
        }
    }

    /**
     * Adapts the localizedDescription object of the lookup-error case into LocalizedDescription1.
     */
    object JsonExceptionAdapter : Adapter<NgpPublicUsersQuery.LocalizedDescription1> {

        private val names = listOf("value")

        /**
         * Only the key "value" is read. Any other key is skipped, and a missing one leaves the
         * value null.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NgpPublicUsersQuery.LocalizedDescription1 {
            var _value: String? = null
            while (true) {
                when (reader.selectName(names)) {
                    0 -> _value = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return NgpPublicUsersQuery.LocalizedDescription1(
                _value
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: NgpPublicUsersQuery.LocalizedDescription1,
        ) {
            writer.name("value")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.value)
        }
    }

    /**
     * Entry adapter for the query's Data object, which holds the single ngpPublicUsers field.
     */
    object NetworkErrorAdapter : Adapter<NgpPublicUsersQuery.Data> {

        private val names = listOf("ngpPublicUsers")

        /**
         * If ngpPublicUsers is absent, the loop ends with no match and Data is built with a null
         * list.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NgpPublicUsersQuery.Data {
            var _ngpPublicUsers: List<NgpPublicUsersQuery.NgpPublicUser?>? = null
            while (true) {
                when (reader.selectName(names)) {
                    // The chain is read from right to left: the field may be null, otherwise it is
                    // an array whose elements may be null, and each non-null element is buffered
                    // by obj(true) so NoConnectionErrorAdapter can rewind it.
                    0 -> _ngpPublicUsers =
                        NoConnectionErrorAdapter.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return NgpPublicUsersQuery.Data(
                _ngpPublicUsers
            )
        }

        /**
         * Mirrors fromJson with the same adapter chain, so list elements that are null are written
         * as null entries.
         */
        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: NgpPublicUsersQuery.Data,
        ) {
            writer.name("ngpPublicUsers")
            // A null list is written as JSON null.
            NoConnectionErrorAdapter.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.ngpPublicUsers)
        }
    }

    /**
     * Decodes one polymorphic array element by its __typename and fills at most the matching
     * fields among three type-specific parts.
     */
    object NoConnectionErrorAdapter : Adapter<NgpPublicUsersQuery.NgpPublicUser> {

        private val names = listOf("__typename")

        /**
         * For example, {"__typename":"NGPPublicUserNotFoundError","userId":"u1"} reads the type
         * name, fails the first check, passes the second, and so RequestAdapter fills that part.
         * It fails the third check, so the result holds null, a value, and null.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NgpPublicUsersQuery.NgpPublicUser {
            var ___typename: String? = null
            var asNGPPublicUser: NgpPublicUsersQuery.OnNGPPublicUser? = null
            var asNGPPublicUserNotFoundError: NgpPublicUsersQuery.OnNGPPublicUserNotFoundError? = null
            var asNGPPublicUserLookupError: NgpPublicUsersQuery.OnNGPPublicUserLookupError? = null
            while (true) {
                when (reader.selectName(names)) {
                    0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // The type name is needed to choose the branches, so an element without it cannot be
            // decoded.
            if (___typename == null) {
                throw IllegalStateException("__typename was not found")
            }

            // Each matching type reads the object again from its start.
            reader.rewind()
            // evaluate returns true when the type name is in the given set, so at most the parts
            // whose set contains this name get filled.
            if (possibleTypes("NGPPublicUser").evaluate(customScalarAdapters.variables(), ___typename)) {
                asNGPPublicUser = ParseErrorAdapter.fromJson(reader, customScalarAdapters)
            }

            // The previous branch may have consumed the buffered object, so the reader has to
            // return to the start before the next check.
            reader.rewind()
            if (possibleTypes("NGPPublicUserNotFoundError").evaluate(customScalarAdapters.variables(), ___typename)) {
                asNGPPublicUserNotFoundError = RequestAdapter.fromJson(reader, customScalarAdapters)
            }

            reader.rewind()
            if (possibleTypes("NGPPublicUserLookupError").evaluate(customScalarAdapters.variables(), ___typename)) {
                asNGPPublicUserLookupError = ServerErrorAdapter.fromJson(reader, customScalarAdapters)
            }

            // The !! cannot fail here, because a null type name already threw above.
            return NgpPublicUsersQuery.NgpPublicUser(
                ___typename!!,
                asNGPPublicUser,
                asNGPPublicUserNotFoundError,
                asNGPPublicUserLookupError
            )
        }

        /**
         * Writes the outer __typename and then lets each non-null part add its own fields to the
         * same object.
         */
        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: NgpPublicUsersQuery.NgpPublicUser,
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // Parts that are null add no fields, so an element of an unmatched type is written
            // with only __typename.
            if (value.onNGPPublicUser != null) {
                ParseErrorAdapter.toJson(writer, customScalarAdapters, value.onNGPPublicUser)
            }
            if (value.onNGPPublicUserNotFoundError != null) {
                RequestAdapter.toJson(writer, customScalarAdapters, value.onNGPPublicUserNotFoundError)
            }
            if (value.onNGPPublicUserLookupError != null) {
                ServerErrorAdapter.toJson(writer, customScalarAdapters, value.onNGPPublicUserLookupError)
            }
        }
    }
}
