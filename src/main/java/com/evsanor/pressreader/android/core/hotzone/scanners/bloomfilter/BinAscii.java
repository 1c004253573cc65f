package com.evsanor.pressreader.android.core.hotzone.scanners.bloomfilter;

/**
 * Hex text to bytes and back, as Python's binascii module does it.
 */
public final class BinAscii {

    private BinAscii() {
    }

    /** The bytes that a string of hex digit pairs stands for; throws on an odd length or a non-hex digit. */
    public static byte[] unhexlify(String hex) {
        String s = hex.trim();
        if (s.length() % 2 != 0) {
            throw new IllegalArgumentException("Odd-length hex string");
        }
        byte[] out = new byte[s.length() / 2];
        for (int i = 0; i < out.length; i++) {
            int hi = Character.digit(s.charAt(2 * i), 16);
            int lo = Character.digit(s.charAt(2 * i + 1), 16);
            if (hi < 0 || lo < 0) {
                throw new IllegalArgumentException("Non-hexadecimal digit found");
            }
            out[i] = (byte) ((hi << 4) | lo);
        }
        return out;
    }

    public static String hexlify(byte[] data) {
        StringBuilder sb = new StringBuilder(data.length * 2);
        for (byte b : data) {
            sb.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
        }
        return sb.toString();
    }
}
