/*
 * Immutable holder for a version string, a header map, an integer status and a byte body, with
 * accessors for the status and the body both as raw bytes and as UTF-8 text, and value-based
 * equality and hashing.
 */
package com.netflix.msl.client;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Map;

public final class valueOf {
  private final String version;
  private final Map<String, String> headers;
  private final int status;
  private final byte[] data;

  /**
   * Stores the map and array references as given, with no copying.
   */
  public valueOf(String version, Map<String, String> headers, int status, byte[] data) {
    this.version = version;
    this.headers = headers;
    this.status = status;
    this.data = data;
  }

  public final String AuthFailureError() {
    // Decodes a new String on each call; malformed UTF-8 sequences become replacement characters,
    // and a null body throws NullPointerException.
    return new String(data, Charset.forName("UTF-8"));
  }

  /**
   * Returns the internal array itself, so a caller that changes it also changes this object's
   * equality and hash.
   */
  public final byte[] JSONException() {
    return data;
  }

  public final int valueOf() {
    return status;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof valueOf)) {
      return false;
    }
    valueOf other = (valueOf) o;
    if (status != other.status) {
      return false;
    }
    if (version == null ? other.version != null : !version.equals(other.version)) {
      return false;
    }
    if (headers == null ? other.headers != null : !headers.equals(other.headers)) {
      return false;
    }
    if (!Arrays.equals(data, other.data)) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    // Matches equals field for field, with the body hashed by content. For example, status 200
    // with null version, headers and data gives 259, then 15324, then 904159, then 53345381.
    final int prime = 59;
    int result = 1;
    result = result * prime + status;
    result = result * prime + (version == null ? 43 : version.hashCode());
    result = result * prime + (headers == null ? 43 : headers.hashCode());
    result = result * prime + Arrays.hashCode(data);
    return result;
  }

  @Override
  public final String toString() {
    return "ApiHttpWrapper(version=" + this.version + ", headers=" + this.headers + ", status=" + this.status + ", data=" + Arrays.toString(this.data) + ")";
  }
}
