package com.netflix.nfgsdk.a;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The SDK's listener registry: keeps the callbacks registered by the game session's heartbeat.
 */
public final class valueOf implements Dispatcher {
  private final List<Callback> callbacks = new CopyOnWriteArrayList<>();

  @Override
  public void register(Callback callback) {
    callbacks.add(callback);
  }

  /** @return true once a callback is registered */
  @Override
  public boolean isEnabled() {
    return !callbacks.isEmpty();
  }
}
