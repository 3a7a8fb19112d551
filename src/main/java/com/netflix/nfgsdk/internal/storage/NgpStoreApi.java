package com.netflix.nfgsdk.internal.storage;

/**
 * Store shared by the games on the device, kept in their NGP content providers.
 */
public interface NgpStoreApi {
    /**
     * Reads the logout record from the providers; the callback gets the first valid one, or null.
     */
    void readLogoutStore(AuthFailureError<LogoutStoreBlob> callback);

    /** Callback of a store read. */
    interface AuthFailureError<T> {
        boolean isResponseValid(T blob);

        void onNgpStoreReadDone(T blob);
    }

    /** A logout recorded by a game: the package that wrote it. */
    final class LogoutStoreBlob {
        public String writer;
    }

    /** The device id record, logged with the SDK init event. */
    final class NgpDeviceIdStoreBlob {
    }
}
