package com.netflix.mediaclient.service.user.a.d

import com.google.gson.JsonSyntaxException
import com.android.volley.VolleyError
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.game.ErrorType
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.net.valueOf
import com.netflix.mediaclient.service.msl.a.AuthFailureError
import com.netflix.mediaclient.service.msl.a.ServerError
import com.netflix.mediaclient.service.webclient.model.leafs.game.GamingAccessResponse
import com.netflix.nfgsdk.internal.PlatformClientContext

/**
 * Check with NGP Service to verify if user/device has access to play games.
 * @param responseCallback
 *          CB to trigger incase of success/failure
 * @param ngpToken
 *          NGP Platform Access Token
 * @param gameAppContext
 *          PlatformClientContext used to build the [GamingAccessResponse]
 */
class CheckGamingAccessRequest
    (private val responseCallback: com.netflix.nfgsdk.internal.g.GameAccessCallback,
     ngpToken: String,
     gamerAccessToken: String?,
     locale: String?,
     private val gameAppContext: PlatformClientContext) :
    AuthFailureError() {

  // The tokens and locale are interpolated into the GraphQL text. A null gamerAccessToken becomes
  // an empty string, but a null locale is rendered as the text null. trimMargin strips each line
  // up to its leading bar.
  private val query: String = ServerError.AuthFailureError(
      """
        |
        |mutation NgpCheckAccess {
        |  ngpCheckAccess(ngpPlayToken: "$ngpToken", gamerAccessToken: "${gamerAccessToken
          ?: ""}") {
        |    ... on NGPAccess {
        |      renewedAccessToken {
        |        token
        |      }
        |      limits {
        |        ... on NGPLimits {
        |          ngpToken
        |        }
        |        ... on NGPLimitsExceededError {
        |          reason,
        |          localizedString {
        |            value(locale:"$locale")
        |          }
        |        }
        |      }
        |    }
        |    ... on NGPAccessDeniedError {
        |      action,
        |      localizedString {
        |           value(locale:"$locale")
        |      }
        |    }
        |  }
        |}
        |
      """.trimMargin())

  // A JsonSyntaxException is rewrapped as VolleyError, so a malformed body goes through the
  // request's error path. Other exceptions propagate unchanged.
  private fun ParseError(data: String): GamingAccessResponse {
    try {
      return GamingAccessResponse(data, gameAppContext)
    } catch (e: JsonSyntaxException) {
      throw VolleyError(e)
    }
  }

  // The failure is logged as an identity error before the callback runs, so it is recorded even if
  // the callback throws.
  override fun AuthFailureError(status: Status) {
    // Trigger response callback with error
    // Log the access status failure
    Logger.logEvent(ErrorOccurred(
        ErrorType.identity,
        ErrorDetails(
            status.JSONException().valueOf().toString(),
            status.JSONException().name,
            null,
            null,
            null))
    )
    responseCallback.onCheckGameAccessError(status)
  }

  override fun NetworkError(data: String): GamingAccessResponse? {
    // Returns a GamingAccessResponse
    return this.ParseError(data)
  }

  override fun NoConnectionError(): Any {
    return valueOf.SESSION;
  }

  override fun dumpEvent(): String {
    // returns a GraphQL Query for GamingAccess
    return query
  }

  override fun reportOnDiscreteEvent(): String {
    return "CheckGamingAccessRequest";
  }

  // The cast throws if response is null or not a GamingAccessResponse, and the callback is then
  // never invoked.
  override fun valueOf(response: Any?) {
    response as GamingAccessResponse
    // Trigger on Success Callback
    responseCallback.onCheckGameAccessSuccess(response)
  }

  companion object
}
