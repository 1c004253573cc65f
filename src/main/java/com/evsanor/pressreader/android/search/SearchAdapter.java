package com.evsanor.pressreader.android.search;

import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import timber.log.Timber;

/**
 * Base of the search field's suggestion list: a list adapter whose filter runs the subclass's
 * search for the typed text and shows each result as it arrives.
 */
public abstract class SearchAdapter extends BaseAdapter implements Filterable {

    /** Releases what the adapter holds; called when the search field drops it. */
    public abstract void onDestroy();

    /** One result of a search run: the subclass's data. */
    public static class SearchFilterDataBase<T> {
        public T data;
    }

    /**
     * Runs doFilter for each typed text (a newer text drops the older run) and hands every result
     * it emits to displayData on the main thread.
     */
    public abstract static class SearchFilter<T> extends Filter {

        private Disposable mDisposable;

        public abstract Observable<T> doFilter(String searchTerm);

        public abstract void displayData(T data);

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            results.values = constraint == null ? "" : constraint.toString();
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            if (mDisposable != null) {
                mDisposable.dispose();
            }
            mDisposable = doFilter((String) results.values)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::displayData, Timber::e);
        }
    }
}
