/*
 * Holds application-wide values for one SDK instance: the Android context, the Gson instance, the
 * creation time, a unique id and the SDK UI object. The constructor rejects a null context and
 * records the time. It then loads an id provider by reflection, reads the unique id from it and
 * stores that id through ExtLogger under "nf_game_unique_id". Gson is assigned before SdkUiImpl is
 * built with this context, so the UI object sees every field already set.
 */
package com.netflix.nfgsdk.internal;

import android.content.Context;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.netflix.mediaclient.ui.api.SdkUiApi;
import com.netflix.mediaclient.ui.impl.SdkUiImpl;
import com.netflix.mediaclient.util.ExtLogger;

/**
 * General application level info and services.
 */
public class GameAppContext implements PlatformClientContext {

  private final Context appContext;
  private final Gson gson;
  private final long creationTime;
  private final String uniqueId;
  private final SdkUiImpl sdkUi;

  public GameAppContext(Context appContext, Gson gson) {
    this.appContext = appContext;
    if (appContext == null) {
      throw new IllegalArgumentException("appContext can't be null");
    }
    // Wall-clock milliseconds, not elapsed realtime.
    creationTime = System.currentTimeMillis();
    VolleyError.NetworkError(appContext);
    com.netflix.msl.b.NetworkError idProvider;
    try {
      // The provider class is resolved at runtime from encoded arguments.
      long elapsedRealtime = SystemClock.elapsedRealtime();
      int first = (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 103;
      int second = TextUtils.getCapsMode("", 0, 0) + 44;
      double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
      // A helper resolves a class from three computed arguments; its static no-argument method
      // NetworkError is invoked reflectively, and the result is cast to the provider type.
      idProvider = (com.netflix.msl.b.NetworkError) ((Class<?>) com.netflix.mediaclient.e.Request.valueOf(first, second,
          (char) ((degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1) + 3551))).getMethod("NetworkError").invoke(null);
    } catch (Throwable e) {
      // Reflection wraps what the invoked method throws in an InvocationTargetException;
      // unwrapping the cause lets callers see the original exception, which is rethrown without
      // being declared.
      Throwable cause = e.getCause();
      throw sneakyThrow(cause != null ? cause : e);
    }
    // The unique id is read once here and never refreshed.
    uniqueId = idProvider.JSONException();
    ExtLogger.valueOf(appContext, "nf_game_unique_id", this.uniqueId);
    this.gson = gson;
    sdkUi = new SdkUiImpl(this);
  }

  @Override
  public final Context getAppContext() {
    return appContext;
  }

  public final String getPackageName() {
    return appContext.getPackageName();
  }

  @Override
  public final long getCreationTime() {
    return creationTime;
  }

  @Override
  public final SdkUiApi getSdkUi() {
    return sdkUi;
  }

  @Override
  public final String getUniqueId() {
    return uniqueId;
  }

  @Override
  public final Gson getGson() {
    return gson;
  }

  /**
   * Rethrows any throwable without having to declare it.
   */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is erased, so any Throwable, checked or not, leaves unchanged; the
    // RuntimeException return type only lets callers write throw sneakyThrow(...) so the compiler
    // sees the branch end.
    throw (T) thrown;
  }
}
