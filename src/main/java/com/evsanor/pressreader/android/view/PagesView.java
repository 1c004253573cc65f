/*
 * Lays out one 48dp square per page of an issue in a horizontal list, numbered from 1. loadIssue
 * sets the page count from the library catalog, and setSelectedPages replaces the selection
 * without calling the listener. Each tap toggles one page, redraws every row and hands the
 * listener a sorted copy of the selection. clean empties all state and drops the listener.
 */
package com.evsanor.pressreader.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evsanor.pressreader.android.core.mylibrary.MyLibraryItem;
import com.evsanor.pressreader.android.di.ServiceLocator;

import java.util.Set;
import java.util.TreeSet;

/**
 * A row of an issue's pages, each a toggle: the user picks the pages of a page set. The pages come
 * from the issue's library item; the listener hears every change of the selection.
 */
public class PagesView extends RecyclerView {

    public interface Listener {
        void onPagesChanged(Set<Integer> selectedPages);
    }

    /**
     * Holds 1-based page numbers, and the TreeSet keeps them ascending: taps on 5 then 2 give [2,
     * 5].
     */
    private final Set<Integer> mSelectedPages = new TreeSet<>();
    private Listener mListener;
    private int mPagesCount;
    private boolean mDataLoaded;

    public PagesView(@NonNull Context context) {
        this(context, null);
    }

    public PagesView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        setAdapter(new PagesAdapter());
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    /**
     * The given set is copied, so later changes to it do not reach this view, and null clears the
     * selection.
     */
    public void setSelectedPages(Set<Integer> pages) {
        mSelectedPages.clear();
        if (pages != null) {
            mSelectedPages.addAll(pages);
        }
        getAdapter().notifyDataSetChanged();
    }

    public boolean isDataLoaded() {
        return mDataLoaded;
    }

    /** Shows the pages of the issue's library item; without one, nothing is loaded yet. */
    public void loadIssue(String issueId) {
        MyLibraryItem item = ServiceLocator.getInstance().getMyLibraryCatalog().findItem(issueId);
        // An id the catalog does not know gives zero pages and makes isDataLoaded return false.
        mDataLoaded = item != null;
        mPagesCount = item != null ? item.getPagesCount() : 0;
        getAdapter().notifyDataSetChanged();
    }

    public void clean() {
        mListener = null;
        mDataLoaded = false;
        mPagesCount = 0;
        mSelectedPages.clear();
        getAdapter().notifyDataSetChanged();
    }

    private void toggle(int page) {
        // remove returns false when the page was not selected, and that is what makes this a
        // toggle.
        if (!mSelectedPages.remove(page)) {
            mSelectedPages.add(page);
        }
        getAdapter().notifyDataSetChanged();
        if (mListener != null) {
            // The listener gets a copy, so it can keep the set while later taps change
            // mSelectedPages.
            mListener.onPagesChanged(new TreeSet<>(mSelectedPages));
        }
    }

    private class PagesAdapter extends RecyclerView.Adapter<ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView view = new TextView(parent.getContext());
            // Converts 48dp to pixels, so at density 2.0 each cell is 96 by 96 px.
            int size = (int) (48 * parent.getResources().getDisplayMetrics().density);
            view.setLayoutParams(new RecyclerView.LayoutParams(size, size));
            view.setGravity(Gravity.CENTER);
            return new ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // Adapter positions are 0-based while pages and the selection are 1-based, so position
            // 0 shows and toggles page 1.
            int page = position + 1;
            TextView view = (TextView) holder.itemView;
            view.setText(String.valueOf(page));
            view.setSelected(mSelectedPages.contains(page));
            // Unselected pages are drawn at half opacity.
            view.setAlpha(view.isSelected() ? 1f : 0.5f);
            view.setOnClickListener(v -> toggle(page));
        }

        @Override
        public int getItemCount() {
            return mPagesCount;
        }
    }
}
