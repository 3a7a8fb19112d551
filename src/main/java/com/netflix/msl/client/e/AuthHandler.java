/*
 * Declares the single entry point for handling an authentication failure, whose checked exceptions
 * reach the caller of handleAuthFailure.
 */
package com.netflix.msl.client.e;

import com.netflix.msl.EsnMigrationFailedException;
import com.netflix.msl.MslCryptoException;
import com.netflix.msl.MslEntityAuthException;
import com.netflix.msl.client.error.KeyRequestFailedException;

public interface AuthHandler {
  /**
   * Handle this authentication failure.
   */
  void handleAuthFailure()
          throws EsnMigrationFailedException, MslEntityAuthException, MslCryptoException, KeyRequestFailedException;
}
