package layout.inspector;

import java.util.ArrayList;
import java.util.List;

/**
 * A laid-out area of one size (kept by LayoutInfoCache) with the rects placed in it.
 */
public final class CachedLayout {
    public final int width;
    public final int height;
    public final List<Entry> entries = new ArrayList<>();

    public CachedLayout(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** One placed rect and its index. */
    public static final class Entry {
        public int index;
        public int left;
        public int top;
        public int right;
        public int bottom;
    }
}
