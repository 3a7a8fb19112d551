/*
 * Holds one boolean option stored under the key "pdi" in an encoded object and writes it back the
 * same way. The constructor parses the flag. The encoding methods build a fresh object from the
 * proxy, add the key only when the flag is true, and encode the result. Equality and hashing use
 * only the flag.
 */
package com.netflix.msl.i;

import com.netflix.msl.MslEncodingException;
import com.netflix.msl.io.MslEncoderException;
import com.netflix.msl.io.Request;
import com.netflix.msl.io.Request$ResourceLocationType;
import com.netflix.msl.io.TimeoutError;
import com.netflix.msl.io.VolleyError;

import java.util.Objects;

public final class NetworkError implements Request$ResourceLocationType {
    private final boolean pdi;

    public NetworkError(TimeoutError missing) throws MslEncodingException {
        try {
            // "pdi" is only set when the key is present and true
            pdi = missing.Request("pdi") && missing.values("pdi");
        } catch (MslEncoderException e) {
            // Any encoder failure is rethrown as an encoding exception whose message includes the
            // source object.
            throw new MslEncodingException(com.netflix.msl.JSONException.valueOf, "mastertoken requirements" + missing, e);
        }
    }

    public final boolean values() {
        return pdi;
    }

    @Override
    public final byte[] AuthFailureError(Request proxy, VolleyError payloads) throws MslEncoderException {
        return proxy.AuthFailureError(NetworkError(proxy, payloads), payloads);
    }

    @Override
    public final TimeoutError NetworkError(Request proxy, VolleyError payloads) throws MslEncoderException {
        TimeoutError requirements = proxy.values();
        // Leaving the key out for false still round-trips through the constructor, which reads an
        // absent key as false.
        if (pdi) {
            requirements.AuthFailureError("pdi", pdi);
        }
        return requirements;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null || getClass() != obj.getClass())
            return false;
        final NetworkError that = (NetworkError) obj;
        return this.pdi == that.pdi;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(pdi);
    }
}
