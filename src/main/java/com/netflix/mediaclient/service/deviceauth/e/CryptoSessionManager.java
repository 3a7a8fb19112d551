/*
 * Manages DRM crypto sessions opened through a provider built from the subclass's scheme UUID, and
 * uses them for key exchange, encryption, decryption and signature checks on MSL requests. A key
 * exchange takes two calls: valueOf() opens a session and keeps its key request data as the single
 * pending request, and JSONException(keyRequestData, keyResponse) must then receive that same
 * object to store the response and record the returned key set id. Each Request carries a session
 * id, key request data and a key set id. getCryptoSession reopens a session from the key set id
 * when the session id is null, and caches the provider's cipher session per id in sessionsByKey.
 * AuthFailureError() suspends by closing cached sessions and dropping the provider, and values()
 * reopens them; the crypto wrappers retry once after a MediaDrmResetException by rebuilding the
 * provider.
 */
package com.netflix.mediaclient.service.deviceauth.e;

import android.media.MediaDrm;
import android.media.MediaDrmResetException;
import android.media.NotProvisionedException;
import android.media.ResourceBusyException;
import android.media.UnsupportedSchemeException;
import android.util.Base64;

import com.netflix.mediaclient.StatusCode;
import com.netflix.mediaclient.android.app.Status;
import com.netflix.mediaclient.service.deviceauth.DeviceAuthAgent;
import com.netflix.mediaclient.util.Request;
import com.netflix.mediaclient.util.KeyId;
import com.netflix.msl.client.error.KeyRequestFailedException;
import com.netflix.msl.client.error.ProvideKeyResponseFailedException;
import com.netflix.msl.client.error.RestoreKeyFailedException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Provider events come in through values(provider, sessionId, event, extra, data) once this object
 * is registered with cryptoProvider.AuthFailureError(this).
 */
public abstract class CryptoSessionManager implements com.netflix.mediaclient.d.c.valueOf.JSONException, NetworkError {
    /**
     * Shared zero-length result that the public crypto wrappers return in place of null whenever
     * the work fails or has nothing to return.
     */
    private static byte[] EMPTY_BYTES = new byte[0];
    /** The init data of the MSL key requests: none, the key request carries no content id. */
    private static final byte[] valueOf_3 = new byte[0];
    /**
     * Reports failures with a category and a StatusCode, and maps an exception to a Status through
     * values(ex).
     */
    protected final com.netflix.mediaclient.service.deviceauth.e.AuthFailureError statusHandler;
    /**
     * Told through JSONException() after a reclaimed session is dropped; the constructor rejects
     * null, so the event handler calls it without a check.
     */
    protected NetworkError.AuthFailureError listener;
    protected com.netflix.mediaclient.service.deviceauth.e.Request keyRequest;
    /**
     * Current provider: null from AuthFailureError() until the next getCryptoSession call, and
     * replaced by recoverFromReset after a reset.
     */
    protected com.netflix.mediaclient.d.c.valueOf cryptoProvider;
    /**
     * Its send() state decides how JSONException(KeyId) restores a persisted key set.
     */
    private DeviceAuthAgent deviceAuthAgent;
    /**
     * Tracks the suspend state (notSuspended, suspended, inRestoration), and through valueOf()
     * holds the requests to reopen on resume.
     */
    private ParseError stateTracker;
    /**
     * Requests whose sessions were reopened from a key set id; each access locks the list itself,
     * and addAndTrim keeps at most two.
     */
    private final List<Request> openedSessions;
    /**
     * Requests whose key response was stored; the locking and the two-entry limit are the same as
     * for openedSessions.
     */
    private final List<Request> keyAcquiredSessions;
    /**
     * Cipher sessions keyed by session id. byte[] keys compare by identity, so only the exact
     * array stored in Request.AuthFailureError finds its entry. Code that iterates must hold the
     * map's lock, as AuthFailureError() does.
     */
    private final Map<byte[], CryptoSessionEntry> sessionsByKey;
    /**
     * Open-session count: raised on each open, lowered in removeSession, and set to zero whenever
     * the provider is rebuilt.
     */
    private AtomicInteger sessionCount;
    /**
     * The one outstanding key request. valueOf() sets it, and the key response call clears it only
     * when handed this same object.
     */
    private com.netflix.msl.AuthFailureError pendingSession;

    /**
     * Pairs a cached cipher session with the request that owns it, so a suspend can recover every
     * request from the map.
     */
    protected class CryptoSessionEntry {
        com.netflix.mediaclient.d.c.valueOf.valueOf_2 cryptoSession;
        Request request;

        public CryptoSessionEntry(com.netflix.mediaclient.d.c.valueOf.valueOf_2 cryptoSession2, Request request2) {
            cryptoSession = cryptoSession2;
            request = request2;
        }
    }

    /**
     * Used each time the provider is created, at construction, after a reset and after a suspend.
     */
    protected abstract UUID getSchemeUuid();

