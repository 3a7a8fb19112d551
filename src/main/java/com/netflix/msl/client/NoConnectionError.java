/*
 * An immutable value type, filled in through its nested chaining builder, that carries message
 * settings (three security flags, two flags about sending entity auth data with a master token), a
 * user id, user auth data, a byte payload, a remote identity, a key request data provider and a
 * map of service token crypto contexts. Callers start with the static Request() factory, chain the
 * builder setters, then call valueOf() to build. The interface methods mostly return the stored
 * fields. The payload is written out on request, and key request data comes from the provider on
 * each call. Equality and hashing cover every field.
 */
package com.netflix.msl.client;

import com.netflix.msl.MslException;
import com.netflix.msl.MslKeyExchangeException;
import com.netflix.msl.a.ParseError;
import com.netflix.msl.a.eventAdded;
import com.netflix.msl.io.removeExclusiveContext;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nullable;

public final class NoConnectionError implements com.netflix.msl.a.JSONException {
  /**
   * Defaults to true when the builder leaves it unset; integrityProtected also defaults to true
   * and nonReplayable to false.
   */
  private final boolean encrypted;
  private final boolean integrityProtected;
  private final boolean nonReplayable;
  private final String userId;
  private final ParseError debugContext;
  private final com.netflix.msl.j.NetworkError userAuthData;
  /**
   * Holds the builder's array reference without copying, so later changes to that array show up in
   * writes, equals and hashCode.
   */
  private final byte[] payload;
  private final String remoteEntityIdentity;
  private final Request keyRequestDataProvider;
  private final boolean sendEntityauthdataWithMasterToken;
  private final boolean restrictEntityauthdataWithMasterTokenToRenewal;
  /**
   * Never null after construction, because a null map is swapped for an empty one.
   */
  private final Map<String, com.netflix.msl.c.ServerError> serviceTokenCryptoContexts;

  /**
   * The boxed Booleans let null mean "not set" so the defaults below apply; the two trailing
   * primitives simply default to false in the builder.
   */
  private NoConnectionError(Boolean encrypted, Boolean integrityProtected, Boolean nonReplayable, String userId, ParseError debugContext, com.netflix.msl.j.NetworkError userAuthData, byte[] payload, String remoteEntityIdentity, Request keyRequestDataProvider, Map<String, com.netflix.msl.c.ServerError> serviceTokenCryptoContexts, boolean sendEntityauthdataWithMasterToken, boolean restrictEntityauthdataWithMasterTokenToRenewal) {
    // For example, a builder on which ServerError(...) was never called passes null here, and
    // encrypted becomes true.
    this.encrypted = encrypted != null ? encrypted.booleanValue() : true;
    this.integrityProtected = integrityProtected != null ? integrityProtected.booleanValue() : true;
    this.nonReplayable = nonReplayable != null ? nonReplayable.booleanValue() : false;
    this.userId = userId;
    this.debugContext = debugContext;
    this.userAuthData = userAuthData;
    this.payload = payload;
    this.remoteEntityIdentity = remoteEntityIdentity;
    this.keyRequestDataProvider = keyRequestDataProvider;
    this.sendEntityauthdataWithMasterToken = sendEntityauthdataWithMasterToken;
    this.restrictEntityauthdataWithMasterTokenToRenewal = restrictEntityauthdataWithMasterTokenToRenewal;
    // Swapping null for an empty map keeps AuthFailureError() callers from having to null-check.
    this.serviceTokenCryptoContexts = (serviceTokenCryptoContexts == null) ? Collections.emptyMap() : serviceTokenCryptoContexts;
  }

  /**
   * Entry point for construction: each call returns a fresh builder whose fields start null or
   * false.
   */
  public static values Request() {
    return new values();
  }

  @Override
  public final Map<String, com.netflix.msl.c.ServerError> AuthFailureError() {
    return serviceTokenCryptoContexts;
  }

  @Override
  public final ParseError EventSender() {
    return debugContext;
  }

  @Override
  public final com.netflix.msl.valueOf JSONException() {
    return null;
  }

  @Override
  public final void valueOf(eventAdded cc, boolean a) throws MslException {}

  @Override
  public final void JSONException(com.netflix.msl.a.Request output) throws IOException {
    if (payload != null) {
      output.write(payload);
      output.close();
    }
  }

  /**
   * Returns the user auth data only when no context is given and the last flag is set.
   */
  @Override
  public final com.netflix.msl.j.NetworkError NetworkError(com.netflix.msl.a.JSONException.valueOf context, boolean allowInsecure, boolean includeUserAuthData) {
    if (context == null && includeUserAuthData) {
      return userAuthData;
    }
    return null;
  }

