/*
 * Runs a fixed recovery sequence for an authentication failure and leaves the variable steps to
 * subclasses. handleAuthFailure reads the client's master token, a string from
 * client.VolleyError().JSONException() and the header client.send().valueOf returns for it. If any
 * of these is null, it hands the failure back through client.AuthFailureError(). Otherwise it
 * builds a NoConnectionError from createAuthFailure(), puts two maps and a set into a NetworkError
 * built step by step, and calls dispatch, retrying once on IOException. Only after dispatch
 * returns normally does it pass ctx to client.JSONException.
 */
package com.netflix.msl.client.e;

import com.netflix.mediaclient.util.ExtLogger;
import com.netflix.msl.EsnMigrationFailedException;
import com.netflix.msl.MslCryptoException;
import com.netflix.msl.MslEntityAuthException;
import com.netflix.msl.MslErrorException;
import com.netflix.msl.MslException;
import com.netflix.msl.client.error.KeyRequestFailedException;
import com.netflix.msl.d.EventSender;
import com.netflix.msl.d.NoConnectionError;
import com.netflix.msl.d.Request;
import com.netflix.msl.d.Request$ResourceLocationType;
import com.netflix.msl.i.JSONException;
import com.netflix.msl.i.ServerError;
import com.netflix.msl.io.VolleyError;

import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

/**
 * All actual auth handling has been abstracted into this class.
 * To add a new auth handler, create a derived class, implement the abstract methods
 * and create it in {@link DeepLinkSharedContext#authHandlerFor}.
 */
abstract class AbstractAuthHandler implements AuthHandler {
  /**
   * Shared with subclasses, which read the same client in their hooks; every step of
   * handleAuthFailure goes through it.
   */
  protected com.netflix.msl.client.AuthFailureError client;

  public AbstractAuthHandler(com.netflix.msl.client.AuthFailureError client) {
    this.client = client;
  }

  /**
   * Final so that the null checks, the single retry and the closing call to client.JSONException
   * keep their order in every subclass.
   */
  @Override
  public final void handleAuthFailure()
          throws EsnMigrationFailedException, MslEntityAuthException, MslCryptoException,
                  KeyRequestFailedException {
    // Without a master token and a user ID token the failure is passed back to the client
    JSONException mt = client.send().valueOf();
    if (mt == null) {
      client.AuthFailureError();
      return;
    }
    final String uit = client.VolleyError().JSONException();
    if (uit == null) {
      client.AuthFailureError();
      return;
    }
    final ServerError userIdToken = client.send().valueOf(uit);
    if (userIdToken == null) {
      client.AuthFailureError();
      return;
    }
    // Called outside the try block, so its MslEntityAuthException, MslCryptoException or
    // KeyRequestFailedException reaches the caller unchanged rather than as
    // EsnMigrationFailedException.
    final com.netflix.msl.d.AuthFailureError mr = this.createAuthFailure();
    final NoConnectionError emer = new NoConnectionError(client.EventSender(), mt, mr, null);

    com.netflix.msl.client.a.values ctx = new com.netflix.msl.client.a.values(client.valueOf(),
            client.VolleyError(),
            client.Request());
    String userId = client.TimeoutError().NetworkError();
    final com.netflix.msl.d.valueOf clientLogging = client.eventAdded();
    Map esRepository = new HashMap<>();
    final String mslSessionId = client.VolleyError().values(userId);
    ExtLogger eventLogger = new ExtLogger(mslSessionId);
    esRepository.put(com.netflix.msl.d.ServerError.NetworkError,
            new EventSender(clientLogging, new com.netflix.mediaclient.util.l10n.values()));
    esRepository.put(Request.valueOf, new Request$ResourceLocationType(mt));
    // The key comes from the subclass; if errorType() returned one of the two keys above, this put
    // would replace that entry.
    esRepository.put(errorType(), createErrorReporter());

    Map mgrRepository = new HashMap<>();
    mgrRepository.put(com.netflix.msl.e.JSONException.values, new com.netflix.msl.Request(client.VolleyError()));

    final com.netflix.msl.client.NetworkError errorContext = com.netflix.msl.client.NetworkError.JSONException()
            .NetworkError(emer)
            .valueOf(ctx)
            .values(esRepository)
            .AuthFailureError(mgrRepository)
            .valueOf(client.Request())
            .valueOf(new HashSet<VolleyError>() {{
              add(com.netflix.msl.io.VolleyError.NetworkError);
            }})
            .valueOf();
    try {
      dispatch(userIdToken, errorContext, uit);
    } catch (IOException e) {
      // One retry
      try {
        dispatch(userIdToken, errorContext, uit);
      } catch (Throwable ee) {
        throw new EsnMigrationFailedException();
      }
    } catch (MslException e) {
      // Msl failures on the first attempt are not retried and lose their cause.
      throw new EsnMigrationFailedException();
    } catch (MslErrorException e) {
      throw new EsnMigrationFailedException();
    }

    client.JSONException(ctx);
  }

  protected abstract com.netflix.msl.d.ServerError errorType();

  protected abstract com.netflix.msl.d.values createErrorReporter();

  protected abstract void dispatch(ServerError mslHeader, com.netflix.msl.client.NetworkError errorContext, String uit)
          throws MslErrorException, IOException, MslException;

  protected abstract com.netflix.msl.d.AuthFailureError createAuthFailure()
          throws MslEntityAuthException, MslCryptoException, KeyRequestFailedException;
}
