/*
 * Writes one MSL message as an OutputStream: the constructor encodes the header to the destination
 * at once, writes only fill an in-memory buffer, and close encodes the whole buffer as one payload
 * chunk marked end of message, then flushes and closes the destination. Data is sent only on
 * close, and writes after close fail.
 */
package com.netflix.msl.a;

import com.netflix.msl.io.MslEncoderException;
import com.netflix.msl.io.TimeoutError;
import com.netflix.msl.io.VolleyError;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * The output stream of one MSL message: the header is written first, then the application data
 * written here goes out as one payload chunk, marked end of message, on close.
 */
public final class Request extends OutputStream {
    private final OutputStream destination;
    private final com.netflix.msl.io.Request encoder;
    private final VolleyError format;
    private final long messageId;
    /**
     * Holds all application data until close, so memory grows with the message size.
     */
    private final ByteArrayOutputStream buffer = new ByteArrayOutputStream();
    private boolean closed;

    public Request(OutputStream destination, com.netflix.msl.io.Request encoder, VolleyError format,
            TimeoutError header, long messageId) throws IOException {
        this.destination = destination;
        this.encoder = encoder;
        this.format = format;
        this.messageId = messageId;
        try {
            // The header goes out here, before any data, so it precedes the payload chunk on the
            // stream.
            destination.write(encoder.AuthFailureError(header, format));
        } catch (MslEncoderException e) {
            throw new IOException("Error encoding the message header.", e);
        }
    }

    @Override
    public void write(int b) throws IOException {
        checkOpen();
        buffer.write(b);
    }

    @Override
    public void write(byte[] data, int offset, int length) throws IOException {
        checkOpen();
        buffer.write(data, offset, length);
    }

    /** Writes the payload chunk and closes the destination; later calls do nothing. */
    @Override
    public void close() throws IOException {
        if (closed) {
            return;
        }
        // Set before encoding, so even a failed encode leaves the stream closed and a second close
        // does nothing.
        closed = true;
        TimeoutError payload = encoder.values();
        payload.AuthFailureError("messageid", messageId);
        // Only one chunk is ever written, so its sequence number is 1 and it ends the message.
        payload.AuthFailureError("sequencenumber", 1);
        payload.AuthFailureError("endofmsg", Boolean.TRUE);
        payload.AuthFailureError("data", (Object) buffer.toByteArray());
        TimeoutError chunk = encoder.values();
        chunk.AuthFailureError("payload", payload);
        try {
            destination.write(encoder.AuthFailureError(chunk, format));
        } catch (MslEncoderException e) {
            throw new IOException("Error encoding the payload.", e);
        }
        destination.flush();
        destination.close();
    }

    private void checkOpen() throws IOException {
        if (closed) {
            throw new IOException("Message output stream already closed.");
        }
    }
}
