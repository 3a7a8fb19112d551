package com.netflix.mediaclient.service.msl;

import android.content.Context;

import com.netflix.mediaclient.StatusCode;
import com.netflix.mediaclient.service.deviceauth.e.Request;
import com.netflix.mediaclient.service.deviceauth.e.ServerError;
import com.netflix.mediaclient.service.user.UserAgent;
import com.netflix.mediaclient.util.EventSender;
import com.netflix.mediaclient.util.ExtLogger;
import com.netflix.msl.client.c.Request$ResourceLocationType;
import com.netflix.msl.client.error.KeyRequestFailedException;

import java.util.HashMap;
import java.util.Map;

/**
 * MSL client callback implementations.
 */
public final class MslClientCallbacks implements Request$ResourceLocationType {
    /**
     * Create a new MSL client callback implementation.
     * 
     * @param context Android context.
     * @param ua user agent.
     * @param mslEsnProvider service provider used by the MSL endpoints.
     * @param mslUserCredentialRegistry error handler.
     * @param appState user application state.
     */
    public MslClientCallbacks(final Context context, final UserAgent ua, final com.netflix.mediaclient.service.c.JSONException mslEsnProvider, final com.netflix.mediaclient.service.deviceauth.e.AuthFailureError mslUserCredentialRegistry, final com.netflix.mediaclient.android.app.values appState) {
        this.userAgent = ua;
        this.context = context;
        this.errorHandler = mslUserCredentialRegistry;
        this.appState = appState;
        this.store = new MslJsonStore(context);
        // The default adapter is created once and registered under its own name, so a lookup of
        // that name reuses it instead of building another.
        this.esnAdapter = new MslEsnAdapter(ServerError.JSONException());
        this.adapters.put(esnAdapter.NetworkError(), esnAdapter);
        this.endpoints = new MslEndpoints(mslEsnProvider);
    }

    /* (non-Javadoc)
     * @see com.netflix.msl.client.c.Request$ResourceLocationType#JSONException(java.lang.String)
     */
    @Override
    public final synchronized com.netflix.msl.client.c.values JSONException(final String esn) {
        // Return null if no type matches the given name.
        final Request eManager = Request.NetworkError(esn);
        if (eManager == null)
            return null;

        // Lookup an MSL ESN adapter for the specified ESN. If none is found,
        // create an MSL ESN adapter for the specified ESN.
        MslEsnAdapter adapter = adapters.get(esn);
        // The method is synchronized because the adapter map is a plain HashMap. A null provider
        // caches nothing, so a later call for the same ESN tries again.
        if (adapter == null) {
            final com.netflix.mediaclient.service.deviceauth.e.NetworkError provider = ServerError.JSONException(eManager);
            if (provider != null) {
                adapter = new MslEsnAdapter(provider);
                adapters.put(adapter.NetworkError(), adapter);
            }
        }
        return adapter;
    }

    /* (non-Javadoc)
     * @see com.netflix.msl.client.c.Request$ResourceLocationType#JSONException()
     */
    @Override
    public final String JSONException() {
        return ExtLogger.NetworkError(context, "useragent_current_profile_id", null);
    }

    /* (non-Javadoc)
     * @see com.netflix.msl.client.c.Request$ResourceLocationType#Request$ResourceLocationType()
     */
    @Override
    public final com.netflix.msl.client.c.AuthFailureError Request$ResourceLocationType() {
        return store;
    }

    /* (non-Javadoc)
     * @see com.netflix.msl.client.c.Request$ResourceLocationType#ServerError()
     */
    @Override
    public final com.netflix.msl.client.c.ParseError ServerError() {
        return endpoints;
    }

    /* (non-Javadoc)
     * @see com.netflix.msl.client.c.Request$ResourceLocationType#values(java.lang.String)
     */
    @Override
    public final String values(final String url) {
        // The URL is returned unchanged.
        return url;
    }

    /* (non-Javadoc)
     * @see com.netflix.msl.client.c.Request$ResourceLocationType#AuthFailureError()
     */
    @Override
    public final void AuthFailureError() {
        // The migration flag is written before either branch, so it is set whether the app handles
        // the migration or the error is reported.
        ExtLogger.values(context, "nf_drm_force_esn_migration", true);

        // Flag the ESN migration, then either hand off to the app or report the error.
        if (appState != null && !appState.JSONException()) {
            com.netflix.mediaclient.util.NetworkError.JSONException(context);
        } else {
            errorHandler.NetworkError(com.netflix.mediaclient.service.error.c.NetworkError.msl, StatusCode.MSL_WEA_ESN_MIGRATION_NEEDED, null);
        }
    }
    
    /* (non-Javadoc)
     * @see com.netflix.msl.client.c.Request$ResourceLocationType#valueOf(java.lang.String)
     */
    @Override
    public final void valueOf(String muid) {
    	EventSender.JSONException(context, muid);
    }   
    
    /* (non-Javadoc)
     * @see com.netflix.msl.client.c.Request$ResourceLocationType#NetworkError()
     */
    @Override
    public final void NetworkError() {
        userAgent.requestMslLogout();
    }
    
    /* (non-Javadoc)
     * @see com.netflix.msl.client.c.Request$ResourceLocationType#values()
     */
    @Override
    public final String values() {
    	return userAgent.getCurrentProfileGuid();
    }
    
    /* (non-Javadoc)
     * @see com.netflix.msl.client.c.Request$ResourceLocationType#NetworkError(java.lang.String)
     */
    @Override
    public final void NetworkError(String message) {
        com.netflix.mediaclient.service.d.NoConnectionError.AuthFailureError(new Throwable(message));
    }
    
    
    @Override
    public final String valueOf() {
    	return userAgent.getMSLUserCredentialRegistry().NetworkError();
 
    }
    

	@Override
	public final com.netflix.msl.client.c.values Request() {
		return esnAdapter;
	}
    
	
	@Override
	public final void ParseError() {
		userAgent.clearAllCookies();
	}
	
	
	@Override
	public final com.netflix.msl.e.NoConnectionError NoConnectionError() throws KeyRequestFailedException {
		// The default provider is asked again on each call, and its KeyRequestFailedException
		// reaches the caller.
		com.netflix.msl.e.NoConnectionError sType = ServerError.JSONException().valueOf();
		return sType;
	}

    /**
     * User agent.
     */
    private final UserAgent userAgent;

    /**
     * Android Context.
     */
    private final Context context;
    
    /**
     * Error handler.
     */
    private final com.netflix.mediaclient.service.deviceauth.e.AuthFailureError errorHandler;
    
    /**
     * App state.
     */
    private final com.netflix.mediaclient.android.app.values appState;

    /**
     * Key-value store.
     */
    private final MslJsonStore store;

    /**
     * Server endpoints.
     */
    private final MslEndpoints endpoints;

    /** MSL ESN adapter. */
    private final MslEsnAdapter esnAdapter;

    /**
     * MSL ESN adapters.
     */
    private final Map<String, MslEsnAdapter> adapters = new HashMap<String, MslEsnAdapter>();
}
