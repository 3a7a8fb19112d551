/*
 * Builds the transport request for one event-log delivery, choosing an MSL-based request or a
 * plain Volley request from the state of the injected MSL client. Both paths receive the event
 * name, session id and callback. When a user agent is available, both also attach user credentials
 * looked up by the first string.
 */
package com.netflix.mediaclient.service.d.d.e;

import android.content.Context;

import com.netflix.mediaclient.service.msl.MSLUserCredentialRegistry;
import com.netflix.mediaclient.service.user.UserAgent;
import com.netflix.mediaclient.service.webclient.UserCredentialRegistry;

public final class Request {
  private com.netflix.mediaclient.service.msl.values mMdxClient;
  
  private UserAgent userAgent;
  
  public Request(com.netflix.mediaclient.service.msl.values parama, UserAgent paramUserAgent) {
    this.mMdxClient = parama;
    this.userAgent = paramUserAgent;
  }
  
  public final com.netflix.mediaclient.c.valueOf JSONException(Context paramContext, String paramString1, String paramString2, String paramString3, com.netflix.mediaclient.service.d.d.AuthFailureError paramAuthFailureError) {
    // Use an MSL request when MSL is enabled, otherwise fall back to a plain volley request
    if (this.mMdxClient.Request$ResourceLocationType()) {
      // The second and third strings become the event name and session id, and the first string is
      // used only for the credential lookup.
      com.netflix.mediaclient.service.msl.a.NetworkError<String> mslRequest = new AuthFailureError(paramString2, paramString3, paramAuthFailureError);
      MSLUserCredentialRegistry mslUserCredentialRegistry = null;
      if (this.userAgent != null)
        mslUserCredentialRegistry = this.userAgent.getMSLUserCredentialRegistry(paramString1); 
      // When there is no user agent or no registry for that key, the request is returned without
      // credentials rather than failing.
      if (mslUserCredentialRegistry != null)
        mslRequest.values(mslUserCredentialRegistry); 
      return mslRequest;
    } 
    com.netflix.mediaclient.service.webclient.volley.valueOf<String> volleyRequest = new NetworkError(paramContext, paramString2, paramString3, paramAuthFailureError);
    UserCredentialRegistry userCredentialRegistry = null;
    if (this.userAgent != null)
      userCredentialRegistry = this.userAgent.getUserCredentialRegistry(paramString1); 
    if (userCredentialRegistry != null)
      volleyRequest.JSONException(userCredentialRegistry); 
    return volleyRequest;
  }
}
