/*
 * Runs a Feistel cipher over one 64-bit block held as two ints, for numRounds rounds with one key
 * word per round and a final whitening step from the last two key words. The same code decrypts by
 * reversing the key order, and it writes the two output halves into result.
 */
package com.d.e;

/**
 * Simple block cypher.
 */
public final class BlockCipher {
    public static void process(final int a, final int b, boolean enc, final int numRounds,
                               final int[] key_, final int[][] box_, final int[] result) {
        int decrypted0 = a, decrypted1 = b;
        if (!enc) {
            // Decryption reverses key_ in place and reverses it back after the rounds, so the
            // caller's array is changed while the call runs.
            reverse(key_);
        }
        for (int j = 0; j < numRounds; j++) {
            int t = decrypted0 ^ key_[j];
            // Each byte of t, high byte first, picks an entry from one of the four rows of box_; t
            // = 0x01020304 uses box_[0][1], box_[1][2], box_[2][3] and box_[3][4].
            int f = box_[0][t >>> 24] + box_[1][(t >>> 16) & 0xFF];
            int g = box_[2][(t >>> 8) & 0xFF];
            int h = box_[3][t & 0xFF];
            decrypted1 ^= (f ^ g) + h;
            final int tmp = decrypted1;
            decrypted1 = t;
            decrypted0 = tmp;
        }
        final int croundKey0 = key_[key_.length - 2];
        final int croundKey1 = key_[key_.length - 1];
        decrypted0 ^= croundKey0;
        decrypted1 ^= croundKey1;
        if (!enc) {
            reverse(key_);
        }
        // The halves are written back swapped, which undoes the swap from the last round.
        result[0] = decrypted1;
        result[1] = decrypted0;
    }

    private static void reverse(final int[] key) {
        for (int i = 0; i < key.length / 2; i++) {
            int t = key[i];
            key[i] = key[key.length - i - 1];
            key[key.length - i - 1] = t;
        }
    }
}
