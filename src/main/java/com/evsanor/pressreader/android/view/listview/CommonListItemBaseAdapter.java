/*
 * For each position, getView inflates a layout chosen from the item and fills whichever title,
 * icon, subtitle and counter views that layout has. It then applies the item's colours, selection
 * and enabled look, and finally lets the item's bind hook adjust the view. Rows other than headers
 * get a click listener that checks the item's enabled flag when tapped.
 */
package com.evsanor.pressreader.android.view.listview;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.evsanor.pressreader.android.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows CommonListItems in a ListView: headers in mHeaderLayout, items in mItemLayout or the item's
 * own layout. A tap on an enabled item runs its listener or action.
 */
public class CommonListItemBaseAdapter extends BaseAdapter {

    protected final Context mContext;
    protected List<CommonListItem> mData;
    protected int mItemLayout = R.layout.menu_list_item;
    protected int mHeaderLayout = R.layout.menu_list_item_header;

    public CommonListItemBaseAdapter(Context context, List<CommonListItem> data) {
        this(context, data, 0);
    }

    public CommonListItemBaseAdapter(Context context, List<CommonListItem> data, int theme) {
        // A non-zero theme wraps the context, so every view inflated and every colour resolved
        // below uses that theme.
        mContext = theme != 0 ? new ContextThemeWrapper(context, theme) : context;
        // Null data becomes an empty list, so getCount returns 0 instead of failing.
        mData = data != null ? data : new ArrayList<>();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public CommonListItem getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean isEnabled(int position) {
        CommonListItem item = getItem(position);
        // Headers are never enabled rows, and items are enabled only while their flag is set.
        return item.mType != 1 && item.isEnabled();
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        CommonListItem item = getItem(position);
        // A custom layout wins over the type. With mCustomLayoutId 0 and mType 1 the header layout
        // is used, and with mType 0 the item layout is used.
        int layout = item.mCustomLayoutId != 0 ? item.mCustomLayoutId : item.mType == 1 ? mHeaderLayout : mItemLayout;
        View v = LayoutInflater.from(mContext).inflate(layout, viewGroup, false);

        CommonListItemHolder holder = new CommonListItemHolder(v);
        // Each part is filled only if the chosen layout has its view, so a custom layout may leave
        // any of them out.
        if (holder.getTxtTitle() != null) {
            holder.getTxtTitle().setText(item.mTitle);
        }
        if (holder.getImage() != null) {
            if (item.mIcon != 0) {
                holder.getImage().setImageResource(item.mIcon);
                if (item.mIconTintColor != 0) {
                    holder.getImage().setColorFilter(ContextCompat.getColor(mContext, item.mIconTintColor));
                }
            } else {
                // An item with no icon hides the image view, and a tint applies only when there is
                // an icon.
                holder.getImage().setVisibility(View.GONE);
            }
        }
        TextView subTitle = v.findViewById(R.id.sub_title);
        // Only PageSetListItem rows get a subtitle.
        if (subTitle != null && item instanceof PageSetListItem) {
            subTitle.setText(((PageSetListItem) item).getSubTitle());
        }
        if (holder.getTxtCount() != null && item.mCounter != null) {
            holder.getTxtCount().setText(item.mCounter);
            holder.getTxtCount().setVisibility(View.VISIBLE);
        }
        if (item.mCustomBackground != 0) {
            v.setBackgroundColor(ContextCompat.getColor(mContext, item.mCustomBackground));
        }
        if (item.mContentDescription != 0) {
            v.setContentDescription(mContext.getString(item.mContentDescription));
        }
        v.setActivated(item.mSelected);
        v.setEnabled(item.isEnabled());
        v.setAlpha(item.isEnabled() ? 1f : 0.4f);
        // The hook runs after all the standard setup, so it can override any of it.
        if (item.mOnBind != null) {
            item.mOnBind.onBind(v);
        }
        if (item.mType != 1) {
            v.setOnClickListener(clicked -> {
                // The flag is checked again when tapped, so an item disabled after this view was
                // built still ignores taps.
                if (item.isEnabled()) {
                    item.onClick(clicked, position);
                }
            });
        }
        return v;
    }
}
