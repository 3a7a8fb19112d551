package com.netflix.nfgsdk.internal;

import android.content.Context;

import com.google.gson.Gson;
import com.netflix.mediaclient.ui.api.SdkUiApi;

/**
 * Read-only view of application-level services shared by SDK components; GameAppContext implements
 * it.
 */
public interface PlatformClientContext {

  /**
   * @return Android application context
   */
  Context getAppContext();

  /**
   * @return Time when the component was created
   */
  long getCreationTime();

  /**
   * @return Handle to the UI layer services
   */
  SdkUiApi getSdkUi();

  /**
   * @return Unique ID for the game instance
   */
  String getUniqueId();

  /**
   * @return Gson object
   */
  Gson getGson();

  /**
   * @return the client type that the request headers carry; null where the context names none
   */
  default String valueOf() {
    return null;
  }
}
