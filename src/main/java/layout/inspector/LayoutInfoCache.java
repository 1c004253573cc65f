package layout.inspector;

import android.util.SparseArray;

public final class LayoutInfoCache {
    public final SparseArray<CachedLayout> cache = new SparseArray<>();

    public final CachedLayout obtainCached(int width, int height) {
        // Keys are distinct for widths 0..65535 and heights 0..32767. For example, width 320 and
        // height 480 give key 31457600.
        int sizeKey = (height << 16) | width;
        CachedLayout result = this.cache.get(sizeKey);

        // On a miss, the new layout is stored so later calls with the same size return it.
        if (result == null) {
            result = new CachedLayout(width, height);
            this.cache.put(sizeKey, result);
        } else {
            // Reuse the cached layout after clearing its entries.
            for (CachedLayout.Entry entry : result.entries) {
                entry.index = 0;
                entry.left = 0;
                entry.top = 0;
                entry.right = 0;
                entry.bottom = 0;
            }
        }

        return result;
    }
}
