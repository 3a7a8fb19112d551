/*
 * Describes one stored file by snapshotting its name, modification time and length when built,
 * plus the owner's profile id. Static helpers map between profile ids and directory or file names:
 * decodeProfileId turns a hex parent directory name back into a string, and buildFileName derives
 * a name from two half-string hash codes.
 */
package com.netflix.mediaclient.util.d;

import com.netflix.mediaclient.util.init;
import com.netflix.mediaclient.util.KeyId;

import java.io.File;

public final class FileEntry  implements FileStore.Entry {
    private final String fileName;
    private final long timestamp;
    private final long sizeInBytes;
    private String profileId;

    FileEntry(final String profileId, final File file) {
        this.fileName = file.getName();
        // Read once here, so later changes to the file on disk are not reflected; a missing file
        // gives 0 for both time and size.
        this.timestamp = file.lastModified();
        this.sizeInBytes = file.length();
        this.profileId = profileId;
    }

    // The parent directory name is the hex-encoded profile id, unless it is the root directory.
    static String decodeProfileId(final File file, final File file2) {
        final File parentFile = file2.getParentFile();
        if (parentFile != null) {
            // Only names are compared, so a parent sharing the root's name counts as the root and
            // gives no profile.
            if (file.getName().equals(parentFile.getName())) {
                return null;
            }
            final String name = parentFile.getName();
            if (init.JSONException(name)) {
                return new String(KeyId.hexToBytes(name));
            }
        }
        return null;
    }

    static String buildFileName(final String s, final String s2) {
        if (init.JSONException(s2)) {
            return s2;
        }
        // Example: "abcd" splits into "ab" and "cd" with hash codes 3105 and 3169, giving
        // "31053169"; odd lengths put the extra character in the second half, and negative hash
        // codes add a minus sign.
        final int n = s.length() / 2;
        final String valueOf = String.valueOf(s.substring(0, n).hashCode());
        final String valueOf2 = String.valueOf(s.substring(n).hashCode());
        final StringBuilder sb = new StringBuilder();
        sb.append(valueOf);
        sb.append(valueOf2);
        return sb.toString();
    }

    @Override
    public final String getName() {
        return this.fileName;
    }

    @Override
    public final long getTimestamp() {
        return this.timestamp;
    }

    @Override
    public final long getSize() {
        return this.sizeInBytes;
    }

    @Override
    public final String getProfileId() {
        return this.profileId;
    }

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder("FileSystemEntryImpl{mFileName='");
        sb.append(this.fileName);
        sb.append('\'');
        sb.append(", mTs=");
        sb.append(this.timestamp);
        sb.append(", mSizeInBytes=");
        sb.append(this.sizeInBytes);
        sb.append(", mProfileId='");
        sb.append(this.profileId);
        sb.append('\'');
        sb.append('}');
        return sb.toString();
    }
}
