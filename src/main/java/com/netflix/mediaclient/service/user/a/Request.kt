package com.netflix.mediaclient.service.user.a

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.composeJsonRequest
import com.apollographql.apollo3.api.json.BufferedSinkJsonWriter
import com.apollographql.apollo3.api.json.jsonReader
import com.apollographql.apollo3.api.parseJsonResponse
import com.android.volley.VolleyError
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.game.ErrorType
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.msl.a.AuthFailureError
import com.netflix.nfgsdk.internal.graphql.data.ExtLogger
import com.netflix.nfgsdk.internal.graphql.data.e.ProfileSwitchFailureReason
import com.netflix.nfgsdk.internal.graphql.data.e.NGPProfileSwitchFailure
import okio.Buffer
import com.netflix.nfgsdk.internal.graphql.data.e.ProfileSwitchSuccess

class Request(profileId: String, s: String?, private val responseCallback: Request.NetworkError) : AuthFailureError() {

    private val operation = ExtLogger(profileId, s ?: "")

    override fun NoConnectionError(): Any {
        val i = stateIndex + 101
        counter = i % 128
        i % 2
        val type = com.netflix.mediaclient.net.valueOf.PROFILE_SWITCH
        val i2 = counter + 31
        stateIndex = i2 % 128
        if (if (i2 % 2 != 0) true else false) {
            (null as Request?)!!.hashCode()
        }
        return type
    }

    @Throws(VolleyError::class)
    override fun NetworkError(response: String): Any {
        val i = stateIndex + 111
        counter = i % 128
        i % 2
        val parseProfileInfo = parseProfileInfo(response)
        val i2 = counter + 81
        stateIndex = i2 % 128
        i2 % 2
        return parseProfileInfo
    }

    @Throws(VolleyError::class)
    private fun parseProfileInfo(response: String): ExtLogger.Data {
        try {
            val jsonReader = Buffer().writeUtf8(response).jsonReader()
            val response = (operation as Operation<Operation.Data>).parseJsonResponse(
                jsonReader,
                CustomScalarAdapters.Empty
            )
            val response1 = if (response.data != null) {
                response.data!!
            } else {
                throw VolleyError("Empty response")
            }
            val i = counter + 79
            stateIndex = i % 128
            val i2 = i % 2
            return response1 as ExtLogger.Data
        } catch (th: Throwable) {
            throw VolleyError(th)
        }
    }

    override fun valueOf(r: Any?) {
        val i = stateIndex + 53
        counter = i % 128
        i % 2
        handleResponse(r as ExtLogger.Data)
        val i2 = counter + 121
        stateIndex = i2 % 128
        i2 % 2
    }

    private fun handleResponse(response: ExtLogger.Data) {
        val reason = response.ngpProfileSwitch()?.typename()
        if (reason == ProfileSwitchSuccess.type.name) {
            val profile = response.ngpProfileSwitch()?.success()
            if (profile != null) {
                responseCallback.onProfileSwitchRequestDone(
                    com.netflix.mediaclient.android.app.NetworkError.AuthFailureError,
                    ProfileInfo(
                        profile.ngpProfile().id(),
                        profile.ngpProfile().loggingId(),
                        profile.accessToken().token(),
                        profile.ngpAuthenticatedUser()?.id()
                    )
                )
            }
            return
        }

        if (reason == NGPProfileSwitchFailure.type.name) {
            val switchProfileError = response.ngpProfileSwitch()?.failure()
            if (switchProfileError != null) {
                val errCode = ResourceLocationType.fromCancelSession(switchProfileError.reason(), switchProfileError.localizedString())
                AuthFailureError(errCode)
            }
            return
        }

        val switchProfileErrorLegacyBasicFields = response.ngpProfileSwitch()?.typename()
        val errCode = ResourceLocationType.fromCancelSession(ProfileSwitchFailureReason.UNKNOWN__, null)
        AuthFailureError(errCode)
    }

    override fun AuthFailureError(errorStatus: Status) {
        Logger.logEvent(
            ErrorOccurred(
                ErrorType.profile,
                ErrorDetails(
                    errorStatus.JSONException().valueOf().toString(),
                    errorStatus.JSONException().name,
                    null,
                    null,
                    null
                )
            )
        )
        responseCallback.onProfileSwitchRequestDone(
            errorStatus,
            null,
            if (errorStatus.Request()) errorStatus.AuthFailureError() else null
        )
    }

    override fun logEvent(): Boolean {
        val i = counter + 97
        stateIndex = i % 128
        if ((if (i % 2 != 0) 66 else 21) == 21) {
            return true
        }
        return false
    }

    override fun getSession(): String? {
        val buffer = Buffer()
        (operation as Operation<Operation.Data>).composeJsonRequest(
            BufferedSinkJsonWriter(buffer),
            CustomScalarAdapters.Empty
        )
        val values = com.netflix.mediaclient.service.msl.a.ServerError.AuthFailureError(buffer.readUtf8())
        val i = counter + 81
        stateIndex = i % 128
        val i2 = i % 2
        return values
    }

    override fun reportOnDiscreteEvent(): String {
        val i = stateIndex + 101
        counter = i % 128
        if ((if (i % 2 == 0) 0 else 1) == 0) {
            val length = (null as Array<*>?)!!.size
        }
        return "FetchProfileDataMSLRequest"
    }

    override fun dumpEvent(): String {
        throw NotImplementedError("An operation is not implemented: Not yet implemented")
    }

    class ProfileInfo(
        val gamerProfileId: String,
        val loggingId: String,
        val accessToken: String,
        val ucid: String?
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Request.ProfileInfo) return false

            return if (gamerProfileId == other.gamerProfileId &&
                loggingId == other.loggingId &&
                accessToken == other.accessToken &&
                ucid == other.ucid
            )
                true
            else
                false
        }

        override fun hashCode(): Int {
            var result = gamerProfileId.hashCode()
            result = 31 * result + loggingId.hashCode()
            result = 31 * result + accessToken.hashCode()
            result = 31 * result + (ucid?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "ProfileInfo {gamerProfileId=$gamerProfileId, loggingId=$loggingId, accessToken=$accessToken, ucid:$ucid}"
        }
    }

    interface NetworkError {
        fun onProfileSwitchRequestDone(errorStatus: Status, profileInfo: Request.ProfileInfo?, errorMsg: String? = null)
    }

    companion object {
        private var counter = 1
        private var stateIndex = 0

        init {
            val i = counter + 19
            stateIndex = i % 128
            i % 2
        }
    }
}
