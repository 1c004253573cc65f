package com.evsanor.pressreader.android.view.paging;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Completable;

/**
 * Items of a paged list: those loaded so far, and how many there are in all.
 */
public abstract class PaginationProvider<T> {

    protected final List<T> mItems = new ArrayList<>();
    private final int mTotalItemCount;

    public PaginationProvider(int totalItemCount, List<T> initialItems) {
        mTotalItemCount = totalItemCount;
        if (initialItems != null) {
            mItems.addAll(initialItems);
        }
    }

    public int getTotalItemCount() {
        return mTotalItemCount;
    }

    public int getLoadedItemCount() {
        return mItems.size();
    }

    public T getItem(int position) {
        return mItems.get(position);
    }

    /**
     * Loads the next page into mItems.
     */
    public abstract Completable loadMore();
}
