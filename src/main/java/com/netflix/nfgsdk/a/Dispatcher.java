/*
 * Callers register a Callback with success and failure hooks; isEnabled returns a boolean state.
 */
package com.netflix.nfgsdk.a;

public interface Dispatcher {
  public interface Callback {
    void onSuccess();

    void onFailure();
  }

  void register(Callback callback);

  boolean isEnabled();
}
