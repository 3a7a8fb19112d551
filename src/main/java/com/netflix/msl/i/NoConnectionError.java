/*
 * Interface of seven no-argument methods returning ServerError, com.netflix.msl.JSONException or
 * com.netflix.msl.valueOf values, each declaring the checked MSL exceptions its callers must
 * handle.
 */
package com.netflix.msl.i;

import com.netflix.msl.MslCryptoException;
import com.netflix.msl.MslEncodingException;
import com.netflix.msl.MslException;
import com.netflix.msl.MslMasterTokenException;
import com.netflix.msl.MslUserIdTokenException;

public interface NoConnectionError {
    ServerError valueOf() throws MslEncodingException, MslCryptoException, MslMasterTokenException, MslException;

    /**
     * Only this method and AuthFailureError also declare MslUserIdTokenException, so their callers
     * must handle user ID token failures as well.
     */
    ServerError NoConnectionError() throws MslEncodingException, MslCryptoException, MslUserIdTokenException, MslMasterTokenException, MslException;

    com.netflix.msl.JSONException JSONException() throws MslMasterTokenException, MslException;

    com.netflix.msl.JSONException AuthFailureError() throws MslMasterTokenException, MslUserIdTokenException, MslException;

    com.netflix.msl.JSONException values() throws MslMasterTokenException, MslException;

    com.netflix.msl.JSONException NetworkError() throws MslMasterTokenException, MslException;

    com.netflix.msl.valueOf Request() throws MslEncodingException, MslException;
}
