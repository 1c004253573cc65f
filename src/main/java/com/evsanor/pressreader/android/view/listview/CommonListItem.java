/*
 * Holds one menu row's data as public fields that CommonListItemBaseAdapter reads directly. The
 * constructors and setters only store values. Resource-id fields use 0 for unset. A tap goes
 * through onClick, which prefers the click listener over the action.
 */
package com.evsanor.pressreader.android.view.listview;

import android.view.View;

/**
 * A row of a menu list: an item (type 0) or a header (type 1), with an icon, a title, an optional
 * counter on the right, and what a tap does (a click listener or a ListItemAction).
 */
public class CommonListItem {

    public interface OnClickListener {
        void onClick(View view, CommonListItem item, int position);
    }

    public interface OnBindListener {
        void onBind(View view);
    }

    /**
     * The adapter treats 1 as a header, which has no click handler and is never enabled, and any
     * other value as an item.
     */
    public int mType;
    public int mIcon;
    public String mTitle;
    /**
     * The adapter fills and shows its counter view only when this is non-null.
     */
    public String mCounter;
    public boolean mSelected;
    /**
     * These are resource ids, and 0 means unset: the adapter then uses its own layout and applies
     * no background colour, tint or content description.
     */
    public int mCustomLayoutId;
    public int mCustomBackground;
    public int mIconTintColor;
    public int mContentDescription;
    public OnClickListener mOnClickListener;
    public ListItemAction mAction;
    public OnBindListener mOnBind;
    /**
     * Items start enabled. The adapter dims disabled items and ignores their taps.
     */
    private boolean mEnabled = true;
    private boolean mRequiresNetwork;

    public CommonListItem() {
    }

    /**
     * Leaves the counter null and the listener unset, so a tap runs the action.
     */
    public CommonListItem(int type, int icon, String title, ListItemAction action) {
        mType = type;
        mIcon = icon;
        mTitle = title;
        mAction = action;
    }

    public CommonListItem(int type, int icon, String title, String counter, OnClickListener onClickListener) {
        this(type, icon, title, counter, false, onClickListener);
    }

    public CommonListItem(int type, int icon, String title, String counter, boolean selected,
                          OnClickListener onClickListener) {
        mType = type;
        mIcon = icon;
        mTitle = title;
        mCounter = counter;
        mSelected = selected;
        mOnClickListener = onClickListener;
    }

    /**
     * Runs the item's listener, or else its action.
     */
    public void onClick(View view, int position) {
        // When both the listener and the action are null, a tap does nothing.
        if (mOnClickListener != null) {
            mOnClickListener.onClick(view, this, position);
        } else if (mAction != null) {
            mAction.execute();
        }
    }

    public int getIcon() {
        return mIcon;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setCounter(String counter) {
        mCounter = counter;
    }

    public boolean isEnabled() {
        return mEnabled;
    }

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public boolean isRequiresNetwork() {
        return mRequiresNetwork;
    }

    public void setRequiresNetwork(boolean requiresNetwork) {
        mRequiresNetwork = requiresNetwork;
    }

    public void setCustomLayoutId(int customLayoutId) {
        mCustomLayoutId = customLayoutId;
    }

    public void setCustomBackground(int colorRes) {
        mCustomBackground = colorRes;
    }

    public void setIconTintColor(int colorRes) {
        mIconTintColor = colorRes;
    }

    public void setContentDescription(int stringRes) {
        mContentDescription = stringRes;
    }

    public void setOnBind(OnBindListener onBind) {
        mOnBind = onBind;
    }
}
