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

    public NgpStore(PlatformClientContext clientContext, valueOf services) {
        super(clientContext, services);
    }

    @Override
    public void readLogoutStore(final AuthFailureError<LogoutStoreBlob> callback) {
        executor.execute(() -> {
            LogoutStoreBlob found = null;
            for (Uri uri : getProviderUris()) {
                LogoutStoreBlob blob = readValue(uri, LOGOUT_STORE_KEY, LogoutStoreBlob.class);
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
