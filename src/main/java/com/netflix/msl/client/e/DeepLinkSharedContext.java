package com.netflix.msl.client.e;

import android.content.Intent;

import com.netflix.mediaclient.util.init;

/**
 * DeepLinkSharedContext holds data passed from an app supporting shared context login.
 */
public final class DeepLinkSharedContext {
  /**
   * Creates the auth handler for the given client.
   * @param client The client.
   * @return The handler.
   */
  public static AuthHandler authHandlerFor(final com.netflix.msl.client.AuthFailureError client) {
    client.TimeoutError();
    client.TimeoutError();
    // Always returns a DefaultAuthHandler, whatever the client holds.
    return new DefaultAuthHandler(client);
  }

  /**
   * Construct DeepLinkSharedContext from an intent carrying the "sharedUuid" and "source" extras.
   * @param intent The intent from which to extract the required fields.
   * @return a DeepLinkSharedContext, or null if the intent is null, the shared uuid is missing
   * or the source is not supported.
   */
  public static DeepLinkSharedContext fromIntent(Intent intent) {
    if (intent == null) {
      return null;
    }
    com.netflix.mediaclient.NetworkError.valueOf("DeepLinkSharedContext", "%s", intent);
    final String source = intent.getStringExtra("source");
    final String uuid = intent.getStringExtra("sharedUuid");
    // Both conditions must hold. The source match ignores case, so "SAMURAI" is accepted and
    // stored as given, not lowercased.
    if (!init.NetworkError(uuid)) {
      if ("samurai".equalsIgnoreCase(source)) {
        return new DeepLinkSharedContext(source, uuid);
      }
    }
    return null;
  }

  /**
   * Both fields are set only through fromIntent, so a non-null instance always has a source equal
   * to "samurai" ignoring case.
   */
  public final String source;
  public final String uuid;

  private DeepLinkSharedContext(String source, String uuid) {
    this.source = source;
    this.uuid = uuid;
  }

  @Override public String toString() {
    return "DeepLinkSharedContext{" +
            "uuid='" + uuid + '\'' +
            ", source='" + source + '\'' +
            '}';
  }
}
