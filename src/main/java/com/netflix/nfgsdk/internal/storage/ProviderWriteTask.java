package com.netflix.nfgsdk.internal.storage;

import android.content.ContentProviderClient;
import android.content.ContentValues;
import android.net.Uri;

/**
 * NFGStore write operations always follow this flow:
 * 1) Serialize the payload.
 * 2) Search Android OS for any NGP providers.
 * 3) Write the serialized value under the key to each provider.
 *
 * @param <T> Data type to write.
 */
public abstract class ProviderWriteTask<T> extends StoreOperationBase {
    private T payload;

    public ProviderWriteTask(final NFGStore store, T payload) {
        super(store);
        this.payload = payload;
    }

    public final void start() {
        executor.execute(()-> writeToAll());
    }

    protected abstract String keyName();
    protected abstract String serialize(T payload);

    private void writeToAll() {
        final String keyName = keyName();
        final String payloadString = serialize(payload);

        for (Uri uri: getProviderUris())
            executor.execute(()->writeValue(uri, keyName, payloadString));
    }

    private void writeValue(Uri uri, String keyName, String value) {
        ContentValues valuesToUpdate = new ContentValues();
        valuesToUpdate.put(keyName, value);
        int rowsUpdated = -1;

        try (ContentProviderClient client =
                     getContext().getContentResolver().acquireUnstableContentProviderClient(uri))
        {
            rowsUpdated = client.update(uri, valuesToUpdate, null, null);
        } catch (Exception ex) {
            // Failed writes are ignored.
        }

        if (com.netflix.mediaclient.NetworkError.NetworkError()) {
            Thread.currentThread().getName();
            keyName();
            getPackageName();
            Integer.valueOf(rowsUpdated);
        }
    }
}