    /**
     * Runs after every provider creation and listener registration.
     */
    protected abstract void reinitialize();

    /**
     * Only EVENT_SESSION_RECLAIMED is handled. The session is dropped from the provider and the
     * map, then from openedSessions, or from keyAcquiredSessions if not found there, and the
     * listener is told.
     * Other events do nothing.
     */
    public void values(com.netflix.mediaclient.d.c.valueOf provider, byte[] sessionId, int event, int extra, byte[] data) {
        if (event != MediaDrm.EVENT_PROVISION_REQUIRED && event != MediaDrm.EVENT_KEY_REQUIRED && event != MediaDrm.EVENT_KEY_EXPIRED) {
            if (event == MediaDrm.EVENT_VENDOR_DEFINED) {
                if (com.netflix.mediaclient.NetworkError.NetworkError()) {
                    return;
                }
            } else if (event == MediaDrm.EVENT_SESSION_RECLAIMED) {
                removeSession(sessionId);
                // takeRequest compares ids by content, so the array from the event matches the
                // copy held by the request.
                if (takeRequest(sessionId, this.openedSessions) == null) {
                    takeRequest(sessionId, this.keyAcquiredSessions);
                }
                this.listener.JSONException();
            }
        }
    }

    /**
     * Throws UnsupportedSchemeException when no provider can be made for getSchemeUuid(). The
     * provider is given this object as its listener before reinitialize() runs.
     */
    public CryptoSessionManager(com.netflix.mediaclient.service.deviceauth.e.Request keyRequestToFill, DeviceAuthAgent deviceAuth, NetworkError.AuthFailureError listener2, com.netflix.mediaclient.service.deviceauth.e.AuthFailureError statusHandler2, com.netflix.mediaclient.android.app.values state) throws UnsupportedSchemeException {
        this.sessionCount = new AtomicInteger();
        this.openedSessions = new ArrayList();
        this.keyAcquiredSessions = new ArrayList();
        this.sessionsByKey = Collections.synchronizedMap(new HashMap());
        if (listener2 == null) {
            throw new IllegalArgumentException("Calllback is null!");
        }
        this.keyRequest = keyRequestToFill;
        this.statusHandler = statusHandler2;
        this.listener = listener2;
        this.deviceAuthAgent = deviceAuth;
        this.stateTracker = new ParseError(state);
        this.cryptoProvider = com.netflix.mediaclient.d.valueOf.JSONException(getSchemeUuid());
        this.cryptoProvider.AuthFailureError(this);
        reinitialize();
        // Each MediaDrm property name is passed to the provider only when this check is true. The
        // results are discarded and any failure is ignored, so construction goes on.
        if (com.netflix.mediaclient.NetworkError.NetworkError()) {
            try {
                this.cryptoProvider.AuthFailureError("vendor");
                this.cryptoProvider.AuthFailureError("version");
                this.cryptoProvider.AuthFailureError("description");
                Arrays.toString(this.cryptoProvider.values("deviceUniqueId"));
                this.cryptoProvider.AuthFailureError("algorithms");
                this.cryptoProvider.AuthFailureError("securityLevel");
                this.cryptoProvider.AuthFailureError("systemId");
                Arrays.toString(this.cryptoProvider.values("provisioningUniqueId"));
            } catch (Throwable th) {
            }
        }
        // Starts with no sessions counted or listed.
        this.sessionCount.set(0);
        this.openedSessions.clear();
        this.keyAcquiredSessions.clear();
    }

    /**
     * Closes the request's session, clears its session id and its key set id, and takes it out of
     * both lists. Does nothing when the request, the provider or the session id is null.
     */
    private void releaseRequest(Request cryptoSession) {
        if (cryptoSession != null && this.cryptoProvider != null && cryptoSession.AuthFailureError != null) {
            removeSession(cryptoSession.AuthFailureError);
            // The id is saved before the fields are cleared, so removeRequest still receives it.
            byte[] oldKey = cryptoSession.AuthFailureError;
            cryptoSession.AuthFailureError = null;
            cryptoSession.NetworkError = null;
            removeRequest(cryptoSession, oldKey);
        }
    }

    /**
     * While restoring or suspended, a fixed DRM status is used; in any other state the handler
     * maps the exception.
     */
    private StatusCode statusCodeFor(RestoreKeyFailedException ex) {
        switch (this.stateTracker.values()) {
            case inRestoration:
                return StatusCode.DRM_FAILURE_MEDIADRM_SUSPENDED_KEYS_RESTORE_FAILED;
            case suspended:
                return StatusCode.DRM_FAILURE_MEDIADRM_IN_RECOVERY_FROM_SUSPEND_KEYS_RESTORE_FAILED;
            default:
                return this.statusHandler.values(ex).JSONException();
        }
    }

