/*
 * Abstract contract for authenticators: subclasses supply getUserIdToken, now deprecated, and
 * getToken, each declaring the MSL exceptions its implementations may throw.
 */
package com.netflix.msl.j;

import com.netflix.msl.MslCryptoException;
import com.netflix.msl.MslEncodingException;
import com.netflix.msl.MslUserAuthException;
import com.netflix.msl.MslUserIdTokenException;

public abstract class  UserAuthenticator {
    @Deprecated
    public abstract com.netflix.msl.valueOf getUserIdToken() throws MslUserAuthException, MslUserIdTokenException;

    public abstract NetworkError getToken() throws MslEncodingException, MslUserAuthException, MslCryptoException;
}
