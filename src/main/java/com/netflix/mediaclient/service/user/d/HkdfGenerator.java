/*
 * Implements HKDF extract-and-expand on a Bouncy Castle HMac, plus a static createHandler that
 * picks one of three handler types for a user. init must run before JSONException. It keys the
 * HMac with the pseudorandom key, stores info, resets the byte counter and allocates currentT.
 * JSONException then hands out 16 bytes per call and calls generateT whenever generatedBytes
 * reaches a block boundary, so successive calls continue one output stream. generatedBytes alone
 * determines both the current block number and the read offset inside currentT.
 */
package com.netflix.mediaclient.service.user.d;

import com.netflix.mediaclient.service.ServerError;
import com.netflix.mediaclient.service.user.Logger;
import com.netflix.mediaclient.util.init;

import com.netflix.nfgsdk.internal.graphql.data.c.KeyDerivationParameters;

import org.bouncycastle.crypto.DataLengthException;
import org.bouncycastle.crypto.DerivationParameters;
import org.bouncycastle.crypto.Digest;
import org.bouncycastle.crypto.macs.HMac;
import org.bouncycastle.crypto.params.KeyParameter;

public final class HkdfGenerator {
    private byte[] currentT;
    private int generatedBytes;
    private HMac hmac;
    private int hashLen;
    private byte[] info;

    public HkdfGenerator() {
    }

    public HkdfGenerator(Digest digest) {
        this.hmac = new HMac(digest);
        this.hashLen = 20;
    }

    // Computes the next expansion block: T(n) = HMAC(PRK, T(n-1) | info | n)
    private void generateT() throws DataLengthException {
        int i = this.generatedBytes;
        int i2 = this.hashLen;
        // The block counter is 1-based and derived from bytes already produced. With hashLen 20,
        // generatedBytes 0 gives block 1 and 20 gives block 2. It must stay below 256 because it
        // is fed to the MAC as a single byte.
        int i3 = (i / i2) + 1;
        if (i3 >= 256) {
            throw new DataLengthException("HKDF cannot generate more than 255 blocks of HashLen size");
        }
        // The first block has no predecessor, so the previous T is mixed in only once some output
        // exists.
        if (i != 0) {
            this.hmac.update(this.currentT, 0, i2);
        }
        HMac mac = this.hmac;
        byte[] infoBytes = this.info;
        mac.update(infoBytes, 0, infoBytes.length);
        this.hmac.update((byte) i3);
        // HMac.doFinal writes the block into currentT and resets the MAC while keeping its key,
        // ready for the next block.
        this.hmac.doFinal(this.currentT, 0);
    }

    /**
     * Each branch first records a tag through ServerError.AuthFailureError. When init.NetworkError
     * is true for the user ID, the result is NoConnectionError. Otherwise, if the MSL service's
     * AuthFailureError accepts the ID, the result is ParseError; otherwise it is valueOf built
     * with the ID.
     */
    public static values createHandler(com.netflix.mediaclient.service.valueOf services, Logger logger) {
        String userId = logger.NoConnectionError();
        boolean isEmpty = init.NetworkError(userId);
        Boolean.valueOf(!isEmpty);
        if (isEmpty) {
            ServerError serverError = ServerError.INSTANCE;
            ServerError.AuthFailureError("nonMember");
            return new NoConnectionError(services);
        } else if (services.AuthFailureError(com.netflix.mediaclient.service.msl.values.class).AuthFailureError(userId)) {
            ServerError serverError2 = ServerError.INSTANCE;
            ServerError.AuthFailureError("knownToMsl");
            return new ParseError(services);
        } else {
            ServerError serverError3 = ServerError.INSTANCE;
            ServerError.AuthFailureError("notKnownToMsl");
            return new valueOf(services, userId);
        }
    }

    public final int JSONException(byte[] bArr, int i) throws DataLengthException, IllegalArgumentException {
        // This caps total output at 255 blocks. With hashLen 20 the limit is 5100 bytes, so a call
        // at generatedBytes 5088 is refused because 5104 exceeds it.
        if (this.generatedBytes + 16 > this.hashLen * 255) {
            throw new DataLengthException("HKDF may only be used for 255 * HashLen bytes of output");
        }
        // Worked trace with hashLen 20: the first call generates T(1) and copies 16 bytes. The
        // second call starts at offset 16, copies the 4 bytes left, then the loop generates T(2)
        // for the remaining 12, leaving generatedBytes at 32. bArr must hold at least 16 bytes.
        if (this.generatedBytes % this.hashLen == 0) {
            generateT();
        }
        int i2 = this.generatedBytes;
        int i3 = this.hashLen;
        int i4 = i2 % i3;
        int min = Math.min(i3 - (i2 % i3), 16);
        System.arraycopy(this.currentT, i4, bArr, 0, min);
        this.generatedBytes += min;
        int i5 = 16 - min;
        int i6 = min;
        while (i5 > 0) {
            generateT();
            int min2 = Math.min(this.hashLen, i5);
            System.arraycopy(this.currentT, 0, bArr, i6, min2);
            this.generatedBytes += min2;
            i6 += min2;
            i5 -= min2;
        }
        return 16;
    }

    public final void init(DerivationParameters cipherParams) {
        KeyDerivationParameters params = (KeyDerivationParameters) cipherParams;
        // When skipExtract() is true, the key is used directly as the PRK and the extract step is
        // skipped.
        if (params.skipExtract()) {
            this.hmac.init(new KeyParameter(params.getIKM()));
        } else {
            HMac mac = this.hmac;
            byte[] salt = params.getSalt();
            byte[] ikm = params.getIKM();
            // A null salt is replaced by a zero-filled array of hashLen bytes.
            if (salt == null) {
                this.hmac.init(new KeyParameter(new byte[this.hashLen]));
            } else {
                this.hmac.init(new KeyParameter(salt));
            }
            this.hmac.update(ikm, 0, ikm.length);
            byte[] prk = new byte[this.hashLen];
            this.hmac.doFinal(prk, 0);
            // mac is the same object as this.hmac, now rekeyed with the extracted key for the
            // expand phase.
            mac.init(new KeyParameter(prk));
        }
        this.info = params.getInfo();
        this.generatedBytes = 0;
        // Resetting the counter means a new init restarts output from block 1.
        this.currentT = new byte[this.hashLen];
    }
}
