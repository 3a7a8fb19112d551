/*
 * Runs each request on a fixed thread pool: the task takes a message id, builds the header from
 * the MSL context, the message context and the store's tokens, writes the application data and
 * closes the output to send it, then opens the reply stream and stores any master token and user
 * id token its header carries. The future yields both streams. One encoder is shared by all tasks.
 */
package com.netflix.msl.a;

import com.netflix.msl.io.MslEncoderException;
import com.netflix.msl.io.TimeoutError;
import com.netflix.msl.io.VolleyError;
import com.netflix.msl.io.removeExclusiveContext;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * MSL control: sends one request message over a connection and opens its reply, off the caller's
 * thread. The header carries the message id, the entity and user authentication data and the
 * message's protection flags; the application data follows as a payload chunk.
 */
public final class send {
    private final ExecutorService executor;
    private final com.netflix.msl.f.ServerError store;
    private final com.netflix.msl.io.Request encoder = new com.netflix.msl.io.Request();

    public send(int threads, com.netflix.msl.f.ServerError store) {
        // With 2 threads, as the client passes, at most two sends run at once and later tasks wait
        // in the pool's queue.
        this.executor = Executors.newFixedThreadPool(threads);
        this.store = store;
    }

    /** Sends the message and returns the future channel of its reply. */
    public Future<ParseError> AuthFailureError(final com.netflix.msl.f.AuthFailureError ctx, final JSONException msgCtx,
            final removeExclusiveContext connection) {
        return executor.submit(() -> {
            long messageId = com.netflix.mediaclient.util.eventAdded.JSONException(ctx);
            removeExclusiveContext.NetworkError streams = connection.NetworkError();
            // Constructing the output stream writes the header at once, before any application
            // data.
            Request output = new Request(streams.JSONException(), encoder, VolleyError.NetworkError,
                    header(ctx, msgCtx, messageId), messageId);
            msgCtx.JSONException(output);
            // Closing sends the payload chunk and closes the output before the reply is read, so
            // the whole request must be written by now.
            output.close();
            InputStream in = streams.AuthFailureError();
            // The message context gets the raw reply stream before it is parsed.
            msgCtx.NetworkError(connection, in);
            Request$ResourceLocationType input = new Request$ResourceLocationType(in, encoder);
            // Error replies have no header, so tokens are stored only for data replies; the caller
            // finds the error header on the input stream.
            if (input.getHeader() != null) {
                // Tokens are stored before the future completes, so a later message can already
                // use them.
                storeTokens(input.getHeader(), msgCtx.TimeoutError());
            }
            return new ParseError(input, output);
        });
    }

    private TimeoutError header(com.netflix.msl.f.AuthFailureError ctx, JSONException msgCtx, long messageId)
            throws IOException, com.netflix.msl.MslException {
        try {
            TimeoutError header = encoder.values();
            header.AuthFailureError("messageid", messageId);
            com.netflix.msl.d.AuthFailureError entityAuthData = ctx.getEntityAuthenticationData();
            // Entity authentication data goes in only when the context has some.
            if (entityAuthData != null) {
                TimeoutError entity = encoder.values();
                entity.AuthFailureError("scheme", entityAuthData.valueOf().JSONException());
                entity.AuthFailureError("authdata", entityAuthData.valueOf(encoder, VolleyError.NetworkError));
                header.AuthFailureError("entityauthdata", entity);
            }
            // Asks for user authentication data as required, with no reauth reason and not
            // renewable.
            com.netflix.msl.j.NetworkError userAuthData = msgCtx.NetworkError(null, false, true);
            if (userAuthData != null) {
                TimeoutError user = encoder.values();
                user.AuthFailureError("scheme", userAuthData.getScheme());
                user.AuthFailureError("authdata", userAuthData.getAuthData(encoder, VolleyError.NetworkError));
                header.AuthFailureError("userauthdata", user);
            }
            com.netflix.msl.i.JSONException masterToken = store.valueOf();
            header.AuthFailureError("mastertoken", masterToken);
            String userId = msgCtx.TimeoutError();
            // Without a user id no token is looked up and the token stays null.
            com.netflix.msl.i.ServerError userIdToken = userId != null ? store.valueOf(userId) : null;
            store.NetworkError(masterToken, userIdToken);
            header.AuthFailureError("useridtoken", userIdToken);
            header.AuthFailureError("userid", userId);
            header.AuthFailureError("recipient", msgCtx.values());
            header.AuthFailureError("encrypted", msgCtx.ServerError());
            header.AuthFailureError("integrityprotected", msgCtx.ParseError());
            header.AuthFailureError("nonreplayable", msgCtx.eventAdded());
            return header;
        } catch (MslEncoderException e) {
            throw new IOException("Error building the message header.", e);
        }
    }

    /**
     * Keeps the tokens the reply header carries: a master token, and a user id token for the
     * header's "userid" or else the request's user.
     */
    private void storeTokens(TimeoutError header, String requestUserId) throws com.netflix.msl.MslException {
        try {
            // A reply master token is stored with a new ParseError crypto context.
            if (header.Request("mastertoken")) {
                store.NetworkError(new com.netflix.msl.i.JSONException(header.getMslObject("mastertoken")),
                        new com.netflix.msl.c.ParseError());
            }
            // Falls back to the request's user when the reply names none; e.g. no "userid" and
            // request user "a" stores the token for "a".
            String userId = header.NetworkError("userid", requestUserId);
            // Without any user id the user id token is not stored.
            if (header.Request("useridtoken") && userId != null) {
                store.NetworkError(userId, store.valueOf(),
                        new com.netflix.msl.i.ServerError(header.getMslObject("useridtoken")));
            }
        } catch (MslEncoderException e) {
            // Encoding faults become an MslEncodingException with the parse error and the reply
            // header in its details.
            throw new com.netflix.msl.MslEncodingException(com.netflix.msl.JSONException.valueOf, "reply tokens " + header, e);
        }
    }

    /** The channel of one message: the reply's input stream and the request's output stream. */
    public static final class ParseError {
        public final Request$ResourceLocationType JSONException;
        /**
         * Already closed by the time the channel is returned.
         */
        public final Request output;

        ParseError(Request$ResourceLocationType input, Request output) {
            this.JSONException = input;
            this.output = output;
        }
    }
}
