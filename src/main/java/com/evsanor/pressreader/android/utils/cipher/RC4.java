/*
 * Implements the RC4 stream cipher. setKey fills a 256-byte permutation from the key, each
 * arcfour_byte call advances two indices and yields one keystream byte, and encrypt XORs that
 * stream over a byte range. Encryption and decryption are therefore the same operation, and the
 * state carries over between calls.
 */
package com.evsanor.pressreader.android.utils.cipher;

public final class RC4 {
    final byte[] mState = new byte[256];
    int mX;
    int mY;

    public RC4(byte[] key) {
        setKey(key);
    }

    private int arcfour_byte() {
        int i = (this.mX + 1) & 255;
        int b = this.mState[i];
        // Bytes read from mState are signed, so a stored 200 arrives as -56; masking the sum with
        // 255 still gives the right index, e.g. (100 - 56) & 255 = 44 = (100 + 200) mod 256.
        this.mY = (this.mY + b) & 255;
        int g = this.mState[this.mY];
        this.mX = i;
        byte[] bArr = this.mState;
        bArr[this.mY] = (byte) (b & 255);
        bArr[i] = (byte) (g & 255);
        return this.mState[(b + g) & 255];
    }

    public void decrypt(byte[] src, int srcPos, byte[] dest, int destPos, int length) {
        encrypt(src, srcPos, dest, destPos, length);
    }

    public synchronized void encrypt(byte[] src, int srcPos, byte[] dest, int destPos, int length) {
        int end = srcPos + length;
        while (srcPos < end) {
            dest[destPos] = (byte) ((src[srcPos] ^ arcfour_byte()) & 255);
            srcPos++;
            destPos++;
        }
    }

    public void setKey(byte[] key) {
        for (int i = 0; i < this.mState.length; i++) {
            this.mState[i] = (byte) i;
        }
        int g = 0;
        int i2 = 0;
        int i4 = 0;
        while (i2 < 256) {
            int b = this.mState[i2];
            g = ((g + key[i4]) + b) & 255;
            int g2 = this.mState[g];
            this.mState[g] = (byte) (b & 255);
            this.mState[i2] = (byte) (g2 & 255);
            i2++;
            i4++;
            if (i4 >= key.length) {
                i4 = 0;
            }
        }
    }
}
