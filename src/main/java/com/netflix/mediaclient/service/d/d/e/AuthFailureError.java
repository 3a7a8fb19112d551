/*
 * Wraps one event-log delivery as a request that carries an event name and session id, and reports
 * the outcome to an optional callback. The success hook and the failure hook both pass the stored
 * event name to the callback, so the callback can tell which delivery finished. The request
 * targets the /ichnaea/cl2 path at low priority with a JSON content type.
 */
package com.netflix.mediaclient.service.d.d.e;

import com.android.volley.VolleyError;
import com.netflix.mediaclient.android.app.Status;
import com.netflix.mediaclient.util.eventAdded;
import com.netflix.msl.MslErrorException;
import com.netflix.msl.MslException;

import java.io.IOException;
import java.util.Map;

final class AuthFailureError extends JSONException {
  private String eventName;
  
  private com.netflix.mediaclient.service.d.d.AuthFailureError mCallback;
  
  private String sessionId;
  
  AuthFailureError(String paramString1, String paramString2, com.netflix.mediaclient.service.d.d.AuthFailureError paramAuthFailureError) {
    this.mCallback = paramAuthFailureError;
    this.eventName = paramString1;
    this.sessionId = paramString2;
  }
  
  /**
   * This failure hook does not examine the status, and when the callback is null the failure is
   * not reported anywhere.
   */
  public final void AuthFailureError(Status paramStatus) {
    if (this.mCallback != null)
      this.mCallback.onEventsDeliveryFailed(this.eventName); 
  }
  
  /**
   * Keeps the parent's headers and adds or overwrites Content-Type, so the header matches the JSON
   * body type.
   */
  public final Map<String, String> EventSender() throws com.android.volley.AuthFailureError {
    Map<String, String> map = super.EventSender();
    map.put("Content-Type", "application/json");
    return map;
  }
  
  public final String ExtLogger() {
    return "application/json";
  }
  
  protected final eventAdded JSONException(byte[] paramArrayOfbyte, Map paramMap, String paramString, com.netflix.msl.j.NetworkError paramNetworkError) throws IOException, MslException, MslErrorException {
    return reportOnStartSession().values(paramArrayOfbyte, paramMap, paramString, paramNetworkError, removeIfExclusiveContext());
  }
  
  public final Object NoConnectionError() {
    return com.netflix.mediaclient.net.valueOf.LOG_CLV2;
  }
  
  protected final String dumpEvent() {
    return "/ichnaea/cl2";
  }
  
  public final String getSession() {
    return this.sessionId;
  }
  
  public final com.android.volley.Request.Priority start() {
    return com.android.volley.Request.Priority.LOW;
  }
  
  public final void valueOf(Object paramObject) {
    if (this.mCallback != null)
      this.mCallback.onEventsDelivered(this.eventName); 
  }
  
  /**
   * The response bytes are ignored, so any reply that reaches parsing yields the fixed result
   * "OK".
   */
  protected final Object values(byte[] paramArrayOfbyte) throws VolleyError {
    return "OK";
  }
}
