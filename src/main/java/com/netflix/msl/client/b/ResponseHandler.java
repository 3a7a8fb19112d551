/*
 * Turns a pending request into a payload and headers pair, or into an exception. readResponse
 * waits on the request's channel future. It throws MslErrorException when the channel carries an
 * error response. Otherwise it reads the payload and looks up the headers through the request's
 * headersFor.
 */
package com.netflix.msl.client.b;

import com.netflix.mediaclient.util.VolleyError;
import com.netflix.mediaclient.util.eventAdded;
import com.netflix.msl.MslErrorException;
import com.netflix.msl.MslException;
import com.netflix.msl.a.Request$ResourceLocationType;
import com.netflix.msl.a.send;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

abstract class ResponseHandler {
    protected final com.netflix.msl.client.AuthFailureError client;

    ResponseHandler(com.netflix.msl.client.AuthFailureError mslClientImpl) {
        this.client = mslClientImpl;
    }

    protected final eventAdded readResponse(com.netflix.msl.client.AuthFailureError.values requestData) throws MslException, IOException, MslErrorException {
        Future<send.ParseError> channelFuture = requestData.NetworkError;
        Request$ResourceLocationType channel;
        try {
            // Blocks until the channel is ready; a null result is treated as a broken state.
            send.ParseError result = channelFuture.get();
            if (result == null) {
                throw new IllegalStateException("No MslChannel");
            }
            channel = result.JSONException;
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        } catch (ExecutionException e2) {
            // Unwraps the task's failure: MslException and RuntimeException causes are rethrown as
            // they are, and any other cause is wrapped in a RuntimeException.
            Throwable cause = e2.getCause();
            if (cause instanceof MslException) {
                throw ((MslException) cause);
            } else if (cause instanceof RuntimeException) {
                throw ((RuntimeException) cause);
            } else {
                throw new RuntimeException(cause);
            }
        }

        com.netflix.msl.a.NetworkError response = channel.JSONException();
        // An error response always ends in MslErrorException; when ErrorFactory builds an action
        // it runs first, otherwise response.values() is called.
        if (response != null) {
            response.NoConnectionError();
            com.netflix.msl.client.error.ErrorAction exception = com.netflix.msl.client.error.ErrorFactory.create(response, this.client);
            if (exception == null) {
                response.values();
            } else {
                exception.perform();
            }
            throw new MslErrorException(response);
        }

        byte[] payload = VolleyError.NetworkError(channel);
        Request request = requestData.values;
        channel.ParseError();
        // The int from the channel has to equal the hash code under which Request stored the
        // stream's connection, or an empty map comes back.
        Map<String, List<String>> headers = request.headersFor(channel.ParseError());
        return new eventAdded(payload, headers);
    }
}
