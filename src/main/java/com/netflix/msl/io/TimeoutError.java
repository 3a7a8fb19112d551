package com.netflix.msl.io;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * An MSL object: string keys mapped to strings, numbers, booleans, byte arrays, lists and nested
 * MSL objects. Byte arrays read from JSON arrive as Base64 text and are decoded when read as bytes.
 */
public class TimeoutError {
    private final Map<String, Object> map = new LinkedHashMap<>();

    /** @return the string value */
    public String Request$ResourceLocationType(String key) throws MslEncoderException {
        Object value = get(key);
        if (value instanceof String) {
            return (String) value;
        }
        throw new MslEncoderException("MslObject[" + key + "] is not a string.");
    }

    /** @return the string value, or the default when there is none */
    public String NetworkError(String key, String defaultValue) {
        Object value = map.get(key);
        return value instanceof String ? (String) value : defaultValue;
    }

    /** @return the int value */
    public int JSONException(String key) throws MslEncoderException {
        Object value = get(key);
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        if (value instanceof String) {
            try {
                return Integer.parseInt((String) value);
            } catch (NumberFormatException e) {
                throw new MslEncoderException("MslObject[" + key + "] is not a number.", e);
            }
        }
        throw new MslEncoderException("MslObject[" + key + "] is not a number.");
    }

    /** @return the long value */
    public long getLong(String key) throws MslEncoderException {
        Object value = get(key);
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        throw new MslEncoderException("MslObject[" + key + "] is not a number.");
    }

    /** @return the byte value, or the default when there is none */
    public byte[] AuthFailureError(String key, byte[] defaultValue) {
        Object value = map.get(key);
        if (value == null) {
            return defaultValue;
        }
        byte[] bytes = toBytes(value);
        return bytes != null ? bytes : defaultValue;
    }

    /** @return the byte value */
    public byte[] valueOf(String key) throws MslEncoderException {
        byte[] bytes = toBytes(get(key));
        if (bytes == null) {
            throw new MslEncoderException("MslObject[" + key + "] is not binary data.");
        }
        return bytes;
    }

    /** @return the nested MSL object */
    public TimeoutError getMslObject(String key) throws MslEncoderException {
        Object value = get(key);
        if (value instanceof TimeoutError) {
            return (TimeoutError) value;
        }
        throw new MslEncoderException("MslObject[" + key + "] is not a MslObject.");
    }

    /** Puts a value; a null value removes the key. */
    public TimeoutError AuthFailureError(String key, Object value) {
        if (key == null) {
            throw new IllegalArgumentException("Null key.");
        }
        if (value == null) {
            map.remove(key);
        } else {
            map.put(key, value);
        }
        return this;
    }

    /** @return true if the key has a value */
    public boolean Request(String key) {
        return map.containsKey(key);
    }

    /** @return the boolean value */
    public boolean values(String key) throws MslEncoderException {
        Object value = get(key);
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        throw new MslEncoderException("MslObject[" + key + "] is not a boolean.");
    }

    Set<Map.Entry<String, Object>> entries() {
        return map.entrySet();
    }

    private Object get(String key) throws MslEncoderException {
        Object value = map.get(key);
        if (value == null) {
            throw new MslEncoderException("MslObject[" + key + "] not found.");
        }
        return value;
    }

    private static byte[] toBytes(Object value) {
        if (value instanceof byte[]) {
            return (byte[]) value;
        }
        if (value instanceof String) {
            try {
                return com.netflix.msl.f.NetworkError.values((String) value);
            } catch (IllegalArgumentException e) {
                return null;
            }
        }
        return null;
    }

    @Override
    public String toString() {
        return map.toString();
    }
}