    /**
     * Puts the current suspend state into the message, reports the failure, and returns the
     * exception for the caller to throw.
     */
    private RestoreKeyFailedException wrapFailure(Throwable rootCause) {
        RestoreKeyFailedException rkfe = new RestoreKeyFailedException("DrmState: " + this.stateTracker.values().name(), rootCause);
        this.statusHandler.NetworkError(com.netflix.mediaclient.service.error.c.NetworkError.msl, statusCodeFor(rkfe), rkfe);
        return rkfe;
    }

    /**
     * Opens a session and asks the provider for key request data, with MIME type application/xml
     * and an empty parameter map. If the data comes back null or empty, the session is closed
     * again, but the request is still returned with its id cleared. After a reset, the open and
     * the request run once more on the new provider. Any other failure, or a failed retry, closes
     * the session, reports the error and throws KeyRequestFailedException.
     */
    private Request createKeyRequest() throws KeyRequestFailedException {
        Request cryptoSession = null;
        boolean wasError = false;
        try {
            cryptoSession = new Request();
            cryptoSession.AuthFailureError = this.cryptoProvider.values();
            // Counted right after the open, so the decrement in removeSession stays balanced.
            this.sessionCount.incrementAndGet();
            cryptoSession.JSONException = this.cryptoProvider.JSONException(cryptoSession.AuthFailureError, valueOf_3, "application/xml", new HashMap()).AuthFailureError();
            if (cryptoSession.JSONException == null || cryptoSession.JSONException.length <= 0) {
                releaseRequest(cryptoSession);
            }
            if (com.netflix.mediaclient.NetworkError.NetworkError()) {
                String base64 = cryptoSession.JSONException != null ? Base64.encodeToString(cryptoSession.JSONException, Base64.NO_WRAP) : null;
                new StringBuilder("keyRequestData: |").append(base64).append("|");
            }
            Integer.valueOf(this.sessionCount.get());
        } catch (Throwable rootCause) {
            // A reset rebuilds the provider and clears the count and both lists; the same request
            // object is reused for the retry.
            if (recoverFromReset(rootCause)) {
                try {
                    cryptoSession.AuthFailureError = this.cryptoProvider.values();
                    this.sessionCount.incrementAndGet();
                    cryptoSession.JSONException = this.cryptoProvider.JSONException(cryptoSession.AuthFailureError, valueOf_3, "application/xml", new HashMap()).AuthFailureError();
                    if (cryptoSession.JSONException == null || cryptoSession.JSONException.length <= 0) {
                        releaseRequest(cryptoSession);
                    }
                } catch (Throwable ex2) {
                    wasError = true;
                }
            } else {
                wasError = true;
            }
            if (wasError) {
                releaseRequest(cryptoSession);
                this.sessionCount.get();
                // Wraps rootCause, the first failure, even when it was the retry that failed.
                KeyRequestFailedException kfe = new KeyRequestFailedException(rootCause);
                Status status = this.statusHandler.values(kfe);
                this.statusHandler.NetworkError(com.netflix.mediaclient.service.error.c.NetworkError.msl, status.JSONException(), kfe);
                throw kfe;
            }
        }
        return cryptoSession;
    }

    /**
     * Removes and returns the first request whose session id equals keyId by content, or null when
     * nothing matches or the list is empty. One list lock covers both the search and the removal.
     */
    private static Request takeRequest(byte[] keyId, List<Request> requests) {
        Request cryptoSession;
        synchronized (requests) {
            Request match = null;
            Iterator<Request> iterator = requests.iterator();
            while (true) {
                if (iterator.hasNext()) {
                    cryptoSession = iterator.next();
                    if (Arrays.equals(keyId, cryptoSession.AuthFailureError)) {
                        match = cryptoSession;
                        break;
                    }
                } else {
                    cryptoSession = match;
                    break;
                }
            }
            if (cryptoSession != null) {
                requests.remove(cryptoSession);
            }
        }
        return cryptoSession;
    }

    /**
     * Removes the request from each list under that list's own lock; a list that does not hold it
     * is left unchanged.
     */
    private void removeRequest(Request request, byte[] oldKey) {
        boolean isRemovedFromRequests;
        if (request == null) {
            return;
        }
        if (com.netflix.mediaclient.NetworkError.NetworkError()) {
            String keyId = null;
            if (oldKey != null) {
                keyId = Base64.encodeToString(oldKey, Base64.NO_WRAP);
            }
        }
        synchronized (this.openedSessions) {
            isRemovedFromRequests = this.openedSessions.remove(request);
        }
        if (com.netflix.mediaclient.NetworkError.NetworkError()) {
            Boolean.valueOf(isRemovedFromRequests);
            Integer.valueOf(this.openedSessions.size());
        }
        synchronized (this.keyAcquiredSessions) {
            isRemovedFromRequests = this.keyAcquiredSessions.remove(request);
        }
        if (com.netflix.mediaclient.NetworkError.NetworkError()) {
            Boolean.valueOf(isRemovedFromRequests);
            Integer.valueOf(this.keyAcquiredSessions.size());
        }
    }

