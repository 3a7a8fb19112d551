/*
 * Action for error code 106030; perform() only calls client.Request$ResourceLocationType() on the
 * client kept by BaseErrorAction.
 */
package com.netflix.msl.client.error;

/**
 * Handles MSL error code 106030.
 */
final class Error106030Action extends BaseErrorAction {
  static int CODE = 106030;

  Error106030Action(com.netflix.msl.a.NetworkError ctx, com.netflix.msl.client.AuthFailureError auth) {
    super(ctx, auth);
  }

  final int code() {
    return CODE;
  }

  @Override
  public final void perform() {
    client.Request$ResourceLocationType();
  }
}
