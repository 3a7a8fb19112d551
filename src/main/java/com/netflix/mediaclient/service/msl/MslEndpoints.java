/*
 * Supplies the MSL client with server endpoints: two fixed path strings, URLs and a boolean built
 * by a provider passed to the constructor, and a request sent through that provider. Apart from
 * the fixed paths, every method reads through the provider on each call, so results follow
 * whatever state the provider holds at that moment.
 */
package com.netflix.mediaclient.service.msl;

import com.android.volley.Request;
import com.netflix.mediaclient.service.c.JSONException;
import com.netflix.mediaclient.util.AuthFailureError;
import com.netflix.msl.client.b.UrlConnection;

import java.io.IOException;
import java.net.URL;
import java.util.List;
import java.util.Map;

/**
 * MSL endpoints class.
 */
final class MslEndpoints implements com.netflix.msl.client.c.ParseError {
    /**
     * Create a new MSL endpoints class.
     * 
     * @param provider Netflix service provider.
     */
    MslEndpoints(final JSONException provider) {
        // The provider is not checked here; a null one causes a NullPointerException on the first
        // call that uses it.
        this.provider = provider;
    }

    /* (non-Javadoc)
     * @see com.netflix.msl.client.c.ParseError#valueOf()
     */
    @Override
    public final String valueOf() {
        return "/android/7.64/api";
    }
    
    /* (non-Javadoc)
     * @see com.netflix.msl.client.c.ParseError#NetworkError()
     */
    @Override
    public final URL NetworkError() {
    	// The MSL endpoint URL is built by the provider's ServerError() helper from the "/msl"
    	// path.
    	return provider.ServerError().JSONException("/msl");
    }

    /* (non-Javadoc)
     * @see com.netflix.msl.client.c.ParseError#NetworkError(java.lang.String)
     */
    @Override
    public final String NetworkError(final String locale) {
        return provider.ServerError().AuthFailureError(locale);
    }

    /* (non-Javadoc)
     * @see com.netflix.msl.client.c.ParseError#JSONException()
     */
    @Override
    public final String JSONException() {
        return "/ichnaea/cl2";
    }

    /* (non-Javadoc)
     * @see com.netflix.msl.client.c.ParseError#values(java.lang.String)
     */
    @Override
    public final URL values(final String url) {
        return provider.ServerError().valueOf(url);
    }

    /* (non-Javadoc)
     * @see com.netflix.msl.client.c.ParseError#values()
     */
    @Override
    public final boolean values() {
        // The result is AuthFailureError.valueOf applied to the value from
        // provider.NetworkError().AuthFailureError().
        return AuthFailureError.valueOf(provider.NetworkError()
                .AuthFailureError());
    }

    /* (non-Javadoc)
     * @see com.netflix.msl.client.c.ParseError#JSONException(java.lang.String, java.util.Map, java.lang.Object, java.util.List)
     */
    @Override
    public final UrlConnection JSONException(final String url, final Map<String, String> headers, final Object data, final List<Object> logCommands)
        throws IOException
    {
        final Request.Priority priority = Request.Priority.NORMAL;
        // Only url, headers and data reach the provider; logCommands is not passed on, and an
        // IOException from the call propagates to the caller.
        return provider.Request().values(url, headers, data);
    }

    /** Netflix service provider. */
    private final JSONException provider;
}