    /**
     * Closes the session on the provider, lowers the count and drops the cached entry. Every
     * throwable is swallowed, so if closing throws, the count and the map stay as they were.
     */
    private void removeSession(byte[] keyId) {
        boolean isRemovedFromSessionMap = true;
        try {
            this.cryptoProvider.NetworkError(keyId);
            int left = this.sessionCount.decrementAndGet();
            if (this.sessionsByKey.remove(keyId) == null) {
                isRemovedFromSessionMap = false;
            }
            if (com.netflix.mediaclient.NetworkError.NetworkError()) {
                Boolean.valueOf(isRemovedFromSessionMap);
                if (keyId != null) {
                    Base64.encodeToString(keyId, Base64.NO_WRAP);
                }
                Integer.valueOf(left);
            }
        } catch (Throwable th) {
        }
    }

    /**
     * Runs under the object lock, as do the suspend, resume and key exchange calls. It recreates a
     * dropped provider and reopens a session from the key set id when the request has none. It
     * then returns the cached cipher session for the id, creating one with AES/CBC/NoPadding and
     * HmacSHA256 on first use. Returns null for a null request or when no session id can be
     * obtained.
     */
    private synchronized com.netflix.mediaclient.d.c.valueOf.valueOf_2 getCryptoSession(Request request) throws RestoreKeyFailedException {
        CryptoSessionEntry entry;
        if (request == null) {
            return null;
        }
        restore:
        {
            if (this.cryptoProvider == null) {
                try {
                    this.cryptoProvider = com.netflix.mediaclient.d.valueOf.JSONException(getSchemeUuid());
                    this.cryptoProvider.AuthFailureError(this);
                    reinitialize();
                } catch (UnsupportedSchemeException ex) {
                    this.statusHandler.NetworkError(com.netflix.mediaclient.service.error.c.NetworkError.msl, StatusCode.DRM_FAILURE_MEDIADRM_RECOVERY_FROM_SUSPEND_UNABLE_TO_CREATE_DRM, ex);
                    // without a provider the persisted session can not be reopened
                    break restore;
                }
            }
            // A request with neither a session id nor a key set id skips this step and gets null
            // below.
            if (request.AuthFailureError == null && request.NetworkError != null) {
                try {
                    request.AuthFailureError = this.cryptoProvider.values();
                    this.sessionCount.incrementAndGet();
                    this.cryptoProvider.AuthFailureError(request.AuthFailureError, request.NetworkError.getKeyBytes());
                } catch (Throwable ex2) {
                    try {
                        releaseRequest(request);
                    } catch (Throwable th) {
                    }
                    // A failed restore closes the new session and clears both of the request's
                    // ids, including the key set id, before the wrapped failure is thrown.
                    throw wrapFailure(ex2);
                }
                // A successful reopen ends any suspended or restoring state; joining
                // openedSessions may then close the oldest listed sessions.
                this.stateTracker.valueOf(ParseError.JSONException.notSuspended);
                addAndTrim(request, this.openedSessions, "OpenedPersistedSessions");
            }
        }
        byte[] sessionId = request.AuthFailureError;
        if (sessionId == null) {
            return null;
        }
        long startDealingWithKey = System.currentTimeMillis();
        boolean createdNew = false;
        // Lookup and insert share the map lock that AuthFailureError() holds while it iterates.
        synchronized (this.sessionsByKey) {
            entry = this.sessionsByKey.get(sessionId);
            // An entry whose cipher session is null is replaced as well.
            if (entry == null || entry.cryptoSession == null) {
                entry = new CryptoSessionEntry(this.cryptoProvider.NetworkError(sessionId, "AES/CBC/NoPadding", "HmacSHA256"), request);
                createdNew = true;
                this.sessionsByKey.put(sessionId, entry);
            }
        }
        long deltaTime = System.currentTimeMillis() - startDealingWithKey;
        if (com.netflix.mediaclient.NetworkError.NetworkError()) {
            new com.netflix.msl.f.JSONException().values(sessionId);
            Boolean.valueOf(createdNew);
            Long.valueOf(deltaTime);
        }
        return entry.cryptoSession;
    }

