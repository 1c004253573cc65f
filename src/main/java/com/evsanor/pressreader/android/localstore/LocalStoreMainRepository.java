/*
 * Caches the store's filter-button lists, one per combination of unlimited mode, book display and
 * filter. Each list is built on first request from the user profile repository and then reused.
 * The one process-wide instance is created lazily, and the cache methods are synchronized on it so
 * that building and evicting never interleave. Categories are read fresh from the newspaper
 * provider with an empty filter on every call. The books repository is only held here for callers
 * to fetch.
 */
package com.evsanor.pressreader.android.localstore;

import com.evsanor.pressreader.android.core.catalog.Category;
import com.evsanor.pressreader.android.core.catalog.NewspaperFilter;
import com.evsanor.pressreader.android.core.catalog.NewspaperFilterKt;
import com.evsanor.pressreader.android.core.catalog.books.data.BooksRepository;
import com.evsanor.pressreader.android.di.ServiceLocator;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The store's shared data: the filter buttons built for each filter (kept until evicted) and the
 * catalogue's categories.
 */
public class LocalStoreMainRepository {

    private static LocalStoreMainRepository sInstance;

    private final Map<String, List<LocalStoreFilterAdapter.Item>> mFilterButtons = new HashMap<>();
    private BooksRepository mBooksRepository;

    public static synchronized LocalStoreMainRepository getInstance() {
        if (sInstance == null) {
            sInstance = new LocalStoreMainRepository();
        }
        return sInstance;
    }

    public void setBooksRepository(BooksRepository booksRepository) {
        mBooksRepository = booksRepository;
    }

    public BooksRepository getBooksRepository() {
        return mBooksRepository;
    }

    public List<Category> getAllCategories() {
        return ServiceLocator.getInstance().getNewspaperProvider().getCategories(NewspaperFilterKt.createEmptyFilter());
    }

    /**
     * The filter buttons for this filter: built once (types, free titles, countries) and kept.
     */
    public synchronized List<LocalStoreFilterAdapter.Item> getFilterButtons(boolean unlimitedMode, NewspaperFilter filter, boolean showBooks) {
        // The filter must be non-null, since the key calls its toString().
        String key = key(unlimitedMode, filter, showBooks);
        List<LocalStoreFilterAdapter.Item> items = mFilterButtons.get(key);
        if (items == null) {
            items = LocalStoreBannerDataBuilder.buildData(unlimitedMode, filter, ServiceLocator.getInstance().getUserProfileRepository(), showBooks);
            mFilterButtons.put(key, items);
        }
        // The same list object goes to every caller until it is evicted, so a change made by one
        // caller shows for all of them.
        return items;
    }

    /**
     * This matches on the suffix alone, so for filter text F it drops every key ending in "|F"
     * ("true|false|F", "false|true|F" and so on), whatever the two flags were.
     */
    public synchronized void evict(NewspaperFilter filter) {
        String suffix = "|" + filter.toString();
        mFilterButtons.keySet().removeIf(key -> key.endsWith(suffix));
    }

    public synchronized void evictAll() {
        mFilterButtons.clear();
    }

    /**
     * For example, unlimited mode on, books hidden and filter text F give the key "true|false|F".
     */
    private static String key(boolean unlimitedMode, NewspaperFilter filter, boolean showBooks) {
        return unlimitedMode + "|" + showBooks + "|" + filter.toString();
    }
}
