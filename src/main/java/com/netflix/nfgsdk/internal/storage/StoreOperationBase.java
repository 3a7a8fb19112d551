/*
 * Gives each store operation the client context, thread pool and provider lookup of the NFGStore
 * it was built from, so operations run on that store's executor.
 */
package com.netflix.nfgsdk.internal.storage;

import android.content.Context;
import android.net.Uri;

import com.netflix.nfgsdk.internal.PlatformClientContext;

import java.util.List;
import java.util.concurrent.ExecutorService;

public abstract class StoreOperationBase {
    protected final PlatformClientContext clientContext;
    protected final ExecutorService executor;
    private final NFGStore store;

    /**
     * Copies the store's context and executor references, so every operation of one store submits
     * to the same pool.
     */
    public StoreOperationBase(final NFGStore store) {
        this.clientContext = store.clientContext;
        this.executor = store.executor;

        this.store = store;
    }

    protected final String getPackageName() {
        return clientContext.getAppContext().getPackageName();
    }

    protected final Context getContext() {
        return clientContext.getAppContext();
    }

    protected final List<Uri> getProviderUris() {
        return store.getProviderUris();
    }
}
