package com.netflix.msl.f;

/** Debug text of binary values. */
public final class JSONException {
    /** @return the bytes as lowercase hex, or "null" */
    public String values(byte[] data) {
        if (data == null) {
            return "null";
        }
        StringBuilder hex = new StringBuilder(data.length * 2);
        for (byte b : data) {
            hex.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return hex.toString();
    }
}
