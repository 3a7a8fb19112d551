package com.netflix.mediaclient.service.user.a

import android.content.Context

import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.mobile.SignedInFailedWithErrors
import com.netflix.cl.model.game.mobile.AuthType
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.webclient.model.leafs.game.login.NgpLoginConfigurationResponse
import com.netflix.mediaclient.service.webclient.volley.StatusCodeError

class LoginConfigRequest(context: Context, private val callback: LoginConfigRequest.Callback) : com.netflix.mediaclient.service.msl.a.AuthFailureError() {
    interface Callback {
        fun onSuccess(response: NgpLoginConfigurationResponse)
        fun onError(status: Status)
    }

    private val query = com.netflix.mediaclient.service.msl.a.ServerError.AuthFailureError(
        "\nquery {\n" +
        "  ngpLoginConfiguration {\n" +
        "    flowKey\n" +
        "    recaptchaConfiguration {\n" +
        "      siteKey\n" +
        "      timeoutMs\n" +
        "    }\n" +
        "    userLoginId {\n" +
        "      minLength\n" +
        "      maxLength\n" +
        "      validationPattern\n" +
        "    }\n" +
        "    password {\n" +
        "      minLength\n" +
        "      maxLength\n" +
        "      validationPattern\n" +
        "    }\n" +
        "    customerSupport {\n" +
        "      phoneNumber\n" +
        "    }\n" +
        "  }\n" +
        "    countries {\n" +
        "        phoneCodePrefix\n" +
        "        code\n" +
        "        name {\n" +
        "            value\n" +
        "        }\n  }\n" +
        "}\n"
    )

    override fun dumpEvent(): String {
        return query
    }

    override fun reportOnDiscreteEvent(): String {
        return "ngpLoginConfiguration"
    }

    /**
     * Unlike the SSO requests, a parse failure here is not turned into null. It is rethrown as
     * StatusCodeError with NGP_LOGIN_CONFIG_BAD_RESPONSE and keeps the parser's message.
     */
    override fun NetworkError(data: String): Any? {
        return try {
            parseConfig(data)
        } catch (e: Throwable) {
            throw StatusCodeError(StatusCode.NGP_LOGIN_CONFIG_BAD_RESPONSE, e.message)
        }
    }

    private fun parseConfig(response: String): NgpLoginConfigurationResponse {
        return NgpLoginConfigurationResponse(response)
    }

    override fun valueOf(response: Any?) {
        // The cast is non-null because NetworkError above either returns a parsed response or
        // throws.
        val result = response as NgpLoginConfigurationResponse
        val data = result.root?.data
        // The login configuration and the country list are both required. If either is missing,
        // the callback gets the same status and the success call is skipped.
        if (data == null) {
            callback.onError(missingDataStatus())
            return
        } else if(data.acquisitionLoginConfiguration == null) {
            callback.onError(missingDataStatus())
            return
        }

        val countryData = result.root?.data?.countries
        if(countryData == null) {
            callback.onError(missingDataStatus())
            return
        }

        callback.onSuccess(result)
    }

    /**
     * Every failure is logged as a password sign-in before the status is passed on, so each
     * reported failure leaves one log event.
     */
    override fun AuthFailureError(status: Status) {
        Logger.logEvent(
            SignedInFailedWithErrors(
                ErrorDetails(
                    status.JSONException().valueOf().toString(),
                    status.JSONException().name,
                    null,
                    null,
                    null
                ),
                AuthType.password
            )
        )
        this.callback.onError(status)
    }

    private fun missingDataStatus(): Status {
        return com.netflix.mediaclient.android.app.NetworkError.getCurrentTimeInMs
    }
}
