/*
 * Declares a store of byte blobs with named entries tied to profile ids; list and load report
 * results through callbacks, while delete, getEntries and store return directly.
 */
package com.netflix.mediaclient.util.d;

public interface FileStore {
    interface Entry {
        String getName();

        String getProfileId();

        long getSize();

        long getTimestamp();
    }

    interface DataCallback {
        void onData(String s, String str, byte[] bArr, long j);
    }

    interface ErrorCallback {
        void onError(String str);
    }

    interface ListCallback {
        void onLoaded(Entry[] entryArr);
    }

    void delete(String str);

    Entry[] getEntries();

    void list(ListCallback listCallback);

    void load(String str, DataCallback dataCallback);

    String store(String str, byte[] bArr, String str2);
}
