package layout.inspector;

public abstract class OffsetHelper {
    /**
     * Only zero is rejected. 5 gives 4, and Integer.MIN_VALUE wraps to MAX_VALUE.
     */
    public static final int decrement(int x) {
        // Zero has no predecessor here and is rejected with a NullPointerException.
        if (x == 0) {
            throw null;
        }
        return x - 1;
    }
}
