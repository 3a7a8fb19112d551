/*
 * Fills the hooks of AbstractAuthHandler: Request.ParseError as the error type, a VolleyError
 * around an ExtLogger as the reporter, a ParseError for dispatch, and
 * com.netflix.mediaclient.d.valueOf for the auth failure.
 */
package com.netflix.msl.client.e;

import com.netflix.mediaclient.util.ExtLogger;
import com.netflix.msl.MslCryptoException;
import com.netflix.msl.MslEntityAuthException;
import com.netflix.msl.MslErrorException;
import com.netflix.msl.MslException;
import com.netflix.msl.client.b.ParseError;
import com.netflix.msl.d.Request;
import com.netflix.msl.d.ServerError;
import com.netflix.msl.d.VolleyError;

import java.io.IOException;

final class DefaultAuthHandler extends AbstractAuthHandler {
  DefaultAuthHandler(com.netflix.msl.client.AuthFailureError client) {
    super(client);
  }

  @Override protected final ServerError errorType() {
    return Request.ParseError;
  }

  @Override protected final com.netflix.msl.d.values createErrorReporter() {
    ExtLogger extLogger = new ExtLogger(client.TimeoutError().NetworkError());
    return new VolleyError(extLogger);
  }

  @Override protected final void dispatch(com.netflix.msl.i.ServerError mslHeader,
          com.netflix.msl.client.NetworkError errorContext, String uit)
          throws MslErrorException, IOException, MslException {
    // A new ParseError is made on each call, so the retry in handleAuthFailure does not reuse the
    // first attempt's instance.
    ParseError uie = new ParseError(client);
    uie.values(errorContext, uit, new com.netflix.msl.j.values(
            client.EventSender(),
            client.send().valueOf(),
            mslHeader,
            client.TimeoutError().NetworkError(),
            null
    ));
  }

  @Override protected final com.netflix.msl.d.AuthFailureError createAuthFailure() throws MslEntityAuthException, MslCryptoException {
    return com.netflix.mediaclient.d.valueOf.valueOf(client.TimeoutError());
  }
}