  @Override
  public final Set<com.netflix.msl.e.AuthFailureError> NetworkError() throws MslKeyExchangeException {
    // Asks the provider again on every call, so the provider must be set on the builder or this
    // line throws NullPointerException.
    final com.netflix.msl.e.AuthFailureError requestData = keyRequestDataProvider.canSendEvent();
    // Yields a one-element set or an empty set, and both are immutable.
    return (requestData != null) ? Collections.singleton(requestData) : Collections.emptySet();
  }

  @Override
  public final void NetworkError(removeExclusiveContext ctx, InputStream in) {}

  @Override
  public final boolean valueOf() { return false; }

  @Nullable
  @Override
  public final String values() {
    return this.remoteEntityIdentity;
  }

  @Override
  public final boolean NoConnectionError() {
    return restrictEntityauthdataWithMasterTokenToRenewal;
  }

  @Override
  public final boolean ParseError() {
    return integrityProtected;
  }

  @Override
  public final boolean Request$ResourceLocationType() {
    return sendEntityauthdataWithMasterToken;
  }

  @Override
  public final boolean ServerError() {
    return encrypted;
  }

  @Override
  public final String TimeoutError() {
    return userId;
  }

  @Override
  public final boolean eventAdded() {
    return nonReplayable;
  }

  @Override
  public final boolean equals(Object o) {
    // Compares all twelve fields; the payload is compared by content through Arrays.equals, not by
    // reference.
    if (o == this) {
      return true;
    }
    if (!(o instanceof NoConnectionError)) {
      return false;
    }
    NoConnectionError other = (NoConnectionError) o;
    if (ServerError() != other.ServerError()) {
      return false;
    }
    if (ParseError() != other.ParseError()) {
      return false;
    }
    if (eventAdded() != other.eventAdded()) {
      return false;
    }
    if (sendEntityauthdataWithMasterToken != other.sendEntityauthdataWithMasterToken) {
      return false;
    }
    if (restrictEntityauthdataWithMasterTokenToRenewal != other.restrictEntityauthdataWithMasterTokenToRenewal) {
      return false;
    }
    String thisRemote = values();
    String otherRemote = other.values();
    if (thisRemote == null ? otherRemote != null : !thisRemote.equals(otherRemote)) {
      return false;
    }
    ParseError thisDebug = EventSender();
    ParseError otherDebug = other.EventSender();
    if (thisDebug == null ? otherDebug != null : !thisDebug.equals(otherDebug)) {
      return false;
    }
    String thisUserId = TimeoutError();
    String otherUserId = other.TimeoutError();
    if (thisUserId == null ? otherUserId != null : !thisUserId.equals(otherUserId)) {
      return false;
    }
    if (userAuthData == null ? other.userAuthData != null : !userAuthData.equals(other.userAuthData)) {
      return false;
    }
    if (!Arrays.equals(payload, other.payload)) {
      return false;
    }
    if (keyRequestDataProvider == null ? other.keyRequestDataProvider != null : !keyRequestDataProvider.equals(other.keyRequestDataProvider)) {
      return false;
    }
    if (serviceTokenCryptoContexts == null ? other.serviceTokenCryptoContexts != null : !serviceTokenCryptoContexts.equals(other.serviceTokenCryptoContexts)) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    // Each boolean adds 79 when true and 97 when false, and each null reference adds 43. With the
    // default flags (true, true, false), the first three steps give 1*59+79=138, 138*59+79=8221
    // and 8221*59+97=485136. Int overflow on later steps wraps silently.
    final int prime = 59;
    int result = 1;
    result = result * prime + (ServerError() ? 79 : 97);
    result = result * prime + (ParseError() ? 79 : 97);
    result = result * prime + (eventAdded() ? 79 : 97);
    result = result * prime + (sendEntityauthdataWithMasterToken ? 79 : 97);
    result = result * prime + (restrictEntityauthdataWithMasterTokenToRenewal ? 79 : 97);
    String remote = values();
    result = result * prime + (remote == null ? 43 : remote.hashCode());
    ParseError debug = EventSender();
    result = result * prime + (debug == null ? 43 : debug.hashCode());
    String user = TimeoutError();
    result = result * prime + (user == null ? 43 : user.hashCode());
    result = result * prime + (userAuthData == null ? 43 : userAuthData.hashCode());
    result = result * prime + Arrays.hashCode(payload);
    result = result * prime + (keyRequestDataProvider == null ? 43 : keyRequestDataProvider.hashCode());
    result = result * prime + (serviceTokenCryptoContexts == null ? 43 : serviceTokenCryptoContexts.hashCode());
    return result;
  }

