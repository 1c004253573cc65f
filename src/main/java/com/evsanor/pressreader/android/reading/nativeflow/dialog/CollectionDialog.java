/*
 * Shows a ListView backed by CollectionsAdapter, which reads mCollections. That list starts empty
 * and is filled once, when the request to the collections data service sent from onCreate answers.
 * The answer is parsed into Collection objects, then swapped into mCollections on the main thread,
 * and the adapter is told to redraw. A row tap reads the same list by position, so rows and list
 * indexes stay in step. The subscription lives in mDisposables, which the dismiss listener set in
 * the constructor clears.
 */
package com.evsanor.pressreader.android.reading.nativeflow.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.databinding.CollectionsListviewItemBinding;
import com.evsanor.pressreader.android.di.ServiceLocator;
import com.evsanor.pressreader.android.reading.nativeflow.model.Collection;
import com.evsanor.pressreader.android.reading.nativeflow.model.Collections;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import timber.log.Timber;

/**
 * Collection picker of the bookmarks view: lists the user's collections with their counts, the
 * current one in bold; a tap hands the chosen collection to the listener and closes the dialog.
 */
public class CollectionDialog extends Dialog {

    public interface OnCollectionSelectedListener {
        void onCollectionSelected(Collection collection);
    }

    private final Service mService;
    private final String mTitle;
    private final Collection mCurrent;
    private final List<Collection> mCollections = new ArrayList<>();
    private final CompositeDisposable mDisposables = new CompositeDisposable();
    private OnCollectionSelectedListener mListener;

    public CollectionDialog(Context context, Service service, String title, Collection current) {
        super(context);
        mService = service;
        mTitle = title;
        mCurrent = current;
        // clear() disposes the pending load yet leaves the container usable for later additions.
        setOnDismissListener(dialog -> mDisposables.clear());
    }

    public void setOnCollectionSelectedListener(OnCollectionSelectedListener listener) {
        mListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(mTitle);
        ListView list = new ListView(getContext());
        CollectionsAdapter adapter = new CollectionsAdapter();
        list.setAdapter(adapter);
        // The dialog closes on every tap; with no listener set, a tap only closes it.
        list.setOnItemClickListener((parent, view, position, id) -> {
            if (mListener != null) {
                mListener.onCollectionSelected(mCollections.get(position));
            }
            dismiss();
        });
        setContentView(list);

        // An answer that is not a JSON array yields an empty list; for an array, parse drops
        // elements that are not objects or have no id. observeOn comes before subscribe so that
        // mCollections and the adapter change only on the main thread. An error is logged and the
        // list stays as it was.
        mDisposables.add(ServiceLocator.getInstance().getCollectionsDataService().getCollections(mService)
                .map(json -> json.isJsonArray() ? Collections.parse(json.getAsJsonArray(), true) : new ArrayList<Collection>())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(collections -> {
                    mCollections.clear();
                    mCollections.addAll(collections);
                    adapter.notifyDataSetChanged();
                }, Timber::e));
    }

    private class CollectionsAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mCollections.size();
        }

        @Override
        public Collection getItem(int position) {
            return mCollections.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are positions, so the same collection can get another id after a reload.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            CollectionsListviewItemBinding binding = convertView == null
                    ? CollectionsListviewItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false)
                    : CollectionsListviewItemBinding.bind(convertView);
            Collection collection = getItem(position);
            binding.title.setText(collection.getName());
            // Matching goes through Collection.equals, by id or, for an unsynced collection, by
            // offline id, so a freshly parsed copy of the current collection is bold; with a null
            // current every row is normal.
            binding.title.setTypeface(null, collection.equals(mCurrent) ? Typeface.BOLD : Typeface.NORMAL);
            // count is a String and is shown as the service sent it; a null count leaves the field
            // empty.
            binding.count.setText(collection.getCount());
            return binding.getRoot();
        }
    }
}
