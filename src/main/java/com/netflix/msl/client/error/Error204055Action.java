/*
 * Action for error code 204055: perform() gathers whether a master token and its crypto context
 * exist and how much space the data partition has free, then reports the fixed message through
 * client.VolleyError().NetworkError.
 */
package com.netflix.msl.client.error;

import android.os.Environment;
import android.os.StatFs;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Handles MSL error code 204055: entity auth rate limit tripped.
 */
final class Error204055Action extends BaseErrorAction {
  static int CODE = 204055;

  Error204055Action(com.netflix.msl.a.NetworkError ctx, com.netflix.msl.client.AuthFailureError auth) {
    super(ctx, auth);
  }

  final int code() {
    return CODE;
  }

  @Override
  public final void perform() {
    final com.netflix.msl.i.JSONException masterToken = client.send().valueOf();
    final boolean hasMasterTokenNow = masterToken != null;
    // The crypto context lookup runs only when a master token exists; without one the flag is
    // false.
    final boolean hasCryptoContext = (hasMasterTokenNow)
            ? client.send().AuthFailureError(masterToken) != null
            : false;
    File root = Environment.getDataDirectory();
    StatFs stat = new StatFs(root.getAbsolutePath());
    // Free bytes are available blocks times block size, e.g. 1,000 blocks of 4,096 bytes give
    // 4,096,000.
    long availableFileSystem = stat.getAvailableBlocksLong() * stat.getBlockSizeLong();
    // Details about the local state; they are collected but not passed on
    Map<String, String> extra = new HashMap<>();
    extra.put("masterTokenExist", String.valueOf(hasMasterTokenNow));
    extra.put("cryptoContextExists", String.valueOf(hasCryptoContext));
    extra.put("availableFileSystem", String.valueOf(availableFileSystem));

    client.VolleyError().NetworkError("MSL error 204055: Entity auth rate limit tripped.");
  }
}
