package app.crypto2;

/** Helpers for byte arrays. */
public abstract class ByteArrays {
    /**
     * The loop never exits early, so the time depends only on length. Arrays of different lengths
     * return false at once, and a null array throws.
     */
    public static boolean constantTimeEquals(byte[] a, byte[] b) {
        if (a.length != b.length) {
            return false;
        }
        int result = 0;
        for (int i = 0; i < a.length; i++) {
            /* If XORed bits are different, set a 1 in result. */
            result |= a[i] ^ b[i];
        }
        return result == 0;
    }
}
