/*
 * Answers membership queries against a Bloom filter in pybloom's serialized form. load checks the
 * header and size, copies the bit bytes and passes them to the private constructor. The
 * constructor picks the chunk width that indexes one slice and the digest to use, then precomputes
 * one salt per digest needed. contains hashes the key once per salt, cuts each digest into chunks
 * and tests one bit per slice; no field changes after construction.
 */
package com.evsanor.pressreader.android.core.hotzone.scanners.bloomfilter;

import java.io.InvalidObjectException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * A Bloom filter read from the serialized form of Python's pybloom (BloomFilter.tofile): a
 * little-endian header (error rate as a double, then number of slices, bits per slice, capacity and
 * count as unsigned 64-bit numbers) followed by the bits, the first bit in the high bit of the first
 * byte. A key is in the filter when its bit is set in every slice.
 */
public final class BloomFilter {

    /**
     * A double plus four 8-byte numbers: 40 bytes before the bits.
     */
    private static final int HEADER_SIZE = 8 + 4 * 8;

    private final int numSlices;
    private final long bitsPerSlice;
    private final byte[] bits;
    private final String algorithm;
    private final int chunkSize;
    private final byte[][] salts;

    private BloomFilter(int numSlices, long bitsPerSlice, byte[] bits) throws NoSuchAlgorithmException {
        this.numSlices = numSlices;
        this.bitsPerSlice = bitsPerSlice;
        this.bits = bits;
        // Each slice index comes from a chunk just wide enough for bitsPerSlice: 10000 bits per
        // slice use a 2-byte chunk, 100000 use a 4-byte one.
        if (bitsPerSlice >= (1L << 31)) {
            chunkSize = 8;
        } else if (bitsPerSlice >= (1L << 15)) {
            chunkSize = 4;
        } else {
            chunkSize = 2;
        }
        // Chooses the smallest digest that covers every slice's chunk: 7 slices of 2-byte chunks
        // need 112 bits, so MD5 is used.
        long totalHashBits = 8L * numSlices * chunkSize;
        if (totalHashBits > 384) {
            algorithm = "SHA-512";
        } else if (totalHashBits > 256) {
            algorithm = "SHA-384";
        } else if (totalHashBits > 160) {
            algorithm = "SHA-256";
        } else if (totalHashBits > 128) {
            algorithm = "SHA-1";
        } else {
            algorithm = "MD5";
        }
        int perDigest = MessageDigest.getInstance(algorithm).getDigestLength() / chunkSize;
        // Number of digests needed, rounded up: SHA-512 gives 64 bytes, which is 16 chunks of 4
        // bytes, so 40 slices need 3 salts.
        int numSalts = (numSlices + perDigest - 1) / perDigest;
        salts = new byte[numSalts][];
        for (int i = 0; i < numSalts; i++) {
            byte[] index = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(i).array();
            // Each salt is the digest of its index; a key hashes as the digest of salt and key.
            salts[i] = MessageDigest.getInstance(algorithm).digest(index);
        }
    }

    public static BloomFilter load(byte[] data) throws InvalidObjectException {
        if (data == null || data.length < HEADER_SIZE) {
            throw new InvalidObjectException("Bloom filter data too short");
        }
        ByteBuffer header = ByteBuffer.wrap(data, 0, HEADER_SIZE).order(ByteOrder.LITTLE_ENDIAN);
        header.getDouble(); // error rate
        long numSlices = header.getLong();
        long bitsPerSlice = header.getLong();
        // The slice limit keeps the later cast of numSlices to int exact.
        if (numSlices <= 0 || numSlices > 1024 || bitsPerSlice <= 0) {
            throw new InvalidObjectException("Bad bloom filter header");
        }
        long numBits = numSlices * bitsPerSlice;
        byte[] bits = new byte[data.length - HEADER_SIZE];
        System.arraycopy(data, HEADER_SIZE, bits, 0, bits.length);
        // Trailing bytes past numBits are allowed; only too few bytes are rejected.
        if ((long) bits.length * 8 < numBits) {
            throw new InvalidObjectException("Bloom filter bits missing");
        }
        try {
            return new BloomFilter((int) numSlices, bitsPerSlice, bits);
        } catch (NoSuchAlgorithmException e) {
            // A missing digest algorithm is reported as bad data, so load throws only
            // InvalidObjectException.
            throw new InvalidObjectException(e.getMessage());
        }
    }

    public boolean contains(String key) {
        byte[] keyBytes = key.getBytes(StandardCharsets.UTF_8);
        int slice = 0;
        try {
            for (byte[] salt : salts) {
                MessageDigest digest = MessageDigest.getInstance(algorithm);
                digest.update(salt);
                digest.update(keyBytes);
                ByteBuffer hash = ByteBuffer.wrap(digest.digest()).order(ByteOrder.LITTLE_ENDIAN);
                // Chunks are read until the digest runs short or every slice has a bit; the next
                // salt's digest carries on at the following slice.
                while (hash.remaining() >= chunkSize && slice < numSlices) {
                    long value;
                    if (chunkSize == 8) {
                        // Chunks count as unsigned: the 64-bit one through remainderUnsigned, the
                        // narrower ones by masking.
                        value = Long.remainderUnsigned(hash.getLong(), bitsPerSlice);
                    } else if (chunkSize == 4) {
                        value = (hash.getInt() & 0xFFFFFFFFL) % bitsPerSlice;
                    } else {
                        value = (hash.getShort() & 0xFFFFL) % bitsPerSlice;
                    }
                    // Slices lie end to end, and bits are numbered from the high bit of each byte:
                    // bit 10 is byte 1 under mask 0x20.
                    long bit = slice * bitsPerSlice + value;
                    if ((bits[(int) (bit >>> 3)] & (0x80 >>> (int) (bit & 7))) == 0) {
                        return false;
                    }
                    slice++;
                }
            }
        } catch (NoSuchAlgorithmException e) {
            // Without the digest no bit can be checked, so the key is reported absent.
            return false;
        }
        return true;
    }
}
