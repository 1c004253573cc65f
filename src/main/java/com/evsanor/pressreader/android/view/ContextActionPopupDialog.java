package com.evsanor.pressreader.android.view;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * A context menu of text actions shown under an anchor. Each row's item id is its action's key in
 * the given SparseArray, so a click listener tells the actions apart by id, not by row.
 */
public class ContextActionPopupDialog extends ListPopupWindowEx {

    private static final int WIDTH_DP = 220;

    public ContextActionPopupDialog(Context context, final SparseArray<String> actions) {
        super(context);
        setWidth((int) (WIDTH_DP * context.getResources().getDisplayMetrics().density));
        setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return actions.size();
            }

            @Override
            public Object getItem(int position) {
                return actions.valueAt(position);
            }

            @Override
            public long getItemId(int position) {
                return actions.keyAt(position);
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) (convertView != null ? convertView
                        : LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false));
                view.setText(actions.valueAt(position));
                return view;
            }
        });
    }

    public void show(View anchor) {
        setAnchorView(anchor);
        show();
    }
}
