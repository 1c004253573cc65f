package com.evsanor.pressreader.android.localstore;

import com.evsanor.pressreader.android.core.catalog.NewspaperFilter;

/**
 * The local store's filter buttons (free titles, newspapers, magazines, books, countries).
 */
public class LocalStoreFilterAdapter {

    /**
     * One filter button: its kind (1 a publication type or the free titles, 2 a country), its title,
     * the filter it opens and how many titles that filter holds.
     */
    public static class Item {
        public final int type;
        public final String title;
        public NewspaperFilter filter;
        public int count;

        public Item(int type, String title) {
            this.type = type;
            this.title = title;
        }
    }
}
