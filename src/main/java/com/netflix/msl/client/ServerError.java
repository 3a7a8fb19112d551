/*
 * Declares a contract for calls that take a payload, headers, a URL and user auth data and return
 * an eventAdded result, plus several that take or build org.json JSONObject values. Most of these
 * methods report failures through checked MslException, MslErrorException, IOException or
 * JSONException, which callers must handle.
 */
package com.netflix.msl.client;

import org.json.JSONException;
import org.json.JSONObject;
import com.netflix.mediaclient.util.Request$ResourceLocationType;
import com.netflix.mediaclient.util.eventAdded;
import com.netflix.msl.MslErrorException;
import com.netflix.msl.MslException;
import com.netflix.msl.j.NetworkError;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public interface ServerError {
  void ParseError();
  Request$ResourceLocationType NoConnectionError();
  eventAdded values(byte[] payload, Map<String, String> headers, String url, NetworkError userAuthData, List<Object> extras) throws IOException, MslException, MslErrorException;
  boolean ServerError();
  boolean values(String first, String second);
  /**
   * Only the encrypted flag is boxed, so it alone can be passed as null, while integrityProtected
   * and nonReplayable must always be given.
   */
  eventAdded valueOf(String url, byte[] payload, Map<String, String> headers, String userId, NetworkError userAuthData, Boolean encrypted, Object context, List<Object> extras, boolean integrityProtected, boolean nonReplayable) throws IOException, MslException, MslErrorException;
  void valueOf(String key, String value) throws MslException;
  JSONObject values(JSONObject request, List<Object> extras) throws MslException, MslErrorException, IOException, JSONException;
  JSONObject values(Long first, Long second) throws JSONException;
  JSONObject JSONException(Long first, Long second, byte[] bytes) throws JSONException;
  com.netflix.msl.i.ServerError JSONException(String name);
  JSONObject values(String name, JSONObject request, List<Object> extras) throws MslException, MslErrorException, IOException, JSONException;
}
