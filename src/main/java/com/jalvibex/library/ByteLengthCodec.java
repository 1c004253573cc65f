package com.jalvibex.library;

import java.nio.ByteBuffer;

/**
 * Encodes the length fields of the combined bundle file: 8 bytes, big-endian.
 */
public final class ByteLengthCodec {

    private ByteLengthCodec() {
    }

    public static byte[] toBytes(long length) {
        return ByteBuffer.allocate(Long.BYTES).putLong(length).array();
    }
}