    /**
     * Appends the request, then closes and unlinks the oldest entries. For example, a third add
     * gives extra = 1 and removes index 0, while two or fewer entries give zero or less and
     * nothing is removed. Trimmed requests keep their key set id, so getCryptoSession can reopen
     * them later.
     */
    private void addAndTrim(Request request, List<Request> requests, String tag) {
        synchronized (requests) {
            boolean isAdded = requests.add(request);
            // keep at most two sessions, the oldest ones are closed
            int extra = requests.size() - 2;
            if (com.netflix.mediaclient.NetworkError.NetworkError()) {
                if (request.AuthFailureError != null) {
                    Base64.encodeToString(request.AuthFailureError, Base64.NO_WRAP);
                }
                Boolean.valueOf(isAdded);
                Integer.valueOf(extra);
            }
            for (int i = 0; i < extra; i++) {
                Request toDelete = requests.remove(0);
                if (!(toDelete == null || toDelete.AuthFailureError == null)) {
                    if (com.netflix.mediaclient.NetworkError.NetworkError()) {
                        Integer.valueOf(i);
                    }
                    removeSession(toDelete.AuthFailureError);
                    toDelete.AuthFailureError = null;
                }
            }
        }
    }

    /**
     * Builds a request for a persisted key set id, and the deviceAuthAgent state decides when its
     * session opens. ON_LOAD opens it and restores the keys now, closing it again if the restore
     * throws. DELAYED returns the request holding only the key set id, so getCryptoSession opens
     * it on first use. ResourceBusyException and NotProvisionedException are reported and rethrown
     * as RestoreKeyFailedException.
     */
    public final Request JSONException(KeyId request) throws RestoreKeyFailedException {
        Request cryptoSession = new Request();
        cryptoSession.NetworkError = request;
        try {
            switch (this.deviceAuthAgent.send()) {
                case ON_LOAD:
                    cryptoSession.AuthFailureError = this.cryptoProvider.values();
                    this.sessionCount.incrementAndGet();
                    try {
                        this.cryptoProvider.AuthFailureError(cryptoSession.AuthFailureError, cryptoSession.NetworkError.getKeyBytes());
                    } catch (Throwable t) {
                        removeSession(cryptoSession.AuthFailureError);
                        throw t;
                    }
                    return cryptoSession;
                case DELAYED:
                    break;
                case DELAYED_VERIFY:
                    // the keys are only checked, the session is closed again right away
                    byte[] verifySessionId = this.cryptoProvider.values();
                    // This temporary session is not counted in sessionCount. The finally closes it
                    // even when the restore throws, and the returned request has no session id.
                    try {
                        this.cryptoProvider.AuthFailureError(verifySessionId, cryptoSession.NetworkError.getKeyBytes());
                    } finally {
                        this.cryptoProvider.NetworkError(verifySessionId);
                    }
                    return cryptoSession;
                default:
                    throw new IllegalStateException("doRestoreCryptoSession: uknown state " + this.deviceAuthAgent.send());
            }
            return cryptoSession;
        } catch (ResourceBusyException | NotProvisionedException ex) {
            throw wrapFailure(ex);
        }
    }

    /**
     * Reuses the pending request while its key request data is non-empty; otherwise
     * createKeyRequest supplies a new one, which becomes pending.
     */
    public final synchronized com.netflix.msl.e.NoConnectionError valueOf() throws KeyRequestFailedException {
        boolean noData = false;
        if (this.pendingSession != null) {
            Request cryptoSession = this.pendingSession.JSONException();
            if (cryptoSession.JSONException == null || cryptoSession.JSONException.length <= 0) {
                noData = true;
            }
            if (!noData) {
                return this.pendingSession;
            }
        }
        Request cryptoSession2 = createKeyRequest();
        if (cryptoSession2 == null) {
            throw new IllegalStateException("Crypto session can not be null after ");
        }
        this.pendingSession = new com.netflix.msl.AuthFailureError(cryptoSession2);
        return this.pendingSession;
    }

