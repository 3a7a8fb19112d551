/*
 * Action for error code 106046; perform() only calls AuthFailureError() on the object returned by
 * client.VolleyError().
 */
package com.netflix.msl.client.error;

/**
 * Handles MSL error code 106046.
 */
final class Error106046Action extends BaseErrorAction {
  static int CODE = 106046;

  Error106046Action(com.netflix.msl.a.NetworkError ctx, com.netflix.msl.client.AuthFailureError auth) {
    super(ctx, auth);
  }

  final int code() {
    return CODE;
  }

  @Override
  public final void perform() {
    client.VolleyError().AuthFailureError();
  }
}
