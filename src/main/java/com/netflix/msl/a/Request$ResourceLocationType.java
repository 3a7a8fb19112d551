/*
 * Reads one MSL reply as an InputStream. The constructor parses the first object: when it carries
 * "errordata" the reply is an error and the stream yields no data, otherwise it is kept as the
 * message header. Each read takes bytes from the current payload chunk, and fill loads the next
 * chunk's "data" from the parser once the current one is used up, stopping after a chunk marked
 * "endofmsg" or at the end of input. Close shuts both the parser and the source.
 */
package com.netflix.msl.a;

import com.fasterxml.jackson.core.JsonParser;
import com.netflix.msl.io.MslEncoderException;
import com.netflix.msl.io.TimeoutError;
import com.netflix.msl.io.VolleyError;

import java.io.IOException;
import java.io.InputStream;

/**
 * The input stream of one MSL reply: reads the header (or error header) at once, then serves the
 * application data of the payload chunks until the chunk marked end of message.
 */
public final class Request$ResourceLocationType extends InputStream {
    private final InputStream source;
    private final com.netflix.msl.io.Request encoder;
    private final JsonParser parser;
    private final TimeoutError header;
    private final NetworkError errorHeader;
    /**
     * Starts empty, so the first read goes straight to fill; position indexes the next unread byte
     * of chunk.
     */
    private byte[] chunk = new byte[0];
    private int position;
    private boolean endOfMessage;

    public Request$ResourceLocationType(InputStream source, com.netflix.msl.io.Request encoder) throws IOException {
        this.source = source;
        this.encoder = encoder;
        JsonParser created = null;
        // Marks success so the finally block closes the parser only when construction fails;
        // otherwise close owns it.
        boolean parsed = false;
        try {
            created = encoder.createParser(source, VolleyError.NetworkError);
            this.parser = created;
            TimeoutError first = encoder.readObject(parser);
            if (first == null) {
                throw new IOException("Empty MSL reply.");
            }
            if (first.Request("errordata")) {
                this.header = null;
                this.errorHeader = new NetworkError(first.getMslObject("errordata"));
                // An error reply carries no data, so reads return -1 at once.
                this.endOfMessage = true;
            } else {
                this.header = first;
                this.errorHeader = null;
            }
            parsed = true;
        } catch (MslEncoderException e) {
            throw new IOException("Error parsing the MSL reply header.", e);
        } finally {
            if (!parsed && created != null) {
                try {
                    created.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /** @return the error header, or null if the reply carries data */
    public NetworkError JSONException() {
        return errorHeader;
    }

    /** @return the message header, or null for an error reply */
    public TimeoutError getHeader() {
        return header;
    }

    /** @return the id of the underlying stream (its hash code) */
    public int ParseError() {
        return source.hashCode();
    }

    @Override
    public int read() throws IOException {
        if (!fill()) {
            return -1;
        }
        // Masks to 0..255 so a byte such as 0xff returns 255, not the end-of-stream value -1.
        return chunk[position++] & 0xff;
    }

    @Override
    public int read(byte[] data, int offset, int length) throws IOException {
        if (length == 0) {
            return 0;
        }
        if (!fill()) {
            return -1;
        }
        // Copies at most what is left in the current chunk, so a read may return fewer bytes than
        // asked; e.g. 10 asked with 4 left returns 4.
        int count = Math.min(length, chunk.length - position);
        System.arraycopy(chunk, position, data, offset, count);
        position += count;
        return count;
    }

    @Override
    public void close() throws IOException {
        parser.close();
        source.close();
    }

    private boolean fill() throws IOException {
        // Loops because a chunk may carry empty data; it moves on until a byte is available or the
        // message ends.
        while (position >= chunk.length) {
            if (endOfMessage) {
                return false;
            }
            try {
                TimeoutError next = encoder.readObject(parser);
                // End of input without an end-of-message chunk also ends the stream.
                if (next == null) {
                    endOfMessage = true;
                    return false;
                }
                TimeoutError payload = next.getMslObject("payload");
                chunk = payload.AuthFailureError("data", new byte[0]);
                position = 0;
                // A chunk without "endofmsg", or with it false, means more chunks follow.
                endOfMessage = payload.Request("endofmsg") && payload.values("endofmsg");
            } catch (MslEncoderException e) {
                throw new IOException("Error parsing an MSL payload chunk.", e);
            }
        }
        return true;
    }
}
