/*
 * A horizontal RecyclerView that snaps one cover into place at a time and draws covers from a
 * private adapter over mItems. build copies the list, sets the cover size and side padding and
 * resets the selection. Binding a cover first looks up the thumbnail base URL for the primary
 * service, then loads the image with Glide on the main thread. Every pending lookup sits in
 * mDisposables and is tied to its holder, so rebinding, recycling and cleanup cancel it, while
 * mSelected keeps a settle on the same cover from being reported twice.
 */
package com.evsanor.pressreader.android.reading.nativeflow.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evsanor.pressreader.android.core.catalog.Newspaper;
import com.evsanor.pressreader.android.core.graphics.LoadIssueThumbnailParams;
import com.evsanor.pressreader.android.core.graphics.glide.GlideThumbnailUrl;
import com.evsanor.pressreader.android.core.graphics.glide.PRLibraryGlideModule;
import com.evsanor.pressreader.android.core.net.ClientConfigService;
import com.evsanor.pressreader.android.di.ServiceLocator;
import com.evsanor.pressreader.android.mylibrary.NewspaperInfo;
import com.evsanor.pressreader.android.reading.nativeflow.flows.FlowListener;
import com.evsanor.pressreader.android.view.ViewHolderCleanable;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import timber.log.Timber;

/**
 * Horizontal list of the latest issues of an ad block's newspapers, one cover a page: the cover
 * that settles in view is reported to the listener, a tap on a cover opens that issue.
 */
public class NewspaperListView extends RecyclerView {

    public interface Listener {
        void onNewspaperSelected(int position);
    }

    private final List<Newspaper> mItems = new ArrayList<>();
    private final CompositeDisposable mDisposables = new CompositeDisposable();
    private final LinearLayoutManager mLayoutManager;
    private Listener mListener;
    private FlowListener mFlowListener;
    private int mItemWidth;
    private int mItemHeight;
    /**
     * Last position reported to the listener, or NO_POSITION when none has been.
     */
    private int mSelected = NO_POSITION;

    public NewspaperListView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        mLayoutManager = new LinearLayoutManager(context, HORIZONTAL, false);
        setLayoutManager(mLayoutManager);
        // The snap helper keeps one cover in place after each fling and is used below to find
        // which cover that is.
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(this);
        setAdapter(new NewspapersAdapter());
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Checked only once scrolling stops; if no snapped view is found, nothing is
                // reported.
                if (newState == SCROLL_STATE_IDLE) {
                    android.view.View view = snapHelper.findSnapView(mLayoutManager);
                    int position = view != null ? mLayoutManager.getPosition(view) : NO_POSITION;
                    if (position != NO_POSITION && position != mSelected) {
                        mSelected = position;
                        if (mListener != null) {
                            mListener.onNewspaperSelected(position);
                        }
                    }
                }
            }
        });
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    /** Shows the newspapers, each cover itemWidth x itemHeight. */
    public void build(List<Newspaper> items, int itemWidth, int itemHeight, FlowListener flowListener, ArticlePreviewLayoutManager layoutManager) {
        // The items are copied, so later changes to the caller's list have no effect; null leaves
        // the list empty.
        mItems.clear();
        if (items != null) {
            mItems.addAll(items);
        }
        mItemWidth = itemWidth;
        mItemHeight = itemHeight;
        mFlowListener = flowListener;
        // The first cover is centred by padding the sides with what the flow's width leaves.
        int side = Math.max(0, (layoutManager.maxWidth - itemWidth) / 2);
        setPadding(side, 0, side, 0);
        setClipToPadding(false);
        // Cover 0 counts as already selected, so coming to rest on it does not call the listener;
        // only a settle on another cover does.
        mSelected = 0;
        getAdapter().notifyDataSetChanged();
    }

    /**
     * Cancels every pending thumbnail lookup, empties the list and forgets the flow listener and
     * selection; build can be called again afterwards.
     */
    public void cleanup() {
        mDisposables.clear();
        mItems.clear();
        mFlowListener = null;
        mSelected = NO_POSITION;
        getAdapter().notifyDataSetChanged();
    }

    private class NewspapersAdapter extends Adapter<CoverHolder> {
        @NonNull
        @Override
        public CoverHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Size comes from the layout params set at bind time, since mItemWidth and mItemHeight
            // can change with each build.
            ImageView image = new ImageView(parent.getContext());
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            return new CoverHolder(image);
        }

        @Override
        public void onBindViewHolder(@NonNull CoverHolder holder, int position) {
            Newspaper newspaper = mItems.get(position);
            ImageView image = (ImageView) holder.itemView;
            image.setLayoutParams(new RecyclerView.LayoutParams(mItemWidth, mItemHeight));
            // The flow listener is read at tap time, so after cleanup a tap does nothing; the
            // issue opened is the one at the newspaper's latest issue date.
            image.setOnClickListener(v -> {
                if (mFlowListener != null) {
                    mFlowListener.openNewspaper(NewspaperInfo.fromCidAndDate(newspaper.getCid(), newspaper.latestIssueDate), false);
                }
            });
            LoadIssueThumbnailParams params = new LoadIssueThumbnailParams(newspaper);
            params.width = mItemWidth;
            // A reused holder may still have a lookup running for its previous cover; removing it
            // from the CompositeDisposable disposes it, so the old image cannot land in this view.
            if (holder.mSubscription != null) {
                mDisposables.remove(holder.mSubscription);
            }
            holder.mSubscription = ClientConfigService.getThumbnailUrl(ServiceLocator.getInstance().getServiceManager().getPrimaryService())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(url -> Glide.with(image).load(GlideThumbnailUrl.thumbnailUrl(url, params.getUrlParams())).into(image), Timber::e);
            mDisposables.add(holder.mSubscription);
        }

        @Override
        public void onViewRecycled(@NonNull CoverHolder holder) {
            // Disposing here stops a late lookup from loading into a view that is about to show
            // another cover; clean() then releases the image.
            if (holder.mSubscription != null) {
                mDisposables.remove(holder.mSubscription);
                holder.mSubscription = null;
            }
            holder.clean();
        }

        @Override
        public int getItemCount() {
            return mItems.size();
        }
    }

    private static class CoverHolder extends ViewHolderCleanable {
        /**
         * The holder's single pending thumbnail lookup, or null once the holder has been recycled.
         */
        private Disposable mSubscription;

        CoverHolder(ImageView view) {
            super(view);
        }

        @Override
        public void clean() {
            PRLibraryGlideModule.clear(itemView.getContext(), itemView);
        }
    }
}
