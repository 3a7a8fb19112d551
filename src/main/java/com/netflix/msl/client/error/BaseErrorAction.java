/*
 * Base for actions tied to one error code, keeping the client for perform().
 */
package com.netflix.msl.client.error;

abstract class BaseErrorAction implements ErrorAction {
  protected com.netflix.msl.client.AuthFailureError client;

  BaseErrorAction(com.netflix.msl.a.NetworkError cur, com.netflix.msl.client.AuthFailureError mgr) {
    // Some validations
    if (cur.values() != code()) {
      throw new IllegalArgumentException("This class handle error code " + code() + " and not " + cur.values());
    }
    cur.values();
    cur.NoConnectionError();
    cur.NetworkError();
    cur.NetworkError().AuthFailureError();

    // Set-up this class
    client = mgr;
  }

  abstract int code();
}
