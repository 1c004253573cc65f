/*
 * Reports which adapter position a SnapHelper has snapped a RecyclerView to. Scroll callbacks call
 * maybeNotifySnapPositionChange, which compares the snap view's position with the stored one,
 * passes both to the listener and then stores the new one. By default this check happens only when
 * scrolling settles to idle. An adapter observer keeps the stored position aligned when items are
 * inserted at the front.
 */
package com.evsanor.pressreader.android.view.utils;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

public class SnapOnScrollListener extends RecyclerView.OnScrollListener {

    private SnapHelper mSnapHelper;
    /**
     * Last reported position; it starts at defaultPosition and can become NO_POSITION.
     */
    private int mSnapPosition;
    private Behavior mBehavior = Behavior.NOTIFY_ON_SCROLL_STATE_IDLE;
    private OnSnapPositionChangeListener mOnSnapPositionChangeListener;

    public SnapOnScrollListener(SnapHelper snapHelper, int defaultPosition, RecyclerView.Adapter adapter,
                                SnapOnScrollListener.OnSnapPositionChangeListener onSnapPositionChangeListener) {
        super();
        mSnapHelper = snapHelper;
        mOnSnapPositionChangeListener = onSnapPositionChangeListener;
        mSnapPosition = defaultPosition;
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                super.onItemRangeInserted(positionStart, itemCount);
                // Items inserted at the start shift the current snap position
                if (positionStart == 0) {
                    // For example, if the list is snapped at 3 and 2 items are inserted at 0, the
                    // stored position becomes 5. That is the same item, so no change is reported
                    // for it.
                    mSnapPosition += itemCount;
                }
            }
        });
    }

    /**
     * Yields NO_POSITION when there is no layout manager or when the snap helper finds no view to
     * snap to.
     */
    private int getSnapPosition(RecyclerView recyclerView) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager == null) {
            return RecyclerView.NO_POSITION;
        }
        View snapView = mSnapHelper.findSnapView(layoutManager);
        if (snapView == null) {
            return RecyclerView.NO_POSITION;
        }

        return layoutManager.getPosition(snapView);
    }

    private void maybeNotifySnapPositionChange(RecyclerView recyclerView) {
        int snapPosition = getSnapPosition(recyclerView);
        boolean snapPositionChanged = mSnapPosition != snapPosition;
        // A NO_POSITION result also counts as a change, so the listener can receive -1 as
        // toPosition.
        if (snapPositionChanged) {
            mOnSnapPositionChangeListener.onSnapPositionChange(mSnapPosition, snapPosition);
            mSnapPosition = snapPosition;
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (mBehavior == Behavior.NOTIFY_ON_SCROLL_STATE_IDLE && newState == RecyclerView.SCROLL_STATE_IDLE) {
            maybeNotifySnapPositionChange(recyclerView);
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // In this mode the check runs on every scroll delta, so the listener fires as soon as a
        // different view becomes the snap target, before scrolling stops.
        if (mBehavior == Behavior.NOTIFY_ON_SCROLL) {
            maybeNotifySnapPositionChange(recyclerView);
        }
    }

    enum Behavior {
        NOTIFY_ON_SCROLL,
        NOTIFY_ON_SCROLL_STATE_IDLE
    }

    public interface OnSnapPositionChangeListener {
        void onSnapPositionChange(int fromPosition, int toPosition);
    }
}
