package com.netflix.msl.a;

import com.netflix.msl.MslException;
import com.netflix.msl.MslKeyExchangeException;
import com.netflix.msl.io.removeExclusiveContext;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.Set;

/** The message context: what one request message carries and how it is protected. */
public interface JSONException {
    /** @return the crypto contexts of the service tokens, by name */
    Map<String, com.netflix.msl.c.ServerError> AuthFailureError();

    /** @return the debug context, or null */
    ParseError EventSender();

    /** @return the user id token to use, or null */
    com.netflix.msl.valueOf JSONException();

    /** Updates the service tokens of the message. */
    void valueOf(eventAdded builder, boolean handshake) throws MslException;

    /** Writes the application data of the message. */
    void JSONException(Request output) throws IOException;

    /** @return the user authentication data, or null */
    com.netflix.msl.j.NetworkError NetworkError(valueOf reauthCode, boolean renewable, boolean required);

    /** @return the key request data of the message */
    Set<com.netflix.msl.e.AuthFailureError> NetworkError() throws MslKeyExchangeException;

    /** Called with the connection and the reply stream. */
    void NetworkError(removeExclusiveContext connection, InputStream in);

    /** @return true if the message is a handshake */
    boolean valueOf();

    /** @return the identity of the remote entity, or null */
    String values();

    /** @return true if entity auth data goes with a master token only on renewal */
    boolean NoConnectionError();

    /** @return true if the message must be integrity protected */
    boolean ParseError();

    /** @return true if entity auth data is sent with the master token */
    boolean Request$ResourceLocationType();

    /** @return true if the message must be encrypted */
    boolean ServerError();

    /** @return the user id, or null */
    String TimeoutError();

    /** @return true if the message must be non-replayable */
    boolean eventAdded();

    /** The reason for asking for user authentication data again. */
    interface valueOf {
    }
}