    /**
     * Accepts only the exact object last returned by valueOf(). Any other object throws
     * IllegalStateException and leaves the pending request in place. On a match the pending
     * request is cleared first, so a failed response needs a new valueOf() call. Failure closes
     * the session, reports the error and throws ProvideKeyResponseFailedException, and a null key
     * set id returns null.
     */
    public final synchronized Request JSONException(com.netflix.msl.e.NoConnectionError keyRequestData, byte[] keyResponse) throws ProvideKeyResponseFailedException {
        if (!(keyRequestData instanceof com.netflix.msl.AuthFailureError)) {
            throw new IllegalStateException("Not original request! But: ".concat(String.valueOf(keyRequestData)));
        }
        com.netflix.msl.AuthFailureError originalRequest = (com.netflix.msl.AuthFailureError) keyRequestData;
        if (this.pendingSession != originalRequest) {
            throw new IllegalStateException("Not original request! Instead of: " + this.pendingSession + ", we got: " + keyRequestData);
        }
        this.pendingSession = null;
        Request cryptoSession = originalRequest.JSONException();
        if (cryptoSession == null) {
            throw new IllegalArgumentException("updateKeyResponse:: pending crypto session can NOT be null!");
        }
        if (originalRequest.NetworkError() != null && !originalRequest.NetworkError().equals(originalRequest.JSONException().JSONException)
                && com.netflix.mediaclient.NetworkError.NetworkError()) {
            StringBuilder sb = new StringBuilder("updateKeyResponse:: Original: |");
            Request original = originalRequest.JSONException();
            sb.append(original.JSONException == null ? null : Base64.encodeToString(original.JSONException, Base64.NO_WRAP)).append(" |");
            originalRequest.NetworkError();
        }
        byte[] keySetId;
        try {
            // Storing a response needs a live provider, so a suspended manager is resumed first; a
            // failed resume is handled like a failed response.
            if (this.stateTracker.values() == ParseError.JSONException.suspended) {
                values();
            }
            keySetId = this.cryptoProvider.valueOf(cryptoSession.AuthFailureError, keyResponse);
            // Only a stored response puts the request into keyAcquiredSessions, possibly closing
            // the oldest of the earlier ones.
            addAndTrim(cryptoSession, this.keyAcquiredSessions, "KeyAquiredSessions");
        } catch (Throwable rootCause) {
            releaseRequest(cryptoSession);
            ProvideKeyResponseFailedException pkfe = new ProvideKeyResponseFailedException(rootCause);
            Status status = this.statusHandler.values(pkfe);
            this.statusHandler.NetworkError(com.netflix.mediaclient.service.error.c.NetworkError.msl, status.JSONException(), pkfe);
            throw pkfe;
        }
        if (keySetId == null) {
            return null;
        }
        // The returned key set id becomes the request's KeyId, which later lets getCryptoSession
        // reopen the session.
        cryptoSession.NetworkError = new KeyId(keySetId);
        return cryptoSession;
    }

    /**
     * Runs the session's valueOf on the key bytes and input. A missing session, null data, a null
     * result or a non-reset failure all yield EMPTY_BYTES. After a MediaDrmResetException the
     * provider is rebuilt and the call runs once more.
     */
    public final byte[] values(Request request, KeyId data, byte[] ciphertext) {
        com.netflix.mediaclient.d.c.valueOf.valueOf_2 cryptoSession;
        try {
            cryptoSession = getCryptoSession(request);
            if (cryptoSession != null && data != null) {
                byte[] plaintext = cryptoSession.valueOf(data.getKeyBytes(), ciphertext);
                if (plaintext != null) {
                    return plaintext;
                }
                return EMPTY_BYTES;
            }
            return EMPTY_BYTES;
        } catch (Throwable rootCause) {
            if (!recoverFromReset(rootCause)) {
                return EMPTY_BYTES;
            }
            // Clearing the id makes getCryptoSession reopen the session on the new provider, which
            // needs the key set id; without one the retry gets null and returns EMPTY_BYTES.
            request.AuthFailureError = null;
            try {
                cryptoSession = getCryptoSession(request);
                if (cryptoSession != null && data != null) {
                    byte[] plaintext2 = cryptoSession.valueOf(data.getKeyBytes(), ciphertext);
                    if (plaintext2 != null) {
                        return plaintext2;
                    }
                }
                return EMPTY_BYTES;
            } catch (Throwable ex) {
                if (ex instanceof MediaDrmResetException) {
                    this.statusHandler.NetworkError(com.netflix.mediaclient.service.error.c.NetworkError.msl, StatusCode.DRM_FAILURE_MEDIADRM_RESET, ex);
                }
                return EMPTY_BYTES;
            }
        }
    }

    /**
     * The session is fetched outside the try, so its failures reach the wrapper for a reset retry.
     * A failure of the cipher call itself is reported as a decrypt failure here and returns null.
     */
    private byte[] decrypt(Request request, KeyId data, byte[] ciphertext, byte[] iv) throws RestoreKeyFailedException {
        com.netflix.mediaclient.d.c.valueOf.valueOf_2 cryptoSession = getCryptoSession(request);
        if (cryptoSession == null) {
            return null;
        }
        if (data == null) {
            return null;
        }
        try {
            byte[] paddedPlainText = cryptoSession.values(data.getKeyBytes(), ciphertext, iv);
            if (paddedPlainText == null || paddedPlainText.length <= 0) {
                throw new IllegalArgumentException("Input array is null or 0!");
            }
            // the last byte holds the padding length
            byte padding = paddedPlainText[paddedPlainText.length - 1];
            // For example, 32 decrypted bytes whose last byte is 4 give a 28-byte result made of
            // the first 28 bytes.
            int plainTextSize = paddedPlainText.length - padding;
            byte[] plainText = new byte[plainTextSize];
            for (int i = 0; i < plainTextSize; i++) {
                plainText[i] = paddedPlainText[i];
            }
            return plainText;
        } catch (Throwable ex) {
            this.statusHandler.NetworkError(com.netflix.mediaclient.service.error.c.NetworkError.msl, StatusCode.DRM_FAILURE_MEDIADRM_DECRYPT, ex);
            return null;
        }
    }

