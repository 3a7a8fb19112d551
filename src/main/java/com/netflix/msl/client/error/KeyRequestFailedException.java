package com.netflix.msl.client.error;

import com.netflix.msl.MslKeyExchangeException;

/**
 * <p>This exception is thrown when a key request fails.</p>
 *
 */
public class KeyRequestFailedException extends MslKeyExchangeException {
  /**
   * Construct a new key request failure exception.
   */
  public KeyRequestFailedException() {
    // Both constructors report the same MSL error, dumpEvent; the second also keeps the cause.
    super(com.netflix.msl.JSONException.dumpEvent);
  }

  /**
   * Construct a new key request failure exception.
   *
   * @param e the underlying exception.
   */
  public KeyRequestFailedException(final Throwable e) {
    super(com.netflix.msl.JSONException.dumpEvent, e);
  }
}
