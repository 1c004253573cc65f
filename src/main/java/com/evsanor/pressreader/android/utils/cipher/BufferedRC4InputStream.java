package com.evsanor.pressreader.android.utils.cipher;

import java.io.BufferedInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads an RC4-encrypted stream (an issue's page images) through a buffer of bufferSize bytes
 * and hands back the plain bytes. The key stream advances with every byte read; skip() reads and
 * discards, so it stays in step.
 */
public class BufferedRC4InputStream extends FilterInputStream {

    private final RC4 mCipher;

    public BufferedRC4InputStream(InputStream in, int bufferSize, byte[] key) {
        super(new BufferedInputStream(in, bufferSize));
        mCipher = new RC4(key);
    }

    @Override
    public int read() throws IOException {
        int b = in.read();
        if (b < 0) {
            return b;
        }
        byte[] one = {(byte) b};
        mCipher.decrypt(one, 0, one, 0, 1);
        return one[0] & 0xFF;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        int count = in.read(buffer, offset, length);
        if (count > 0) {
            mCipher.decrypt(buffer, offset, buffer, offset, count);
        }
        return count;
    }

    @Override
    public long skip(long n) throws IOException {
        byte[] scratch = new byte[(int) Math.min(8192, Math.max(n, 0))];
        long skipped = 0;
        while (skipped < n) {
            int count = read(scratch, 0, (int) Math.min(scratch.length, n - skipped));
            if (count < 0) {
                break;
            }
            skipped += count;
        }
        return skipped;
    }

    @Override
    public boolean markSupported() {
        return false;
    }
}