    /**
     * Turns a null or failed decrypt into EMPTY_BYTES. Only a MediaDrmResetException leads to one
     * retry on a rebuilt provider, and a reset during that retry is reported as
     * DRM_FAILURE_MEDIADRM_RESET.
     */
    public final byte[] AuthFailureError(Request request, KeyId data, byte[] ciphertext, byte[] iv) {
        byte[] b = null;
        try {
            b = decrypt(request, data, ciphertext, iv);
        } catch (Throwable rootCause) {
            if (recoverFromReset(rootCause)) {
                request.AuthFailureError = null;
                try {
                    b = decrypt(request, data, ciphertext, iv);
                } catch (Throwable ex) {
                    if (ex instanceof MediaDrmResetException) {
                        this.statusHandler.NetworkError(com.netflix.mediaclient.service.error.c.NetworkError.msl, StatusCode.DRM_FAILURE_MEDIADRM_RESET, ex);
                    }
                }
            }
        }
        if (b == null) {
            b = EMPTY_BYTES;
        }
        return b;
    }

    /**
     * Inputs of up to 16384 bytes are padded with KeyId.pkcs7Pad and encrypted in one call. Larger
     * inputs go through unpadded 16384-byte chunks, a multiple of the 16-byte block as NoPadding
     * needs, and only the tail is padded. As in decrypt, only failures from fetching the session
     * reach the wrapper.
     */
    private byte[] encrypt(Request request, KeyId data, byte[] plaintext, byte[] iv) throws RestoreKeyFailedException {
        com.netflix.mediaclient.d.c.valueOf.valueOf_2 cryptoSession = getCryptoSession(request);
        if (cryptoSession == null) {
            return null;
        }
        if (data == null) {
            return null;
        }
        try {
            int length = plaintext.length;
            if (length > 16384) {
                int offset = 0;
                // The buffer holds the length rounded up to the next multiple of 16, with a whole
                // extra block when the length is already aligned. For example, 40000 bytes get a
                // 40016-byte buffer and chunks at 0 and 16384. The loop stops at offset 32768 with
                // 7232 bytes left, which are padded and written from 32768.
                byte[] encData = new byte[(length + (16 - (length % 16)))];
                // encrypt in 16 KiB chunks, the last cipher block of a chunk is the IV of the next one
                do {
                    int end = offset + 16384;
                    byte[] encBlock = cryptoSession.JSONException(data.getKeyBytes(), Arrays.copyOfRange(plaintext, offset, end), iv);
                    // Bytes 16368 to 16383 are the last 16-byte block of this chunk's output.
                    iv = Arrays.copyOfRange(encBlock, 16368, 16384);
                    System.arraycopy(encBlock, 0, encData, offset, 16384);
                    offset = end;
                } while (length - offset > 16384);
                // The loop continues only while more than 16384 bytes remain, so between 1 and
                // 16384 bytes are left here.
                length -= offset;
                if (length > 0) {
                    byte[] lastBlockEnc = cryptoSession.JSONException(data.getKeyBytes(), KeyId.pkcs7Pad(Arrays.copyOfRange(plaintext, offset, offset + length)), iv);
                    System.arraycopy(lastBlockEnc, 0, encData, offset, lastBlockEnc.length);
                }
                return encData;
            }
            return cryptoSession.JSONException(data.getKeyBytes(), KeyId.pkcs7Pad(plaintext), iv);
        } catch (Throwable ex) {
            this.statusHandler.NetworkError(com.netflix.mediaclient.service.error.c.NetworkError.msl, StatusCode.DRM_FAILURE_MEDIADRM_ENCRYPT, ex);
            return null;
        }
    }

    /**
     * Uses the same single reset retry as the decrypt wrapper; a null or failed result becomes
     * EMPTY_BYTES.
     */
    public final byte[] JSONException(Request request, KeyId data, byte[] plaintext, byte[] iv) {
        byte[] b = null;
        try {
            b = encrypt(request, data, plaintext, iv);
        } catch (Throwable rootCause) {
            if (recoverFromReset(rootCause)) {
                request.AuthFailureError = null;
                try {
                    b = encrypt(request, data, plaintext, iv);
                } catch (Throwable ex) {
                    if (ex instanceof MediaDrmResetException) {
                        this.statusHandler.NetworkError(com.netflix.mediaclient.service.error.c.NetworkError.msl, StatusCode.DRM_FAILURE_MEDIADRM_RESET, ex);
                    }
                }
            }
        }
        byte[] result = b == null ? EMPTY_BYTES : b;
        return result;
    }

