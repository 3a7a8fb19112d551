package com.netflix.msl.client.error;

import com.netflix.msl.MslKeyExchangeException;

/**
 * <p>This exception is thrown when providing the key response fails.</p>
 *
 */
public class ProvideKeyResponseFailedException extends MslKeyExchangeException {
  /**
   * Same MSL error as KeyRequestFailedException; the second constructor also carries the cause.
   */
  public ProvideKeyResponseFailedException() {
    super(com.netflix.msl.JSONException.dumpEvent);
  }

  public ProvideKeyResponseFailedException(final Throwable e) {
    super(com.netflix.msl.JSONException.dumpEvent, e);
  }
}
