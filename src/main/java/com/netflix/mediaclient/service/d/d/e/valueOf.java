/*
 * Base for JSON event requests: subclasses supply the body text through logEvent, which is sent
 * UTF-8 encoded to a URL built from the /ichnaea/cl2 path.
 */
package com.netflix.mediaclient.service.d.d.e;

import android.content.Context;

public abstract class valueOf extends values {
  protected valueOf(Context paramContext) {
    super(paramContext);
  }
  
  public final String getBodyContentType() {
    return "application/json";
  }
  
  protected abstract String logEvent();
  
  public final byte[] getBody() throws com.android.volley.AuthFailureError {
    return reinitForVppa();
  }
  
  /**
   * If logEvent or the encoding throws, the body is null instead of an exception.
   */
  public final byte[] reinitForVppa() {
    try {
      return logEvent().getBytes("UTF-8");
    } catch (Exception exception) {
      getSession();
      return null;
    } 
  }
  
  public String getUrl() {
    return NetworkError_5.AuthFailureError("/ichnaea/cl2");
  }
  
  public final String getPostBodyContentType() {
    return "application/json";
  }
}
