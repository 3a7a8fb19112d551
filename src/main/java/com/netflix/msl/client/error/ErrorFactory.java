/*
 * Maps an error's code to its ErrorAction and also implements ServerError with mostly inert
 * members: lookups return null and setters do nothing. Only the two NetworkError checks taking a
 * master token and a header do real work, throwing MslException when a present header does not
 * match the token.
 */
package com.netflix.msl.client.error;

import com.netflix.msl.MslException;
import com.netflix.msl.f.ServerError;

import java.util.Collections;
import java.util.Set;

public final class ErrorFactory implements ServerError {
  /**
   * Compares e.values() with each action's CODE in turn; for any other code it returns null, so
   * callers must handle a null action.
   */
  public static ErrorAction create(com.netflix.msl.a.NetworkError e, com.netflix.msl.client.AuthFailureError mgr) {
    e.values();
    e.NoConnectionError();
    e.NetworkError();
    e.NetworkError().AuthFailureError();
    if (e.values() == Error106046Action.CODE) {
      return new Error106046Action(e, mgr);
    } else if (e.values() == Error106030Action.CODE) {
      return new Error106030Action(e, mgr);
    } else if (e.values() == Error204055Action.CODE) {
      return new Error204055Action(e, mgr);
    }
    return null;
  }

  @Override
  public Set<com.netflix.msl.i.values> NetworkError(com.netflix.msl.i.JSONException unknown,
          com.netflix.msl.i.ServerError mslHeader)
          throws MslException {
    if (mslHeader != null) {
      if (unknown == null) {
        // Unlike the three-argument check below, a header without a master token is rejected here.
        throw new MslException(com.netflix.msl.JSONException.resetState);
      }
      // The master token must match.
      if (!mslHeader.NetworkError(unknown)) {
        // The message carries the header's Request() value and the token's NoConnectionError()
        // value to show which pair differed.
        throw new MslException(com.netflix.msl.JSONException.cancelSession,
                "uit mtserialnumber " + mslHeader.Request() + "; mt " + unknown.NoConnectionError());
      }
    }
    // Reached when there is no header or the token matches; the set is empty and, from
    // Collections.emptySet, immutable.
    return Collections.emptySet();
  }

  @Override
  public void NetworkError(com.netflix.msl.i.JSONException unknown, com.netflix.msl.c.ServerError mslHeader) {
  }

  /**
   * The master token needs to match if both are not-null.
   *
   * @param nullableMt null-able master token to check against.
   * @param mslHeader null-able header to check.
   * @throws MslException if both are present and do not match.
   */
  @Override
  public void NetworkError(String userRequest, com.netflix.msl.i.JSONException nullableMt,
          com.netflix.msl.i.ServerError mslHeader)
          throws MslException {
    // A missing header or missing token passes silently; only a present, mismatched pair throws.
    if (mslHeader != null && nullableMt != null) {
      if (!mslHeader.NetworkError(nullableMt)) {
        throw new MslException(com.netflix.msl.JSONException.cancelSession,
                "uit mtserialnumber " + mslHeader.Request() + "; mt " + nullableMt.NoConnectionError());
      }
    }
  }

  @Override
  public void valueOf(com.netflix.msl.i.ServerError mslHeader) {
  }

  @Override
  public void valueOf(Set<com.netflix.msl.i.values> values) {
  }

  @Override
  public com.netflix.msl.i.JSONException valueOf() {
    return null;
  }

  @Override
  public com.netflix.msl.i.ServerError valueOf(String user) {
    return null;
  }

  @Override
  public void values(String user, com.netflix.msl.i.ServerError temp) {
  }

  @Override
  public void values(com.netflix.msl.i.JSONException temp) {
  }

  @Override
  public com.netflix.msl.c.ServerError AuthFailureError(com.netflix.msl.i.JSONException userId) {
    return null;
  }

  /**
   * Always returns 1.
   *
   * @param userId user-ID.
   * @return 1.
   */
  @Override
  public long JSONException(com.netflix.msl.i.JSONException userId) {
    return 1;
  }
}