  @Override
  public final String toString() {
    // Prints the payload as a list of byte values via Arrays.toString.
    return "ClientRequestMessageContext(encrypted=" + ServerError() + ", integrityProtected=" + ParseError() + ", nonReplayable=" + eventAdded() + ", sendEntityauthdataWithMasterToken=" + this.sendEntityauthdataWithMasterToken + ", restrictEntityauthdataWithMasterTokenToRenewal=" + this.restrictEntityauthdataWithMasterTokenToRenewal + ", remoteEntityIdentity=" + values() + ", debugContext=" + EventSender() + ", userId=" + TimeoutError() + ", userAuthData=" + this.userAuthData + ", payload=" + Arrays.toString(this.payload) + ", keyRequestDataProvider=" + this.keyRequestDataProvider + ", serviceTokenCryptoContexts=" + this.serviceTokenCryptoContexts + ")";
  }

  /**
   * Mutable builder whose setters each return the same instance for chaining; it can be reused,
   * and each valueOf() call builds a new object.
   */
  public static class values {
    private Boolean encrypted;
    private Boolean integrityProtected;
    private Boolean nonReplayable;
    private String userId;
    private ParseError debugContext;
    private com.netflix.msl.j.NetworkError userAuthData;
    private byte[] payload;
    private String remoteEntityIdentity;
    private Request keyRequestDataProvider;
    private Map<String, com.netflix.msl.c.ServerError> serviceTokenCryptoContexts;
    private boolean sendEntityauthdataWithMasterToken;
    private boolean restrictEntityauthdataWithMasterTokenToRenewal;

    values() {}

    /**
     * The AuthFailureError overloads are picked by static argument type. A bare null does not
     * compile, since the ParseError, Request and Boolean overloads are all equally applicable, so
     * callers must cast.
     */
    public values AuthFailureError(ParseError debugContext) {
      this.debugContext = debugContext;
      return this;
    }

    public values AuthFailureError(Request keyRequestDataProvider) {
      this.keyRequestDataProvider = keyRequestDataProvider;
      return this;
    }

    /**
     * A primitive argument such as AuthFailureError(true) resolves to the boolean overload below,
     * which sets the renewal restriction, not this one. Pass a Boolean object to reach this
     * overload.
     */
    public values AuthFailureError(Boolean nonReplayable) {
      this.nonReplayable = nonReplayable;
      return this;
    }

    public values AuthFailureError(boolean restrictEntityauthdataWithMasterTokenToRenewal) {
      this.restrictEntityauthdataWithMasterTokenToRenewal = restrictEntityauthdataWithMasterTokenToRenewal;
      return this;
    }

    public values ServerError(Boolean encrypted) {
      this.encrypted = encrypted;
      return this;
    }

    public values ParseError(Boolean integrityProtected) {
      this.integrityProtected = integrityProtected;
      return this;
    }

    public values NetworkError(com.netflix.msl.j.NetworkError userAuthData) {
      this.userAuthData = userAuthData;
      return this;
    }

    /**
     * A primitive true or false lands here, while a null argument can only match the user auth
     * data overload above.
     */
    public values NetworkError(boolean sendEntityauthdataWithMasterToken) {
      this.sendEntityauthdataWithMasterToken = sendEntityauthdataWithMasterToken;
      return this;
    }

    @Override
    public String toString() {
      return "ClientRequestMessageContext.ClientRequestMessageContextBuilder(encrypted=" + this.encrypted + ", integrityProtected=" + this.integrityProtected + ", nonReplayable=" + this.nonReplayable + ", userId=" + this.userId + ", debugContext=" + this.debugContext + ", userAuthData=" + this.userAuthData + ", payload=" + Arrays.toString(this.payload) + ", remoteEntityIdentity=" + this.remoteEntityIdentity + ", keyRequestDataProvider=" + this.keyRequestDataProvider + ", serviceTokenCryptoContexts=" + this.serviceTokenCryptoContexts + ", sendEntityauthdataWithMasterToken=" + this.sendEntityauthdataWithMasterToken + ", restrictEntityauthdataWithMasterTokenToRenewal=" + this.restrictEntityauthdataWithMasterTokenToRenewal + ")";
    }

    /**
     * Passes the payload array and map by reference, so objects built from the same builder share
     * them.
     */
    public NoConnectionError valueOf() {
      return new NoConnectionError(encrypted, integrityProtected, nonReplayable, userId, debugContext, userAuthData, payload, remoteEntityIdentity, keyRequestDataProvider, serviceTokenCryptoContexts, sendEntityauthdataWithMasterToken, restrictEntityauthdataWithMasterTokenToRenewal);
    }

    /**
     * Because of the byte[] overload below, values(null) is ambiguous and needs a cast.
     */
    public values values(String userId) {
      this.userId = userId;
      return this;
    }

    public values values(byte[] payload) {
      this.payload = payload;
      return this;
    }
  }
}
