/*
 * Sizes the list by the items the provider has loaded so far, not by its total. The list grows
 * through loadMore, which runs one provider load at a time and redraws once that load completes.
 */
package com.evsanor.pressreader.android.view.paging;

import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import timber.log.Timber;

/**
 * Adapter over a PaginationProvider: loadMore asks the provider for the next page and redraws the
 * list when it is in.
 */
public abstract class PaginationAdapter<T, VH extends RecyclerView.ViewHolder> extends PaginationLoadingAdapter<VH> {

    protected final PaginationProvider<T> mDataProvider;

    public PaginationAdapter(PaginationProvider<T> provider) {
        mDataProvider = provider;
    }

    @Override
    public int getTotalItemCount() {
        return mDataProvider.getTotalItemCount();
    }

    @Override
    public int getLoadedItemCount() {
        return mDataProvider.getLoadedItemCount();
    }

    @Override
    public int getItemCount() {
        return mDataProvider.getLoadedItemCount();
    }

    public T getItem(int position) {
        return mDataProvider.getItem(position);
    }

    protected Completable loadData() {
        return mDataProvider.loadMore();
    }

    @Override
    public void loadMore() {
        // A call made during a load is ignored, so repeated calls cannot start overlapping loads.
        if (isLoading()) {
            return;
        }
        Completable load = loadData();
        // A null Completable means no load started, so the loading flag is left unchanged.
        if (load == null) {
            return;
        }
        setLoading(true);
        // Completion is handled on the main thread. An error also resets the flag, so a later call
        // can retry.
        load.observeOn(AndroidSchedulers.mainThread()).subscribe(() -> {
            setLoading(false);
            notifyDataSetChanged();
        }, error -> {
            setLoading(false);
            Timber.e(error);
        });
    }
}
