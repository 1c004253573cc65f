/*
 * Builds a vertical LinearLayout in code with two stacked TextViews, title first and description
 * second, centered vertically. The adapter fills them through the two getters.
 */
package com.evsanor.pressreader.android.search;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A title row: its name and, under it, the date of its latest issue. */
public class SearchSourcesViewHolder extends LinearLayout {

    private final TextView txtTitle;
    private final TextView txtDescription;

    public SearchSourcesViewHolder(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // The sides get the full value and the top and bottom get half, by integer division, so
        // density 2.0 gives 24 px and 12 px.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding / 2, padding, padding / 2);
        txtTitle = new TextView(context);
        txtDescription = new TextView(context);
        addView(txtTitle);
        addView(txtDescription);
    }

    public TextView getTxtTitle() {
        return txtTitle;
    }

    public TextView getTxtDescription() {
        return txtDescription;
    }
}