    /**
     * Checks the signature against the message with the session key. Returns false when the
     * session or data is missing or on any failure, and retries once after a reset.
     */
    public final boolean NetworkError(Request request, KeyId data, byte[] signature, byte[] message) {
        boolean b;
        try {
            com.netflix.mediaclient.d.c.valueOf.valueOf_2 cryptoSession = getCryptoSession(request);
            if (cryptoSession == null || data == null) {
                b = false;
            } else {
                b = cryptoSession.AuthFailureError(data.getKeyBytes(), signature, message);
            }
        } catch (Throwable rootCause) {
            if (recoverFromReset(rootCause)) {
                request.AuthFailureError = null;
                try {
                    com.netflix.mediaclient.d.c.valueOf.valueOf_2 cryptoSession2 = getCryptoSession(request);
                    if (cryptoSession2 == null || data == null) {
                        b = false;
                    } else {
                        b = cryptoSession2.AuthFailureError(data.getKeyBytes(), signature, message);
                    }
                } catch (Throwable ex) {
                    if (ex instanceof MediaDrmResetException) {
                        this.statusHandler.NetworkError(com.netflix.mediaclient.service.error.c.NetworkError.msl, StatusCode.DRM_FAILURE_MEDIADRM_RESET, ex);
                        return false;
                    }
                    b = false;
                }
            } else {
                b = false;
            }
        }
        return b;
    }

    /**
     * Ends the request. When it has an open session and a key set id, the provider's JSONException
     * is called on the session id, with any exception ignored. releaseRequest then closes the
     * session and clears both ids, and does nothing for a null request.
     */
    public final void NetworkError(Request request) {
        if (!(request == null || this.cryptoProvider == null || request.AuthFailureError == null)) {
            if (com.netflix.mediaclient.NetworkError.NetworkError()) {
                if (request.AuthFailureError != null) {
                    Base64.encodeToString(request.AuthFailureError, Base64.NO_WRAP);
                }
            }
            if (request.NetworkError != null) {
                try {
                    this.cryptoProvider.JSONException(request.AuthFailureError);
                } catch (Exception e) {
                }
            }
        }
        releaseRequest(request);
    }

    /**
     * Acts only on MediaDrmResetException. It calls NetworkError() on the old provider, ignoring
     * errors, then creates and registers a new one, returning false if that throws. On success the
     * count and both lists are reset, while sessionsByKey is left as it is; callers clear the
     * request's session id before retrying.
     */
    protected final boolean recoverFromReset(Throwable ex) {
        if (!(ex instanceof MediaDrmResetException)) {
            return false;
        }
        try {
            this.cryptoProvider.NetworkError();
        } catch (Throwable th) {
        }
        try {
            this.cryptoProvider = com.netflix.mediaclient.d.valueOf.JSONException(getSchemeUuid());
            this.cryptoProvider.AuthFailureError(this);
            reinitialize();
        } catch (Throwable tt) {
            return false;
        }
        this.sessionCount.set(0);
        this.openedSessions.clear();
        this.keyAcquiredSessions.clear();
        return true;
    }

    /**
     * Resume: does nothing unless suspended or restoring. It marks inRestoration, reopens every
     * saved request through getCryptoSession, which also recreates the provider, then clears the
     * saved list and marks notSuspended. A RestoreKeyFailedException stops the loop before the
     * list is cleared.
     */
    public final synchronized void values() throws RestoreKeyFailedException {
        if (this.stateTracker.values() != ParseError.JSONException.notSuspended) {
            this.stateTracker.valueOf(ParseError.JSONException.inRestoration);
            List<Request> keyRequests = this.stateTracker.valueOf();
            Integer.valueOf(keyRequests.size());
            for (Request keyRequest2 : keyRequests) {
                getCryptoSession(keyRequest2);
            }
            this.stateTracker.valueOf().clear();
            this.stateTracker.valueOf(ParseError.JSONException.notSuspended);
        }
    }

    /**
     * Suspend: marks suspended and saves every cached entry's request for values() to reopen. Each
     * saved request that has a session id has it cleared, its session closed and its list entries
     * dropped. Finally the provider gets NetworkError() and is set to null. Key set ids stay on
     * the requests so they can be reopened later.
     */
    public final synchronized void AuthFailureError() {
        this.stateTracker.valueOf(ParseError.JSONException.suspended);
        Integer.valueOf(this.openedSessions.size());
        Integer.valueOf(this.sessionsByKey.size());
        List<Request> allRequestForRestoration = new ArrayList();
        // Requests are copied out under the map lock, and sessions are closed only after the lock
        // is released, because removeSession removes entries from this map.
        synchronized (this.sessionsByKey) {
            for (CryptoSessionEntry persistedSession : this.sessionsByKey.values()) {
                this.stateTracker.valueOf().add(persistedSession.request);
                allRequestForRestoration.add(persistedSession.request);
            }
        }
        for (Request request : allRequestForRestoration) {
            byte[] keyId = request.AuthFailureError;
            if (keyId != null) {
                request.AuthFailureError = null;
                removeSession(keyId);
                removeRequest(request, keyId);
            }
        }
        Integer.valueOf(this.sessionsByKey.size());
        if (this.cryptoProvider != null) {
            this.cryptoProvider.NetworkError();
            this.cryptoProvider = null;
        }
    }
}
