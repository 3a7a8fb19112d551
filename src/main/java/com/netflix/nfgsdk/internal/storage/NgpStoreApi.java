package com.netflix.nfgsdk.internal.storage;

/**
 * Store shared by the games on the device, kept in their NGP content providers.
 */
public interface NgpStoreApi {
    /**
     * Reads the logout record from the providers; the callback gets the first valid one, or null.
     */
    void readLogoutStore(AuthFailureError<LogoutStoreBlob> callback);

    /** Reads the SSO token a game signed in with; the callback gets the first valid one, or null. */
    void readSsoTokenStore(AuthFailureError<SsoTokenStoreBlob> callback);

    /** Writes the logout record to every provider. */
    void writeLogoutStore(LogoutStoreBlob blob);

    /** Callback of a store read. */
    interface AuthFailureError<T> {
        boolean isResponseValid(T blob);

        void onNgpStoreReadDone(T blob);
    }

    /** A logout recorded by a game: the package that wrote it, and when. */
    final class LogoutStoreBlob {
        public String writer;
        public long timestamp;
    }

    /** An SSO token shared by a signed-in game. */
    final class SsoTokenStoreBlob {
        public String ssoToken;
    }

    /** The device id record, logged with the SDK init event. */
    final class NgpDeviceIdStoreBlob {
    }
}
