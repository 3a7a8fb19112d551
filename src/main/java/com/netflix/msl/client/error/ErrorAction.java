package com.netflix.msl.client.error;

/**
 * Implementations are chosen by ErrorFactory.create from the MSL error code.
 */
public interface ErrorAction {
  /**
   * Perform the action to get out of the failed state we are in.
   */
  public void perform();
}
