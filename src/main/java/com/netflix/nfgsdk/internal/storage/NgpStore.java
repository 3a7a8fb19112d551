/*
 * Reads and writes records shared through content providers. A read runs on the executor inherited
 * from NFGStore: readFirstValid asks each URI from getProviderUris in turn for the column named by
 * the store key. It parses the string from JSON into the blob type and stops at the first blob the
 * callback accepts. onNgpStoreReadDone then receives that blob, or null if no provider gave one.
 * writeLogoutStore hands the blob to a ProviderWriteTask that supplies the key and the JSON text.
 */
package com.netflix.nfgsdk.internal.storage;

import android.content.ContentProviderClient;
import android.database.Cursor;
import android.net.Uri;

import com.netflix.nfgsdk.internal.PlatformClientContext;
import com.netflix.mediaclient.service.valueOf;

/**
 * The store the platform uses: reads records from the NGP content providers.
 */
public final class NgpStore extends NFGStore {
    private static final String LOGOUT_STORE_KEY = "logoutStore";
    private static final String SSO_TOKEN_STORE_KEY = "ssoTokenStore";

    public NgpStore(PlatformClientContext clientContext, valueOf services) {
        super(clientContext, services);
    }

    @Override
    public void readLogoutStore(final AuthFailureError<LogoutStoreBlob> callback) {
        readFirstValid(LOGOUT_STORE_KEY, LogoutStoreBlob.class, callback);
    }

    @Override
    public void readSsoTokenStore(final AuthFailureError<SsoTokenStoreBlob> callback) {
        readFirstValid(SSO_TOKEN_STORE_KEY, SsoTokenStoreBlob.class, callback);
    }

    @Override
    public void writeLogoutStore(final LogoutStoreBlob blob) {
        new ProviderWriteTask<LogoutStoreBlob>(this, blob) {
            @Override
            protected String keyName() {
                return LOGOUT_STORE_KEY;
            }

            @Override
            protected String serialize(LogoutStoreBlob payload) {
                // The same JSON helper parses values in readValue, so the written and read forms
                // match.
                return com.netflix.mediaclient.util.ServerError.JSONException().toJson(payload);
            }
        }.start();
    }

    private <T> void readFirstValid(final String keyName, final Class<T> type, final AuthFailureError<T> callback) {
        executor.execute(() -> {
            T found = null;
            for (Uri uri : getProviderUris()) {
                T blob = readValue(uri, keyName, type);
                // isResponseValid also sees null when a provider had no value or failed, so the
                // callback decides whether null is accepted. With URIs A, B and C where B yields
                // the first accepted blob, C is never queried.
                if (callback.isResponseValid(blob)) {
                    found = blob;
                    break;
                }
            }
            callback.onNgpStoreReadDone(found);
        });
    }

    private <T> T readValue(Uri uri, String keyName, Class<T> type) {
        try (ContentProviderClient client =
                     clientContext.getAppContext().getContentResolver().acquireUnstableContentProviderClient(uri)) {
            // A null client means no provider answers for this URI; try-with-resources skips close
            // for a null resource.
            if (client == null) {
                return null;
            }
            try (Cursor cursor = client.query(uri, new String[]{keyName}, null, null, null)) {
                if (cursor == null || !cursor.moveToFirst()) {
                    return null;
                }
                String value = cursor.getString(0);
                return value == null ? null : com.netflix.mediaclient.util.ServerError.JSONException().fromJson(value, type);
            }
        } catch (Exception ex) {
            // A provider that fails to answer is skipped.
            return null;
        }
    }
}
