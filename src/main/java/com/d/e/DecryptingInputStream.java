/*
 * Decrypts a stream of 8-byte blocks with a 64-bit round cipher, giving out plaintext bytes in
 * order. ensureBlock reads the next block only after the current one is used up. It reads one byte
 * ahead, which shows when a block is the last one so its padding can be cut. Mode 3 chains the
 * blocks through iv.
 */
package com.d.e;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Decrypts a stream of 8-byte blocks. The last byte of the final block holds the number of padding bytes.
 */
public final class DecryptingInputStream extends FilterInputStream {

    /**
     * The double, about 40503.87, becomes the int 40503, which wraps as a short to -25033. That
     * value feeds the round sums and the variant-0 key.
     */
    private static final short DELTA = (short) (((Math.sqrt(5.0) - 1.0) * Math.pow(2, 15)));

    private static final int MODE_CBC = 3;

    private byte[] block = new byte[8];

    private int pos = 8;

    private int blockLength = 8;

    /**
     * Integer.MAX_VALUE means no byte has been read ahead yet, and in.read() never returns that
     * value.
     */
    private int lookahead = Integer.MAX_VALUE;

    private int key0;

    private int key1;

    private int key2;

    private int key3;

    private int rounds;

    private int mode;

    private byte[] iv = new byte[8];

    private byte[] cipherCopy = new byte[8];

    public DecryptingInputStream(final InputStream in, final int key[], final int variant, final byte iv_[],
            int rounds, final int mode)
            throws IOException
    {
        super(in);
        // Rounds are clamped to 5..16, so 3 becomes 5 and 32 becomes 16.
        this.rounds = Math.min(Math.max(rounds, 0x05), 0x10);
        this.mode = mode;
        if(this.mode == MODE_CBC) {
            // iv_ is read only in mode 3, and it must then hold at least 8 bytes.
            System.arraycopy(iv_, 0, this.iv, 0, this.iv.length);
        }
        // The high half is key[0] and the low half is unsigned key[1], so (int) sum gives key[1].
        final long sum = ((long) key[0] & 0x00000000FFFFFFFFL) << 0x20L | (long) key[1]
                & 0x00000000FFFFFFFFL;
        if(variant == 0x00) {
            this.key0 = (int) sum;
            final long sum_ = sum >> 0x03L;
            this.key1 = (int) (sum_ * DELTA >> 0x20L);
            this.key2 = (int) (sum >> 0x20L);
            this.key3 = (int) (sum_ + DELTA);
        }
        else {
            // A nonzero variant is mixed into key1 and key2, and key3 is key[0].
            this.key0 = (int) sum;
            this.key1 = this.key0 * variant;
            this.key2 = this.key0 ^ variant;
            this.key3 = (int) (sum >> 0x20);
        }
    }

    private int ensureBlock()
            throws IOException
    {
        if(lookahead == Integer.MAX_VALUE) {
            lookahead = in.read();
        }
        // Refills only once pos reaches 8. A cut-down final block leaves pos below 8, so later
        // calls just return its length.
        if(pos == 0x08) {
            block[0x00] = (byte) lookahead;
            if(lookahead >= 0x00) {
                int i, j;
                // Fills bytes 1 to 7 over as many reads as needed, and throws if the stream ends
                // partway through a block.
                for(i = 0x01; i < 0x08 && (j = in.read(block, i, 0x08 - i)) > 0x00; i += j) {
                    ;
                }
                if(i < 0x08) {
                    throw new IllegalStateException("unexpected block size");
                }
                block();
                // End of stream after this block makes it the final one, and its last decrypted
                // byte counts the padding. A count of 3 keeps 5 bytes, and 8 keeps none.
                if((lookahead = in.read()) < 0x00) {
                    final int padding = block[0x07] & 0xFF;
                    if(padding > 0x08) {
                        throw new IllegalStateException("unexpected padding");
                    }
                    blockLength = 0x08 - padding;
                }
                else {
                    blockLength = 0x08;
                }
                pos = 0x00;
            }
            else {
                pos = 0x00;
                blockLength = 0x00;
            }
        }
        return blockLength;
    }

    @Override
    public final int available()
            throws IOException
    {
        return ensureBlock() - pos;
    }

    @Override
    public final boolean markSupported() {
        return false;
    }

    @Override
    public final int read()
            throws IOException
    {
        ensureBlock();
        if(pos < blockLength) {
            return block[pos++] & 0xFF;
        }
        else {
            return -1;
        }
    }

    @Override
    public final int read(final byte buffer[], final int offset, final int count)
            throws IOException
    {
        int i = offset, j = offset + count;
        while(i < j) {
            ensureBlock();
            if(pos < blockLength) {
                buffer[i++] = block[pos++];
            }
            else if(i == offset) {
                return -1;
            }
            else {
                // This is the number of bytes copied. For offset 2, count 10 and three bytes left,
                // it gives 5 + 10 - 12 = 3.
                return i + count - j;
            }
        }
        return count;
    }

    @Override
    public final long skip(final long len)
            throws IOException
    {
        long i = 0x00L;
        while(i < len && read() != -1) {
            i++;
        }
        return i;
    }

    private void block()
    {
        if(mode == MODE_CBC) {
            // The ciphertext is saved before it is overwritten, because it becomes the iv for the
            // next block.
            System.arraycopy(block, 0, cipherCopy, 0, block.length);
        }
        int j0 =
                (block[0x00] << 24 & 0xFF000000)
                        + (block[0x01] << 16 & 0xFF0000)
                        + (block[0x02] << 8 & 0xFF00) + (block[0x03] & 0xFF);
        int j1 =
                (block[0x04] << 24 & 0xFF000000)
                        + (block[0x05] << 16 & 0xFF0000)
                        + (block[0x06] << 8 & 0xFF00) + (block[0x07] & 0xFF);
        // The sum steps down from rounds*DELTA to DELTA, which is 5, 4, 3, 2 and then 1 times
        // DELTA for 5 rounds. Each round undoes j1 with key2 and key3, then j0 with key0 and key1.
        for(int i = 0x00; i < rounds; i++) {
            j1 -=
                    (j0 << 0x04) + key2 ^ j0 + (rounds - i) * DELTA ^ (j0 >>> 0x05) + key3;
            j0 -=
                    (j1 << 0x04) + key0 ^ j1 + (rounds - i) * DELTA ^ (j1 >>> 0x05) + key1;
        }
        block[0x00] = (byte) (j0 >> 0x18);
        block[0x01] = (byte) (j0 >> 0x10);
        block[0x02] = (byte) (j0 >> 0x08);
        block[0x03] = (byte) j0;
        block[0x04] = (byte) (j1 >> 0x18);
        block[0x05] = (byte) (j1 >> 0x10);
        block[0x06] = (byte) (j1 >> 0x08);
        block[0x07] = (byte) j1;
        if(mode == MODE_CBC) {
            for(int i = 0; i < block.length; i++) {
                block[i] = (byte) (block[i] ^ iv[i]);
            }
            System.arraycopy(cipherCopy, 0, iv, 0, cipherCopy.length);
        }
    }

}
